package com.zw.common.exception;

import com.zw.common.util.I18nUtil;

import org.springframework.http.HttpStatus;

public interface ErrorCodeMessage {

    /**
     * 错误码起点
     * @return 错误码区段
     */
    int startCode();

    /**
     * 区段内的错误码
     * @return 错误码偏移
     */
    int getCode();

    /**
     * 错误码名称，用于拼接消息键
     * @return 名称
     */
    String name();

    /**
     * 最终错误码
     * @return 错误码
     */
    default int code() {
        // Final code is the section start plus the offset, e.g. 100000 + 95 gives 100095 for
        // PAAS_API_WRONG.
        return startCode() + this.getCode();
    }

    /**
     * 错误消息
     * @param objects args
     * @return 错误消息
     */
    default String message(Object... objects) {
        // The message key is the simple class name plus the constant name, e.g.
        // "ZwCommonException.PAAS_API_WRONG".
        String message = this.getClass().getSimpleName() + "." + name();
        return I18nUtil.getMessageOrDefault(message, "无异常信息，请联系技术支持", objects);
    }

    /**
     * 错误码的默认状态码
     * @return 状态码
     */
    default HttpStatus getHttpStatus() {
        // Null means the code sets no HTTP status of its own.
        return null;
    }

    /**
     * 构建业务异常
     * @param objects 消息参数
     * @return 业务异常
     */
    default BusinessException build(Object... objects) {
        return new BusinessException(code(), message(objects), getHttpStatus());
    }

    /**
     * 构建业务异常
     * @param messageCode 自定义消息码
     * @param objects 消息参数
     * @return 业务异常
     */
    default BusinessException buildWith(String messageCode, Object... objects) {
        // Looks up the given key instead of the one derived from name(), but keeps this constant's
        // code and status.
        return new BusinessException(code(), I18nUtil.getMessage(messageCode, objects), getHttpStatus());
    }
}
