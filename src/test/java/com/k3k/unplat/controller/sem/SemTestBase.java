package com.k3k.unplat.controller.sem;

import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.k3k.unplat.ControllerTestBase;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.RequestBuilder;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The SEO statistic tests read the seed day 2020-06-15 of 50-sem.sql: site 2 (游戏下载站) and 6 (推广落地页), search
 * engine 2 (baidu), union 9050, players 8050001-8050006.
 */
public abstract class SemTestBase extends ControllerTestBase {

	protected static final String DAY = "2020-06-15";

	private static final ObjectMapper MAPPER = new ObjectMapper();

	/** The JSON reply of a request as maps and lists. */
	@SuppressWarnings("unchecked")
	protected Map<String, Object> call(RequestBuilder request) throws Exception {
		return MAPPER.readValue(mvc.perform(request).andReturn().getResponse().getContentAsString(), Map.class);
	}

	/** The JSON array reply of a request. */
	@SuppressWarnings("unchecked")
	protected List<Map<String, Object>> list(RequestBuilder request) throws Exception {
		return MAPPER.readValue(mvc.perform(request).andReturn().getResponse().getContentAsString(), List.class);
	}

	/** The entry of a list whose key has the value. */
	@SuppressWarnings("unchecked")
	protected static Map<String, Object> find(Object list, String key, Object value) {
		for (Map<String, Object> m : (List<Map<String, Object>>) list) {
			if (value.equals(m.get(key))) {
				return m;
			}
		}
		fail(key + "=" + value + " not in " + list);
		return null;
	}

	/** The cells of the first sheet of a downloaded .xls, as shown. */
	protected String[][] sheet(RequestBuilder request) throws Exception {
		MvcResult r = mvc.perform(request).andReturn();
		HSSFSheet s = new HSSFWorkbook(new ByteArrayInputStream(r.getResponse().getContentAsByteArray())).getSheetAt(0);
		DataFormatter f = new DataFormatter();
		String[][] rows = new String[s.getLastRowNum() + 1][];
		for (int i = 0; i < rows.length; i++) {
			HSSFRow row = s.getRow(i);
			rows[i] = new String[row.getLastCellNum()];
			for (int j = 0; j < rows[i].length; j++) {
				rows[i][j] = f.formatCellValue(row.getCell(j));
			}
		}
		return rows;
	}

	/** A multipart/form-data POST of one .xls file, parsed by the program's own multipartResolver. */
	protected MockHttpServletRequestBuilder upload(String url, String fileName, byte[] xls) throws Exception {
		String b = "----sem";
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName + "\"\r\n"
				+ "Content-Type: application/vnd.ms-excel\r\n\r\n").getBytes(StandardCharsets.UTF_8));
		out.write(xls);
		out.write(("\r\n--" + b + "--\r\n").getBytes(StandardCharsets.UTF_8));
		return as(post(url)).contentType(MediaType.parseMediaType("multipart/form-data; boundary=" + b)).content(out.toByteArray());
	}

	/** An .xls of one sheet with these rows of text. */
	protected static byte[] xls(String[]... rows) throws Exception {
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet s = wb.createSheet();
		for (int i = 0; i < rows.length; i++) {
			HSSFRow row = s.createRow(i);
			for (int j = 0; j < rows[i].length; j++) {
				row.createCell(j).setCellValue(rows[i][j]);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		wb.write(out);
		wb.close();
		return out.toByteArray();
	}
}
