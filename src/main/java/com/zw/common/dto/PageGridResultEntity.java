/*
 * Paging result for the front end, holding one page of records plus totals, page size, page number
 * and row bounds. The constructors chain from simpler to fuller forms. The list constructor sets
 * records and success. The total-count constructors copy one total into all three total fields.
 * The page-size constructor also derives the page count. A PageHelper Page can instead supply
 * every field at once, optionally together with a searchAfter array.
 */
package com.zw.common.dto;

import com.github.pagehelper.Page;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 用于返回前端需要分页的对象
 */
@EqualsAndHashCode
@ToString
public class PageGridResultEntity<T> implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final boolean SUCCESS = true;
    public static final boolean FAULT = false;
    @Setter
    @Getter
    private boolean success;
    //一共多少页
    @Setter
    @Getter
    private long totalPages;
    //一共多少记录
    @Setter
    @Getter
    private long totalRecords;
    //用于Ajax请求回应时，验证回应次序的参数
    @Setter
    @Getter
    private int draw;
    //一共多少记录
    @Setter
    @Getter
    private long recordsTotal;
    //搜索条件的总记录数目
    @Setter
    @Getter
    private long recordsFiltered;
    //每页多少记录
    @Setter
    @Getter
    private long pageSize;
    //第几页
    @Setter
    @Getter
    private long page;
    //当前位置号
    @Setter
    @Getter
    private long start;
    //结束位置号
    @Setter
    @Getter
    private long end;
    //当前页record
    @Setter
    @Getter
    private List<T> records;

    @Setter
    @Getter
    private String message;

    @Setter
    @Getter
    private  Object[] searchAfter;

    /**
     * Marks the result successful; all other fields keep their defaults of zero or null.
     */
    public PageGridResultEntity() {
        this.success = SUCCESS;
    }

    public PageGridResultEntity(boolean suc) {
        this.success = suc;
    }

    /**
     * The boolean parameter is never read and only distinguishes this signature. Every paging
     * field is copied straight from the Page, with the same total written to all three total
     * fields.
     */
    public PageGridResultEntity(Page<T> pageParam, boolean pageHelper) {
        this.success = SUCCESS;
        this.records = pageParam.getResult();
        this.totalRecords = pageParam.getTotal();
        this.recordsTotal = pageParam.getTotal();
        this.recordsFiltered = pageParam.getTotal();
        this.pageSize = pageParam.getPageSize();
        this.totalPages = pageParam.getPages();
        this.page = pageParam.getPageNum();
        this.start = pageParam.getStartRow();
        this.end = pageParam.getEndRow();
    }

    /**
     * Records come from the list constructor, after which success and message are overwritten with
     * the given values, so a failure can still carry a list.
     */
    public PageGridResultEntity(List<T> recordsList, boolean suc, String message) {
        this(recordsList);
        this.success = suc;
        this.message = message;
    }

    public PageGridResultEntity(Page<T> pageParam, Object[] searchAfter) {
        // Fills all paging fields from the Page first, then attaches the searchAfter array
        // unchanged.
        this(pageParam, true);
        this.searchAfter = searchAfter;
    }
    public PageGridResultEntity(List<T> recordsList) {
        this.success = SUCCESS;
        this.records = recordsList;
    }

    public PageGridResultEntity(long totalRecordsNum, List<T> recordsList) {
        this(recordsList);
        this.totalRecords = totalRecordsNum;
        this.recordsTotal = totalRecordsNum;
        this.recordsFiltered = totalRecordsNum;
    }
    /**
     * Only totals, records and page are set here; pageSize, totalPages, start and end stay zero.
     */
    public PageGridResultEntity(long totalRecordsNum, long page, List<T> recordsList) {
        this(totalRecordsNum, recordsList);
        this.page = page;
    }
    /**
     * pageSizeParam must not be zero, or the remainder throws ArithmeticException.
     */
    public PageGridResultEntity(long totalRecordsNum, long page, long pageSizeParam, List<T> recordsList) {
        this(totalRecordsNum, page, recordsList);
        this.pageSize = pageSizeParam;
        // Rounds up. For example, 25 records at page size 10 gives 25 % 10 = 5, so 25 / 10 + 1 = 3
        // pages, while 20 records gives exactly 2.
        this.totalPages = totalRecordsNum % pageSizeParam == 0 ? totalRecordsNum / pageSizeParam : totalRecordsNum / pageSizeParam + 1;
    }
    public static<T> PageGridResultEntity<T> of(long totalRecordsNum, long page, long pageSizeParam, List<T> recordsList) {
        return new PageGridResultEntity<>(totalRecordsNum, page, pageSizeParam, recordsList);
    }
}
