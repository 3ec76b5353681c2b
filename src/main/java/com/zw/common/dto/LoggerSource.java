/*
 * Enumerates where a log entry comes from, each constant carrying a fixed integer code from 1 to 4
 * that getLoggerSource returns.
 */
package com.zw.common.dto;

/**
 * @Question: LoggerSource
 */
public enum LoggerSource {
    /**
     * 终端上报
     */
    DEVICE(1),
    /**
     * 平台下发失败
     */
    PLATFORM_SEND(2),
    /**
     * 平台操作
     */
    PLATFORM_OPERATION(3),
    /**
     * 手机操作
     */
    APP(4);

    private int loggerSource;

    LoggerSource(int loggerSource) {
        this.loggerSource = loggerSource;
    }

    public int getLoggerSource() {
        return loggerSource;
    }
}
