/*
 * Declares component scans of the config, util and manager subpackages, so registering this class
 * brings their beans into the context.
 */
package com.zw.common;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.ComponentScans;

@ComponentScans({
        @ComponentScan("com.zw.common.config"), @ComponentScan("com.zw.common.util"),
        @ComponentScan("com.zw.common.manager")
})
public class CommonAutoConfiguration {
}
