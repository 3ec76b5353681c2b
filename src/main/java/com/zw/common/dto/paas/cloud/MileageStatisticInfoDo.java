package com.zw.common.dto.paas.cloud;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 单天里程统计实体类
 *
 */
@Data
public class MileageStatisticInfoDo {
    /**
     * 监控对象ID
     */
    @ApiModelProperty(value = "监控对象ID", required = true, example = "69577582380843008")
    private String monitorId;

    /**
     * 日期 格式yyyyMMdd
     */
    @ApiModelProperty(value = "日期 格式yyyyMMdd", required = true, example = "20200706")
    private Long day;

    /**
     * 里程传感器里程 单位:km
     */
    @ApiModelProperty(value = "里程传感器里程 单位:km", example = "87.1")
    private Double mileage;

    /**
     * GPS里程 单位:km
     */
    @ApiModelProperty(value = "GPS里程 单位:km", example = "34.3")
    private Double gpsMile;

}
