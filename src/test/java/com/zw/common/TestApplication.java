/*
 * Starts a web application context for the tests and serves GET /ip, which returns the string held
 * by the IpAddress argument that Spring binds for each request, so tests can check client-IP
 * lookup end to end.
 */
package com.zw.common;

import com.zw.common.dto.IpAddress;

import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 测试用的服务：不扫描组件，公共库只经由spring.factories的自动配置加入
 */
@SpringBootConfiguration
@EnableAutoConfiguration
public class TestApplication {

    @RestController
    static class IpController {

        @GetMapping("/ip")
        public String ip(IpAddress ipAddress) {
            return ipAddress.get();
        }
    }
}
