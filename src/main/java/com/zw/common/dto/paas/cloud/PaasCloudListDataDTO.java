/*
 * Holds the items list found inside the data field of a PaaS list reply.
 */
package com.zw.common.dto.paas.cloud;

import java.util.List;

import lombok.Data;

/**
 * PaaS云平台列表数据
 */
@Data
public class PaasCloudListDataDTO<T> {

    private List<T> items;
}
