/*
 * Enum of date-time patterns. Each constant builds its immutable, thread-safe DateTimeFormatter
 * once, when the class loads, and every format call reuses it.
 */
package com.zw.common.util;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Optional;

/**
 * 日期格式
 */
public enum DateUtil {

    /** yyyy-MM-dd HH:mm:ss */
    YMD_HMS("yyyy-MM-dd HH:mm:ss");

    private final DateTimeFormatter formatter;

    DateUtil(String pattern) {
        this.formatter = DateTimeFormatter.ofPattern(pattern);
    }

    /**
     * 格式化时间，时间为空时返回空
     */
    public Optional<String> format(LocalDateTime dateTime) {
        return Optional.ofNullable(dateTime).map(formatter::format);
    }
}
