/*
 * Checks the per-union game config endpoints. The main test runs one row for union 9911 through
 * save, a filtered query, the enable toggle, an update, the .xls export and delete; the other test
 * covers the refusals of save, query and update.
 */
package com.k3k.unplat.controller.unionprofile;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.k3k.unplat.ControllerTestBase;

import java.io.ByteArrayInputStream;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

/** Per-union game config: the request rules, add, edit, enable toggle, delete and the Excel export. */
public class UnionGameConfigControllerTest extends ControllerTestBase {

	/**
	 * BODY holds the shared fields without braces, unionId or id; callers open the object, add
	 * those fields, append BODY and close it.
	 */
	private static final String BODY = "\"childUnionId\":\"3\",\"appName\":\"测试App\",\"roomKey\":1,\"normalRoom\":1,\"privateRoom\":0,"
			+ "\"matchRoom\":1,\"lobbyVersion\":\"1.2\",\"kindId\":102,\"entFlag\":0,\"packageVersion\":\"3.0\",\"resVersion\":\"7\",\"viewType\":2";

	@Test
	public void saveRefusesMissingOrNonNumericIds() throws Exception {
		// An appName of only a space counts as missing: code 1 with 请填写完整必填项.
		mvc.perform(json("/union/game/config/save", "{\"unionId\":\"9911\",\"childUnionId\":\"3\",\"appName\":\" \"}"))
				.andExpect(jsonPath("$.code").value(1)).andExpect(jsonPath("$.msg").value("请填写完整必填项"));
		// A negative unionId fails the digits check.
		mvc.perform(json("/union/game/config/save", "{\"unionId\":\"-1\",\"childUnionId\":\"3\",\"appName\":\"a\"}"))
				.andExpect(jsonPath("$.msg").value("联盟ID、子联盟ID必须为数字"));
		// A non-numeric unionId on query is answered with an empty body, not a JSON error.
		mvc.perform(as(post("/union/game/config/query")).param("unionId", "x1").param("iDisplayStart", "0").param("iDisplayLength", "10"))
				.andExpect(content().string(""));
		mvc.perform(json("/union/game/config/update", "{\"id\":987654321,\"unionId\":\"9911\"," + BODY + "}"))
				.andExpect(jsonPath("$.msg").value("不存在编辑的记录"));
	}

	@Test
	public void saveQueryToggleUpdateExportAndDelete() throws Exception {
		// Clearing union 9911 first lets the id lookup after the save find exactly one row.
		jdbcTemplate.update("DELETE FROM qpunionprofile.union_game_kind_config WHERE UnionId = '9911'");
		mvc.perform(as(get("/union/game/config"))).andExpect(view().name("admin/devcontext/union_game_config"));
		mvc.perform(json("/union/game/config/save", "{\"unionId\":\"9911\"," + BODY + "}")).andExpect(jsonPath("$.code").value(0));
		int id = jdbcTemplate.queryForInt("SELECT id FROM qpunionprofile.union_game_kind_config WHERE UnionId = '9911'");
		// Filtering by unionId and childUnionId finds exactly the new row, which starts enabled.
		mvc.perform(as(post("/union/game/config/query")).param("unionId", "9911").param("childUnionId", "3").param("sEcho", "4")
				.param("iDisplayStart", "0").param("iDisplayLength", "10")).andExpect(jsonPath("$.iTotalRecords").value(1))
				.andExpect(jsonPath("$.aaData[0].appName").value("测试App")).andExpect(jsonPath("$.aaData[0].enable").value(1));

		// With only an id the enable endpoint turns Enable from 1 to 0.
		mvc.perform(as(post("/union/game/config/enable")).param("id", String.valueOf(id))).andExpect(jsonPath("$.code").value(0));
		assertEquals(0, jdbcTemplate.queryForInt("SELECT `Enable` FROM qpunionprofile.union_game_kind_config WHERE id = " + id));
		mvc.perform(json("/union/game/config/update", "{\"id\":" + id + ",\"unionId\":\"9911\"," + BODY.replace("测试App", "改名App") + "}"))
				.andExpect(jsonPath("$.msg").value("编辑成功"));
		Map<String, Object> row = jdbcTemplate.queryForMap("SELECT * FROM qpunionprofile.union_game_kind_config WHERE id = " + id);
		assertEquals("改名App", row.get("AppName"));
		assertEquals(2, ((Number) row.get("ViewType")).intValue());

		byte[] xls = mvc.perform(as(get("/union/game/config/export")).param("unionId", "9911")).andExpect(content().contentType("application/msexcel"))
				.andReturn().getResponse().getContentAsByteArray();
		HSSFSheet sheet = new HSSFWorkbook(new ByteArrayInputStream(xls)).getSheetAt(0);
		assertEquals("联盟ID", sheet.getRow(0).getCell(0).getStringCellValue());
		assertEquals("显示类型", sheet.getRow(0).getCell(12).getStringCellValue());
		// The data row shows the flags roomKey 1, normalRoom 1, privateRoom 0 and matchRoom 1 as
		// 开, 是, 否, 是, and viewType 2 as its label text.
		assertEquals("9911|3|改名App|开|是|否|是|1.2|102|0|3.0|7|比赛+普通场（包厢在比赛下面）", rowText(sheet));
		// The last row index 1 means the header plus one data row.
		assertEquals(1, sheet.getLastRowNum());

		mvc.perform(as(post("/union/game/config/delete")).param("id", String.valueOf(id))).andExpect(jsonPath("$.msg").value("删除成功"));
		assertEquals(0, jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qpunionprofile.union_game_kind_config WHERE UnionId = '9911'"));
	}

	/**
	 * Joins the 13 cells of row 1 with |; getStringCellValue throws on numeric cells, so this
	 * passes only while the export writes numbers such as 9911 as text.
	 */
	private static String rowText(HSSFSheet sheet) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 13; i++) {
			sb.append(i > 0 ? "|" : "").append(sheet.getRow(1).getCell(i).getStringCellValue());
		}
		return sb.toString();
	}
}
