/*
 * Tests the notice screen: its page view, the type list from initpage, saving notices as JSON,
 * querying by kind and type, and removal. Removal marks the row deleted, which the query then
 * leaves out. A second test shows that removing a mail notice also deletes the mails whose
 * noticeid points at it, and that a second removal of the same id fails. The setup clears notices
 * and mails of kind 9935, so each test's counts start from zero.
 */
package com.k3k.unplat.controller.payment;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import org.codehaus.jackson.JsonNode;
import org.junit.Before;
import org.junit.Test;

public class NoticeControllerTest extends PaymentBTestSupport {

	@Before
	public void rows() {
		jdbcTemplate.update("DELETE FROM mb_appitfservice.mbnotice WHERE kindid = 9935");
		jdbcTemplate.update("DELETE FROM mb_appitfservice.mbmail WHERE kindid = 9935");
	}

	@Test
	public void addsListsEditsAndRemovesNotices() throws Exception {
		mvc.perform(as(get("/notice/notices"))).andExpect(view().name("admin/webmgn/notices"));
		// Index 3 of the initpage list is checked, so this assertion depends on the order in which
		// the types come back.
		assertEquals("邮件公告", call(get("/notice/initpage")).get(3).get("text").asText());
		call(json("/notice/save", "{\"title\":\"维护\",\"kindid\":\"9935\",\"type\":\"1\",\"content\":\"c\",\"popup\":1}"));
		call(json("/notice/save", "{\"title\":\"活动\",\"kindid\":\"9935\",\"type\":\"2\",\"content\":\"c\"}"));
		JsonNode r = call(grid("/notice/query").param("kindid", KIND));
		assertEquals(2, r.get("iTotalRecords").asInt());
		// The second notice saved is read from aaData index 1, and its type 2 is shown as the type
		// text.
		JsonNode second = r.get("aaData").get(1);
		assertEquals(2, second.get("newscount").asInt());
		assertEquals("活动公告", second.get("typeText").asText());
		// Saving with the id edits that row, and the type-2 filter then returns only this notice
		// with its new title.
		call(json("/notice/save", "{\"id\":\"" + second.get("id").asText() + "\",\"title\":\"活动2\",\"kindid\":\"9935\",\"type\":\"2\",\"newscount\":2}"));
		r = call(grid("/notice/query").param("kindid", KIND).param("type", "2"));
		assertEquals(1, r.get("iTotalRecords").asInt());
		assertEquals("活动2", r.get("aaData").get(0).get("title").asText());
		assertEquals("操作成功！", call(post("/notice/remove").param("id", second.get("id").asText())).get("message").asText());
		assertEquals(1, call(grid("/notice/query").param("kindid", KIND)).get("iTotalRecords").asInt());
		// The removed notice is still in the table with deleted = 1, although the query no longer
		// counts it.
		assertEquals(1, count("SELECT COUNT(*) FROM mb_appitfservice.mbnotice WHERE kindid = 9935 AND deleted = 1"));
	}

	@Test
	public void removingAMailNoticeRemovesItsMails() throws Exception {
		call(json("/notice/save", "{\"title\":\"邮件\",\"kindid\":\"9935\",\"type\":\"4\",\"content\":\"c\"}"));
		String id = jdbcTemplate.queryForObject("SELECT id FROM mb_appitfservice.mbnotice WHERE kindid = 9935", String.class);
		jdbcTemplate.update("INSERT INTO mb_appitfservice.mbmail (title, collectdate, type, userid, kindid, noticeid) VALUES ('m', NOW(), 1, 993501, 9935, ?)", id);
		// This mail has noticeid 0 and so belongs to no notice; it survives the removal and leaves
		// the count at 1.
		jdbcTemplate.update("INSERT INTO mb_appitfservice.mbmail (title, collectdate, type, userid, kindid, noticeid) VALUES ('m', NOW(), 1, 993501, 9935, 0)");
		call(post("/notice/remove").param("id", id));
		assertEquals(1, count("SELECT COUNT(*) FROM mb_appitfservice.mbmail WHERE kindid = 9935"));
		// Removing the same id a second time is answered as a failure.
		assertEquals("操作失败！", call(post("/notice/remove").param("id", id)).get("message").asText());
	}
}
