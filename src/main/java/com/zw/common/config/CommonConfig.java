/*
 * Wires library-wide defaults into Spring. When it is constructed, it hands the context's
 * MessageSource to I18nUtil's static holder. It also declares a Jackson module for org.json types
 * and a fallback OkHttpClient, which OkHttpUtilInitializer receives by injection.
 */
package com.zw.common.config;

import com.fasterxml.jackson.datatype.jsonorg.JsonOrgModule;
import com.zw.common.util.I18nUtil;

import okhttp3.OkHttpClient;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.MessageSource;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 公共库的基础配置
 */
@Configuration
public class CommonConfig {

    /**
     * 把Spring的MessageSource交给{@link I18nUtil}，供错误码查找国际化消息
     */
    public CommonConfig(MessageSource messageSource) {
        // The message source is set as a side effect of construction, so it is in place only once
        // Spring has created this configuration.
        I18nUtil.setMessageSource(messageSource);
    }

    /**
     * Spring Boot会把Module类型的Bean注册到ObjectMapper，使其能读写org.json的JSONObject、JSONArray
     */
    @Bean
    public JsonOrgModule jsonOrgModule() {
        return new JsonOrgModule();
    }

    /**
     * 服务未自行提供时的默认OkHttpClient
     */
    @Bean
    @ConditionalOnMissingBean
    public OkHttpClient okHttpClient() {
        // Because of @ConditionalOnMissingBean, a service that defines its own OkHttpClient bean
        // replaces this one, and OkHttpUtilInitializer then installs that client.
        return new OkHttpClient();
    }
}
