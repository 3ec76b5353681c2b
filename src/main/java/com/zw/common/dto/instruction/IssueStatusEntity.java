/*
 * A serializable send-status record for one message and monitored object, which keeps the sent
 * time as formatted text instead of a LocalDateTime.
 */
package com.zw.common.dto.instruction;

import com.zw.common.util.LocalDateUtils;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.Objects;

@Data
@NoArgsConstructor
public class IssueStatusEntity implements Serializable {

    private static final long serialVersionUID = -6600173102597883370L;
    private Integer msgId;
    private Long monitorId;
    private Integer status;
    /**
     * Holds the LocalDateUtils.dateTimeFormat text, which only the four-argument constructor sets.
     */
    private String sentTime;

    public IssueStatusEntity(Integer msgId, Long monitorId, Integer status) {
        this.msgId = msgId;
        this.monitorId = monitorId;
        this.status = status;
    }

    /**
     * Status and sentTime both stay null here.
     */
    public IssueStatusEntity(Integer msgId, Long monitorId) {
        this.msgId = msgId;
        this.monitorId = monitorId;
    }

    public IssueStatusEntity(Integer msgId, Long monitorId, Integer status,LocalDateTime sentTime) {
        this.msgId = msgId;
        this.monitorId = monitorId;
        this.status = status;
        // A null time leaves sentTime null, so it is never passed to the formatter.
        if(Objects.nonNull(sentTime)){
            this.sentTime = LocalDateUtils.dateTimeFormat(sentTime);
        }
    }
}
