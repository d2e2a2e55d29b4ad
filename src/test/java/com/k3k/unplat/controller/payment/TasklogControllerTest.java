/*
 * Seeds one task and three award logs for player 993560 directly in the tables. It then pages the
 * log query two rows at a time and checks the total, the order of rows and the task text joined
 * onto each log.
 */
package com.k3k.unplat.controller.payment;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;

public class TasklogControllerTest extends PaymentBTestSupport {

	@Test
	public void pagesAPlayersAwards() throws Exception {
		mvc.perform(as(get("/tasklog/logs"))).andExpect(view().name("tasks/tasklog"));
		jdbcTemplate.update("DELETE FROM mb_appitfservice.mbtasklog WHERE userid = 993560");
		jdbcTemplate.update("INSERT INTO mb_appitfservice.mbtask (content, type, kindid) VALUES ('T9935任务', 1, 9935)");
		// MAX picks the newest task with this content, in case a run that failed before its
		// cleanup left an older one behind.
		int task = count("SELECT MAX(taskid) FROM mb_appitfservice.mbtask WHERE content = 'T9935任务'");
		for (int day = 1; day <= 3; day++) {
			// Day n gets giftscore 100 × n on 2001-05-0n, so day 3 holds 300.
			jdbcTemplate.update("INSERT INTO mb_appitfservice.mbtasklog (taskid, giftscore, userid, awardtime) VALUES (?, ?, 993560, ?)", task, 100 * day, "2001-05-0" + day);
		}
		JsonNode r = call(post("/tasklog/query").param("userid", "993560").param("page", "1").param("rows", "2"));
		assertEquals(3, r.get("total").asInt());
		assertEquals(2, r.get("rows").size());
		// The first row of page 1 is the 300 award from the latest day, and its taskContent comes
		// from the seeded task.
		assertEquals("300|T9935任务", r.get("rows").get(0).get("giftscore").asText() + "|" + r.get("rows").get(0).get("taskContent").asText());
		// Page 2 with size 2 holds only the remaining log, the 100 from day 1.
		r = call(post("/tasklog/query").param("userid", "993560").param("page", "2").param("rows", "2"));
		assertEquals(1, r.get("rows").size());
		assertEquals("100", r.get("rows").get(0).get("giftscore").asText());
		jdbcTemplate.update("DELETE FROM mb_appitfservice.mbtask WHERE content = 'T9935任务'");
	}
}
