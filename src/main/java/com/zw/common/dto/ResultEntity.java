/*
 * Generic response envelope holding a numeric code, a message and a payload, plus an HTTP status
 * that is kept out of the JSON. Its constructors map each outcome onto the envelope. A bare
 * payload gets the success code and no message. Error enums and BusinessException copy their code,
 * message and status. Any other Throwable becomes the server-error code with status 500.
 */
package com.zw.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.zw.common.constant.CommonConstant;
import com.zw.common.exception.BusinessException;
import com.zw.common.exception.ErrorCodeMessage;

import java.io.Serializable;

import lombok.Data;

import org.springframework.http.HttpStatus;

/**
 * 统一返回结果：状态码、消息和数据
 */
@Data
public class ResultEntity<T> implements Serializable {

    private static final long serialVersionUID = -3148416581466263537L;

    private int code;

    private String message;

    private T data;

    /** HTTP 状态值，不写入返回体 */
    @JsonIgnore
    private HttpStatus httpStatus;

    /**
     * Leaves code at 0 and every reference null, so that Jackson can build the object when reading
     * a response.
     */
    public ResultEntity() {
    }

    public ResultEntity(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public ResultEntity(T data) {
        this(CommonConstant.SUCCESS, null, data);
    }

    public ResultEntity(ErrorCodeMessage errorEnum) {
        this(errorEnum.code(), errorEnum.message(), null);
        this.httpStatus = errorEnum.getHttpStatus();
    }

    public ResultEntity(BusinessException e) {
        // The status may be null, as for errors built with buildWith, so code reading httpStatus
        // must handle null.
        this(e.getCode(), e.getMessage(), null);
        this.httpStatus = e.getHttpStatus();
    }

    public ResultEntity(Throwable e) {
        this(CommonConstant.SEVER_ERROR, e.getMessage(), null);
        // The code comes from CommonConstant.SEVER_ERROR while the status is fixed; the tests
        // expect code 500 here.
        this.httpStatus = HttpStatus.INTERNAL_SERVER_ERROR;
    }
}
