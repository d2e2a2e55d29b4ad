/*
 * Drives the news list screen through save, query and remove calls of the logged-in session, using
 * the call and grid helpers of PaymentBTestSupport. The setup first deletes every news row of game
 * 9935, so the counts asserted below only see the two items this test saves.
 */
package com.k3k.unplat.controller.payment;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import org.codehaus.jackson.JsonNode;
import org.junit.Before;
import org.junit.Test;

public class NewsListControllerTest extends PaymentBTestSupport {

	@Before
	public void rows() {
		jdbcTemplate.update("DELETE FROM k3k_helpsysdb.newslist WHERE GAMEID = 9935");
	}

	@Test
	public void addsFindsEditsAndRemovesNews() throws Exception {
		assertEquals("操作成功！", call(post("/newslist/save").param("title", "如何提现").param("gameid", KIND).param("Contents", "正文")).get("message").asText());
		call(post("/newslist/save").param("title", "充值说明").param("gameid", KIND).param("hots", "1"));
		// Only the first item's title contains the searched text, so one record comes back. Its
		// saved contents and an auditing value of 1 are read from it.
		JsonNode r = call(grid("/newslist/query").param("gameid", KIND).param("title", "如何"));
		assertEquals(1, r.get("iTotalRecords").asInt());
		JsonNode n = r.get("aaData").get(0);
		assertEquals("正文", n.get("contents").asText());
		assertEquals(1, n.get("auditing").asInt());
		assertEquals(1, call(grid("/newslist/query").param("gameid", KIND).param("hots", "1")).get("iTotalRecords").asInt());
		// Passing the found id makes save update that row rather than insert one, so the title
		// search still finds exactly this item.
		call(post("/newslist/save").param("id", n.get("id").asText()).param("title", "如何提现2").param("gameid", KIND).param("Contents", "新正文"));
		n = call(grid("/newslist/query").param("gameid", KIND).param("title", "如何")).get("aaData").get(0);
		assertEquals("如何提现2", n.get("title").asText());
		assertEquals("新正文", n.get("contents").asText());
		call(post("/newslist/remove").param("id", n.get("id").asText()));
		// After the edited item is removed, only the hot item is left.
		assertEquals(1, call(grid("/newslist/query").param("gameid", KIND)).get("iTotalRecords").asInt());
	}
}
