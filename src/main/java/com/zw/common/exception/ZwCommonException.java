/*
 * Lists common business error codes, each an offset added to the shared
 * ExceptionCodeConstant.COMMON base by ErrorCodeMessage.code(), plus an optional HTTP status.
 * Callers raise one with build() or buildWith(), which create a BusinessException from the final
 * code, a localized message and this status. With build(), the message key is the enum's simple
 * name, a dot and the constant name, resolved through I18nUtil. REQUEST_THIRD_PARTY_API_ERROR and
 * REQUEST_THIRD_PARTY_API_ERROR_DETAIL share offset 94, so a code value alone cannot tell them
 * apart, and PaasApiManager's code comparison matches both.
 */
package com.zw.common.exception;

import com.zw.common.constant.ExceptionCodeConstant;

import org.springframework.http.HttpStatus;

/**
 * 平台系统级通用异常数据字典表，每个code可以有多个不同的描述
 */
public enum ZwCommonException implements ErrorCodeMessage {

    /** 系统内未定义的异常 */
    DEFAULT_ERROR(0, HttpStatus.INTERNAL_SERVER_ERROR),

    /** 资源不存在（对象可以是多类 也可以是绘制设备） */
    RESOURCE_NOT_FOUND(1, HttpStatus.NOT_FOUND),

    /** 权限不足 */
    PERMISSION_DENIED(2, HttpStatus.FORBIDDEN),

    /** APP参数异常 */
    PARAM_WRONG(3),

    /** 数据插入异常（后端分类而定）*/
    SQL_INTEGRITY_CONSTRAINT_VIOLATION(4),

    /** 新增失败*/
    ADD_FAULT(17),

    /** 新增失败，数据冲突*/
    ADD_FAULT_DATA_CONFLICT(18),

    /** 更新失败*/
    UPDATE_FAULT(19),

    /** 更新失败，数据不唯一*/
    UPDATE_FAULT_DATA_CONFLICT(20),

    /** 删除失败*/
    DELETE_FAULT(21),

    /** 删除失败，数据被关联*/
    DELETE_FAULT_DATA_IS_BINDING(22),

    /** 导入异常*/
    IMPORT_EXCEL_ERROR(50),

    /** 导入，Excel格式错误*/
    IMPORT_EXCEL_FORMAT_ERROR(51),

    /** 用户无操作当前业务的权限*/
    USER_NOT_OPERATION_PERMISSION(52, HttpStatus.FORBIDDEN),

    /** 校验导入Excel数据异常*/
    VALID_IMPORT_EXCEL_ERROR(53),

    /** 服务器存储异常*/
    SERVER_STORAGE_ERROR(54, HttpStatus.INTERNAL_SERVER_ERROR),

    /** 服务器查询异常*/
    SERVER_QUERY_ERROR(55, HttpStatus.INTERNAL_SERVER_ERROR),

    /** 数据处于禁用状态*/
    DATA_DISABLED(56),

    /** 禁用对象存在正使用的方案*/
    DATA_NOT_EMPTY(57),

    /** 验证码不能为空 */
    CAPTCHA_NOT_NULL(58),

    /** 验证码无效 */
    CAPTCHA_IS_ILLEGAL(59),

    /** 导出EXCEL异常*/
    EXPORT_EXCEL_ERROR(60),

    /** 组织机构未找到*/
    ORGANIZATION_NOT_FOUNT(61),

    /** 刷新token异常*/
    REFRESH_TOKEN_ABNORMAL(88),

    /** 获取token异常*/
    GET_TOKEN_ABNORMAL(89),

    /** 查询告警异常*/
    QUERY_ALARM_ABNORMAL(90),

    /** 处理告警，发送告警服务异常*/
    HANDLE_ALARM_ABNORMAL(91),

    /** 字典异常*/
    DICTIONARY_PARAM_WRONG(92),

    /** 文件上传失败*/
    FILE_UPLOAD_ERROR(93, HttpStatus.INTERNAL_SERVER_ERROR),

