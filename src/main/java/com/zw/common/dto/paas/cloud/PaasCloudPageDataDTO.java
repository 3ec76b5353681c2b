/*
 * Holds one page of PaaS items plus pageInfo, whose total is the record count across all pages.
 */
package com.zw.common.dto.paas.cloud;

import java.util.List;

import lombok.Data;

/**
 * PaaS云平台分页数据
 */
@Data
public class PaasCloudPageDataDTO<T> {

    private List<T> items;

    private PageInfo pageInfo;

    /**
     * 分页信息
     */
    @Data
    public static class PageInfo {

        /** 总条数 */
        private Long total;
    }
}
