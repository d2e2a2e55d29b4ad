/*
 * Tests the official-account config and share-config endpoints, which take form parameters and
 * reply with code 1 on success. The lifecycle tests insert a row, fetch its id by SQL, update it,
 * check the paged query's filtered output, and delete it. A separate test pins the meaning of the
 * page arguments as a row offset and a length, in id order.
 */
package com.k3k.unplat.controller.devcontext;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import org.junit.Test;

/** wechatconfig (official-account configs) and WeChatShareConfig (share image and return URL). */
public class WeChatConfigControllerTest extends DevcontextTestBase {

	@Test
	public void configsAreAddedEditedFoundByAppidAndDeleted() throws Exception {
		mvc.perform(as(get("/wechatconfig/view"))).andExpect(view().name("admin/devcontext/wechatconfig"));
		// Both appids are removed because the update below renames the row from the first appid to
		// the second.
		jdbcTemplate.update("DELETE FROM mb_appitfservice.wechat_config WHERE appid IN ('wxtest1', 'wxtest2')");
		mvc.perform(as(post("/wechatconfig/insert")).param("appid", "wxtest1").param("appsecret", "s1").param("partnerid", "p1")
				.param("partnerkey", "k1").param("desc", "测试")).andExpect(jsonPath("$.code").value(1));
		int id = id("SELECT id FROM mb_appitfservice.wechat_config WHERE appid = 'wxtest1'");
		// The update also changes the appid, so the query filtered by the new appid must return
		// the same id.
		mvc.perform(as(post("/wechatconfig/update")).param("id", String.valueOf(id)).param("appid", "wxtest2").param("appsecret", "s2")
				.param("partnerid", "p2").param("partnerkey", "k2").param("desc", "改")).andExpect(jsonPath("$.code").value(1));
		mvc.perform(page("/wechatconfig/query", 0, 10).param("appid", "wxtest2")).andExpect(jsonPath("$.iTotalRecords").value(1))
				.andExpect(jsonPath("$.aaData[0].id").value(id)).andExpect(jsonPath("$.aaData[0].appsecret").value("s2"))
				.andExpect(jsonPath("$.aaData[0].partnerid").value("p2")).andExpect(jsonPath("$.aaData[0].partnerkey").value("k2"))
				.andExpect(jsonPath("$.aaData[0].desc").value("改"));
		mvc.perform(as(post("/wechatconfig/delete")).param("id", String.valueOf(id))).andExpect(jsonPath("$.code").value(1));
		mvc.perform(page("/wechatconfig/query", 0, 10).param("appid", "wxtest2")).andExpect(jsonPath("$.iTotalRecords").value(0));
	}

	@Test
	public void pageOfConfigsIsOffsetAndLength() throws Exception {
		// Inserting two rows ensures the table has a row at offset 1; these replies are not
		// checked.
		mvc.perform(as(post("/wechatconfig/insert")).param("appid", "wxpage").param("desc", "a"));
		mvc.perform(as(post("/wechatconfig/insert")).param("appid", "wxpage").param("desc", "b"));
		// The count covers the whole table because the blank appid filter below imposes no
		// restriction.
		int total = id("SELECT COUNT(*) FROM mb_appitfservice.wechat_config");
		// Start 1 with length 1 must return exactly the second row by id, the same row that
		// MySQL's LIMIT 1, 1 (offset 1, count 1) picks.
		mvc.perform(page("/wechatconfig/query", 1, 1).param("appid", "")).andExpect(jsonPath("$.iTotalRecords").value(total))
				.andExpect(jsonPath("$.aaData[1]").doesNotExist())
				.andExpect(jsonPath("$.aaData[0].id").value(id("SELECT id FROM mb_appitfservice.wechat_config ORDER BY id LIMIT 1, 1")));
		jdbcTemplate.update("DELETE FROM mb_appitfservice.wechat_config WHERE appid = 'wxpage'");
	}

	@Test
	public void shareConfigsAreAddedEditedFilteredAndDeleted() throws Exception {
		mvc.perform(as(get("/WeChatShareConfig/view"))).andExpect(view().name("admin/devcontext/wechatshareconfig"));
		jdbcTemplate.update("DELETE FROM mb_appitfservice.wechat_share_config WHERE unid = 9301");
		mvc.perform(as(post("/WeChatShareConfig/insert")).param("unid", "9301").param("childunid", "2").param("kindid", "102")
				.param("imgUrl", "http://img/a.png").param("returnUrl", "http://ret/a")).andExpect(jsonPath("$.code").value(1));
		int id = id("SELECT id FROM mb_appitfservice.wechat_share_config WHERE unid = 9301");
		mvc.perform(as(post("/WeChatShareConfig/update")).param("id", String.valueOf(id)).param("imgUrl", "http://img/b.png")
				.param("returnUrl", "http://ret/b")).andExpect(jsonPath("$.code").value(1));
		mvc.perform(page("/WeChatShareConfig/query", 0, 10).param("unid", "9301").param("childunid", "2"))
				.andExpect(jsonPath("$.iTotalRecords").value(1)).andExpect(jsonPath("$.aaData[0].kindId").value(102))
				.andExpect(jsonPath("$.aaData[0].imgUrl").value("http://img/b.png")).andExpect(jsonPath("$.aaData[0].returnUrl").value("http://ret/b"));
		// The same unid with a different child must match nothing, so the child filter is applied
		// as well as the union filter.
		mvc.perform(page("/WeChatShareConfig/query", 0, 10).param("unid", "9301").param("childunid", "3"))
				.andExpect(jsonPath("$.iTotalRecords").value(0));
		mvc.perform(as(post("/WeChatShareConfig/delete")).param("id", String.valueOf(id))).andExpect(jsonPath("$.code").value(1));
	}
}
