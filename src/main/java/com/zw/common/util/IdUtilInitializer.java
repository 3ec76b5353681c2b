package com.zw.common.util;

import org.springframework.boot.autoconfigure.web.ServerProperties;
import org.springframework.stereotype.Component;

/**
 * 辅助{@link IdUtil}，在Spring相关环境下，初始化ID生成器
 */
@Component
public class IdUtilInitializer {

    /**
     * Runs on construction, so IdUtil.next() can only be used after Spring has created this bean;
     * without server.port the service listens on Spring Boot's default port 8080.
     */
    public IdUtilInitializer(ServerProperties props) {
        IdUtil.setupIdWorker(null == props.getPort() ? 8080 : props.getPort());
    }
}
