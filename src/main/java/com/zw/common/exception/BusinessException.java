/*
 * Exception carrying a numeric error code and an HTTP status next to its message. ResultEntity
 * copies all three when it turns the exception into a response.
 */
package com.zw.common.exception;

import lombok.Getter;

import org.springframework.http.HttpStatus;

/**
 * 业务异常，由{@link ErrorCodeMessage#build(Object...)}等方法构建，携带错误码与HTTP状态
 */
@Getter
public class BusinessException extends CustomException {

    private static final long serialVersionUID = 4623385315196493498L;

    /** 错误码 */
    private final int code;

    /** HTTP 状态值 */
    private final HttpStatus httpStatus;

    /**
     * httpStatus may be null. OkHttpUtil passes a raw HTTP response code in as the error code.
     */
    public BusinessException(int code, String message, HttpStatus httpStatus) {
        super(message);
        this.code = code;
        this.httpStatus = httpStatus;
    }
}
