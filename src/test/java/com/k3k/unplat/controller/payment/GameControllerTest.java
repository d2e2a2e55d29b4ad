/*
 * Runs the game admin endpoints through a full cycle for kindid 9903: create, look up in the
 * option list and the table query, edit, and remove. Direct SQL clears leftovers and reads back
 * columns, which shows which fields an edit replaces and which it keeps.
 */
package com.k3k.unplat.controller.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;

public class GameControllerTest extends PaymentATestSupport {

	@Test
	public void addListEditAndRemoveAGameKeepingItsAnysdkKeysOnEdit() throws Exception {
		mvc.perform(as(get("/games/gamepage"))).andExpect(view().name("admin/gamemanage/games"));
		// Removes a game 9903 left over from an earlier run, so the id lookup below finds exactly
		// one row.
		jdbcTemplate.update("DELETE FROM mb_appitfservice.mbgames WHERE kindid = 9903");
		postJson("/games/save", "{\"kindid\":\"9903\",\"gameName\":\"tg\",\"gameText\":\"测试游戏\",\"isHall\":\"0\",\"version\":\"1.0\","
				+ "\"anysdkPrivateKey\":\"PK\",\"anysdkEnhancedKey\":\"EK\",\"loginServerAddr\":\"127.0.0.1:9001\"}");
		// queryForObject throws unless exactly one row matches, which the delete above ensures.
		String id = jdbcTemplate.queryForObject("SELECT id FROM mb_appitfservice.mbgames WHERE kindid = 9903", String.class);
		assertEquals("测试游戏", find(call(get("/games/listall")), "id", "9903").get("text").asText());
		JsonNode list = call(dt("/games/query"));
		// No filter is added here, so the total is expected to equal every row in mbgames.
		assertEquals(jdbcTemplate.queryForInt("SELECT COUNT(*) FROM mb_appitfservice.mbgames"), list.get("iTotalRecords").asInt());
		assertEquals("PK", find(list.get("aaData"), "id", id).get("anysdkPrivateKey").asText());

		// The edit posts a different anysdkPrivateKey, leaves out anysdkEnhancedKey, version and
		// loginServerAddr, and adds uVersion and uContent.
		assertEquals("操作成功！", postJson("/games/save", "{\"id\":\"" + id + "\",\"kindid\":\"9903\",\"gameName\":\"tg\",\"gameText\":\"测试游戏2\","
				+ "\"isHall\":\"1\",\"uVersion\":\"1.1\",\"uContent\":\"新\",\"anysdkPrivateKey\":\"other\"}").get("message").asText());
		Map<String, Object> g = jdbcTemplate.queryForMap("SELECT * FROM mb_appitfservice.mbgames WHERE id = " + id);
		// The posted "other" key is ignored: both anysdk keys keep PK and EK, while gameText,
		// isHall, uVersion and uContent take the posted values.
		assertEquals("测试游戏2 1 1.1 新 PK EK", g.get("gameText") + " " + g.get("isHall") + " " + g.get("uVersion") + " " + g.get("uContent") + " "
				+ g.get("anysdkPrivateKey") + " " + g.get("anysdkEnhancedKey"));
		// the edit replaces the other edited fields, blanks included
		assertNull(g.get("loginServerAddr"));

		// An unknown id reports failure instead of inserting.
		assertEquals("操作失败！", postJson("/games/save", "{\"id\":\"987654321\",\"kindid\":\"1\"}").get("message").asText());
		call(post("/games/remove").param("id", id));
		assertEquals(0, jdbcTemplate.queryForInt("SELECT COUNT(*) FROM mb_appitfservice.mbgames WHERE kindid = 9903"));
	}
}
