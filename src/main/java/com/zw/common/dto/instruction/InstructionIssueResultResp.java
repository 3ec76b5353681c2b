/*
 * Carries the result of sending an instruction to one monitored object. Three constructors fill
 * more fields in turn, and Lombok generates the accessors, equality and no-argument constructor.
 */
package com.zw.common.dto.instruction;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.time.LocalDateTime;

/**
 * 指令下发响应
 */

@Data
@NoArgsConstructor
public class InstructionIssueResultResp {

    @ApiModelProperty("下发监控对象id")
    private Long monitorId;

    @ApiModelProperty("下发流水号")
    private Integer msgSno;

    @ApiModelProperty("下发状态记录id")
    private Long transmissionId;

    /**
     * Only values 5 (terminal offline) and 4 (sending) are documented here.
     */
    @ApiModelProperty("下发结果 5:终端离线; 4:下发中;")
    private Integer sendStatus;

    /**
     * Set only by the five-argument constructor; otherwise it stays null.
     */
    private LocalDateTime sentTime;


    /**
     * Leaves msgSno and sentTime null, for callers without a serial number.
     */
    public InstructionIssueResultResp(Long monitorId, Integer sendStatus, Long transmissionId) {
        this.monitorId = monitorId;
        this.sendStatus = sendStatus;
        this.transmissionId = transmissionId;
    }

    /**
     * The argument order differs from the field order: status comes before transmissionId, and the
     * serial number comes last.
     */
    public InstructionIssueResultResp(Long monitorId, Integer sendStatus, Long transmissionId,Integer msgSno) {
        this.monitorId = monitorId;
        this.msgSno = msgSno;
        this.sendStatus = sendStatus;
        this.transmissionId = transmissionId;
    }

    public InstructionIssueResultResp(Long monitorId, Integer sendStatus, Long transmissionId,Integer msgSno, LocalDateTime sentTime) {
        this.monitorId = monitorId;
        this.msgSno = msgSno;
        this.sendStatus = sendStatus;
        this.transmissionId = transmissionId;
        this.sentTime = sentTime;
    }
}
