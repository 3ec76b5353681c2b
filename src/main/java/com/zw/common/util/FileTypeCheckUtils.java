package com.zw.common.util;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.zw.common.exception.ZwCommonException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import org.apache.commons.compress.utils.IOUtils;

/**
 * 文件类型校验
 */
public class FileTypeCheckUtils {

    /**
     * Keys are the first four bytes as upper-case hex, matching what bytesToHexString produces;
     * the values are only used as a presence check.
     */
    private static Map<String, String> excelTypeMap = ImmutableMap.of("504B0304", "xlsx", "D0CF11E0", "xls");

    private static Set<String> excelContentType = ImmutableSet.of("application/vnd.ms-excel",
                                                                  "application/vnd" +
                                                                          ".openxmlformats-officedocument.spreadsheetml.sheet");

    private static Set<String> excelType = ImmutableSet.of("xls", "xlsx");

    public static InputStream checkExcelTypeAndReturnInputStream(String contentType, String fileName,
                                                                 InputStream inputStream) {
        byte[] fileData = new byte[0];
        try {
            // 读到流的末尾，网络或分段上传的流available()可能小于文件大小
            fileData = IOUtils.toByteArray(inputStream);
        } catch (IOException e) {
            // On a read failure the stream is closed and fileData stays empty, so the header check
            // below rejects it.
            IOUtils.closeQuietly(inputStream);
        }

        String[] nameParts = fileName.split("\\.");
        // The text after the last dot is the suffix, compared case-sensitively: "a.XLSX" fails,
        // and a name without a dot yields the whole name.
        String fileSuffix = nameParts[nameParts.length - 1];

        // Suffix, declared content type and magic header must all agree; any mismatch is rejected.
        boolean isExcel = excelType.contains(fileSuffix) && excelContentType.contains(contentType) && isExcel(fileData);
        if (!isExcel) {
            throw ZwCommonException.NOT_EXCEL_TYPE.build();
        }

        // The bytes are returned in a fresh stream because the caller's stream has already been
        // consumed.
        return new ByteArrayInputStream(fileData);
    }


    /**
     * 判断文件是否是excel
     *
     * @param bytes 文件内容
     * @return 是否是excel
     */
    private static boolean isExcel(byte[] bytes) {
        return excelTypeMap.get(getFileHeader(bytes)) != null;
    }


    /**
     * 获取文件开头
     *
     * @param src 文件内容
     * @return 文件开头
     */
    private static String getFileHeader(byte[] src) {
        int length = 4;
        // A shorter array is padded with zeros, so its header matches no type and fails the check.
        byte[] header = Arrays.copyOf(src, length);
        return bytesToHexString(header);
    }

    /**
     * 这里我们可以将byte转成int，然后利用Integer.toHexString(int)来转换成16进制字符串。
     *
     * @param src byte[] data
     * @return hex string
     */
    private static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder();
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            // Masking gives 0..255, so a byte such as -48 becomes 208 and is written as "D0", not
            // a sign-extended value.
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v).toUpperCase();
            if (hv.length() < 2) {
                // Pads single digits, e.g. 4 becomes "04", so each byte is always two characters.
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }


}
