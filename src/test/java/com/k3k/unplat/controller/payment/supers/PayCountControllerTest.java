/*
 * Seeds payments and hourly rows, then checks the daily, channel group, hourly and union statistic
 * endpoints of the pay site. Before each test the payment rows of unions 777 and 778 are
 * rewritten, so every test sees the same data. Union 777 has 20 on channel 1 (Feb 3), 120 on
 * channel 2 (Feb 4) and 9 on channel 12 (Feb 5). Union 778 has 5 on channel 2 (Feb 5). The days
 * helper turns a list reply into one compact string, so a single assertion can check several days.
 */
package com.k3k.unplat.controller.payment.supers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.junit.Before;
import org.junit.Test;

/** Daily, per channel group, hourly and per union payment statistics. */
public class PayCountControllerTest extends SupersTestBase {

	@Before
	public void payments() {
		jdbcTemplate.update("DELETE FROM db_56yule_pay_site.paylist WHERE unionid IN (777, 778)");
		jdbcTemplate.update("INSERT INTO db_56yule_pay_site.paylist (userid, gameid, tpaymoney, channelid, unionid, addtime) VALUES "
				+ "(1002, 600002, 20.00, 1, 777, '2001-02-03 10:00:00'), (1002, 600002, 120.00, 2, 777, '2001-02-04 23:59:00'),"
				+ "(1003, 600003, 9.00, 12, 777, '2001-02-05 01:00:00'), (1003, 600003, 5.00, 2, 778, '2001-02-05 02:00:00')");
	}

	/** "dateid:count:sum" of each day of a list. */
	private static String days(JsonNode list) {
		// Each day becomes "dateid:count:sum" followed by a space, and the trailing space is
		// trimmed at the end. An empty list gives an empty string. For example, the Feb 3 row
		// renders as 20010203:1:20.0.
		StringBuilder s = new StringBuilder();
		for (JsonNode d : list) {
			s.append(d.get("dateid").asInt()).append(':').append(d.get("count").asInt()).append(':').append(d.get("sumMoney").asDouble()).append(' ');
		}
		return s.toString().trim();
	}

	@Test
	public void dailyTotalsCountChargedChannelsAndAmountBands() throws Exception {
		mvc.perform(as(get("/pay/count/day/page"))).andExpect(view().name("admin/payment/pay_count_day"));
		// The range form "start&end" selects Feb 3 to 5 for union 777, so union 778's payment
		// stays out.
		JsonNode r = call(post("/pay/count/day/statistic").param("regDateRange", "2001-02-03&2001-02-05").param("unionid", "777"));
		assertEquals("20010203:1:20.0 20010204:1:120.0 20010205:1:9.0", days(r.get("paylist")));
		// channel 12 is not charged, so the real totals leave it out
		assertEquals("20010203:1:20.0 20010204:1:120.0", days(r.get("tolist")));
		assertEquals("20010203:1:20.0 20010204:1:120.0", days(r.get("balist")));
		assertEquals(0, r.get("qwlist").size());
		// bands (<10, <50, <100, <500, more) of the listed channels, all unions
		JsonNode bands = r.get("bclist");
		// There is one band row per day. Feb 3's 20 counts in the second band and Feb 4's 120 in
		// the fourth. Feb 5 has two payments under 10 (9 on channel 12, and 5 from union 778), yet
		// count1 is 1.
		assertEquals(3, bands.size());
		assertEquals(1, bands.get(0).get("count2").asInt());
		assertEquals(1, bands.get(1).get("count4").asInt());
		assertEquals(1, bands.get(2).get("count1").asInt());
		// Separate startDate and endDate plus a channel filter narrow the list to the single
		// channel 2 payment of Feb 4.
		assertEquals("20010204:1:120.0", days(call(post("/pay/count/day/statistic").param("startDate", "2001-02-04")
				.param("endDate", "2001-02-04").param("unionid", "777").param("channelid", "2")).get("paylist")));
	}

	@Test
	public void groupTotalsSplitChargedChannelsAndCardChannels() throws Exception {
		mvc.perform(as(get("/pay/count/group/page"))).andExpect(view().name("admin/payment/pay_count_group"));
		// clist holds the channel 1 and 2 days, list12 holds the channel 12 day, and nothing was
		// paid on channel 13.
		JsonNode r = call(post("/pay/count/group/statistic").param("startDate", "2001-02-01").param("endDate", "2001-02-28").param("unionid", "777"));
		assertEquals("20010203:1:20.0 20010204:1:120.0", days(r.get("clist")));
		assertEquals("20010205:1:9.0", days(r.get("list12")));
		assertEquals(0, r.get("list13").size());
	}

