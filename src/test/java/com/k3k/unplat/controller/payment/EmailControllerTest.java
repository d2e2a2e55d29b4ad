/*
 * Drives the mail admin endpoints against a real database: the option lists, saving and editing a
 * mail, listing a mail's props, and importing mails from an uploaded spreadsheet. A @Before
 * cleanup deletes the mails of both test players, so every test starts without them. Rows are
 * created through the endpoints or by direct JDBC. They are then read back through the query
 * endpoint and with SQL, which shows the stored columns the endpoint may not return.
 */
package com.k3k.unplat.controller.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.codehaus.jackson.JsonNode;
import org.junit.Before;
import org.junit.Test;
import org.springframework.http.MediaType;

public class EmailControllerTest extends PaymentATestSupport {

	/**
	 * Main test player; it is concatenated into SQL text, so it must stay a plain number.
	 */
	private static final String USER = "9900201";

	@Before
	public void clean() {
		// Prop rows are deleted first because they are found through USER's mails; deleting mbmail
		// first would leave them unreachable by this subquery.
		jdbcTemplate.update("DELETE FROM mb_appitfservice.mbpropmail WHERE mailid IN (SELECT mailid FROM mb_appitfservice.mbmail WHERE userid = " + USER + ")");
		// 9900202 is the second player, created only by the import test.
		jdbcTemplate.update("DELETE FROM mb_appitfservice.mbmail WHERE userid IN (" + USER + ", 9900202)");
	}

	@Test
	public void optionListsAreIdTextPairs() throws Exception {
		mvc.perform(as(get("/mail/mails"))).andExpect(view().name("admin/webmgn/mails"));
		JsonNode r = call(get("/mail/initpage"));
		// Each option list holds objects with id and text; game 102 must show the same text that
		// gameText gives for it.
		assertEquals(gameText("102"), find(r.get("games"), "id", "102").get("text").asText());
		assertEquals("充值奖励", find(r.get("types"), "id", "2").get("text").asText());
		assertEquals("未读", find(r.get("status"), "id", "0").get("text").asText());
	}

	@Test
	public void newMailIsUncollectedAndAnEditKeepsItsDateCollectFlagAndNotice() throws Exception {
		// The new mail is posted without isget or collectdate; it must be stored with isget 0 and
		// a collectdate under a minute old.
		postJson("/mail/save", "{\"userid\":\"" + USER + "\",\"kindid\":\"102\",\"type\":\"1\",\"state\":\"0\",\"title\":\"t1\",\"content\":\"c1\",\"giftscore\":\"10\",\"isnotice\":\"1\",\"noticeid\":\"77\"}");
		Map<String, Object> m = jdbcTemplate.queryForMap("SELECT mailid, isget, TIMESTAMPDIFF(SECOND, collectdate, NOW()) AS age FROM mb_appitfservice.mbmail WHERE userid = " + USER);
		assertEquals(0, ((Number) m.get("isget")).intValue());
		assertTrue(((Number) m.get("age")).intValue() < 60);
		String id = m.get("mailid").toString();
		// Setting isget to 1 and a fixed old date lets the edit below show whether a save
		// overwrites them.
		jdbcTemplate.update("UPDATE mb_appitfservice.mbmail SET isget = 1, collectdate = '2001-02-03 04:05:06' WHERE mailid = " + id);

		// The filters match all four stored fields of the single mail, so exactly one record is
		// expected.
		JsonNode list = call(dt("/mail/query").param("userid", USER).param("kindid", "102").param("type", "1").param("state", "0"));
		assertEquals("7", list.get("sEcho").asText());
		assertEquals(1, list.get("iTotalRecords").asInt());
		JsonNode row = list.get("aaData").get(0);
		assertEquals(gameText("102"), row.get("gameText").asText());
		// the edit form posts the listed row back, changed
		String edited = row.toString().replace("\"t1\"", "\"t2\"").replace("\"isget\":\"1\"", "\"isget\":\"0\"").replace("\"collectdate\":", "\"x\":");
		// The edited row has title t2 and isget 0, and its collectdate key is renamed to x so no
		// date is posted; the save must still keep isget 1, the old date, isnotice 1 and noticeid
		// 77.
		assertEquals("操作成功！", postJson("/mail/save", edited).get("message").asText());
		// CAST to CHAR returns the date as text, so it compares exactly with the literal it was
		// set to.
		m = jdbcTemplate.queryForMap("SELECT title, isget, CAST(collectdate AS CHAR) AS collectdate, isnotice, noticeid FROM mb_appitfservice.mbmail WHERE mailid = " + id);
		assertEquals("t2 1 2001-02-03 04:05:06 1 77", m.get("title") + " " + m.get("isget") + " " + m.get("collectdate") + " " + m.get("isnotice") + " " + m.get("noticeid"));

		// An unknown mailid reports failure instead of inserting a new mail.
		assertEquals("操作失败！", postJson("/mail/save", "{\"mailid\":\"987654321\",\"title\":\"x\"}").get("message").asText());
		call(post("/mail/remove").param("id", id));
		assertEquals(0, jdbcTemplate.queryForInt("SELECT COUNT(*) FROM mb_appitfservice.mbmail WHERE userid = " + USER));
	}

