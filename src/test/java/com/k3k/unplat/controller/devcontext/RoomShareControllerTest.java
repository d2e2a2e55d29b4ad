/*
 * Covers room-share titles in mb_appitfservice.mb_room_share_title: saving, editing, paging,
 * deleting, and opening or closing through State. save posts a new title with id 0 for union 9501
 * and returns the highest id, and state reads a row's State back. The second test shows that
 * saving or opening an open title resets the other open title of the same child, while other
 * children keep theirs.
 */
package com.k3k.unplat.controller.devcontext;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import org.junit.Test;

public class RoomShareControllerTest extends DevcontextTestBase {

	private int state(int id) {
		return id("SELECT State FROM mb_appitfservice.mb_room_share_title WHERE id = ?", id);
	}

	private int save(String childId, int state, String title) throws Exception {
		// result 0 means the save succeeded; the JSON is built by concatenation, so title must not
		// contain double quotes.
		mvc.perform(json("/roomshare/save", "{\"id\":0,\"unionId\":\"9501\",\"childId\":\"" + childId + "\",\"state\":" + state
				+ ",\"title\":\"" + title + "\"}")).andExpect(jsonPath("$.result").value(0));
		// MAX(id) is taken as the row just saved.
		return id("SELECT MAX(id) FROM mb_appitfservice.mb_room_share_title");
	}

	@Test
	public void titlesAreSavedListedEditedAndDeleted() throws Exception {
		mvc.perform(as(get("/roomshare/view"))).andExpect(view().name("admin/devcontext/room_share"));
		jdbcTemplate.update("DELETE FROM mb_appitfservice.mb_room_share_title WHERE UnionId = 9501");
		int id = save("1", 0, "一起来");
		// Passing the existing id edits that row instead of adding one, so the query below still
		// counts a single row.
		mvc.perform(json("/roomshare/save", "{\"id\":" + id + ",\"unionId\":\"9501\",\"childId\":\"1\",\"state\":0,\"title\":\"改标题\"}"))
				.andExpect(jsonPath("$.result").value(0));
		mvc.perform(page("/roomshare/query", 0, 10).param("unionId", "9501").param("childId", "1"))
				.andExpect(jsonPath("$.iTotalRecords").value(1)).andExpect(jsonPath("$.aaData[0].title").value("改标题"));
		mvc.perform(as(post("/roomshare/delete")).param("id", String.valueOf(id))).andExpect(jsonPath("$.result").value(0));
		assertEquals(0, id("SELECT COUNT(*) FROM mb_appitfservice.mb_room_share_title WHERE UnionId = 9501"));
		// A non-numeric childId and an empty title are rejected with different messages.
		mvc.perform(json("/roomshare/save", "{\"unionId\":\"9501\",\"childId\":\"1a\",\"title\":\"t\"}")).andExpect(jsonPath("$.message").value("参数错误"));
		mvc.perform(json("/roomshare/save", "{\"unionId\":\"9501\",\"childId\":\"1\",\"title\":\"\"}")).andExpect(jsonPath("$.message").value("请填写完整信息"));
	}

	@Test
	public void onlyOneTitleStaysOpenPerUnionAndChild() throws Exception {
		jdbcTemplate.update("DELETE FROM mb_appitfservice.mb_room_share_title WHERE UnionId = 9501");
		int first = save("1", 1, "一");
		int other = save("2", 1, "别的子联盟");
		// Saving a second open title for child 1 sets the first to 0 and leaves child 2's open
		// title as it was.
		int second = save("1", 1, "二");
		assertEquals(0, state(first));
		assertEquals(1, state(second));
		assertEquals(1, state(other));
		// Opening the first title again reverses the states of first and second.
		mvc.perform(as(post("/roomshare/open")).param("id", String.valueOf(first)).param("unionId", "9501").param("childId", "1"))
				.andExpect(jsonPath("$.result").value(0));
		assertEquals(1, state(first));
		assertEquals(0, state(second));
		mvc.perform(page("/roomshare/query", 0, 10).param("unionId", "9501").param("childId", "1"))
				.andExpect(jsonPath("$.aaData[0].id").value(first));
		// Closing sets only the first title to 0; child 2's title stays open.
		mvc.perform(as(post("/roomshare/close")).param("id", String.valueOf(first))).andExpect(jsonPath("$.result").value(0));
		assertEquals(0, state(first));
		assertEquals(1, state(other));
	}
}
