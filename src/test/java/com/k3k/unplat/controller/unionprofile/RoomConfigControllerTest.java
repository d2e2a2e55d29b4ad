/*
 * Runs one room-list config row, marked by KindId 9912, through every endpoint of the room config
 * screen. Rows go in and are changed as JSON, and replies carry code 0 on success, code 1 on
 * refusal, and a msg.
 */
package com.k3k.unplat.controller.unionprofile;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.k3k.unplat.ControllerTestBase;

import java.util.Map;

import org.junit.Test;

/** Room-list config: add, page, edit (existing rows only) and delete. */
public class RoomConfigControllerTest extends ControllerTestBase {

	@Test
	public void saveQueryUpdateAndDelete() throws Exception {
		// Clearing KindId 9912 first lets the id lookup after the save find exactly one row.
		jdbcTemplate.update("DELETE FROM qpunionprofile.room_list_config WHERE KindId = '9912'");
		mvc.perform(as(get("/room/config/page"))).andExpect(view().name("admin/devcontext/room_config"));
		// serverId is a comma-joined list kept as one string.
		mvc.perform(json("/room/config/save", "{\"kindId\":\"9912\",\"name\":\"测试列表\",\"minVersion\":\"1.0\",\"maxVersion\":\"2.0\",\"serverId\":\"1001,1002\"}"))
				.andExpect(jsonPath("$.code").value(0)).andExpect(jsonPath("$.msg").value("添加成功"));
		int id = jdbcTemplate.queryForInt("SELECT id FROM qpunionprofile.room_list_config WHERE KindId = '9912'");
		// A page of one row from the start holds the row just added, so the query lists it first;
		// iTotalRecords counts the whole table.
		mvc.perform(as(post("/room/config/query")).param("sEcho", "1").param("iDisplayStart", "0").param("iDisplayLength", "1"))
				.andExpect(jsonPath("$.aaData[0].id").value(id)).andExpect(jsonPath("$.aaData[0].serverId").value("1001,1002"))
				.andExpect(jsonPath("$.iTotalRecords").value(jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qpunionprofile.room_list_config")));

		// An id with no row is refused with code 1 and 不存在编辑的记录.
		mvc.perform(json("/room/config/update", "{\"id\":987654321,\"kindId\":\"9912\",\"name\":\"x\"}"))
				.andExpect(jsonPath("$.code").value(1)).andExpect(jsonPath("$.msg").value("不存在编辑的记录"));
		// The update rewrites the sent fields, checked through the columns Name, MinVersion and
		// ServerId.
		mvc.perform(json("/room/config/update", "{\"id\":" + id + ",\"kindId\":\"9912\",\"name\":\"改名\",\"minVersion\":\"1.1\",\"maxVersion\":\"2.1\",\"serverId\":\"1001\"}"))
				.andExpect(jsonPath("$.code").value(0));
		Map<String, Object> row = jdbcTemplate.queryForMap("SELECT * FROM qpunionprofile.room_list_config WHERE id = " + id);
		assertEquals("改名", row.get("Name"));
		assertEquals("1.1", row.get("MinVersion"));
		assertEquals("1001", row.get("ServerId"));

		// Deleting by id leaves no row with that id.
		mvc.perform(as(post("/room/config/delete")).param("id", String.valueOf(id))).andExpect(jsonPath("$.msg").value("删除成功"));
		assertEquals(0, jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qpunionprofile.room_list_config WHERE id = " + id));
	}
}
