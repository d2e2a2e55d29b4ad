/*
 * Checks two admin features of the pay site: drawing a card serial, and switching a pay channel's
 * status on and off. Both tests write to shared tables and reset only the rows they depend on.
 */
package com.k3k.unplat.controller.payment.supers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;

/** Card draw and pay channel status. */
public class CardAndChannelControllerTest extends SupersTestBase {

	@Test
	public void drawHandsOutEachFreeUnexpiredNewUserCardOnce() throws Exception {
		mvc.perform(as(get("/pay/draw/card/page"))).andExpect(view().name("admin/payment/pay_draw_card"));
		// Marking every channel 13 card as activated leaves the seeded T-FREE as the only
		// candidate, so the draw result is predictable.
		jdbcTemplate.update("DELETE FROM db_56yule_pay_site.cardserial WHERE serial LIKE 'T-%'");
		jdbcTemplate.update("UPDATE db_56yule_pay_site.cardserial SET isactivate = 1 WHERE channelid = 13");
		// Three cards are seeded: an expired one on channel 13, one on channel 12, and one on
		// channel 13 still valid for two days. Only the last one qualifies.
		jdbcTemplate.update("INSERT INTO db_56yule_pay_site.cardserial (channelid, valuemoney, serial, password, expirytimes, createid) VALUES "
				+ "(13, 5, 'T-EXPIRED', '1', NOW() - INTERVAL 1 DAY, 1), (12, 5, 'T-OTHER', '2', NULL, 1), (13, 5, 'T-FREE', '3', NOW() + INTERVAL 2 DAY, 1)");
		JsonNode ret = call(post("/pay/draw/card/draw"));
		assertEquals(0, ret.get("code").asInt());
		assertEquals("T-FREE", ret.get("card_o").get("serial").asText());
		// Drawing flags the card as activated, which is why the second draw finds nothing.
		assertEquals(1, jdbcTemplate.queryForInt("SELECT isactivate FROM db_56yule_pay_site.cardserial WHERE serial = 'T-FREE'"));
		ret = call(post("/pay/draw/card/draw"));
		assertEquals(0, ret.get("code").asInt());
		// When no card is left, the draw still returns code 0, with card_o as JSON null.
		assertTrue(ret.get("card_o").isNull());
	}

	@Test
	public void payChannelStatusToggles() throws Exception {
		mvc.perform(as(get("/pay/channel/page"))).andExpect(view().name("admin/payment/paychannels"));
		// The list's record count must match the whole channels table.
		JsonNode list = call(post("/pay/channel/query").param("sEcho", "2"));
		assertEquals(list.get("iTotalRecords").asInt(), jdbcTemplate.queryForInt("SELECT COUNT(*) FROM db_56yule_pay_site.channels"));
		int status = jdbcTemplate.queryForInt("SELECT status FROM db_56yule_pay_site.channels WHERE id = 13");
		// Each update flips status between 0 and 1, so two calls restore the value read before.
		assertEquals(0, call(post("/pay/channel/update").param("id", "13")).get("code").asInt());
		assertEquals(1 - status, jdbcTemplate.queryForInt("SELECT status FROM db_56yule_pay_site.channels WHERE id = 13"));
		assertEquals(0, call(post("/pay/channel/update").param("id", "13")).get("code").asInt());
		assertEquals(status, jdbcTemplate.queryForInt("SELECT status FROM db_56yule_pay_site.channels WHERE id = 13"));
		// An id with no row and a negative id give different error messages.
		assertEquals("操作失败，请联系管理员", call(post("/pay/channel/update").param("id", "99999")).get("msg").asText());
		assertEquals("参数错误", call(post("/pay/channel/update").param("id", "-1")).get("msg").asText());
	}
}
