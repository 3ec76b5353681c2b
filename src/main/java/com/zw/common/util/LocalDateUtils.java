/*
 * Static wrapper that formats a LocalDateTime with YMD_HMS, turning DateUtil's empty Optional into
 * null.
 */
package com.zw.common.util;

import java.time.LocalDateTime;

/**
 * LocalDateTime工具类
 */
public final class LocalDateUtils {

    private LocalDateUtils() {
    }

    /**
     * 格式化为 yyyy-MM-dd HH:mm:ss，时间为空时返回null
     */
    public static String dateTimeFormat(LocalDateTime dateTime) {
        return DateUtil.YMD_HMS.format(dateTime).orElse(null);
    }
}