	@Test
	public void detailsListTheMailsProps() throws Exception {
		// Only this mail exists for USER after the cleanup, so queryForInt returns exactly its id.
		jdbcTemplate.update("INSERT INTO mb_appitfservice.mbmail (title, collectdate, userid, kindid) VALUES ('p', NOW(), " + USER + ", 102)");
		int id = jdbcTemplate.queryForInt("SELECT mailid FROM mb_appitfservice.mbmail WHERE userid = " + USER);
		// Clears any props already stored under this id, so the list below holds exactly the two
		// inserted here.
		jdbcTemplate.update("DELETE FROM mb_appitfservice.mbpropmail WHERE mailid = ?", id);
		jdbcTemplate.update("INSERT INTO mb_appitfservice.mbpropmail (mailid, propid, numb) VALUES (?, 1001, 3), (?, 1002, 1)", id, id);
		JsonNode r = call(post("/mail/details").param("id", String.valueOf(id)));
		assertEquals("true", r.get("isSuccess").asText());
		assertEquals(3, find(r.get("dataList"), "propid", "1001").get("numb").asInt());
		assertEquals(2, r.get("dataList").size());
	}

	@Test
	public void importReadsOneMailPerRowInTheFormsColumnOrder() throws Exception {
		HSSFWorkbook wb = new HSSFWorkbook();
		// A header row and three data rows: the first has a player, game 102, an empty type and
		// 800 gold, with no later columns; the second has no player id; the third fills every
		// column up to 机器码.
		String[][] rows = { { "玩家ID", "游戏ID", "邮件类型", "标题", "内容", "赠送金币", "赠送VIP", "VIP天数", "下载游戏ID", "机器码" },
				{ USER, "102", "", "导入一", "内容一", "800" }, { "", "102", "1", "无玩家的行" },
				{ "9900202", "200", "3", "导入二", "内容二", "100", "1", "7", "9", "MS-1" } };
		HSSFSheet sheet = wb.createSheet("mails");
		for (int i = 0; i < rows.length; i++) {
			HSSFRow row = sheet.createRow(i);
			for (int j = 0; j < rows[i].length; j++) {
				// On data rows the player id (column 0) and gift gold (column 5) become numeric
				// cells, so the import must read numbers there; empty strings stay text cells
				// because parseDouble would throw on them.
				if (i > 0 && (j == 0 || j == 5) && !rows[i][j].isEmpty()) {
					row.createCell(j).setCellValue(Double.parseDouble(rows[i][j]));
				} else {
					row.createCell(j).setCellValue(rows[i][j]);
				}
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		wb.write(out);
		// a raw multipart body, parsed by the program's own multipartResolver
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// Two file parts share the form; the boundary XB must match the one in the Content-Type
		// below, and "--XB--" closes the body.
		part(body, "f1", "mails.xls", out.toByteArray());
		part(body, "f2", "notes.txt", "not excel".getBytes("UTF-8"));
		body.write("--XB--\r\n".getBytes("UTF-8"));
		JsonNode r = call(post("/mail/upload").contentType(MediaType.parseMediaType("multipart/form-data; boundary=XB")).content(body.toByteArray()));
		// Each file gets its own result key, the file name followed by _isSuccess; the text file
		// must fail.
		assertTrue(r.get("mails.xls_isSuccess").asBoolean());
		assertEquals(false, r.get("notes.txt_isSuccess").asBoolean());

		JsonNode one = call(dt("/mail/query").param("userid", USER)).get("aaData").get(0);
		// The row with an empty type is stored with type 1, and missing VIP, days, state and isget
		// as 0.
		assertEquals("102 1 导入一 内容一 800 0 0 0 0", one.get("kindid").asText() + " " + one.get("type").asText() + " " + one.get("title").asText() + " "
				+ one.get("content").asText() + " " + one.get("giftscore").asText() + " " + one.get("giftvip").asText() + " "
				+ one.get("giftday").asText() + " " + one.get("state").asText() + " " + one.get("isget").asText());
		// The missing download game stays null instead of defaulting to 0.
		assertTrue(one.get("downKindid").isNull());
		JsonNode two = call(dt("/mail/query").param("userid", "9900202")).get("aaData").get(0);
		assertEquals("200 3 1 7 9 MS-1", two.get("kindid").asText() + " " + two.get("type").asText() + " " + two.get("giftvip").asText() + " "
				+ two.get("giftday").asText() + " " + two.get("downKindid").asText() + " " + two.get("machineSerial").asText());
		// The row without a player id is skipped entirely.
		assertEquals(0, jdbcTemplate.queryForInt("SELECT COUNT(*) FROM mb_appitfservice.mbmail WHERE title = '无玩家的行'"));
	}

	/**
	 * Appends one multipart part: the boundary line, the disposition with field and file name, a
	 * blank line, the raw bytes, and the CRLF that must end the part before the next boundary.
	 */
	private static void part(ByteArrayOutputStream body, String name, String file, byte[] data) throws Exception {
		body.write(("--XB\r\nContent-Disposition: form-data; name=\"" + name + "\"; filename=\"" + file
				+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
		body.write(data);
		body.write("\r\n".getBytes("UTF-8"));
	}
}
