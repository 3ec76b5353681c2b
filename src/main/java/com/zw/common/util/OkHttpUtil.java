/*
 * Sends form-encoded HTTP requests through one OkHttpClient and returns the response body as a
 * string. Every public method passes its arguments to request. That method builds the URL with its
 * query parameters, adds headers, attaches a form body for any method other than GET, runs the
 * call synchronously and turns failures into BusinessException. DEFAULT_CLIENT stays null until
 * setupDefaultClient runs, which happens when Spring creates OkHttpUtilInitializer, so static
 * callers depend on that order.
 */
package com.zw.common.util;

import com.zw.common.exception.BusinessException;
import com.zw.common.exception.ZwCommonException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * okhttp请求工具类，表单提交，GET请求的表单参数放入url
 *
 * <p> 与{@link com.zw.common.config.OkHttpClientUtil}不同，请求失败时不返回null：非2xx响应抛出错误码为HTTP状态码的
 * {@link BusinessException}，IO异常抛出{@link ZwCommonException#REQUEST_THIRD_PARTY_API_ERROR_DETAIL}
 */
public class OkHttpUtil {

    /**
     * 默认客户端，由{@link OkHttpUtilInitializer}初始化
     */
    public static OkHttpUtil DEFAULT_CLIENT;

    private final OkHttpClient okHttpClient;

    public OkHttpUtil(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    /**
     * Package-private, so only code in this package, such as the initializer, can replace the
     * default; each call overwrites the previous instance.
     */
    static void setupDefaultClient(OkHttpClient okHttpClient) {
        DEFAULT_CLIENT = new OkHttpUtil(okHttpClient);
    }

    public String doPost(String url, Map<String, String> bodyParams) {
        return this.doPost(url, bodyParams, null);
    }

    public String doPost(String url, Map<String, String> bodyParams, Map<String, String> urlParams) {
        return this.request("POST", url, bodyParams, urlParams, null);
    }

    public String doPut(String url, Map<String, String> bodyParams, Map<String, String> urlParams,
            Map<String, String> headers) {
        return this.request("PUT", url, bodyParams, urlParams, headers);
    }

    /**
     * GET请求，表单参数与url参数一起放入url
     */
    public String doGet(String url, Map<String, String> bodyParams, Map<String, String> urlParams) {
        // Merges into a new map and leaves the callers' maps unchanged. bodyParams are added last,
        // so they win on a duplicate key: URL a=1 and body a=2 send a=2.
        Map<String, String> params = new HashMap<>(16);
        if (null != urlParams) {
            params.putAll(urlParams);
        }
        if (null != bodyParams) {
            params.putAll(bodyParams);
        }
        return this.request("GET", url, null, params, null);
    }

    private String request(String method, String url, Map<String, String> bodyParams, Map<String, String> urlParams,
            Map<String, String> headers) {
        // HttpUrl.parse returns null for an unparsable URL, and requireNonNull turns that into a
        // NullPointerException before any request is made.
        HttpUrl.Builder httpBuilder = Objects.requireNonNull(HttpUrl.parse(url)).newBuilder();
        if (null != urlParams) {
            // addQueryParameter percent-encodes each key and value as it appends them.
            urlParams.forEach(httpBuilder::addQueryParameter);
        }

        Request.Builder requestBuilder = new Request.Builder().url(httpBuilder.build());
        if (null != headers) {
            headers.forEach(requestBuilder::addHeader);
        }
        if ("GET".equals(method)) {
            requestBuilder.get();
        } else {
            // Every method other than GET gets a form body, even an empty one, because OkHttp
            // requires a body for POST and PUT.
            FormBody.Builder formBuilder = new FormBody.Builder();
            if (null != bodyParams) {
                bodyParams.forEach((key, value) -> {
                    // Pairs with a null key or value are dropped without notice; query and header
                    // maps get no such filter.
                    if (key != null && value != null) {
                        formBuilder.add(key, value);
                    }
                });
            }
            requestBuilder.method(method, formBuilder.build());
        }

        // One error constant supplies the message template for non-2xx replies and the exception
        // for IO failures.
        ZwCommonException error = ZwCommonException.REQUEST_THIRD_PARTY_API_ERROR_DETAIL;
        // try-with-resources closes the response, and so frees the connection, on every path,
        // including the throws below.
        try (Response response = okHttpClient.newCall(requestBuilder.build()).execute()) {
            if (!response.isSuccessful()) {
                // The thrown code is the HTTP status itself, for example 404, rather than a
                // library error code. The status field and the message template come from the
                // error constant, filled with the url, the status code and the reason phrase.
                throw new BusinessException(response.code(), error.message(url, response.code(), response.message()),
                        error.getHttpStatus());
            }
            // string() reads the whole body into memory and decodes it with the Content-Type
            // charset, falling back to UTF-8.
            return Objects.requireNonNull(response.body()).string();
        } catch (IOException e) {
            // Connection failures, timeouts and a body cut off while string() reads it end up
            // here; the status is null because there is no completed response.
            throw error.build(url, null, e.getMessage());
        }
    }
}
