/*
 * Covers the share-reward and union-notice endpoints, which take their saves as JSON bodies
 * through json(...) and their deletes as form parameters. Each lifecycle test clears its fixed
 * union id, saves with id 0 to insert, reads the generated id back by SQL, saves again with that
 * id to update, lists through the paged query and deletes. Validation cases read the message field
 * for blank or non-numeric fields, and result 1 for failed writes.
 */
package com.k3k.unplat.controller.devcontext;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import org.junit.Test;

/** wechataward (share rewards) and partnernotice (union notices). */
public class WeChatAwardControllerTest extends DevcontextTestBase {

	@Test
	public void rewardsAreSavedListedUpdatedAndDeleted() throws Exception {
		mvc.perform(as(get("/wechataward/view"))).andExpect(view().name("admin/devcontext/wechat_award"));
		jdbcTemplate.update("DELETE FROM qpextenddbs.wechatshareawardsconfig WHERE unid = 9401");
		// Both saves share these fields and differ only in regpropnum (1, then 5). So a single
		// listed row showing 5 proves that the second save updated the first row instead of
		// inserting another.
		String body = "\"unid\":\"9401\",\"childunid\":\"3\",\"propid\":1,\"sharepropnum\":2,\"recpropnum\":3,\"recregpropnum\":4";
		mvc.perform(json("/wechataward/save", "{\"id\":0," + body + ",\"regpropnum\":1}")).andExpect(jsonPath("$.result").value(0));
		int id = id("SELECT id FROM qpextenddbs.wechatshareawardsconfig WHERE unid = 9401");
		mvc.perform(json("/wechataward/save", "{\"id\":" + id + "," + body + ",\"regpropnum\":5}")).andExpect(jsonPath("$.result").value(0));
		// Prop id 1 is listed by its name "房卡" rather than its number.
		mvc.perform(page("/wechataward/query", 0, 10).param("unid", "9401").param("childunid", "3"))
				.andExpect(jsonPath("$.iTotalRecords").value(1)).andExpect(jsonPath("$.aaData[0].prop").value("房卡"))
				.andExpect(jsonPath("$.aaData[0].regpropnum").value(5)).andExpect(jsonPath("$.aaData[0].sharepropnum").value(2))
				.andExpect(jsonPath("$.aaData[0].recpropnum").value(3)).andExpect(jsonPath("$.aaData[0].recregpropnum").value(4));
		mvc.perform(as(post("/wechataward/delete")).param("id", String.valueOf(id))).andExpect(jsonPath("$.result").value(0));
		assertEquals(0, id("SELECT COUNT(*) FROM qpextenddbs.wechatshareawardsconfig WHERE unid = 9401"));
	}

	@Test
	public void rewardNeedsNumericUnionAndChild() throws Exception {
		// An empty unid counts as incomplete, while a unid with a letter in it counts as a bad
		// parameter.
		mvc.perform(json("/wechataward/save", "{\"unid\":\"\",\"childunid\":\"3\"}")).andExpect(jsonPath("$.message").value("请填写完整信息"));
		mvc.perform(json("/wechataward/save", "{\"unid\":\"94a\",\"childunid\":\"3\"}")).andExpect(jsonPath("$.message").value("参数错误"));
		// A non-numeric id makes delete report result 1.
		mvc.perform(as(post("/wechataward/delete")).param("id", "x")).andExpect(jsonPath("$.result").value(1));
	}

	@Test
	public void noticesAreSavedListedUpdatedAndDeleted() throws Exception {
		mvc.perform(as(get("/partnernotice/view"))).andExpect(view().name("admin/devcontext/partner_notice"));
		jdbcTemplate.update("DELETE FROM qpserverinfo.partnernotice WHERE unionid = 9402");
		// Only the notice text changes between the two saves, so the query can show that the
		// second save replaced the text on the same row.
		String body = "\"unionid\":\"9402\",\"childunionid\":\"2\",\"kindid\":\"102\",\"starttime\":\"2025-01-01 08:00:00\",\"endtime\":\"2025-02-01 08:00:00\"";
		mvc.perform(json("/partnernotice/save", "{\"id\":0," + body + ",\"notice\":\"春节\"}")).andExpect(jsonPath("$.result").value(0));
		int id = id("SELECT id FROM qpserverinfo.partnernotice WHERE unionid = 9402");
		mvc.perform(json("/partnernotice/save", "{\"id\":" + id + "," + body + ",\"notice\":\"元宵\"}")).andExpect(jsonPath("$.result").value(0));
		// The writer comes back as "admin" even though the body never sends it, so the server
		// fills it in.
		mvc.perform(page("/partnernotice/query", 0, 10).param("unionid", "9402").param("childunionid", "2"))
				.andExpect(jsonPath("$.iTotalRecords").value(1)).andExpect(jsonPath("$.aaData[0].notice").value("元宵"))
				.andExpect(jsonPath("$.aaData[0].kindid").value("102")).andExpect(jsonPath("$.aaData[0].writer").value("admin"))
				.andExpect(jsonPath("$.aaData[0].starttime").value("2025-01-01 08:00:00"));
		mvc.perform(as(post("/partnernotice/delete")).param("id", String.valueOf(id))).andExpect(jsonPath("$.result").value(0));
		assertEquals(0, id("SELECT COUNT(*) FROM qpserverinfo.partnernotice WHERE unionid = 9402"));
		// This body omits id and swaps kindid for a value that is not a number, which is rejected
		// as "参数错误" before any write.
		mvc.perform(json("/partnernotice/save", "{" + body.replace("\"102\"", "\"1x\"") + ",\"notice\":\"x\"}"))
				.andExpect(jsonPath("$.message").value("参数错误"));
		// An empty notice is reported as incomplete.
		mvc.perform(json("/partnernotice/save", "{" + body + ",\"notice\":\"\"}")).andExpect(jsonPath("$.message").value("请填写完整信息"));
		// a notice the database refuses is reported as failed
		mvc.perform(json("/partnernotice/save", "{" + body.replace("2025-01-01", "2025-13-01") + ",\"notice\":\"x\"}"))
				.andExpect(jsonPath("$.result").value(1));
	}
}
