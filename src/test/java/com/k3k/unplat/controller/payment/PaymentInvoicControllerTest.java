/*
 * Tests settlement of business channel 2 with kind 102: the share calculation, its detail, the
 * Excel export, and recording, editing and removing a settlement row. The setup removes the 9935xx
 * users' orders and the settlements whose remark starts with T9935. It then inserts five paid
 * orders of user 993540, so each test sees the same orders. The filter helper fixes the channel,
 * the kind and the two-day range for every share query.
 */
package com.k3k.unplat.controller.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import org.codehaus.jackson.JsonNode;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** Settlement of business channel 2 (its game channel: kind 102, union 100-1) over 2001-03-01..02. */
public class PaymentInvoicControllerTest extends PaymentBTestSupport {

	@Before
	public void rows() {
		jdbcTemplate.update("DELETE FROM mb_appitfservice.mbpaylist WHERE userid BETWEEN 993500 AND 993599");
		jdbcTemplate.update("DELETE FROM mb_appitfservice.mbpayinvoic WHERE remark LIKE 'T9935%'");
		// Only the union-100 orders inside the two days count: 100 and 50 on SDK 1, and 200 on SDK
		// 2. The union-1 order and the order at midnight after the range are left out.
		order(1, "100.00", 100, "2001-03-01 10:00:00");
		order(1, "50.00", 100, "2001-03-02 23:00:00");
		order(2, "200.00", 100, "2001-03-02 11:00:00");
		order(1, "80.00", 1, "2001-03-01 12:00:00");
		order(1, "70.00", 100, "2001-03-03 00:00:00");
	}

	/**
	 * The union is written both as unionid and as regunid, so either column matches the channel.
	 */
	private void order(int sdk, String money, int union, String time) {
		jdbcTemplate.update("INSERT INTO mb_appitfservice.mbpaylist (reqid, userid, tpaymoney, channelid, unionid, childunionid, regunid, regchildunid,"
				+ " orderserial, tradestatus, addtime, platid, kindid) VALUES ('Q', 993540, ?, ?, ?, 1, ?, 1, 'T', 1, ?, 1, 102)", money, sdk, union, union, time);
	}

	private MockHttpServletRequestBuilder filter(String url) {
		return grid(url).param("bizchannelid", "2").param("kindid", "102").param("sdate", "2001-03-01").param("edate", "2001-03-02");
	}

	@Test
	public void calculatesTheChannelShareAndExportsIt() throws Exception {
		mvc.perform(as(get("/invoic/topage"))).andExpect(view().name("admin/payment/payment_invoicing"));
		JsonNode init = call(get("/invoic/initpage"));
		assertEquals("2", init.get("bc").get(0).get("id").asText());
		JsonNode r = call(filter("/invoic/paymentinv").param("invoicType", "1"));
		// Two rows, one per SDK, hold the three counted orders worth 350.
		assertEquals(2, r.get("iTotalRecords").asInt());
		JsonNode f = r.get("footer").get(0);
		assertEquals(3, f.get("numb").asInt());
		assertEquals("350.00", f.get("totalPayText").asText());
		// share = pay * (1 - fee%) / 2: 150 * 0.98 / 2 + 200 * 0.70 / 2
		assertEquals("143.50", f.get("shouldPayText").asText());
		r = call(filter("/invoic/paydetail"));
		assertEquals(3, r.get("footer").get(0).get("numb").asInt());
		// a game that the business channel does not carry counts no other channel's payments
		jdbcTemplate.update("INSERT INTO mb_appitfservice.mbpaylist (reqid, userid, tpaymoney, channelid, unionid, childunionid, regunid, regchildunid,"
				+ " orderserial, tradestatus, addtime, platid, kindid) VALUES ('Q', 993541, 30, 1, 1, 0, 1, 0, 'T', 1, '2001-03-01 09:00:00', 1, 200)");
		assertEquals(0, call(grid("/invoic/paymentinv").param("bizchannelid", "2").param("kindid", "200").param("sdate", "2001-03-01")
				.param("edate", "2001-03-02").param("invoicType", "1")).get("footer").get(0).get("numb").asInt());
		// The export uses the same filter, but it is performed directly, so the session is
		// attached here instead of through call.
		MockHttpServletResponse xls = mvc.perform(filter("/invoic/paymentinv_export").param("invoicType", "1").session(session)).andReturn().getResponse();
		assertEquals("application/msexcel", xls.getContentType());
		assertTrue(xls.getHeader("Content-disposition").endsWith(".xls"));
		assertTrue(xls.getContentAsByteArray().length > 512);
	}

	@Test
	public void recordsEditsAndRemovesASettlement() throws Exception {
		mvc.perform(as(get("/invoic/view"))).andExpect(view().name("admin/payment/invoicings_details"));
		// The remark starts with T9935 so that the setup can delete this settlement on the next
		// run.
		JsonNode r = call(json("/invoic/invoicing", "{\"sdate\":\"2001-03-01\",\"edate\":\"2001-03-02\",\"bizchannelid\":\"2\",\"kindid\":\"102\","
				+ "\"shouldPay\":143.5,\"realPay\":140,\"remark\":\"T9935\"}"));
		assertEquals("true", r.get("isSuccess").asText());
		String id = jdbcTemplate.queryForObject("SELECT id FROM mb_appitfservice.mbpayinvoic WHERE remark = 'T9935'", String.class);
		r = call(grid("/invoic/query").param("bizchannelid", "2"));
		assertEquals(id, r.get("aaData").get(0).get("id").asText());
		assertEquals("合作渠道", r.get("aaData").get(0).get("channelName").asText());
		assertEquals("2001-03-01", r.get("aaData").get(0).get("sdate").asText());
		// The update changes realPay and the remark but leaves the stored range, as the edate read
		// back shows.
		call(json("/invoic/update", "{\"id\":\"" + id + "\",\"shouldPay\":143.5,\"realPay\":143.5,\"remark\":\"T9935 付清\"}"));
		// realpay is stored with two decimals, so 143.5 reads back as 143.50.
		assertEquals("143.50|2001-03-02|T9935 付清", jdbcTemplate.queryForObject(
				"SELECT CONCAT_WS('|', realpay, edate, remark) FROM mb_appitfservice.mbpayinvoic WHERE id = ?", String.class, id));
		// Id 0 matches no settlement, so the update reports false.
		assertEquals("false", call(json("/invoic/update", "{\"id\":\"0\",\"realPay\":1}")).get("isSuccess").asText());
		assertEquals("true", call(json("/invoic/remove", "{\"id\":\"" + id + "\"}")).get("isSuccess").asText());
		// After removal, no settlement with the test remark is left.
		assertEquals(0, count("SELECT COUNT(*) FROM mb_appitfservice.mbpayinvoic WHERE remark LIKE 'T9935%'"));
	}
}
