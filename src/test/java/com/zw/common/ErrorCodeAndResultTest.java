/*
 * Checks error-code enums and response envelopes. Built exceptions must carry the full numeric
 * code, the message resolved through i18n, and an HTTP status. Envelopes are serialised with the
 * context's ObjectMapper. Failures keep their status on the object but out of the JSON body.
 */
package com.zw.common;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zw.common.dto.PageResultEntity;
import com.zw.common.dto.ResultEntity;
import com.zw.common.dto.UnwrappedResultEntity;
import com.zw.common.exception.BusinessException;
import com.zw.common.exception.ZwCommonException;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpStatus;

@SpringBootTest(classes = TestApplication.class)
class ErrorCodeAndResultTest {

    @Autowired
    private ObjectMapper objectMapper;

    @Test
    void errorCodesCarryFullCodeI18nMessageAndStatus() {
        // The localized text shows that the MessageSource reached I18nUtil before the test ran.
        BusinessException denied = ZwCommonException.PERMISSION_DENIED.build();
        assertThat(denied.getCode()).isEqualTo(100002);
        assertThat(denied.getMessage()).isEqualTo("权限不足");
        assertThat(denied.getHttpStatus()).isEqualTo(HttpStatus.FORBIDDEN);

        // message(...) fills the template with the url, the status and the reason, in that order,
        // without throwing.
        assertThat(ZwCommonException.REQUEST_THIRD_PARTY_API_ERROR_DETAIL.message("http://paas/x", 500, "x"))
                .isEqualTo("请求第三方API错误，url=http://paas/x，status=500，reason=x");

        // buildWith takes a message key: the code stays PARAM_WRONG's 100003, the text comes from
        // the NOT_EXCEL_TYPE key, and no status is set.
        BusinessException other = ZwCommonException.PARAM_WRONG.buildWith("ZwCommonException.NOT_EXCEL_TYPE");
        assertThat(other.getCode()).isEqualTo(100003);
        assertThat(other.getMessage()).isEqualTo("不是Excel类型");
        assertThat(other.getHttpStatus()).isNull();
    }

    @Test
    void envelopesSerialiseTheirBodies() throws Exception {
        // The JSON has no message field, total sits beside data, and httpStatus never appears.
        assertThat(objectMapper.writeValueAsString(PageResultEntity.pageSuccess(Arrays.asList("a", "b"), 25)))
                .isEqualTo("{\"code\":200,\"data\":[\"a\",\"b\"],\"total\":25}");
        // An unwrapped result serialises as its payload alone, with no code or data wrapper.
        assertThat(objectMapper.writeValueAsString(new UnwrappedResultEntity<>(Collections.singletonMap("k", 1))))
                .isEqualTo("{\"k\":1}");
    }

    @Test
    void failuresKeepTheirStatusOutOfTheBody() throws Exception {
        // The no-argument failure holds 500 as both code and status, together with a fixed
        // message.
        PageResultEntity<Object> failure = PageResultEntity.pageFailure();
        assertThat(failure.getHttpStatus()).isEqualTo(HttpStatus.INTERNAL_SERVER_ERROR);
        assertThat(objectMapper.writeValueAsString(failure)).isEqualTo("{\"code\":500,\"message\":\"服务调用失败!\"}");

        PageResultEntity<?> fromError = PageResultEntity.pageFailure(ZwCommonException.RESOURCE_NOT_FOUND);
        assertThat(fromError.getCode()).isEqualTo(100001);
        // Only the start of the message is asserted.
        assertThat(fromError.getMessage()).startsWith("资源不存在");
        assertThat(fromError.getHttpStatus()).isEqualTo(HttpStatus.NOT_FOUND);

        // Goes through the BusinessException constructor, which copies code 100095 and its
        // message.
        ResultEntity<Object> fromException = new ResultEntity<>(ZwCommonException.PAAS_API_WRONG.build());
        assertThat(fromException.getCode()).isEqualTo(100095);
        assertThat(fromException.getMessage()).isEqualTo("PAAS接口调用失败");

        // Any other Throwable keeps its own message and maps to code 500 and
        // INTERNAL_SERVER_ERROR.
        ResultEntity<Object> fromThrowable = new ResultEntity<>(new IllegalStateException("boom"));
        assertThat(fromThrowable.getCode()).isEqualTo(500);
        assertThat(fromThrowable.getMessage()).isEqualTo("boom");
        assertThat(fromThrowable.getHttpStatus()).isEqualTo(HttpStatus.INTERNAL_SERVER_ERROR);
    }
}
