/*
 * Shared constants for the whole program: status codes, proxy header names used to find a client
 * address, device function identifiers, query-type codes, monitor-object types, flags, sizes and
 * sort orders. Many values are plain ints that repeat across groups. For example, 0 is FAULT,
 * QUERY_USER, VEHICLE_MONITOR_TYPE, FLAG_INVALID and DISABLE at once, so a bare number does not
 * say which group it belongs to. QUERY_MONITOR_INFO groups codes 3 to 6 for membership checks.
 * Because Arrays.asList builds it, its size is fixed and add or remove throws
 * UnsupportedOperationException. DEFAULT_ICON_MAX_SIZE is 1024 × 1024 = 1048576 bytes.
 */
package com.zw.common.constant;

import com.zw.common.util.Translator;

import java.util.Arrays;
import java.util.List;

public class CommonConstant {
    /**
     * The private constructor stops instantiation, so members are reached only statically.
     */
    private CommonConstant() {
    }

    /*-------------通用定义----------------------*/
    /**
     * 默认状态码:0
     */
    public static final int FAULT = 0;

    /**
     * 成功状态码:200
     */
    public static final int SUCCESS = 200;

    /**
     * 请求错误状态码:400
     */
    public static final int REQUEST_ERROR = 400;

    /**
     * 服务器错误状态码:500
     */
    public static final int SEVER_ERROR = 500;

    /**
     * 服务不可用状态:503
     */
    public static final int SERVICE_UNAVAILABLE = 503;

    /**
     * 默认字符串数组
     */
    public static final String[] STR_ARR = new String[0];

    /**
     * HTTP ip, X-Forwarded-For
     */
    public static final String X_FORWARDED_FOR = "X-Forwarded-For";

    /**
     * HTTP ip2, X-Real-IP
     */
    public static final String X_REAL_IP = "X-Real-IP";

    /**
     * proxy Client ip: Proxy-Client-IP
     */
    public static final String PROXY_CLIENT_IP = "Proxy-Client-IP";

    /**
     * proxy ip2: WL-Proxy-Client-IP
     */
    public static final String WL_PROXY_CLIENT_IP = "WL-Proxy-Client-IP";

    /**
     * localhost ip
     */
    public static final String LOCALHOST_IP = "127.0.0.1";

    /**
     * 机构名称与用户账号之间的分隔符
     */
    public static final String GROUP_ORG_SEPARATE = "@";

    /**
     * 报警设置
     */
    public static final String FUNCTION_IDENTIFICATION_ALARM_SET = "alarm_set";

    /**
     * 终端参数
     */
    public static final String FUNCTION_IDENTIFICATION_TERMINAL_PARAM = "terminal_param";

    /**
     * 通信参数
     */
    public static final String FUNCTION_IDENTIFICATION_COMMUNICATION_PARAM = "communication_param";

    /**
     * 位置上报
     */
    public static final String FUNCTION_IDENTIFICATION_POSITION_REPORT = "position_report";

    /**
     * 查询位置
     */
    public static final String FUNCTION_IDENTIFICATION_QUERY_POSITION = "query_position";

    /**
     * 设置油量传感器
     */
    public static final String FUNCTION_IDENTIFICATION_OIL_SENSOR = "oil_sensor";

    /**
     * 设置水量传感器
     */
    public static final String FUNCTION_IDENTIFICATION_WATER_SENSOR = "water_sensor";

    /**
     * 设置压力传感器
     */
    public static final String FUNCTION_IDENTIFICATION_LOAD_SENSOR = "load_sensor";

    /**
     * 油量标定
     */
    public static final String FUNCTION_IDENTIFICATION_OIL_CALIBRATION = "oil_calibration";

    /**
     * 水量标定
     */
    public static final String FUNCTION_IDENTIFICATION_WATER_CALIBRATION = "water_calibration";

    /**
     * 压力标定
     */
    public static final String FUNCTION_IDENTIFICATION_LOAD_CALIBRATION = "load_calibration";

    /**
     * 请求指定通道视频回放
     */
    public static final String FUNCTION_IDENTIFICATION_VIDEO_REPLAY = "video_replay";

    /**
     * IO口报警轮询
     */
    public static final String FUNCTION_IDENTIFICATION_IO_POLLING = "io_polling";

    /**
     * 清空轮询
     */
    public static final String FUNCTION_IDENTIFICATION_CLEAR_POLLING = "clear_polling";

    /**
     * 自动LED
     */
    public static final String FUNCTION_IDENTIFICATION_AUTO_LED = "auto_led";