	@Test
	public void hourlyTotalsRunAndArePaddedToTwentyFourHours() throws Exception {
		List<?> dates = (List<?>) mvc.perform(as(get("/pay/count/hour/page"))).andExpect(view().name("admin/payment/pay_count_hour"))
				.andReturn().getRequest().getAttribute("dates");
		// The hour page supplies a list of selectable dates; at least 28 are expected.
		assertTrue(dates.size() >= 28);
		jdbcTemplate.update("DELETE FROM qploggers.recordpayhourcount WHERE dayid IN (20010203, 20010204)");
		jdbcTemplate.update("INSERT INTO qploggers.recordpayhourcount (dayid, hourid, paycount, paysum) VALUES "
				+ "(20010203, 0, 1, 10), (20010203, 1, 2, 20), (20010203, 2, 3, 30), (20010204, 0, 4, 40)");
		// Several days are passed comma separated in startDate, and each comes back under its own
		// dateid key.
		JsonNode r = call(post("/pay/count/hour/statistic").param("startDate", "2001-02-03,2001-02-04"));
		JsonNode day = r.get("20010203");
		assertEquals(24, day.size());
		// Running totals on Feb 3 at hour 2 are counts 1 + 2 + 3 = 6 and sums 10 + 20 + 30 = 60.
		assertEquals(6, day.get(2).get("paycount_accu").asInt());
		assertEquals(60.0, day.get(2).get("paysum_accu").asDouble(), 0.001);
		// Hour 23 has no row, so it is filled in with paycount 0 while the running count stays at
		// 6.
		assertEquals(0, day.get(23).get("paycount").asInt());
		assertEquals(23, day.get(23).get("hourid").asInt());
		assertEquals(6, day.get(23).get("paycount_accu").asInt());
		// each day starts its own running totals
		assertEquals(4, r.get("20010204").get(0).get("paycount_accu").asInt());
	}

	@Test
	public void unionStatisticCountsRegistrationsAndPaymentsPerDay() throws Exception {
		mvc.perform(as(get("/union/statistic/page"))).andExpect(view().name("admin/payment/union_statistic"));
		jdbcTemplate.update("DELETE FROM qpaccounts.accountslogin WHERE UserID = 7771");
		jdbcTemplate.update("DELETE FROM qpaccounts.accountsinfo WHERE UserID = 7771");
		// User 7771 registers with union 777 on Feb 4, giving that day one registration.
		jdbcTemplate.update("INSERT INTO qpaccounts.accountslogin (UserID, GameID, Account, UnionID, OldUnionID) VALUES (7771, 677771, 't7771', 777, 1)");
		jdbcTemplate.update("INSERT INTO qpaccounts.accountsinfo (UserID, RegisterDate) VALUES (7771, '2001-02-04 08:00:00')");
		JsonNode r = call(post("/union/statistic/query").param("sEcho", "3").param("regDateRange", "2001-02-03&2001-02-05").param("unid", "777"));
		// There is one entry per day of the three-day range. Totals are read as whole numbers, so
		// 20.00 checks as 20.
		assertEquals(3, r.get("iTotalRecords").asInt());
		JsonNode days = r.get("aaData");
		assertEquals("2001-02-03", days.get(0).get("date").asText());
		assertEquals(20, days.get(0).get("totalPay").asInt());
		assertEquals(1, days.get(1).get("totalReg").asInt());
		assertEquals(9, days.get(2).get("totalPay").asInt());
		// the sub-union of a payment is the payer's sub-union (user 1003 has none of 1)
		days = call(post("/union/statistic/query").param("startDate", "2001-02-03").param("endDate", "2001-02-05")
				.param("unid", "777").param("subunid", "1")).get("aaData");
		// Filtered to sub-union 1, Feb 4 keeps user 1002's 120 and the registration, while Feb 5's
		// 9 drops to 0.
		assertEquals(120, days.get(1).get("totalPay").asInt());
		assertEquals(1, days.get(1).get("totalReg").asInt());
		assertEquals(0, days.get(2).get("totalPay").asInt());
	}
}
