/*
 * Exercises three payment list endpoints: user payment records with their filters, successful
 * payments with register IP details and member level logs, and payment requests filtered by order
 * number. Before each test, three payments of union 777 are rewritten: 20 on channel 1 (Feb 3),
 * 120 on channel 2 (Feb 4, 23:00) and 9 on channel 12 (Feb 5). The first two are by game id
 * 600002.
 */
package com.k3k.unplat.controller.payment.supers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import org.codehaus.jackson.JsonNode;
import org.junit.Before;
import org.junit.Test;

/** User payment records, payment requests and successful payments. */
public class PayRecordsControllerTest extends SupersTestBase {

	@Before
	public void payments() {
		jdbcTemplate.update("DELETE FROM db_56yule_pay_site.paylist WHERE unionid = 777");
		jdbcTemplate.update("INSERT INTO db_56yule_pay_site.paylist (userid, gameid, nickname, tpaymoney, channelid, unionid, addtime) VALUES "
				+ "(1002, 600002, 'a', 20.00, 1, 777, '2001-02-03 10:00:00'), (1002, 600002, 'a', 120.00, 2, 777, '2001-02-04 23:00:00'),"
				+ "(1003, 600003, 'b', 9.00, 12, 777, '2001-02-05 01:00:00')");
	}

	private int rows(String... params) throws Exception {
		// Every query is scoped to union 777 and asks for the first 50 rows through grid.
		org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder r = grid("/pay/card/query").param("unionid", "777");
		// Extra filters come as name, value pairs; an odd count would index past the end of the
		// array.
		for (int i = 0; i < params.length; i += 2) {
			r.param(params[i], params[i + 1]);
		}
		JsonNode ret = call(r);
		// Record count and returned rows must agree, which holds because all seeded rows fit in
		// one page.
		assertEquals(ret.get("iTotalRecords").asInt(), ret.get("aaData").size());
		return ret.get("aaData").size();
	}

	@Test
	public void userPaymentRecordsFilterByGameIdDatesChannelsAndAmount() throws Exception {
		mvc.perform(as(get("/pay/card/page").param("_v", "3"))).andExpect(view().name("admin/payment/pay_card"));
		assertEquals(3, rows());
		assertEquals(2, rows("gameid", "600002"));
		assertEquals(0, rows("gameid", "999999"));
		// the end day of the range is included
		assertEquals(2, rows("regDateRange", "2001-02-03 & 2001-02-04"));
		// The channel list "1, 2", even with a space, matches both channels and drops the channel
		// 12 payment.
		assertEquals(2, rows("channelid", "1, 2"));
		// Only the 20 lies within 10 to 100; the 120 is above the range and the 9 below it.
		assertEquals(1, rows("lmoney", "10", "rmoney", "100"));
		// an amount that is not all digits is no filter
		assertEquals(3, rows("lmoney", "10.5"));
	}

	@Test
	public void successfulPaymentsShowRegisterAreaAndMemberLog() throws Exception {
		mvc.perform(as(get("/pay/succ/page"))).andExpect(view().name("admin/payment/pay_succ"));
		JsonNode unions = call(post("/pay/succ/init"));
		// Union names in the init list read "[id]name".
		assertEquals("[1]官方", find(unions, "id", "1").get("text").asText());
		JsonNode list = call(grid("/pay/succ/query").param("unionid", "777").param("gameid", "600002")).get("aaData");
		assertEquals(2, list.size());
		String ip = jdbcTemplate.queryForObject("SELECT RegisterIP FROM qpaccounts.accountsinfo WHERE UserID = 1002", String.class);
		// regip must equal the register IP stored for user 1002 in the accounts table.
		assertEquals(ip, list.get(0).get("regip").asText());
		// province, city and ISP of the register IP
		assertEquals(3, list.get(0).get("ipinfo").asText().split(" ").length);
		int payId = list.get(0).get("id").asInt();
		// A member log row is linked to the first listed payment and then looked up by that
		// payment id.
		jdbcTemplate.update("INSERT INTO db_56yule_pay_site.paymemberorderlog (PayID, UserID, OldVip, NewVip) VALUES (?, 1002, 1, 3)", payId);
		assertEquals(3, call(post("/pay/succ/member/log").param("payId", String.valueOf(payId))).get("newVip").asInt());
		// The next id has no log here, so the reply is JSON null.
		assertTrue(call(post("/pay/succ/member/log").param("payId", String.valueOf(payId + 1))).isNull());
	}

	@Test
	public void paymentRequestsFilterByOrderPrefixChannelAndGameId() throws Exception {
		mvc.perform(as(get("/pay/request/page"))).andExpect(view().name("admin/payment/pay_request"));
		assertEquals("支付宝", find(call(post("/pay/request/init")), "id", "1").get("text").asText());
		jdbcTemplate.update("DELETE FROM db_56yule_pay_site.payrequest WHERE ordersnumber LIKE 'ZT77%'");
		jdbcTemplate.update("INSERT INTO db_56yule_pay_site.payrequest (userid, ordersnumber, channelid, unionid, paymoney, addtime) VALUES "
				+ "(1002, 'ZT771', 1, 100, 6, '2001-02-03'), (1003, 'ZT772', 2, 100, 30, '2001-02-04'), (1002, 'XZT773', 2, 100, 30, '2001-02-04')");
		// ZT77 matches only at the start of the order number, so XZT773 is left out.
		JsonNode list = call(grid("/pay/request/query").param("ordersnumber", "ZT77")).get("aaData");
		assertEquals(2, list.size());
		// ZT772 comes first, and its union 100 and channel 2 are resolved to names.
		assertEquals("ZT772", list.get(0).get("ordersnumber").asText());
		assertEquals("合作联盟", list.get(0).get("unionName").asText());
		assertEquals("微信", list.get(0).get("channelName").asText());
		assertEquals(1, call(grid("/pay/request/query").param("ordersnumber", "ZT77").param("channelid", "1")).get("iTotalRecords").asInt());
		// Filtering by game id 600003 picks the request of user 1003.
		assertEquals("ZT772", call(grid("/pay/request/query").param("ordersnumber", "ZT77").param("gameid", "600003")).get("aaData").get(0).get("ordersnumber").asText());
	}

	/**
	 * Returns the first element whose key text equals value. A miss fails the test with the whole
	 * array in the message, and an element without the key throws a NullPointerException.
	 */
	static JsonNode find(JsonNode array, String key, String value) {
		for (JsonNode n : array) {
			if (value.equals(n.get(key).asText())) {
				return n;
			}
		}
		throw new AssertionError(value + " not in " + array);
	}
}
