package com.zw.common.dto.paas.cloud;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * 导出信息查询条件
 *
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class PaasCloudExportDTO {
    /**
     * 导出记录业务id
     */
    private String businessId;

    /**
     * 导出信息查询条件
     */
    private Object queryCondition;

    /**
     * 回调地址
     */
    private String callbackPath;

}