    /**
     * 查看用户
     */
    public static final int QUERY_USER = 0;

    /**
     * 查看部门
     */
    public static final int QUERY_ORG = 1;

    /**
     * 查看分组
     */
    public static final int QUERY_GROUP = 2;

    /**
     * 查看监控对象
     */
    public static final int QUERY_MONITOR = 3;

    /**
     * 查看车辆或设备所属监控对象
     */
    public static final int QUERY_DEVICE = 4;

    /**
     * 根据监控对象查sim卡号
     */
    public static final int QUERY_SIMCARD = 5;

    /**
     * 查看监控对象所属从业人员
     */
    public static final int QUERY_PROFESSIONALS = 6;

    /**
     * 根据实名认证来源查看人员
     */
    public static final int QUERY_REAL_NAME = 7;

    /**
     * 查询监控对象信息的操作
     */
    public static final List<Integer> QUERY_MONITOR_INFO =
            Arrays.asList(QUERY_MONITOR, QUERY_DEVICE, QUERY_SIMCARD, QUERY_PROFESSIONALS);

    /**
     * 监控对象类型 0-车辆
     */
    public static final int VEHICLE_MONITOR_TYPE = 0;

    /**
     * 监控对象类型 1-人员
     */
    public static final int PEOPLE_MONITOR_TYPE = 1;

    /**
     * 监控对象类型 2-物品
     */
    public static final int THING_MONITOR_TYPE = 2;

    /**
     * 组织根结点父节点ID
     */
    public static final int ORGANIZATION_ROOT_NODE_PARENT_ID = -1;

    /**
     * 用户
     */
    public static final String USER = "user";

    /**
     * 组织
     */
    public static final String ORG = "organization";

    /**
     * 分组
     */
    public static final String GROUP = "group";

    /**
     * 按监控对象查询
     */
    public static final String MONITOR = "monitor";

    /**
     * 超级管理员属性、有效性标识0-无效
     */
    public static final int FLAG_INVALID = 0;

    /**
     * 超级管理员属性、有效性标识1-有效
     */
    public static final int FLAG_VALID = 1;

    /**
     * 启用
     */
    public static final int ENABLED = 1;

    /**
     * 禁用
     */
    public static final int DISABLE = 0;

    /**
     * 导入最大限制
     */
    public static final int IMPORT_MAX_SIZE = 5000;

    /**
     * 默认文件大小，1M
     */
    public static final int DEFAULT_ICON_MAX_SIZE = 1048576;
    /**
     * Shares the value 1 with ST_PLATFORM, FLAG_VALID and ENABLED, so compare against the constant
     * that fits the context, not the literal.
     */
    public static final int USER_GLOBAL_KICK_OUT = 1;
    /**
     * Platform codes are 1 and 2; the same ST and HW prefixes mark exception-code ranges in
     * ExceptionCodeConstant.
     */
    public static final int ST_PLATFORM = 1;
    public static final int HW_PLATFORM = 2;

    /**
     * Here 0 means answered and 1 unanswered, the reverse of FLAG_VALID and ENABLED, where 1 is
     * the positive state.
     */
    public static final int REPLY_STATUS_ANSWERED = 0;
    public static final int REPLY_STATUS_UNANSWERED = 1;
    /**
     * The value 5 differs from F3CommandRespStatus, where offline is 1 and 5 is
     * DEVICE_DEAL_EXCEPTION, so the two code sets cannot be swapped.
     */
    public static final int SEND_STATUS_DEVICE_OFFLINE = 5;

    /**
     * Equal to ExcelConstant.MAX_EXPORT; the two are separate fields, so changing one leaves the
     * other at 10000.
     */
    public static final int EXPORT_MAX_NUM = 10000;

    /** 性别类型 */
    public static final Translator<String, String> GENDER_TYPE = Translator.of("1", "男", "2", "女");
    //***************************************************************************
    /*--------车辆信息管理部分--------*/
    /**
     * 监控对象：监控对象名称
     */
    public static final int MONITOR_ORDER_BY_NAME = 0;
    /**
     * 监控对象：监控对象别名
     */
    public static final int MONITOR_ORDER_BY_ALIAS = 1;

    //***************************************************************************
    /*--------电子围栏部分--------*/
    /**
     * 电子围栏：按最新上传时间降序
     */
    public static final int GROUP_ORDER_BY_TIME_DESC = 0;
    /**
     * 电子围栏：按最新上传时间升序
     */
    public static final int GROUP_ORDER_BY_TIME_ASC = 2;
}
