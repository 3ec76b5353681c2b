/*
 * Adds a Spring MVC argument resolver so controller methods can declare an IpAddress parameter and
 * receive the client address that IpUtil reads from the servlet request. It is active only when
 * WebMvcConfigurer is on the classpath.
 */
package com.zw.common.config;

import com.zw.common.dto.IpAddress;
import com.zw.common.util.IpUtil;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.MethodParameter;
import org.springframework.lang.NonNull;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * 通用配置
 */
@Configuration
@ConditionalOnClass(WebMvcConfigurer.class)
public class WebMvcConfig implements WebMvcConfigurer {

    @Override
    public void addArgumentResolvers(List<HandlerMethodArgumentResolver> resolvers) {
        resolvers.add(new IpAddressResolver());
    }

    private static class IpAddressResolver implements HandlerMethodArgumentResolver {

        @Override
        public boolean supportsParameter(@NonNull MethodParameter parameter) {
            // Only a parameter declared exactly as IpAddress is handled; other types fall to the
            // remaining resolvers.
            return IpAddress.class.equals(parameter.getParameterType());
        }

        @Override
        public Object resolveArgument(@NonNull MethodParameter parameter, ModelAndViewContainer mavContainer,
                                      @NonNull NativeWebRequest webRequest, WebDataBinderFactory binderFactory) {
            HttpServletRequest request = webRequest.getNativeRequest(HttpServletRequest.class);
            // Outside a servlet request there is no HttpServletRequest to read, so IpAddress.EMPTY
            // is returned instead of null.
            if (null == request) {
                return IpAddress.EMPTY;
            }

            return IpAddress.of(IpUtil.getIpAddress(request));
        }
    }
}
