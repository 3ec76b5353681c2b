/*
 * Fills a text template with arguments using String.format.
 */
package com.zw.common.dto.convert;

/**
 * 按模板生成内容
 */
public interface BaseConvert {

    public String getTemplate();

    default String getContent(Object ... args) {
        return String.format(getTemplate(), args);
    }

}
