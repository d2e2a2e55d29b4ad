/*
 * Drives the task admin endpoints through one create, read, update and delete cycle on the live
 * tables, checking the JSON reply after each step. The save endpoint inserts a task when no taskid
 * is given and updates that task when one is, so the record count stays at one across the edit.
 */
package com.k3k.unplat.controller.payment;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;

public class TaskControllerTest extends PaymentBTestSupport {

	@Test
	public void addsListsEditsAndRemovesTasks() throws Exception {
		mvc.perform(as(get("/task/tasklist"))).andExpect(view().name("admin/webmgn/tasks"));
		JsonNode init = call(get("/task/initpage"));
		assertEquals("每日任务", init.get("taskTypes").get(0).get("text").asText());
		assertEquals(3, init.get("taskPlayTypes").size());
		assertEquals(2, init.get("taskTodos").size());
		// Clearing kind 9935 first means the query below finds only the task saved here, even
		// after an earlier run failed midway.
		jdbcTemplate.update("DELETE FROM mb_appitfservice.mbtask WHERE kindid = 9935");
		assertEquals("操作成功！", call(json("/task/save", "{\"content\":\"玩5局\",\"kindid\":\"9935\",\"type\":\"1\",\"taskType\":\"1\",\"complete\":\"5\",\"todo\":\"1\"}"))
				.get("message").asText());
		JsonNode t = call(grid("/task/query").param("kindid", KIND)).get("aaData").get(0);
		assertEquals("玩5局|0|0|0", t.get("content").asText() + "|" + t.get("giftscore").asText() + "|" + t.get("giftvip").asText() + "|" + t.get("giftday").asText());
		// Passing the queried taskid turns this save into an update of that row instead of a
		// second insert.
		call(json("/task/save", "{\"taskid\":\"" + t.get("taskid").asText() + "\",\"content\":\"玩8局\",\"kindid\":\"9935\",\"type\":\"2\",\"taskType\":\"1\","
				+ "\"complete\":\"8\",\"giftscore\":\"800\",\"todo\":\"2\"}"));
		JsonNode r = call(grid("/task/query").param("kindid", KIND));
		assertEquals(1, r.get("iTotalRecords").asInt());
		t = r.get("aaData").get(0);
		// Fields left out of the update, such as giftexp, come back as 0, while the new type 2 and
		// giftscore 800 show through.
		assertEquals("玩8局|2|800|0", t.get("content").asText() + "|" + t.get("type").asText() + "|" + t.get("giftscore").asText() + "|" + t.get("giftexp").asText());
		// A non-numeric type makes the save return the failure message instead of storing a row.
		assertEquals("操作失败！", call(json("/task/save", "{\"content\":\"x\",\"kindid\":\"9935\",\"type\":\"abc\"}")).get("message").asText());
		call(post("/task/remove").param("id", t.get("taskid").asText()));
		assertEquals(0, call(grid("/task/query").param("kindid", KIND)).get("iTotalRecords").asInt());
	}
}
