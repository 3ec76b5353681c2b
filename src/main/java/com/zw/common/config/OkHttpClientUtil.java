/*
 * Sends synchronous form-encoded HTTP calls through the injected OkHttpClient. Each public method
 * fixes the verb and hands URL, body, query and header maps to request, which builds the query
 * string, form body and headers, executes the call, and returns the body text. It returns null on
 * a non-2xx status, a missing body or an IOException. The bean is registered only when
 * okhttp.enabled evaluates to true, which defaults to false.
 */
package com.zw.common.config;

import com.zw.common.exception.ZwCommonException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import lombok.RequiredArgsConstructor;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression;
import org.springframework.stereotype.Component;

@SuppressWarnings("AlibabaDeprecatedMethod")
@Component
@Deprecated
@ConditionalOnExpression("${okhttp.enabled:false}")
@RequiredArgsConstructor
public class OkHttpClientUtil {
    
    private static final Logger log = LoggerFactory.getLogger(OkHttpClientUtil.class);
    
    private static final String CONTENT_TYPE = "Content-Type";
    private static final String CHARSET_UTF8 = "UTF-8";
    private static final String HTTP_METHOD_GET = "GET";
    private static final String HTTP_METHOD_POST = "POST";
    private static final String HTTP_METHOD_PUT = "PUT";
    
    /**
     * Supplied through the generated constructor and shared by every call made through this bean.
     */
    private final OkHttpClient okHttpClient;
    
    /**
     * @Description okhttp post 请求
     */
    public String doPost(String url, Map<String, String> bodyParams, Map<String, String> urlParams) {
        // Sends no caller headers; only the form Content-Type is set.
        return this.request(HTTP_METHOD_POST, url, bodyParams, urlParams, null);
    }
    
    /**
     * @Description okhttp post 请求
     */
    public String doPost(String url, Map<String, String> bodyParams, Map<String, String> urlParams, Map<String, String> headers) {
        return this.request(HTTP_METHOD_POST, url, bodyParams, urlParams, headers);
    }
    
    /**
     * @Description okhttp put 请求
     */
    public String doPut(String url, Map<String, String> bodyParams, Map<String, String> urlParams, Map<String, String> headers) {
        return this.request(HTTP_METHOD_PUT, url, bodyParams, urlParams, headers);
    }
    
    /**
     * @Description okhttp Get 请求
     */
    public String doGet(String url, Map<String, String> bodyParams, Map<String, String> urlParams, Map<String, String> headers) {
        // GET carries no body, so body entries are copied into the query map; a given urlParams
        // map is filled in place, and on a shared key the body value wins. Example: urlParams a=1
        // and bodyParams b=2 give ?a=1&b=2.
        urlParams = null != urlParams ? urlParams : new HashMap<>();
        if (bodyParams != null && !bodyParams.isEmpty()) {
            urlParams.putAll(bodyParams);
        }
        
        // bodyParams is still passed on, but the GET branch never attaches the form body built
        // from it.
        return this.request(HTTP_METHOD_GET, url, bodyParams, urlParams, headers);
    }
    
    /**
     * @Description 请求map封装
     */
    private String request(String method,
            String url,
            Map<String, String> bodyParams,
            Map<String, String> urlParams,
            Map<String, String> headers) {
        // 1 url参数封装
        HttpUrl.Builder httpBuilder = Objects.requireNonNull(HttpUrl.parse(url))
                .newBuilder();
        // By now an unparseable or non-HTTP url has already thrown NullPointerException from
        // requireNonNull, since HttpUrl.parse returns null for it. Query parameters are appended
        // in map iteration order and encoded by the builder.
        if (null != urlParams) {
            for (Map.Entry<String, String> urlParam : urlParams.entrySet()) {
                httpBuilder.addQueryParameter(urlParam.getKey(), urlParam.getValue());
            }
        }
        
        // 2 参数和编码封装
        FormBody.Builder requestBodyBuilder = new FormBody.Builder();
        if (bodyParams != null) {
            for (Map.Entry<String, String> bodyParam : bodyParams.entrySet()) {
                String key = bodyParam.getKey();
                String value = bodyParam.getValue();
                // Entries with a null key or value are skipped rather than sent.
                if (key != null && value != null) {
                    requestBodyBuilder.add(key, value);
                }
            }
        }
        
        // 3 创建request
        Request request;
        // Exact match on GET; every other verb goes through method(method, body), so POST and PUT
        // always carry a form body, empty when no body parameters are given.
        if (method.equals(HTTP_METHOD_GET)) {
            request = new Request.Builder()
                    .url(httpBuilder.build())
                    .headers(assembleHeaders(headers))
                    .get()
                    .build();
        } else {
            request = new Request.Builder()
                    .url(httpBuilder.build())
                    .headers(assembleHeaders(headers))
                    .method(method, requestBodyBuilder.build())
                    .build();
        }
        
        // 4 execute调用接口
        try (Response response = okHttpClient
                .newCall(request)
                .execute()) {
            // isSuccessful means a 200-299 status; anything else, or a null body, is logged with
            // the url, status code and message and answered with null instead of an exception.
            if (!response.isSuccessful() || response.body() == null) {
                log.error(ZwCommonException.REQUEST_THIRD_PARTY_API_ERROR_DETAIL
                        .message(url, response.code(), response.message()));
                return null;
            }
            
            // string() reads the whole body into memory, and the try-with-resources closes the
            // response afterwards.
            return response.body().string();
        } catch (IOException e) {
            // Network or read failures are logged with no status and end in null; runtime
            // exceptions are not caught.
            log.error(ZwCommonException.REQUEST_THIRD_PARTY_API_ERROR_DETAIL
                    .message(url, null, e.getMessage()));
        }
        
        return null;
    }
    
    /**
     * @Description request header封装
     */
    private Headers assembleHeaders(Map<String, String> headers) {
        Headers.Builder headerBuilder = new Headers.Builder();
        if (null != headers && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                headerBuilder.add(entry.getKey(), entry.getValue());
            }
        }
        // Appended after the caller's headers with add, which removes no existing value, so every
        // request declares form-urlencoded UTF-8.
        headerBuilder.add(CONTENT_TYPE, "application/x-www-form-urlencoded; charset=" + CHARSET_UTF8);
        
        return headerBuilder.build();
    }
}
