/*
 * Response codes 0 to 9 for a command sent to a device, from sent successfully through offline,
 * errors and timeout to waiting on the platform.
 */
package com.zw.common.constant;

public class F3CommandRespStatus {
    /**
     * Success is 0 here, whereas CommonConstant uses 200 for success and 0 for FAULT.
     */
    public static final int SEND_SUCCESS = 0;
    public static final int DEVICE_OFFLINE = 1;
    public static final int COMMAND_ERROR = 2;
    public static final int RESPONSE_OVERTIME = 3;
    public static final int PASS_ERROR = 4;
    public static final int DEVICE_DEAL_EXCEPTION = 5;
    public static final int DEVICE_ASK_MSG_ERROR = 6;
    public static final int DEVICE_COMMAND_NOT_SUPPORT = 7;
    public static final int DEVICE_RECEIVE_COMMAND = 8;
    public static final int PLATFORM_WAIT_RESPONSE = 9;

    private F3CommandRespStatus() {
    }
}
