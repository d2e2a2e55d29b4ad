/*
 * Tests the guestbook admin endpoints on three feedback rows of user 9900301 that are inserted
 * before each test. It covers the filtered table query with its joined game text and channel
 * description, answering a message, the per-user history with multi-id removal, and the paged
 * production list. Rows are deleted and re-inserted for every test, so their ids change each time.
 */
package com.k3k.unplat.controller.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.junit.Before;
import org.junit.Test;

public class GuestbookControllerTest extends PaymentATestSupport {

	/**
	 * Ids in collectdate order: index 0, 1 and 2 are the Feb 3, Feb 5 and Feb 7 rows.
	 */
	private List<String> ids;

	@Before
	public void rows() {
		jdbcTemplate.update("DELETE FROM mb_appitfservice.mbguestbook WHERE userid = 9900301");
		// The rows differ in IP, union, child union, game, date and image (a path, NULL and an
		// empty string), so that each filter and each image case can be told apart.
		jdbcTemplate.update("INSERT INTO mb_appitfservice.mbguestbook (userid, linkman, question, ips, unionid, childunid, kindid, collectdate, image, status, ishall) VALUES "
				+ "(9900301, 'qq', '问题一', '10.9.9.1', 1, 0, 102, '2001-02-03 10:00:00', '/up/a.png', 0, '1'),"
				+ "(9900301, 'qq', '问题二', '10.9.9.2', 100, 1, 102, '2001-02-05 10:00:00', NULL, 0, '0'),"
				+ "(9900301, 'qq', '问题三', '10.9.9.1', 1, 0, 200, '2001-02-07 10:00:00', '', 0, '0')");
		ids = jdbcTemplate.queryForList("SELECT id FROM mb_appitfservice.mbguestbook WHERE userid = 9900301 ORDER BY collectdate", String.class);
	}

	@Test
	public void listFiltersByDateUnionAndIpAndJoinsGameAndChannel() throws Exception {
		mvc.perform(as(get("/guestbook/guestPage"))).andExpect(view().name("admin/webmgn/guestbooks"));
		// The range takes in the Feb 3 and Feb 5 rows, so a 10:00 entry on the end date still
		// counts.
		JsonNode r = call(dt("/guestbook/query").param("userid", "9900301").param("startDate", "2001-02-03").param("endDate", "2001-02-05"));
		assertEquals(2, r.get("iTotalRecords").asInt());
		JsonNode first = r.get("aaData").get(0);
		// The first row is the Feb 5 row, so the list is newest first; its union 100, child 1
		// shows as channelDesc 合作1.
		assertEquals(ids.get(1) + " " + gameText("102") + " 合作1", first.get("id").asText() + " " + first.get("gameText").asText() + " " + first.get("channelDesc").asText());
		JsonNode one = find(r.get("aaData"), "id", ids.get(0));
		// config.properties if.production.env=false: the test image host
		assertEquals("http://testitf.mobile.example/up/a.png 1", one.get("image").asText() + " " + one.get("ishall").asText());

		r = call(dt("/guestbook/query").param("userid", "9900301").param("unionid", "1").param("childunid", "0").param("ips", "10.9.9.1").param("kindid", "200"));
		assertEquals(1, r.get("iTotalRecords").asInt());
		// An empty image path comes back as null rather than as a bare host.
		assertTrue(r.get("aaData").get(0).get("image").isNull());
	}

	@Test
	public void answerMarksTheRowRepliedAndTheUnrepliedCountDrops() throws Exception {
		// The unreplied count covers every status 0 row in the table, not only this user's, so it
		// is compared with a count over the whole table.
		int unreplied = Integer.parseInt(text(get("/guestbook/unreply")));
		assertEquals(jdbcTemplate.queryForInt("SELECT COUNT(*) FROM mb_appitfservice.mbguestbook WHERE status = 0"), unreplied);
		// The answer posts only id and answer; the other columns must be left as they are.
		assertEquals("操作成功！", postJson("/guestbook/save", "{\"id\":\"" + ids.get(0) + "\",\"answer\":\"已处理\"}").get("message").asText());
		Map<String, Object> g = jdbcTemplate.queryForMap("SELECT *, TIMESTAMPDIFF(SECOND, answerdate, NOW()) AS age FROM mb_appitfservice.mbguestbook WHERE id = " + ids.get(0));
		// The answer sets status 1 and answercs admin[admin], and leaves question and image
		// untouched.
		assertEquals("已处理 1 admin[admin] 问题一 /up/a.png", g.get("answer") + " " + g.get("status") + " " + g.get("answercs") + " " + g.get("question") + " " + g.get("image"));
		assertTrue(((Number) g.get("age")).intValue() < 60);
		assertEquals(unreplied - 1, Integer.parseInt(text(get("/guestbook/unreply"))));
	}

	@Test
	public void userHistoryNewestFirstAndRemovingSeveralIds() throws Exception {
		// sEcho 4 is echoed back, the user has 3 rows, and the newest (Feb 7) comes first.
		JsonNode r = call(post("/guestbook/findbyuser").param("userid", "9900301").param("sEcho", "4"));
		assertEquals("4 3 " + ids.get(2), r.get("sEcho").asText() + " " + r.get("iTotalRecords").asText() + " " + r.get("aaData").get(0).get("id").asText());
		// Several ids go in one comma-separated parameter.
		assertEquals("操作成功！", call(post("/guestbook/remove").param("ids", ids.get(0) + "," + ids.get(2))).get("message").asText());
		// Only the middle row survives.
		assertEquals(ids.subList(1, 2), jdbcTemplate.queryForList("SELECT id FROM mb_appitfservice.mbguestbook WHERE userid = 9900301", String.class));
	}

	@Test
	public void productionListPagesByRowsWithTheProductionImageHost() throws Exception {
		mvc.perform(as(get("/guestbook/simple"))).andExpect(view().name("guestbook/simples"));
		// Game 102 matches two rows, so page 2 of size 2 is empty while total still reports 2.
		JsonNode r = call(post("/guestbook/query_pro").param("page", "2").param("rows", "2").param("userid", "9900301").param("kindid", "102"));
		assertEquals(2, r.get("total").asInt());
		assertEquals(0, r.get("rows").size());
		r = call(post("/guestbook/query_pro").param("page", "1").param("rows", "2").param("userid", "9900301"));
		assertEquals(3, r.get("total").asInt());
		assertEquals(2, r.get("rows").size());
		// In newest-first order page 2 holds the oldest row, the one with /up/a.png, now prefixed
		// with the production host.
		assertEquals("http://itf.mobile.example/up/a.png", call(post("/guestbook/query_pro").param("page", "2").param("rows", "2").param("userid", "9900301"))
				.get("rows").get(0).get("image").asText());
	}
}
