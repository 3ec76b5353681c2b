/*
 * Describes a third-party endpoint to its caller: the full URL, the version, the method and the
 * OkHttpUtil to use.
 */
package com.zw.common.util.okhttp;

import com.zw.common.util.OkHttpUtil;

/**
 * 第三方接口的地址、版本与请求方式
 */
public interface UrlConvert {

    /**
     * 完整的接口地址
     */
    String getUrl();

    /**
     * 接口版本
     */
    String getVersion();

    /**
     * 请求方式
     */
    HttpMethod getHttpMethod();

    /**
     * 调用该接口使用的客户端
     */
    default OkHttpUtil preferredClient() {
        // Reads the static field at call time, so the result is null until OkHttpUtilInitializer
        // has run.
        return OkHttpUtil.DEFAULT_CLIENT;
    }
}
