/*
 * Key strings naming a stored file's database URL, intranet URL and file name.
 */
package com.zw.common.constant;

public class FileConstant {
    /**
     * 存放数据库的文件路径的key
     */
    public static final String FILE_URL_KEY_DB = "dbUrl";

    /**
     * 存放内网的文件路径的key
     */
    public static final String FILE_URL_KEY_WEB = "webUrl";

    public static final String FILE_NAME = "fileName";
}
