/*
 * Lists the PaaS open API endpoints with their relative path, version and request method. Full
 * URLs exist only after assembleUrl has been called with the platform's base address.
 */
package com.zw.common.util.okhttp;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * PaaS云平台open api接口
 */
@Getter
@RequiredArgsConstructor
public enum PaasCloudOpenApiUrlEnum implements UrlConvert {

    /** 获取access_token，表单参数client_id、client_secret */
    ACCESS_TOKEN("/oauth/access_token", "1.0", HttpMethod.POST),

    /** 批量经纬度转地址，biz_content：{"locations":"经度,纬度;经度,纬度"} */
    ADDRESS_BATCH("/location/address/batch", "1.0", HttpMethod.POST),

    /** 单个经纬度转地址，url参数longitude、latitude */
    ADDRESS_SINGLE("/location/address", "1.0", HttpMethod.GET);

    private final String path;

    private final String version;

    private final HttpMethod httpMethod;

    /**
     * volatile, so URLs written by assembleUrl are seen by request threads; getUrl returns null
     * until then.
     */
    private volatile String url;

    /**
     * 用PaaS云平台地址拼接各接口的完整地址
     */
    public static void assembleUrl(String baseUrl) {
        for (PaasCloudOpenApiUrlEnum value : values()) {
            // Plain concatenation: a base address ending in '/' produces a double slash before the
            // path.
            value.url = baseUrl + value.path;
        }
    }
}
