/*
 * Starts the test application with no PaaS client id set and checks which library beans get
 * registered. The core utilities and configs must be present exactly once. The PaaS token holder,
 * manager, address helper and HTTP helper must be absent. It also checks that BeanUtil's static
 * lookup finds beans of this running context.
 */
package com.zw.common;

import static org.assertj.core.api.Assertions.assertThat;

import com.zw.common.config.AddressUtil;
import com.zw.common.config.CommonConfig;
import com.zw.common.config.OkHttpClientUtil;
import com.zw.common.config.OpenApiTokenHolder;
import com.zw.common.config.SwaggerFix;
import com.zw.common.config.WebMvcConfig;
import com.zw.common.manager.PaasApiManager;
import com.zw.common.util.BeanUtil;
import com.zw.common.util.IdUtilInitializer;
import com.zw.common.util.JSONUtils;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;

@SpringBootTest(classes = TestApplication.class)
class CommonAutoConfigurationTest {

    @Autowired
    private ApplicationContext context;

    @Test
    void registrationAloneBringsTheLibraryBeansButNoPaasClientWithoutClientId() {
        for (Class<?> type : new Class<?>[]{BeanUtil.class, JSONUtils.class, IdUtilInitializer.class,
                WebMvcConfig.class, SwaggerFix.class, CommonConfig.class}) {
            // hasSize(1) catches a missing bean as well as a duplicate registration.
            assertThat(context.getBeanNamesForType(type)).as(type.getSimpleName()).hasSize(1);
        }
        for (Class<?> type : new Class<?>[]{OpenApiTokenHolder.class, PaasApiManager.class, AddressUtil.class,
                OkHttpClientUtil.class}) {
            // PaasApiTest sets open-api.client-id and okhttp.enabled and autowires all four of
            // these types.
            assertThat(context.getBeanNamesForType(type)).as(type.getSimpleName()).isEmpty();
        }
    }

    @Test
    void beanUtilLooksUpBeansOfTheRunningContext() {
        // 静态的BeanFactory来自最近启动的测试上下文
        assertThat(BeanUtil.getBean(CommonConfig.class)).isInstanceOf(CommonConfig.class);
        // TestApplication is the boot class itself, so it is a bean as well.
        assertThat(BeanUtil.getBean(TestApplication.class)).isNotNull();
    }
}
