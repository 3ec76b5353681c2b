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
     * getPort() returning null would throw while unboxing.
     */
    public IdUtilInitializer(ServerProperties props) {
        IdUtil.setupIdWorker(props.getPort());
    }
}
