/*
 * Tests the activity log query: logs of user 9900101 come back joined with their activity's title
 * and content, ordered by payment date with the oldest first, and paged by page and rows. The test
 * removes earlier rows of that user and title, then inserts one activity and two logs in reverse
 * date order. It checks that the older payment leads.
 */
package com.k3k.unplat.controller.payment;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;

public class ActivityLogControllerTest extends PaymentATestSupport {

	@Test
	public void logsOfAUserComeWithTheirActivityOldestPaymentFirst() throws Exception {
		mvc.perform(as(get("/activitylog/activitylogs"))).andExpect(view().name("activities/activitylog"));
		jdbcTemplate.update("DELETE FROM mb_appitfservice.mbactivitieslog WHERE userid = 9900101");
		jdbcTemplate.update("DELETE FROM mb_appitfservice.mbactivities WHERE title = '测试日志活动'");
		jdbcTemplate.update("INSERT INTO mb_appitfservice.mbactivities (title, content, kindid, type, status) VALUES ('测试日志活动', '日志内容', 102, 1, 1)");
		int act = jdbcTemplate.queryForInt("SELECT id FROM mb_appitfservice.mbactivities WHERE title = '测试日志活动'");
		// The two log rows are inserted newest first (2001-02-05, then 2001-02-03), so the order
		// checked below comes from the query, not from insertion.
		jdbcTemplate.update("INSERT INTO mb_appitfservice.mbactivitieslog (userid, activityid, paydate, payfee, score, status) VALUES "
				+ "(9900101, ?, '2001-02-05 10:00:00', 60, 900, 3), (9900101, ?, '2001-02-03 10:00:00', 30, 500, 3)", act, act);

		JsonNode r = call(post("/activitylog/query").param("page", "1").param("rows", "10").param("userid", "9900101"));
		assertEquals(2, r.get("total").asInt());
		JsonNode first = r.get("rows").get(0);
		// The first row is the 2001-02-03 payment: payfee 30 and score 500.
		assertEquals(30, first.get("payfee").asDouble(), 0.001);
		assertEquals("500 测试日志活动 日志内容", first.get("score").asText() + " "
				+ first.get("activityTitle").asText() + " " + first.get("activityContent").asText());
		assertEquals(String.valueOf(act), first.get("activityid").asText());
		// Page 2 with one row per page holds the second of the two logs.
		assertEquals(1, call(post("/activitylog/query").param("page", "2").param("rows", "1").param("userid", "9900101")).get("rows").size());
	}
}
