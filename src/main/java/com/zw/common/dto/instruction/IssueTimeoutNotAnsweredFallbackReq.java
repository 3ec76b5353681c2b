/*
 * A serializable request that describes an instruction whose reply timed out. It identifies the
 * message, monitored object, serial number and feedback session, and carries extra fallback data.
 */
package com.zw.common.dto.instruction;

import com.zw.common.dto.IssueDisposableFallbackEntity;
import lombok.Data;

import java.io.Serializable;

@Data
public class IssueTimeoutNotAnsweredFallbackReq implements Serializable{

    /**
     * Fixes the serialization version, so instances stay compatible while the fields are
     * unchanged.
     */
    private static final long serialVersionUID = 930645325953172816L;

    /**
     * 应用消息ID
     */
    private Integer msgId;
    /**
     * 监控对象ID
     */
    private Long monitorId;
    /**
     * 流水号
     */
    private Integer serialNo;
    /**
     * 下发反馈sessionId
     */
    private String sessionId;
    /**
     * 应答超时类型
     */
    private Integer timeoutType;
    /**
     * 下发一次性反馈类型
     */
    private Integer websocketIssueDisposableType;

    /**
     * 额外参数
     */
    private IssueDisposableFallbackEntity fallbackEntity;
}
