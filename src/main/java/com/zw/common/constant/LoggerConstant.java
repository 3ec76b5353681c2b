/*
 * Holds log module names, content separators, log source codes and front-end display modes. Source
 * codes run 1 to 4: device upstream, platform downstream, platform operation and app operation.
 * Display modes are 1 for plain text and 2 for hyperlinks. BRACKETS_SEPARATOR is the three
 * characters "],[", which between items such as "[a],[b]" span the closing bracket, comma and
 * opening bracket.
 */
package com.zw.common.constant;

/**
 * Module names mix upper case (MONITORING, REALTIMEVIDEO) and lower case (batch, more, default),
 * so match them exactly as written.
 */
public class LoggerConstant {
    //日志模块,实时监控
    public static final String REALTIME_MONITOR_MODULE = "MONITORING";

    //日志模块,逗号分隔符,用于分割日志内容
    public static final String COMMA_SEPARATOR = ",";

    //日志模块,中括号分隔符,用于分割日志内容
    public static final String BRACKETS_SEPARATOR = "],[";

    //日志模块,实时视频
    public static final String REALTIME_VIDEO_MODULE = "REALTIMEVIDEO";

    //日志模块,批量
    public static final String BATCH_MODULE = "batch";

    //日志模块,批量
    public static final String MORE_MODULE = "more";

    //日志模块,默认
    public static final String MODULE_DEFAULT = "default";

    /**
     * 日志来源-终端上行
     */
    public static final int LOGGER_SOURCE_DEVICE_UP = 1;

    /**
     * 日志来源-平台下发
     */
    public static final int LOGGER_SOURCE_PLATFORM_DOWN = 2;

    /**
     * 日志来源-平台操作
     */
    public static final int LOGGER_SOURCE_PLATFORM_OPERATION = 3;

    /**
     * 日志来源-APP操作
     */
    public static final int LOGGER_SOURCE_APP_OPERATION = 4;

    /**
     * 前台日志显示方式-普通展示
     */
    public static final int SHOW_TYPE_NORMAL = 1;

    /**
     * 前台日志显示方式-链接展示
     */
    public static final int SHOW_TYPE_HYPERLINK = 2;



}
