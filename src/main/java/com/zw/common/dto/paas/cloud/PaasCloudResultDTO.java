/*
 * Outer wrapper of a PaaS reply: code, message and the typed data payload.
 */
package com.zw.common.dto.paas.cloud;

import lombok.Data;

/**
 * PaaS云平台接口返回的外层结构，code为10000时表示成功
 */
@Data
public class PaasCloudResultDTO<T> {

    private Integer code;

    private String message;

    private T data;
}
