/*
 * Publishes an announcement through the insert endpoint, finds it in the paged list, edits it,
 * then deletes it. The table count must end at its starting value. Insert, update and delete each
 * reply with the plain body "1".
 */
package com.k3k.unplat.controller.payment;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;

public class XiNewsControllerTest extends PaymentBTestSupport {

	@Test
	public void publishesEditsAndDeletesAnnouncements() throws Exception {
		mvc.perform(as(get("/xiNewsList"))).andExpect(view().name("admin/payment/xinews"));
		// Removing unid 9935 rows first keeps the id lookup below to a single row.
		jdbcTemplate.update("DELETE FROM mb_appitfservice.mbxinews WHERE unid = 9935");
		// This is the row count before the insert; the paging checks below are measured against
		// it.
		int total = count("SELECT COUNT(*) FROM mb_appitfservice.mbxinews");
		mvc.perform(as(post("/xinews/inset")).param("title", "对账通知").param("synopsis", "简介").param("content", "内容")
				.param("unid", KIND).param("childunid", "2")).andExpect(content().string("1"));
		String id = jdbcTemplate.queryForObject("SELECT id FROM mb_appitfservice.mbxinews WHERE unid = 9935", String.class);
		// A page of length 1 from offset 0 still reports every record, total + 1, in
		// iTotalRecords, and the new row comes first.
		JsonNode r = call(grid("/xinews/query", 0, 1));
		assertEquals(total + 1, r.get("iTotalRecords").asInt());
		assertEquals(1, r.get("aaData").size());
		assertEquals(id, r.get("aaData").get(0).get("id").asText());
		assertEquals("2", r.get("aaData").get(0).get("childunid").asText());
		mvc.perform(as(post("/xinews/update")).param("id", id).param("title", "对账通知2").param("synopsis", "简介2").param("content", "内容2"))
				.andExpect(content().string("1"));
		// All three text fields were changed; they are read back as one joined string.
		assertEquals("对账通知2|简介2|内容2", jdbcTemplate.queryForObject(
				"SELECT CONCAT_WS('|', title, synopsis, content) FROM mb_appitfservice.mbxinews WHERE id = ?", String.class, id));
		// the second page starts at row offset 1
		assertEquals(total, call(grid("/xinews/query", 1, 100)).get("aaData").size());
		// Deleting by id must bring the table count back to total.
		mvc.perform(as(post("/xinews/delete")).param("id", id)).andExpect(content().string("1"));
		assertEquals(total, count("SELECT COUNT(*) FROM mb_appitfservice.mbxinews"));
	}
}
