/*
 * Kinds of tree node, each holding the string that getType() returns; CONSTRUCTION_SITE returns
 * constructionSite, which differs from its constant name.
 */
package com.zw.common.constant;

/**
 * 树类型常量
 */
public enum TreeConstant {
    ORGANIZATION("organization"),
    USER("user"),
    GROUP("group"),
    MONITOR("monitor"),
    FACTORY("factory"),
    CUSTOMER("customer"),
    CONSTRUCTION_SITE("constructionSite"),

    ENTERPRISE("enterprise");

    private String type;

    TreeConstant(String type){
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
