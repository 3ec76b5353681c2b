/*
 * Compares strings with a Chinese-locale Collator so that lists sort by pinyin.
 */
package com.zw.common.util;

import java.text.Collator;
import java.util.Locale;

/**
 * 字符串工具类
 */
public final class StringUtil {

    /** 中文环境的排序规则：数字、字母在前，汉字按拼音排序 */
    private static final Collator CHINA_COLLATOR = Collator.getInstance(Locale.CHINA);

    private StringUtil() {
    }

    /**
     * 按照拼音首字母 A-Z 或者 数字符号 排序
     */
    public static int comparePinyin(String first, String second) {
        // Returns negative, zero or positive like compareTo, so StringUtil::comparePinyin can
        // serve as a Comparator.
        return CHINA_COLLATOR.compare(first, second);
    }
}
