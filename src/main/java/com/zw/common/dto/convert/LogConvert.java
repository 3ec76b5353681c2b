/*
 * Holds fixed log-message templates as enum constants, each exposed through getTemplate so that
 * the inherited getContent fills it with String.format.
 */
package com.zw.common.dto.convert;

/**
 * 日志内容模板
 */
public enum LogConvert implements BaseConvert{
    DEFAULT("%s[%s]"),
    /**
     * A %d slot needs an integer argument such as a record count, and a string passed there makes
     * String.format throw; arguments fill the slots in order.
     */
    DEFAULT_BATCH_OPERATION("%s[%s]等%d条记录"),
    DEFAULT_BATCH("批量删除%s[%s]等%d条记录"),
    FROZEN_BATCH("批量冻结%s[%s]等%d条记录"),
    TASK("任务单号[%s]，所属企业[%s]，工程名称[%s]"),
    CUSTOMER("所属企业[%s]"),
    CONTRACT("合同号[%s]，所属企业[%s]，工程名称[%s]"),
    UNIT_PRICE("浮动比例[%s]，基准价[%s]"),
    BATCH_AUDIT("批量审核%s[%s]等%d条记录"),
    FACTORY("所属企业[%s]"),
    CONSTRUCTION_SITE("所属客户[%s]"),
    BATCH_SAVE("批量保存[%s]等%d条记录"),
    IMPORT("导入%s[%s]等%d条记录"),
    IMPORT_FEATURES("导入特性[%s]等%d条记录"),
    ADD_INTERFACE("新增接入[%s]"),
    UPDATE_INTERFACE("修改接入[%s]"),
    DEL_INTERFACE("删除接入[%s]"),
    DEL_INTERFACE_BATCH("批量删除接入[%s]等%d条记录"),
    ADD_THIRD("新增第三方[%s]"),
    UPDATE_THIRD("修改第三方[%s]"),
    DEL_THIRD("删除第三方[%s]"),
    DEL_THIRD_BATCH("批量删除第三方[%s]等%d条记录"),
    INTERFACE("关联组织[%s],用户名[%s]，可调用接口数[%d]"),

    ;

    /**
     * Each constant supplies its template once, and the value never changes afterwards.
     */
    LogConvert(String template) {
        this.template = template;
    }

    private final String template;

    @Override
    public String getTemplate() {
        return template;
    }
}
