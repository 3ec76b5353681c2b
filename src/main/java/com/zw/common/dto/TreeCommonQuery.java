/*
 * Carries the filter and ordering options for a front-end tree list query; Lombok generates
 * accessors and both no-arg and all-args constructors alongside the two-argument one.
 */
package com.zw.common.dto;

import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 前端树形结构列表 所有查询条件
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class TreeCommonQuery {

    @ApiModelProperty(value = "模糊查询")
    private String keyword;
    @ApiModelProperty(value = "查询类型 0：用户名 1:组织 3:监控对象 4:终端 5：sim卡 6：从业人员 7：代表作业对象 -1：代表全部")
    private Integer queryType;
    @ApiModelProperty(name = "bindingType", value = "绑定状态过滤 0：未绑定，1：绑定  全部不传")
    private Integer bindingType;    // 没有绑定（0） 绑定（1）
    @ApiModelProperty(value = "是否返回全部的监控对象 0:400以内监控对象才返回，大于400不返回,1:返回全部监控对象，默认是0")
    private Integer returnAllMonitor;
    @ApiModelProperty(value = "排序类型 第0位：0-监控对象按名称升序 1-监控对象按别名升序 第1位：0-分组按创建时间降序 1-分组按创建时间升序, 默认值为0")
    private Integer orderType = 0;

    public TreeCommonQuery(String keyword, Integer queryType){
        this.keyword = keyword;
        this.queryType = queryType;
    }
}