    /** 请求第三方API错误*/
    REQUEST_THIRD_PARTY_API_ERROR(94),

    /** 请求第三方API错误*/
    REQUEST_THIRD_PARTY_API_ERROR_DETAIL(94),

    /** PAAS接口调用失败*/
    PAAS_API_WRONG(95),

    /** 请求非法地址*/
    REQUEST_ADDRESS(96),

    /** 文件下载失败*/
    FILE_DOWNLOAD_ERROR(97, HttpStatus.INTERNAL_SERVER_ERROR),

    /** 导入数据大于限制*/
    IMPORT_DATA_OVERLOAD(98),

    /** 重复提交*/
    RESUBMIT_ERROR(99),

    /** 没有数据可以导出*/
    EXPORT_EXCEL_IS_EMPTY(100),

    /** 使用中的专业不可修改*/
    PROFESSIONAL_INSERT_ERROR(101),

    /** 专业不存在*/
    PROFESSIONAL_NOT_FOUND(102),

    /** 编组:组长与兵员不可重复*/
    GROUP_LEADER_AND_MANOEUVER_MEMBER_CONFLICT(107),

    /** 回放异常*/
    PLAY_BACK_ERROR(108),

    /** 收藏夹图标文件大小超出限制*/
    ICON_SIZE_OUT_OF_LIMIT_ERROR(109),

    /** 该类型名称已存在*/
    TYPE_NAME_EXIST_ERROR(110),

    /** 字典类型存在正使用的数据*/
    DICTIONARY_TYPE_IS_BINDING(111),

    /** 被绑定的数据*/
    IS_BINDING_MONITOR_OBJECT(112),

    /** 管理员暂不支持该操作*/
    ADMIN_NOT_SUPPORT_OPERATION(113),

    /** 不是Excel类型*/
    NOT_EXCEL_TYPE(114),

    /** 该排班方案正在使用,暂不支持修改*/
    CAN_NOT_MODIFY_MONITOR_SHIFT(115),

    /** 数据不存在*/
    DATA_IS_NOT_EXIST(116),

    /** 保存初始化数据失败*/
    INIT_DATA(117),

    /** 文件大小超出限制*/
    IMPORT_FILE_SIZE_OVERLOAD(118),

    /** 上传文件无数据或者是数据格式不正确*/
    IMPORT_TEMPLATE_ERROR(119),

    /** 导入失败，导入数据无数据*/
    IMPORT_DATA_NON(120),

    /** 批量导出时,导出条数超过上限*/
    EXPORT_MAX_NUM(121),

    /** 模板下载失败*/
    DOWNLOAD_TEMPLATE_ERROR(122),

    /** 监测终端不在线，下发指令失败*/
    MONITOR_OFFLINE_INSTRUCT_SEND_FAIL(123);

    /** 错误码 */
    private final int code;

    /** HTTP 状态值 */
    private HttpStatus httpStatus;

    /**
     * Constants built with this constructor leave httpStatus null, so their BusinessException gets
     * no specific status.
     */
    ZwCommonException(int code) {
        this.code = code;
    }

    /**
     * Used by constants that pin an HTTP status, for example RESOURCE_NOT_FOUND with offset 1 and
     * status 404.
     */
    ZwCommonException(int code, HttpStatus httpStatus) {
        this.code = code;
        this.httpStatus = httpStatus;
    }

    /**
     * Every constant shares one base, so the final code is COMMON plus the offset;
     * PERMISSION_DENIED, for example, yields COMMON + 2.
     */
    @Override
    public int startCode() {
        return ExceptionCodeConstant.COMMON;
    }

    /**
     * Returns only the offset within the COMMON range, not the final code; compare against code()
     * when matching a BusinessException.
     */
    @Override
    public int getCode() {
        return code;
    }

    /**
     * Returns null for constants declared with the one-argument constructor.
     */
    @Override
    public HttpStatus getHttpStatus() {
        return httpStatus;
    }
}
