/*
 * Lombok data holder that bundles the filter criteria for a monitor-object search: keyword,
 * organization ids, monitor types, two binding flags and monitor ids.
 */
package com.zw.common.dto;

import java.util.Collection;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @Question: 监控对象查询公用类
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class MonitorCommonQuery {

    /**
     * 搜索关键词
     */
    private String keyword;

    /**
     * 组织ID
     */
    private Collection<Long> orgIds;

    /**
     * 监控类型
     */
    private List<Integer> moTypes;

    /**
     * 是否关联传感器
     * sensorId
     */
    private Integer bindingType;

    /**
     * 是否关联调度机
     * 调度机ID
     */
    private Integer manoeuvreMember;

    /**
     * 监控对象ids
     */
    private Collection<Long> monitorIds;

    /**
     * This five-argument constructor leaves monitorIds null. Use the all-arguments constructor or
     * setMonitorIds when that filter is needed.
     */
    public MonitorCommonQuery(String keyword, Collection<Long> orgIds, List<Integer> moTypes, Integer bindingType,
            Integer manoeuvreMember) {
        this.keyword = keyword;
        this.orgIds = orgIds;
        this.moTypes = moTypes;
        this.bindingType = bindingType;
        this.manoeuvreMember = manoeuvreMember;
    }

}
