/*
 * Request methods that a third-party endpoint can declare through UrlConvert.
 */
package com.zw.common.util.okhttp;

/**
 * 接口的请求方式
 */
public enum HttpMethod {
    GET,
    POST,
    PUT,
    DELETE
}
