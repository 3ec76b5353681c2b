/*
 * Holds a precompiled IPv4 pattern and checks strings against it.
 */
package com.zw.common.util;

import java.util.regex.Pattern;

/**
 * 正则校验工具类
 */
public final class RegexUtils {

    /** IPv4地址，每段0~255 */
    private static final Pattern IP_ADDRESS = Pattern.compile(
            "((25[0-5]|2[0-4]\\d|1\\d{2}|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d{2}|[1-9]?\\d)");

    private RegexUtils() {
    }

    /**
     * 校验IPv4地址
     */
    public static boolean checkIpAddress(String ip) {
        return IP_ADDRESS.matcher(ip).matches();
    }
}
