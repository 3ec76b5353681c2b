/*
 * Paginated response that extends ResultEntity with a list payload and a total count. Because of
 * non-null inclusion, total is left out of the JSON when unset, as in every error constructor. The
 * static pageSuccess factories build results from a list and total, a PageHelper Page, or a Page
 * mapped element by element. The pageFailure factories build results from fixed values, an error
 * enum or an exception.
 */
package com.zw.common.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.github.pagehelper.Page;
import com.zw.common.constant.CommonConstant;
import com.zw.common.exception.BusinessException;
import com.zw.common.exception.ErrorCodeMessage;

import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.http.HttpStatus;

/**
 * @Question: PageResultEntity
 * 用于返回分页数据
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
@EqualsAndHashCode(callSuper = true)
public class PageResultEntity<T> extends ResultEntity<List<T>> {

    private static final long serialVersionUID = 2738303471080694907L;

    private Long total;

    public PageResultEntity() {
        super();
    }

    public PageResultEntity(int code, String message) {
        super(code, message, null);
    }

    public PageResultEntity(List<T> data, long total) {
        super(data);
        this.total = total;
    }

    public PageResultEntity(Page<T> page) {
        super(page.getResult());
        this.total = page.getTotal();
    }

    public PageResultEntity(ErrorCodeMessage errorEnum) {
        super(errorEnum);
    }

    public PageResultEntity(BusinessException e) {
        super(e);
    }

    public PageResultEntity(Throwable e) {
        super(e);
    }

    /**
     * Pairs an immutable empty list with the given total.
     */
    public static <T> PageResultEntity<T> pageSuccess(long total) {
        return new PageResultEntity<>(Collections.emptyList(), total);
    }

    public static <T> PageResultEntity<T> pageSuccess(List<T> data, long total) {
        return new PageResultEntity<>(data, total);
    }

    public static <T> PageResultEntity<T> pageSuccess(Page<T> page) {
        return new PageResultEntity<>(page);
    }


    /**
     * Converts each page element with the mapper but keeps the Page's total rather than the size
     * of the converted list. For example, a page of 10 rows out of 95 yields 10 mapped items with
     * total 95.
     */
    public static <T, U> PageResultEntity<U> pageSuccess(Page<T> page, Function<T, U> mapper) {
        return new PageResultEntity<>(page.stream().map(mapper).collect(Collectors.toList()),page.getTotal());
    }



    public static <T> PageResultEntity<T> pageFailure() {
        // Besides the code and message set through the constructor, this factory sets the HTTP
        // status to 500. The two factories below do not call setHttpStatus themselves.
        PageResultEntity<T> failure = new PageResultEntity<>(CommonConstant.SEVER_ERROR, "服务调用失败!");
        failure.setHttpStatus(HttpStatus.INTERNAL_SERVER_ERROR);
        return failure;
    }

    /**
     * Returns a wildcard-typed result, so a caller that needs a specific element type has to cast.
     */
    public static PageResultEntity<?> pageFailure(ErrorCodeMessage errorEnum) {
        return new PageResultEntity<>(errorEnum);
    }

    public static PageResultEntity<?> pageFailure(BusinessException e) {
        return new PageResultEntity<>(e);
    }

}
