/*
 * Calls PaaS open-API endpoints described by a UrlConvert and unwraps the JSON response envelope
 * into typed results. The send, get, list and page overloads all lead to doExecute. doExecute adds
 * access_token, version and timestamp URL parameters, sends the body as a JSON biz_content form
 * field, and calls the HTTP method through doCall. A BusinessException with code 401 causes one
 * token refresh and one retry. The response is parsed as PaasCloudResultDTO, and its data is
 * returned only when the envelope code is 10000. The bean is only registered when an
 * OpenApiTokenHolder bean exists, since that bean supplies and refreshes the token.
 */
package com.zw.common.manager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.github.pagehelper.Page;
import com.zw.common.config.OpenApiTokenHolder;
import com.zw.common.dto.paas.cloud.PaasCloudListDataDTO;
import com.zw.common.dto.paas.cloud.PaasCloudPageDataDTO;
import com.zw.common.dto.paas.cloud.PaasCloudResultDTO;
import com.zw.common.exception.BusinessException;
import com.zw.common.exception.ZwCommonException;
import com.zw.common.util.DateUtil;
import com.zw.common.util.OkHttpUtil;
import com.zw.common.util.okhttp.HttpMethod;
import com.zw.common.util.okhttp.UrlConvert;

import java.lang.reflect.Type;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections4.MapUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.stereotype.Component;
import org.springframework.web.server.MethodNotAllowedException;

/**
 * 处理PaaS云平台接口调用
 *
 * @see OkHttpUtil
 */
@Component
@ConditionalOnBean(OpenApiTokenHolder.class)
public class PaasApiManager {

    private static final Logger log = LoggerFactory.getLogger(PaasApiManager.class);

    /**
     * Form field that carries the JSON-serialized request body.
     */
    private static final String BIZ_CONTENT = "biz_content";

    private final OpenApiTokenHolder openApiTokenHolder;

    /**
     * Envelope code meaning success; Integer.equals makes a null envelope code count as failure.
     */
    private static final Integer SUCCESS_CODE = 10000;

    /** access_token无效 */
    private static final int UNAUTHORIZED_CODE = 401;

    public PaasApiManager(OpenApiTokenHolder openApiTokenHolder) {
        this.openApiTokenHolder = openApiTokenHolder;
    }

    /**
     * Discards the result; parsing data as Object accepts any response data shape.
     */
    public void send(UrlConvert urlConvert, Object bizBody) {
        this.get(urlConvert, Object.class, bizBody);
    }

    public <T> T get(UrlConvert urlConvert, Class<T> tClass, Object bizBody) {
        return this.get(urlConvert, tClass, bizBody, null);
    }

    /**
     * type may be a plain Class or a parameterized Type; urlParams may be null or empty.
     */
    public <T> T get(UrlConvert urlConvert, Type type, Object body, Map<String, String> urlParams) {
        return this.doExecute(urlConvert, type, body, urlParams);
    }

    public <T> List<T> list(UrlConvert urlConvert, Class<T> tClass, Object bizBody) {
        return this.list(urlConvert, tClass, bizBody, null);
    }

    public <T> List<T> list(UrlConvert urlConvert, Type type, Object body, Map<String, String> urlParams) {
        // Binds T to the given type at runtime so fastjson turns items into that element type
        // instead of generic JSON objects.
        Type typeClass = new TypeReference<PaasCloudListDataDTO<T>>(type) {}.getType();

        PaasCloudListDataDTO<T> data = this.doExecute(urlConvert, typeClass, body, urlParams);
        return data.getItems();
    }

    public <T> Page<T> page(UrlConvert urlConvert, Class<T> tClass, Object bizBody) {
        return this.page(urlConvert, tClass, bizBody, null);
    }

    public <T> Page<T> page(UrlConvert urlConvert, Type type, Object body, Map<String, String> urlParams) {
        // Same runtime binding as list, but for the paged envelope that also carries pageInfo.
        Type typeClass = new TypeReference<PaasCloudPageDataDTO<T>>(type) {}.getType();

        PaasCloudPageDataDTO<T> result = this.doExecute(urlConvert, typeClass, body, urlParams);
        // Copies the items into a PageHelper Page; total is set only when pageInfo is present and
        // otherwise keeps Page's default.
        Page<T> page = new Page<>();
        page.addAll(result.getItems());
        Optional.ofNullable(result.getPageInfo()).ifPresent((pageInfo) -> {
            page.setTotal(pageInfo.getTotal().intValue());
        });
        return page;
    }

