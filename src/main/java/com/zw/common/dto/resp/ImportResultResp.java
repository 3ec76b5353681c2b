/*
 * Serializable holder for an import's results: a map from string keys to Long values, and a map of
 * error messages keyed by Integer.
 */
package com.zw.common.dto.resp;

import java.io.Serializable;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 导入结果出参
 *
 */
@AllArgsConstructor
@NoArgsConstructor
@Data
public class ImportResultResp implements Serializable {

    private static final long serialVersionUID = 1120842998196542619L;

    /**
     * 结果集
     */
    private Map<String, Long> importMap;

    /**
     * 错误结果集
     */
    private Map<Integer, String> errorMap;
}
