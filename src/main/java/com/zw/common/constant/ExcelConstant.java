/*
 * Codes that tell Excel export (1) apart from import (2), plus a cap of 10000 exported rows.
 */
package com.zw.common.constant;

public class ExcelConstant {
    /**
     * execl 导出
     */
    public static final int EXCEL_EXPORT = 1;
    /**
     * execl 导入
     */
    public static final int EXCEL_IMPORT = 2;
    /***
     * 最多导出多少条数据
     */
    public static final int MAX_EXPORT = 10000;
}