    private <T> T doExecute(UrlConvert urlConvert, Type dataType, Object body, Map<String, String> urlParams) {
        // Works on a copy, so the caller's map is never changed and the retry can overwrite
        // access_token in place.
        Map<String, String> urlParamMap = new HashMap<>(10);
        if (MapUtils.isNotEmpty(urlParams)) {
            urlParamMap.putAll(urlParams);
        }

        // DateUtil's format returns an Optional; an empty result raises DEFAULT_ERROR instead of
        // sending a request without a timestamp.
        String timestamp = DateUtil.YMD_HMS.format(LocalDateTime.now()).orElseThrow(ZwCommonException.DEFAULT_ERROR::build);
        urlParamMap.put("access_token", this.openApiTokenHolder.getAccessToken());
        urlParamMap.put("version", urlConvert.getVersion());
        urlParamMap.put("timestamp", timestamp);
        Map<String, String> bodyParamMap = new HashMap<>(10);
        // A null body sends no biz_content field at all.
        if (null != body) {
            bodyParamMap.put(BIZ_CONTENT, JSON.toJSONString(body));
        }

        // The HTTP client is chosen per endpoint by the UrlConvert.
        OkHttpUtil client = urlConvert.preferredClient();

        String resultJson;
        try {
            resultJson = this.doCall(client, urlConvert, bodyParamMap, urlParamMap);
        } catch (BusinessException e) {
            // Non-401 failures whose code equals the offset-94 third-party error code are reported
            // as PAAS_API_WRONG; all others are rethrown unchanged.
            if (e.getCode() != UNAUTHORIZED_CODE) {
                if (e.getCode() == ZwCommonException.REQUEST_THIRD_PARTY_API_ERROR_DETAIL.code()) {
                    throw ZwCommonException.PAAS_API_WRONG.build();
                }

                throw e;
            }

            // token失效时强制刷新，带新token重试一次；再次失败时异常原样抛出
            urlParamMap.put("access_token", this.openApiTokenHolder.refreshAccessToken());
            resultJson = this.doCall(client, urlConvert, bodyParamMap, urlParamMap);
        }

        log.debug("PAAS原生响应体：{}", resultJson);
        // Wraps the data type in the envelope type so that result.getData() comes back already
        // typed as T.
        Type resultType = new TypeReference<PaasCloudResultDTO<T>>(dataType) {
        }.getType();
        PaasCloudResultDTO<T> result = JSON.parseObject(resultJson, resultType);
        // An envelope code of 10000 returns the data; any other code, including a missing one, is
        // logged and raises PAAS_API_WRONG.
        if (!SUCCESS_CODE.equals(result.getCode())) {
            log.error("调用OPEN-API接口异常：code=[{}]，message=[{}]", result.getCode(), result.getMessage());
            throw ZwCommonException.PAAS_API_WRONG.build();
        } else {
            return result.getData();
        }
    }

    /**
     * Maps POST, GET and PUT to the matching client call, always passing both parameter maps; any
     * other method raises MethodNotAllowedException listing the three supported Spring methods.
     */
    private String doCall(OkHttpUtil client, UrlConvert urlConvert, Map<String, String> bodyParamMap, Map<String, String> urlParamMap) {
        if (HttpMethod.POST.equals(urlConvert.getHttpMethod())) {
            return client.doPost(urlConvert.getUrl(), bodyParamMap, urlParamMap);
        } else if (HttpMethod.GET.equals(urlConvert.getHttpMethod())) {
            return client.doGet(urlConvert.getUrl(), bodyParamMap, urlParamMap);
        } else if (HttpMethod.PUT.equals(urlConvert.getHttpMethod())) {
            return client.doPut(urlConvert.getUrl(), bodyParamMap, urlParamMap, null);
        } else {
            Collection<org.springframework.http.HttpMethod> supportedMethods = Arrays.asList(org.springframework.http.HttpMethod.POST, org.springframework.http.HttpMethod.GET, org.springframework.http.HttpMethod.PUT);
            throw new MethodNotAllowedException(urlConvert.getHttpMethod().name(), supportedMethods);
        }
    }
}
