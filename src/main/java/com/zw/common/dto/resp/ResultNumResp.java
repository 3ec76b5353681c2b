/*
 * Holds success and failure counts for an import or export, with an import type set separately.
 */
package com.zw.common.dto.resp;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 导入、导出结果数量
 *
 */
@Data
public class ResultNumResp {
    public ResultNumResp(Integer successNum, Integer errorNum) {
        this.successNum = successNum;
        this.errorNum = errorNum;
    }

    @ApiModelProperty("成功数量")
    private Integer successNum;

    @ApiModelProperty("失败数量")
    private Integer errorNum;

    @ApiModelProperty("导入类型（导入使用）")
    private String importType;

}
