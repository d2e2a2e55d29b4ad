/*
 * Checks the channel statistics page, query and Excel export against registrations in
 * qp_accounts.reg_accounts_info and payments in mb_appitfservice.mbpaylist. The test clears its
 * own user ids and all payments before 2002, then inserts three registrations and three payments.
 * It reads back one row per day, followed by a 总计 total row. With bizChannelId 2 only union 100
 * child 1 counts, while without a channel every union counts, and the totals tell the two apart.
 */
package com.k3k.unplat.controller.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.k3k.unplat.controller.payment.supers.SupersTestBase;

import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;

/** Registrations and mobile payments per business channel. */
public class ChannelsControllerTest extends SupersTestBase {

	@Test
	public void statisticCountsTheChannelsUnionsPerDayWithATotal() throws Exception {
		List<?> channels = (List<?>) mvc.perform(as(get("/channel/statistic/page"))).andExpect(view().name("admin/gamemanage/channel_statistic"))
				.andReturn().getRequest().getAttribute("channelList");
		assertEquals(jdbcTemplate.queryForInt("SELECT COUNT(*) FROM union_promote.businesschannel"), channels.size());
		jdbcTemplate.update("DELETE FROM qp_accounts.reg_accounts_info WHERE UserID BETWEEN 75001 AND 75009");
		// Clears all old payments, not only the test users', so the totals below see just the
		// three inserted here.
		jdbcTemplate.update("DELETE FROM mb_appitfservice.mbpaylist WHERE addtime < '2002-01-01'");
		// business channel 2 is union 100 / child 1
		jdbcTemplate.update("INSERT INTO qp_accounts.reg_accounts_info (UserID, RegIP, MachineSerial, RegTimer, UnionID, ChindUnionID) VALUES "
				+ "(75001, '1.1.1.1', 'm1', '2001-05-01 10:00', 100, 1), (75002, '1.1.1.1', 'm2', '2001-05-01 11:00', 100, 1),"
				+ "(75003, '1.1.1.2', 'm3', '2001-05-01 12:00', 1, 0)");
		jdbcTemplate.update("INSERT INTO mb_appitfservice.mbpaylist (userid, regunid, regchildunid, tpaymoney, addtime) VALUES "
				+ "(75001, 100, 1, 6, '2001-05-02 10:00'), (75001, 100, 1, 12, '2001-05-02 11:00'), (75003, 1, 0, 30, '2001-05-02 12:00')");
		// The date range is one parameter, with start and end joined by &. Channel 2 gives three
		// rows: the 1st, the 2nd and the total.
		JsonNode r = call(post("/channel/statistic/query").param("bizChannelId", "2").param("regDateRange", "2001-05-01&2001-05-02"));
		JsonNode rows = r.get("aaData");
		assertEquals(3, r.get("iTotalRecords").asInt());
		assertEquals("2001-05-01", rows.get(0).get("dateid").asText());
		// Day one has 2 registrations but 1 distinct IP, because both users came from 1.1.1.1.
		assertEquals(2, rows.get(0).get("numb").asInt());
		assertEquals(1, rows.get(0).get("ipUnique").asInt());
		// Day two has 2 payments, of 6 and 12, by one user, which gives 18 in the total row.
		assertEquals(2, rows.get(1).get("payNumMB").asInt());
		assertEquals(1, rows.get(1).get("payUserCountMB").asInt());
		assertEquals("总计", rows.get(2).get("dateid").asText());
		assertEquals(18, rows.get(2).get("payMoneyMB").asInt());
		// without a channel every union counts
		rows = call(post("/channel/statistic/query").param("sdate", "2001-05-01").param("edate", "2001-05-02")).get("aaData");
		// Without a channel, user 75003 and its payment of 30 count too: 3 registrations, and 6 +
		// 12 + 30 = 48.
		assertEquals(3, rows.get(2).get("numb").asInt());
		assertEquals(48, rows.get(2).get("payMoneyMB").asInt());

		// The export takes separate sdate and edate rather than the joined range; only the content
		// type and a body over 512 bytes are checked.
		MockHttpServletResponse res = mvc.perform(as(get("/channel/statistic/export").param("bizChannelId", "2").param("sdate", "2001-05-01")
				.param("edate", "2001-05-02"))).andReturn().getResponse();
		assertEquals("application/msexcel", res.getContentType());
		assertTrue(res.getContentAsByteArray().length > 512);
	}
}
