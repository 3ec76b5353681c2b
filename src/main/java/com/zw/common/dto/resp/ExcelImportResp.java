/*
 * Reports an Excel import's outcome as two boxed counts, built either empty or with both counts at
 * once.
 */
package com.zw.common.dto.resp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * excel导入出参
 *
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(description = "导入出参")
public class ExcelImportResp {
    /**
     * Both counts are Integer, so either one may be null.
     */
    @ApiModelProperty("成功条数")
    private Integer successNum;
    @ApiModelProperty("失败条数")
    private Integer errorNum;
}
