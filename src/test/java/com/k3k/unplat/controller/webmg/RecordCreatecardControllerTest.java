/*
 * Tests card batch creation. A JSON save writes one batch record and its card serial rows,
 * activation switches on every card of the batch, and the paged query reports per-batch counts and
 * channel labels. Batch names carry a nanoTime suffix, and each batch is found by name to get its
 * id, which the serial numbers embed. A refusal test checks that bad batches leave the record
 * count unchanged.
 */
package com.k3k.unplat.controller.webmg;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.k3k.unplat.ControllerTestBase;

import java.util.List;

import org.junit.Test;

public class RecordCreatecardControllerTest extends ControllerTestBase {

	/**
	 * Builds a save body for one batch of cards worth 5 each in union 1, with createdate set to
	 * the current time in milliseconds. Only the batch name, channel and card count vary.
	 */
	private String body(String batch, int channel, int count) {
		return "{\"title\":\"测试卡\",\"batch\":\"" + batch + "\",\"channelid\":" + channel + ",\"unionid\":1,\"valuemoney\":5,"
				+ "\"cardcount\":" + count + ",\"createdate\":" + System.currentTimeMillis() + "}";
	}

	/**
	 * Counts cardserial rows for a WHERE fragment; the fragment is appended as is, and args fill
	 * its ? placeholders in order.
	 */
	private int cards(String where, Object... args) {
		return jdbcTemplate.queryForInt("SELECT COUNT(*) FROM db_56yule_pay_site.cardserial WHERE " + where, args);
	}

	@Test
	public void aCreatedBatchHoldsTheCardsAskedForAndActivatesAsOne() throws Exception {
		mvc.perform(as(get("/createcard/view"))).andExpect(view().name("admin/webmgn/cardserial"));
		// "T" followed by up to nine digits of nanoTime keeps batch names apart between runs.
		String batch = "T" + System.nanoTime() % 1000000000L;
		mvc.perform(json("/createcard/save", body(batch, 13, 7))).andExpect(jsonPath("$.result").value(0));
		int id = jdbcTemplate.queryForInt("SELECT id FROM db_56yule_pay_site.recordcreatecard WHERE batch = ?", batch);
		// New cards start unactivated (isactivate 0) and unowned (userid 0), and each one is tied
		// to its batch by createid and batch.
		assertEquals(7, cards("createid = ? AND batch = ? AND isactivate = 0 AND userid = 0", id, batch));
		// a type digit (1 unless channel 12), the batch id in 4 digits, then the card number in 5
		List<String> serials = jdbcTemplate.queryForList("SELECT serial FROM db_56yule_pay_site.cardserial WHERE createid = ? ORDER BY serial",
				String.class, id);
		// With batch id 42, the first serial would be 1004200001 and the seventh 1004200007. Text
		// ordering of serials matches card order while ids stay below 10000, because all serials
		// then have the same length.
		assertEquals(String.format("1%04d00001", id), serials.get(0));
		assertEquals(String.format("1%04d00007", id), serials.get(6));
		// Each of the seven cards must get a distinct password.
		assertEquals(7, jdbcTemplate.queryForInt("SELECT COUNT(DISTINCT password) FROM db_56yule_pay_site.cardserial WHERE createid = ?", id));
		mvc.perform(as(post("/createcard/active")).param("id", String.valueOf(id)).param("active", "1"))
				.andExpect(jsonPath("$.result").value(0));
		// Activating the batch record by id must switch all seven of its cards.
		assertEquals(7, cards("createid = ? AND isactivate = 1", id));
		// Counted before the query, so iTotalRecords must equal every channel-13 batch, including
		// the new one.
		int rows = jdbcTemplate.queryForInt("SELECT COUNT(*) FROM db_56yule_pay_site.recordcreatecard WHERE channelid = 13");
		mvc.perform(as(post("/createcard/query")).param("iDisplayStart", "0").param("iDisplayLength", "100").param("sEcho", "1")
				.param("channelid", "13"))
				.andExpect(jsonPath("$.iTotalRecords").value(rows))
				.andExpect(jsonPath("$.aaData[?(@.batch == '" + batch + "')].activeount").value(7))
				.andExpect(jsonPath("$.aaData[?(@.batch == '" + batch + "')].channel").value("新手卡"));
	}

	@Test
	public void physicalCardsStartWith2AndTheSeededBatchCountsItsUsedCards() throws Exception {
		String batch = "P" + System.nanoTime() % 1000000000L;
		mvc.perform(json("/createcard/save", body(batch, 12, 1))).andExpect(jsonPath("$.result").value(0));
		int id = jdbcTemplate.queryForInt("SELECT id FROM db_56yule_pay_site.recordcreatecard WHERE batch = ?", batch);
		// A single channel-12 card in, say, batch 42 gets the serial 2004200001.
		assertEquals(String.format("2%04d00001", id),
				jdbcTemplate.queryForObject("SELECT serial FROM db_56yule_pay_site.cardserial WHERE createid = ?", String.class, id));
		// Channel 0 with a one-row page must list the seeded batch with id 1 first, with one used
		// card, one exchanged card and the label 实体卡.
		mvc.perform(as(post("/createcard/query")).param("iDisplayStart", "0").param("iDisplayLength", "1").param("sEcho", "1")
				.param("channelid", "0"))
				.andExpect(jsonPath("$.aaData[0].id").value(1)).andExpect(jsonPath("$.aaData[0].usedcount").value(1))
				.andExpect(jsonPath("$.aaData[0].exchangeount").value(1)).andExpect(jsonPath("$.aaData[0].channel").value("实体卡"));
	}

	@Test
	public void incompleteOrOversizedBatchesAreRefusedWithoutWriting() throws Exception {
		int before = jdbcTemplate.queryForInt("SELECT COUNT(*) FROM db_56yule_pay_site.recordcreatecard");
		// 50001 cards is refused with the same message as missing fields. Zero cards and an empty
		// batch name are refused as well, and the record count must stay as it was.
		mvc.perform(json("/createcard/save", body("X1", 13, 50001))).andExpect(jsonPath("$.message").value("请填写完整信息"));
		mvc.perform(json("/createcard/save", body("X1", 13, 0))).andExpect(jsonPath("$.result").value(1));
		mvc.perform(json("/createcard/save", body("", 13, 5))).andExpect(jsonPath("$.result").value(1));
		assertEquals(before, jdbcTemplate.queryForInt("SELECT COUNT(*) FROM db_56yule_pay_site.recordcreatecard"));
	}
}
