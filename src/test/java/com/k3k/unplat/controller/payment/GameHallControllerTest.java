/*
 * Runs the game hall endpoints through create, list, edit and remove for kindid 9904, checking the
 * stored columns with SQL. The JSON names differ from the columns: hVersion is stored in version,
 * isHot in isHotGame and hUpdateUrl in hotupdateurl. The read-back query below depends on that
 * mapping.
 */
package com.k3k.unplat.controller.payment;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;

public class GameHallControllerTest extends PaymentATestSupport {

	@Test
	public void addListEditAndRemoveAHallEntry() throws Exception {
		mvc.perform(as(get("/hall/topage"))).andExpect(view().name("admin/gamemanage/gamehall"));
		// Clears a hall 9904 from an earlier run so the single-row id lookup below succeeds.
		jdbcTemplate.update("DELETE FROM mb_appitfservice.mbgameshotupdate WHERE kindid = 9904");
		postJson("/hall/save", "{\"gameName\":\"测试大厅\",\"kindid\":\"9904\",\"unid\":\"1\",\"childunid\":\"0\",\"hUpdateUrl\":\"http://h/u/\","
				+ "\"hVersion\":\"1.0\",\"hUpdateItf\":\"http://h/i\",\"hDwUrl\":\"http://h/d\",\"hLatestVersion\":\"1.2\",\"isShowHall\":\"1\",\"isHot\":\"1\",\"haveMatch\":\"0\"}");
		String hid = jdbcTemplate.queryForObject("SELECT id FROM mb_appitfservice.mbgameshotupdate WHERE kindid = 9904", String.class);
		// Hall rows are keyed by hid in both the table query and the full list.
		JsonNode row = find(call(dt("/hall/query")).get("aaData"), "hid", hid);
		assertEquals("http://h/u/ 1.0 http://h/i http://h/d 1.2 1", row.get("hUpdateUrl").asText() + " " + row.get("hVersion").asText() + " "
				+ row.get("hUpdateItf").asText() + " " + row.get("hDwUrl").asText() + " " + row.get("hLatestVersion").asText() + " " + row.get("isHot").asText());
		assertEquals("测试大厅", find(call(get("/hall/listall")), "hid", hid).get("gameName").asText());

		// Posts the listed row back with every quoted "1.0" changed to 2.0 (in the created hall
		// only hVersion holds it) and isHot turned to 0.
		postJson("/hall/save", row.toString().replace("\"1.0\"", "\"2.0\"").replace("\"isHot\":\"1\"", "\"isHot\":\"0\""));
		Map<String, Object> h = jdbcTemplate.queryForMap("SELECT version, isHotGame, hotupdateurl FROM mb_appitfservice.mbgameshotupdate WHERE id = " + hid);
		// Only version and isHotGame change; hotupdateurl keeps the value from the create.
		assertEquals("2.0 0 http://h/u/", h.get("version") + " " + h.get("isHotGame") + " " + h.get("hotupdateurl"));

		// Removal takes the id as hid, not id.
		call(post("/hall/remove").param("hid", hid));
		assertEquals(0, jdbcTemplate.queryForInt("SELECT COUNT(*) FROM mb_appitfservice.mbgameshotupdate WHERE kindid = 9904"));
	}
}
