/*
 * Spring component whose constructor installs the injected OkHttpClient as OkHttpUtil's static
 * default client.
 */
package com.zw.common.util;

import okhttp3.OkHttpClient;

import org.springframework.stereotype.Component;

/**
 * 辅助{@link OkHttpUtil}，在Spring相关环境下，初始化默认客户端
 */
@Component
public class OkHttpUtilInitializer {

    public OkHttpUtilInitializer(OkHttpClient okHttpClient) {
        OkHttpUtil.setupDefaultClient(okHttpClient);
    }
}
