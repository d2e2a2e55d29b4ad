/*
 * Covers the union pay channel and union config admin pages. A channel is checked for a unique
 * name, saved with an empty id to insert it and with its id to update it, listed, and removed
 * through a JSON array of ids. Configs follow the same path keyed by union id, and removing a
 * config also removes the accounts of its union. Test rows use names starting with T and union
 * 7100 so they can be cleared before each run.
 */
package com.k3k.unplat.controller.payment.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.k3k.unplat.controller.payment.supers.SupersTestBase;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;

/** Union pay channels and union configs. */
public class ChannelAndConfigControllerTest extends SupersTestBase {

	private boolean unique(String name, String editMode, String id) throws Exception {
		// Reads the endpoint's bare boolean reply, which is true when the name may be used.
		return call(post("/channel/uniqueName").param("channelName", name).param("editMode", editMode).param("id", id)).asBoolean();
	}

	@Test
	public void channelsAreAddedWithTheNextIdCheckedEditedAndRemoved() throws Exception {
		mvc.perform(as(get("/channel/manage"))).andExpect(view().name("/system/channels"));
		jdbcTemplate.update("DELETE FROM union_promote.union_channel WHERE CHANNEL_NAME LIKE 'T通道%'");
		// The next insert is expected to take the highest existing ID plus one.
		int next = jdbcTemplate.queryForInt("SELECT MAX(ID) FROM union_promote.union_channel") + 1;
		assertTrue(unique("T通道", "false", ""));
		// An empty id makes this save an insert.
		assertEquals("保存成功！", call(post("/channel/save").param("channelName", "T通道").param("channelProvider", "p")
				.param("channelPercent", "2.5").param("id", "")).get("message").asText());
		assertEquals("T通道", jdbcTemplate.queryForObject("SELECT CHANNEL_NAME FROM union_promote.union_channel WHERE ID = ?", String.class, next));
		assertTrue(!unique("T通道", "false", ""));
		// editing may keep the channel's own name, but not take another's
		assertTrue(unique("T通道", "true", String.valueOf(next)));
		// Edit mode with the channel's own id still rejects a name that another channel holds.
		assertTrue(!unique("支付宝", "true", String.valueOf(next)));
		// With the id given, the save updates that channel instead of adding another.
		call(post("/channel/save").param("id", String.valueOf(next)).param("channelName", "T通道2").param("channelProvider", "q").param("channelPercent", "3"));
		JsonNode list = call(post("/channel/findall"));
		// The edited channel has the highest ID, so it is the last entry in the findall list.
		JsonNode last = list.get(list.size() - 1);
		assertEquals("T通道2", last.get("channelName").asText());
		// The percentage comes back with two decimals, so 3 reads as "3.00".
		assertEquals("3.00", last.get("channelPercent").asText());
		assertEquals(list.size(), call(post("/channel/list")).get("channel").size());
		assertEquals("删除成功！", callJson("/channel/remove", "[{\"id\":" + next + "}]").get("message").asText());
		assertEquals(0, jdbcTemplate.queryForInt("SELECT COUNT(*) FROM union_promote.union_channel WHERE ID = ?", next));
	}

	@Test
	public void configsAreCheckedSavedListedAndRemovedWithTheirAccounts() throws Exception {
		mvc.perform(as(get("/config/sysconfig"))).andExpect(view().name("/system/sysconfig"));
		jdbcTemplate.update("DELETE FROM union_promote.union_system_config WHERE UNION_ID = 7100");
		jdbcTemplate.update("DELETE FROM union_promote.union_system_account WHERE UNION_ID = 7100");
		// Union 1 already has a config, so in add mode the check is false and in edit mode true.
		// The unused 7100 passes in add mode.
		assertTrue(!call(post("/config/isexist").param("unionId", "1").param("editMode", "false")).asBoolean());
		assertTrue(call(post("/config/isexist").param("unionId", "1").param("editMode", "true")).asBoolean());
		assertTrue(call(post("/config/isexist").param("unionId", "7100").param("editMode", "false")).asBoolean());
		call(post("/config/save").param("unionId", "7100").param("unionName", "T联盟").param("secretKey", "s1"));
		String id = jdbcTemplate.queryForObject("SELECT ID FROM union_promote.union_system_config WHERE UNION_ID = 7100", String.class);
		call(post("/config/save").param("id", id).param("unionId", "7100").param("unionName", "T联盟2").param("secretKey", "s2"));
		JsonNode list = call(post("/config/findvalid"));
		boolean listed = false;
		for (JsonNode c : list) {
			// Each valid config appears as "name [unionId]"; the flag turns true once the renamed
			// config is found.
			listed |= "T联盟2 [7100]".equals(c.get("text").asText());
		}
		assertTrue(listed);
		// An account of union 7100 is added so the removal below can be seen to clear it too.
		jdbcTemplate.update("INSERT INTO union_promote.union_system_account (PK_ID, USERNAME, ACCOUNT_TYPE, UNION_ID, CUT_TYPE) VALUES (UUID(), 't7100', 2, 7100, '1')");
		assertEquals("删除成功！", callJson("/config/remove", "[{\"id\":\"" + id + "\",\"unionId\":\"7100\"}]").get("message").asText());
		assertEquals(0, jdbcTemplate.queryForInt("SELECT COUNT(*) FROM union_promote.union_system_config WHERE UNION_ID = 7100"));
		assertEquals(0, jdbcTemplate.queryForInt("SELECT COUNT(*) FROM union_promote.union_system_account WHERE UNION_ID = 7100"));
	}
}
