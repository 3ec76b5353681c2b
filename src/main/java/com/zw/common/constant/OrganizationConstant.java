/*
 * Codes for permission type, user editability, the enterprise admin role ID, node type and
 * priority. Many are boxed, so compare with equals; 9999L lies outside the -128 to 127 box cache,
 * where == can fail.
 */
package com.zw.common.constant;

public final class OrganizationConstant {
    private OrganizationConstant() {
    }


    /**
     * 权限类型
     */
    public static final Integer PERMISSION_TYPE_MENU = 1;
    public static final Integer PERMISSION_TYPE_MENU_AND_BUTTON = 2;

    /**
     * 是否用户可编辑状态
     */
    public static final int USER_NOT_EDITABLE = 0;
    public static final int USER_EDITABLE = 1;

    /**
     * 企业管理员角色ID
     */
    public static final Long ENTERPRISE_ADMIN_ROLE_ID = 9999L;

    // 节点类型
    public static final Integer ORG_TYPE = 0;                  // 普通部门
    public static final Integer ENTERPRISE_TYPE = 1;           // 企业

    /**
     * A lower number means a higher priority: HIGH is 1 and LOW is 3.
     */
    public static final Integer PRIORITY_HIGH = 1;
    public static final Integer PRIORITY_MIDDLE = 2;
    public static final Integer PRIORITY_LOW = 3;
}
