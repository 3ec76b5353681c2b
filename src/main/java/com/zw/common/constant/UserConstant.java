/*
 * Account constants: active and stopped states, two message keys for kicking users out, and role
 * levels 0 to 3, each forbidding more (delete, then assign, then edit). Also holds the comma that
 * separates role IDs, a root owner ID of -1, and user types 0, 1 and 10, where 10 is an interface
 * user.
 */
package com.zw.common.constant;

/**
 * Role level rises with restriction, so a check such as level >= ROLE_LEVEL_DENY_DELETE covers
 * levels 1, 2 and 3.
 */
public class UserConstant {
    public static final String USER_DEFAULT_PASSWORD = "123456";
    /**
     * 停用状态
     */
    public static final int STOP_ACTIVE = 0;
    /**
     * 激活状态
     */
    public static final int ACTIVE = 1;

    /**
     * 账户认证指定时间无心跳踢出
     */
    public static final String USER_AUTH_DATE_OUT = "user.auth.date.out";

    /**
     * 账户修改停用/密码/组织信息/角色信息,永久踢出
     */
    public static final String USER_KICK_OUT = "user.kick.out";


    /**
     * 角色等级: 0-允许所有操作
     */
    public static final int ROLE_LEVEL_ALLOW_ALL = 0;
    /**
     * 角色等级: 1-禁止删除
     */
    public static final int ROLE_LEVEL_DENY_DELETE = 1;
    /**
     * 角色等级: 2-禁止删除、授权
     */
    public static final int ROLE_LEVEL_DENY_DELETE_ASSIGN = 2;
    /**
     * 角色等级: 3-禁止删除、授权、修改
     */
    public static final int ROLE_LEVEL_DENY_DELETE_ASSIGN_EDIT = 3;

    /**
     * 拥有角色IDS的分割字符串
     */
    public static final String ROLE_SOURCE_SEPARATOR = ",";

    /**
     * 角色dto根所属专属人ID
     */
    public static final Long ROLE_ROOT_OWNER = -1L;
    /** 普通用户 */
    public static final int ORGANIZATION_USER = 0;
    /** 企业管理员 */
    public static final int ENTERPRISE_USER = 1;
    /** 对接用户 */
    public static final int INTERFACE_USER = 10;
}
