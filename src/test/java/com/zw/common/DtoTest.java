/*
 * Checks the library's data helpers against fixed examples. It covers paging figures built from a
 * PageHelper Page or from counts, log-text templates and module names, and the two-way facility
 * colour table. It also covers the Excel upload check, using a minimal zip built in memory. The
 * zip passes when suffix, content type and content agree, and each of the four mismatch cases must
 * fail with error code 100114.
 */
package com.zw.common;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.github.pagehelper.Page;
import com.zw.common.constant.FacilityColorEnum;
import com.zw.common.dto.LoggerModule;
import com.zw.common.dto.PageGridResultEntity;
import com.zw.common.dto.convert.LogConvert;
import com.zw.common.exception.BusinessException;
import com.zw.common.util.FileTypeCheckUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.SequenceInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.util.StreamUtils;

@SpringBootTest(classes = TestApplication.class)
class DtoTest {

    /**
     * MIME type of .xlsx files.
     */
    private static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";

    @Test
    void gridPagingFromPageOrFromCounts() {
        // Page 2 of size 10 with a total of 25: ceil(25 / 10) = 3 pages, and the zero-based row
        // window runs from 10 to 20.
        Page<String> page = new Page<>(2, 10);
        page.setTotal(25);
        page.addAll(Arrays.asList("a", "b"));
        PageGridResultEntity<String> fromPage = new PageGridResultEntity<>(page, true);
        assertThat(fromPage.getTotalPages()).isEqualTo(3);
        assertThat(fromPage.getRecordsTotal()).isEqualTo(25);
        assertThat(fromPage.getPage()).isEqualTo(2);
        assertThat(fromPage.getStart()).isEqualTo(10);
        assertThat(fromPage.getEnd()).isEqualTo(20);
        // Records are the page's own two elements, not the declared total of 25.
        assertThat(fromPage.getRecords()).containsExactly("a", "b");

        // A partial last page counts, so 25 rows in pages of 10 give 3 pages while exactly 20 give
        // 2.
        assertThat(PageGridResultEntity.of(25, 1, 10, Collections.emptyList()).getTotalPages()).isEqualTo(3);
        assertThat(PageGridResultEntity.of(20, 1, 10, Collections.emptyList()).getTotalPages()).isEqualTo(2);
    }

    @Test
    void logTextFillsTemplatesAndNamesModules() {
        // Fills the batch-delete template with the module name, the joined keys and the count.
        assertThat(LogConvert.DEFAULT_BATCH.getContent("用户", "a,b", 3)).isEqualTo("批量删除用户[a,b]等3条记录");
        assertThat(LoggerModule.getName("userList")).isEqualTo("用户列表");
        // Unknown module keys fall back to the key itself rather than null.
        assertThat(LoggerModule.getName("batch")).isEqualTo("batch");
        assertThat(LoggerModule.getName("unknown")).isEqualTo("unknown");
    }

    @Test
    void facilityColorsTranslateBothWays() {
        assertThat(FacilityColorEnum.getColor(3)).isEqualTo("红色");
        assertThat(FacilityColorEnum.getCode("灰色")).isEqualTo(10);
        // An unknown code such as 11 gives null instead of throwing.
        assertThat(FacilityColorEnum.getColor(11)).isNull();
        assertThat(FacilityColorEnum.getColors()).hasSize(10);
    }

    @Test
    void excelUploadNeedsSuffixContentTypeAndHeaderToAgree() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Writes a zip with a single '[Content_Types].xml' entry. That is enough to pass the
        // content check, while plain text and an empty stream below are refused.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("[Content_Types].xml"));
            zip.write("<Types/>".getBytes(StandardCharsets.UTF_8));
        }
        byte[] xlsx = bytes.toByteArray();
        // The returned stream must still yield every byte, so inspecting the start of the file
        // does not use up the data.
        assertThat(StreamUtils.copyToByteArray(FileTypeCheckUtils.checkExcelTypeAndReturnInputStream(XLSX, "a.xlsx",
                new ByteArrayInputStream(xlsx)))).isEqualTo(xlsx);
        // 分段到达的流，available()只有第一段
        assertThat(StreamUtils.copyToByteArray(FileTypeCheckUtils.checkExcelTypeAndReturnInputStream(XLSX, "a.xlsx",
                new SequenceInputStream(new ByteArrayInputStream(xlsx, 0, 4),
                        new ByteArrayInputStream(xlsx, 4, xlsx.length - 4))))).isEqualTo(xlsx);

        // The four cases break one agreement each: a wrong suffix, a wrong content type, non-zip
        // text and no bytes at all.
        assertRefused(XLSX, "a.txt", xlsx);
        assertRefused("text/plain", "a.xlsx", xlsx);
        assertRefused(XLSX, "a.xlsx", "name,age".getBytes(StandardCharsets.UTF_8));
        assertRefused(XLSX, "a.xlsx", new byte[0]);
    }

    private static void assertRefused(String contentType, String fileName, byte[] data) {
        // Only the exception type and its code are asserted; the message is not checked.
        assertThatThrownBy(() -> FileTypeCheckUtils.checkExcelTypeAndReturnInputStream(contentType, fileName,
                new ByteArrayInputStream(data)))
                .isInstanceOf(BusinessException.class)
                .hasFieldOrPropertyWithValue("code", 100114);
    }
}
