/*
 * Permission strings and a sizing hint: ";" separates operations, "menu." prefixes menu i18n keys,
 * and "ROLE_" prefixes authority codes.
 */
package com.zw.common.constant;

public final class PermissionConstant {
    private PermissionConstant() {
    }

    /**
     * 多个功能操作之间的分隔字符
     */
    public static final String OPERATION_SEPARATOR = ";";

    /**
     * 平均每个菜单拥有的操作数目
     */
    public static final int AVERAGE_OPERATION_PER_MENU = 3;

    /**
     * 菜单名称国际化前缀
     */
    public static final String I18N_MENU_PREFIX = "menu.";

    /**
     * 授权码前缀
     */
    public static final String ROLE_PREFIX = "ROLE_";
}
