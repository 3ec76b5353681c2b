/*
 * Keeps the BeanFactory that Spring passes in a static field so static code can look up beans by
 * type; getBean hits a null field until Spring has initialized this bean.
 */
package com.zw.common.util;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.lang.NonNull;
import org.springframework.stereotype.Component;

/**
 * 用来获取Spring Bean的工具类
 *
 * <p> 通过{@link BeanFactoryAware#setBeanFactory(BeanFactory)}拿到{@link BeanFactory}并保存在静态字段中
 */
@Component
public class BeanUtil implements BeanFactoryAware {

    private static BeanFactory beanFactory;

    @Override
    public void setBeanFactory(@NonNull BeanFactory beanFactory) {
        BeanUtil.beanFactory = beanFactory;
    }

    /**
     * 通过{@link BeanFactory}获取Bean
     */
    public static <T> T getBean(Class<T> clazz) {
        // Spring throws here when no bean, or more than one bean, matches the type.
        return beanFactory.getBean(clazz);
    }

}
