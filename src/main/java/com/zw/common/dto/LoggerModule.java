/*
 * Enumerates log modules, each with a module key and an optional display name. At class load a
 * static map from key to display name is built from every constant. getName(String) then uses that
 * map to turn a key into its display name, falling back to the key itself when no display name
 * exists.
 */
package com.zw.common.dto;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public enum LoggerModule {

    DEFAULT("default"),
    BATCH("batch"),
    MORE("more"),
    LOGIN("login", "--"),
    PERSONAL_CENTER("personalCenter", "个人中心"),
    USER("userList", "用户列表"),
    ORGANIZATION("orgList", "组织列表"),
    ROLE("roleList", "角色列表"),
    HW_ENTERPRISE("enterpriseList", "企业列表"),
    HW_ENTERPRISE_ROLE("enterpriseRoleList", "企业列表"),
    HW_ENTERPRISE_USER("enterpriseUserList", "企业列表"),
    HW_WORK_LINE("workLineList", "作业线路列表"),
    HW_WORK_AREA("workAreaList", "作业区域列表"),
    HW_CLEARANCE_AREA("clearanceAreaList", "清运区域列表"),
    HW_CONTRACT_SECTION("contractSectionList", "合同标段列表"),
    PERIPHERAL("peripheralList", "外设管理"),
    SWITCH_TYPE("switchTypeList", "IO功能类型"),
    HW_WORK_APPROVE("hwWorkApprove", "作业审核"),
    HW_WORK_SETTING("workSettingList", "作业设置"),
    HW_MONITOR_SHIFT("hwMonitorShift", "作业排班"),
    MONITOR_VEHICLE("vehicleList", "车辆管理"),
    MONITOR_PEOPLE("peopleList", "人员管理"),
    MONITOR_FACILITY("facilityList", "设施管理"),
    PERSONALIZED_SET("personalization", "个性化设置"),
    DEVICE("deviceList", "终端管理"),
    SIM_CARD("simCardList", "终端手机号管理"),
    HW_SHIFT_ADJUSTMENT("hwShiftAdjustment", "排班调整"),
    VIDEO_PARAM_SETTING("videoParamSetting","视频参数设置"),
    CHANGE_CONSTRUCTION_SITE("changeConstructionSite", "修改工地"),
    ALARM_PARAM_TEMPLATE("alarmParamTemplate", "报警参数模板");


    private final String module;
    /**
     * Stays null for constants built with the one-argument constructor, namely DEFAULT, BATCH and
     * MORE. It is not final because only the two-argument constructor assigns it.
     */
    private String name;

    /**
     * 模块名称
     */
    public static final Map<String, String> MODULE_NAME_MAP;
    static {
        // The static block runs after all constants are constructed, so values() is complete here.
        // Null names are stored as null values in the HashMap. If two constants shared a module
        // key, the later one would overwrite the earlier.
        MODULE_NAME_MAP = new HashMap<>();
        for (LoggerModule value : LoggerModule.values()) {
            MODULE_NAME_MAP.put(value.getModule(), value.getName());
        }
    }

    LoggerModule(String module) {
        this.module = module;
    }

    LoggerModule(String module, String name) {
        this.module = module;
        this.name = name;
    }

    public static String getName(String module) {
        // A blank result covers both an unknown key, where the map returns null, and a key whose
        // name is null. So getName("batch") returns "batch", while getName("userList") returns
        // 用户列表.
        if (StringUtils.isBlank(MODULE_NAME_MAP.get(module))) {
            return module;
        }

        return MODULE_NAME_MAP.get(module);
    }


    public String getModule() {
        return module;
    }

    public String getName() {
        return name;
    }
}
