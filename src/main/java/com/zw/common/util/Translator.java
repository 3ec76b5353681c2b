/*
 * Wraps an immutable Guava BiMap of two code-name pairs; it finds names by code and codes through
 * the inverse view.
 */
package com.zw.common.util;

import com.google.common.collect.BiMap;
import com.google.common.collect.ImmutableBiMap;

/**
 * 双向字典：编码转名称用于展示，名称转编码用于导入，未知的编码或名称返回null
 */
public final class Translator<K, V> {

    private final BiMap<K, V> codeNameMap;

    private Translator(BiMap<K, V> codeNameMap) {
        this.codeNameMap = codeNameMap;
    }

    public static <K, V> Translator<K, V> of(K k1, V v1, K k2, V v2) {
        // ImmutableBiMap.of throws IllegalArgumentException when the two codes or the two names
        // are equal, since both directions must stay one-to-one; a null argument throws
        // NullPointerException.
        return new Translator<>(ImmutableBiMap.of(k1, v1, k2, v2));
    }

    /**
     * 编码转名称
     */
    public V getName(K code) {
        return codeNameMap.get(code);
    }

    /**
     * 名称转编码
     */
    public K getCode(V name) {
        return codeNameMap.inverse().get(name);
    }
}
