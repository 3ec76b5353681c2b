package com.zw.common.constant;

/**
 * Description 异常码常量
 */
public final class ExceptionCodeConstant {
    /** 鉴权服务异常码起始 */
    public static final int AUTH = 10000;

    /** 公共服务异常码起始 */
    public static final int COMMON = 100000;

    /** 组管理异常码起始 */
    public static final int USER_GROUP = 101100;

    /** 用户管理异常码起始 */
    public static final int USER_USER = 101200;

    /** 部门管理异常码起始 */
    public static final int USER_ORGANIZATION = 101300;

    /** 从业人员管理异常码起始 */
    public static final int USER_PROFESSIONALS = 101400;

    /** 监控对象管理异常码起始 */
    public static final int MONITORING_OBJECT = 102000;

    /** 消息服务异常码起始 */
    public static final int MESSAGE = 103000;

    /** 报警处理服务异常码起始 */
    public static final int ALARM = 104000;

    /** 终端参数下发异常码起始 */
    public static final int COMMAND_PARAMETER = 105000;

    /** 设施管理异常码起始 */
    public static final int ST_PROPERTY = 106000;
    /** 厂家异常码起始 */
    public static final int ST_FACTORY = 106100;
    /** 客户异常码起始 */
    public static final int ST_CUSTOMER = 106200;
    /** 项目异常码起始 */
    public static final int ST_CONSTRUCTION_SITE = 106300;
    /** 合同异常码起始 */
    public static final int ST_CONTRACT = 106400;
    /** 任务编号异常码起始 */
    public static final int ST_TASK_CODE = 106600;
    /** 余料编号编码异常码起始 */
    public static final int ST_LEFTOVER_MATERIAL_CODE = 106700;
    /** 信息配置类别编码异常码起始 */
    public static final int ST_INFO_CONFIG_CODE = 106800;
    /** 单价编码异常码起始 */
    public static final int ST_UNIT_PRICE = 106900;

    /** 作业对象异常码起始 */
    public static final int HW_WORK_OBJECT = 107000;
    /** 工况配置异常码起始 */
    public static final int HW_WORK_SETTING = 107100;
    /** 机手工况异常码起始 */
    public static final int HW_MONITOR_SHIFT = 107200;
    /** 司机补录异常码起始 */
    public static final int HW_SHIFT_ADJUSTMENT= 107300;

    /** 传感器异常码起始 **/
    public static final int SENSOR = 108000;
}
