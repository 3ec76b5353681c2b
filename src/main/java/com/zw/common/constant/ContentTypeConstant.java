/*
 * MIME content types for ZIP files, legacy Word (.doc) files and legacy Excel (.xls) files.
 */
package com.zw.common.constant;

public class ContentTypeConstant {
    /** ZIP文件的ContentType */
    public static final String ZIP = "application/zip";
    /** WORD文件的ContentType */
    public static final String WORD = "application/msword";
    /** EXCEL文件的ContentType */
    public static final String EXCEL = "application/vnd.ms-excel";
}
