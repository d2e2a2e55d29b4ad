/*
 * Checks the union game pay endpoints: the pay list split by channel type, settlement and card
 * statistics, Excel exports, recharge totals and recorded settlements. The seeded pays are as
 * follows. Mar 4 has 50 (k7300A) and 100 (E7300B) on channel 12, both under sub-union 1. Mar 5 has
 * 10 on channel 13 and 200 on channel 2 under sub-union 2, and 100 on channel 1 under sub-union 1.
 * Each assertion below follows from these amounts.
 */
package com.k3k.unplat.controller.payment.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.k3k.unplat.controller.payment.supers.SupersTestBase;

import org.codehaus.jackson.JsonNode;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** Union game pays: list, settlement and card statistics, recharge totals, settlements. */
public class GamePayControllerTest extends SupersTestBase {

	/** Union 7300 (CUT 50) with five pays in March 2001, the only pays of that month. */
	@Before
	public void pays() {
		// The settlement and recharge totals count every pay in the range, so all old rows are
		// removed, not just union 7300's.
		jdbcTemplate.update("DELETE FROM union_promote.union_game_pay WHERE ADD_TIME < '2002-01-01'");
		jdbcTemplate.update("DELETE FROM union_promote.union_system_account WHERE UNION_ID = 7300");
		jdbcTemplate.update("INSERT INTO union_promote.union_system_account (PK_ID, USERNAME, ACCOUNT_TYPE, UNION_ID, CHILD_UNION_ID, CUT, CUT_TYPE) "
				+ "VALUES (UUID(), 't7300', 2, 7300, 1, '50', '1')");
		jdbcTemplate.update("DELETE FROM qp_accounts.reg_accounts_info WHERE UserID IN (73001, 73002)");
		// These rows give the two payers game ids and nicknames; the listed gameId matches them.
		jdbcTemplate.update("INSERT INTO qp_accounts.reg_accounts_info (UserID, GameID, Nickname) VALUES (73001, 673001, 'p1'), (73002, 673002, 'p2')");
		jdbcTemplate.update("INSERT INTO union_promote.union_game_pay (USER_ID, UNION_ID, CHILD_UNION_ID, PAY_MONEY, CHANNEL_ID, ORDER_SERIAL, ADD_TIME) VALUES "
				+ "(73001, 7300, 1, 50, 12, 'k7300A', '2001-03-04 10:00:00'), (73002, 7300, 1, 100, 12, 'E7300B', '2001-03-04 11:00:00'),"
				+ "(73002, 7300, 2, 10, 13, 'N7300C', '2001-03-05 10:00:00'), (73001, 7300, 1, 100, 1, 'ALI7300', '2001-03-05 11:00:00'),"
				+ "(73002, 7300, 2, 200, 2, 'WX7300', '2001-03-05 12:00:00')");
	}

	private JsonNode list(String channelType, String... params) throws Exception {
		// The range is fixed to March 2001 and the first 50 rows, and extra filters come as name,
		// value pairs.
		MockHttpServletRequestBuilder r = grid("/pay/query").param("channelType", channelType).param("startDate", "2001-03-01").param("endDate", "2001-03-31");
		for (int i = 0; i < params.length; i += 2) {
			r.param(params[i], params[i + 1]);
		}
		return call(r);
	}

	@Test
	public void payListSplitsCardNewUserAndOtherChannels() throws Exception {
		mvc.perform(as(get("/pay/paylist").param("channelType", "other"))).andExpect(view().name("/pay/paylist"));
		JsonNode r = list("");
		// An empty channelType lists only the channel 12 pays: two records, with 50 + 100 = 150 in
		// the footer.
		assertEquals(2, r.get("iTotalRecords").asInt());
		assertEquals(150, r.get("footer").get(0).get("payMoney").asInt());
		assertEquals("673001", r.get("aaData").get(0).get("gameId").asText());
		// entityType 2 keeps the k-prefixed serial of the two.
		assertEquals("k7300A", list("", "entityType", "2").get("aaData").get(0).get("orderSerial").asText());
		// "newer" gives the channel 13 pay.
		assertEquals("N7300C", list("newer").get("aaData").get(0).get("orderSerial").asText());
		// "other" lists four of the five pays. Sorted by amount descending, the 200 comes first,
		// formatted with two decimals and its full time.
		r = list("other", "sort", "payFormat", "order", "desc");
		assertEquals(4, r.get("iTotalRecords").asInt());
		assertEquals("WX7300", r.get("aaData").get(0).get("orderSerial").asText());
		assertEquals("200.00", r.get("aaData").get(0).get("payFormat").asText());
		assertEquals("2001-03-05 12:00:00", r.get("aaData").get(0).get("addTimeFormat").asText());
		assertEquals(1, list("other", "channelId", "2").get("iTotalRecords").asInt());
	}

	@Test
	public void payListFiltersByOrderSerialWithoutCase() throws Exception {
		// "e73" matches E7300B regardless of case, and the footer sums just that 100.
		JsonNode r = list("other", "orderSerial", "e73");
		assertEquals(1, r.get("iTotalRecords").asInt());
		assertEquals("E7300B", r.get("aaData").get(0).get("orderSerial").asText());
		assertEquals(100, r.get("footer").get(0).get("payMoney").asInt());
	}

	/** "channel:num:sum:payments" per row, then the footer. */
	private static String rows(JsonNode r) {
		// Rows render as "channel:num:sum:payment" separated by spaces, and the footer follows
		// with its channelName in place of an id.
		StringBuilder s = new StringBuilder();
		for (JsonNode n : r.get("aaData")) {
			s.append(n.get("channelId").asText()).append(':').append(n.get("num").asInt()).append(':').append(n.get("sumFormat").asText())
					.append(':').append(n.get("paymentFormat").asText()).append(' ');
		}
		JsonNode f = r.get("footer").get(0);
		return s.append(f.get("channelName").asText()).append(':').append(f.get("num").asInt()).append(':').append(f.get("sumFormat").asText())
				.append(':').append(f.get("paymentFormat").asText()).toString();
	}

	@Test
	public void settlementSharesEachChannelAfterItsFeeByTheUnionsCut() throws Exception {
		mvc.perform(as(get("/pay/datestatistic"))).andExpect(view().name("/statis/datestatis"));
		// Over March for union 7300 the rows are channels 1, 2 and 12. E7300B, a channel 12 serial
		// without k, adds nothing, and channel 13 is absent. The total is therefore 3 pays and
		// 350, with 49.40 + 99.00 + 10.00 = 158.40 in payments.
		JsonNode r = call(post("/pay/datestatis").param("startDate", "2001-03-01").param("endDate", "2001-03-31").param("unionId", "7300"));
		// 100 x (1 - 1.2 %) x 50 %, 200 x (1 - 1 %) x 50 %, card serials with k: 50 x 20 %
		assertEquals("1:1:100.00:49.40 2:1:200.00:99.00 12:1:50.00:10.00 总计:3:350.00:158.40", rows(r));
		// Sub-union 2 on Mar 5 leaves only the 200 pay on channel 2; its channel 13 pay is not
		// listed.
		r = call(post("/pay/datestatis").param("startDate", "2001-03-05").param("endDate", "2001-03-05").param("unionId", "7300").param("childUnId", "2"));
		assertEquals("2:1:200.00:99.00 总计:1:200.00:99.00", rows(r));
		// Card statistics count the two channel 12 pays, 50 + 100.
		r = call(post("/pay/entityStatis").param("startDate", "2001-03-01").param("endDate", "2001-03-31"));
		assertEquals(2, r.get("iTotalRecords").asInt());
		assertEquals(150, r.get("footer").get(0).get("sum").asInt());
	}

	@Test
	public void statisticsExportToExcel() throws Exception {
		for (String url : new String[] { "/pay/export", "/pay/exportEntity" }) {
			// Both exports take the same March range as GET parameters.
			MockHttpServletResponse res = mvc.perform(as(get(url).param("startDate", "2001-03-01").param("endDate", "2001-03-31"))).andReturn().getResponse();
			assertEquals("application/msexcel", res.getContentType());
			byte[] xls = res.getContentAsByteArray();
			// The body must be an actual workbook: more than 512 bytes, with the expected two
			// leading signature bytes.
			assertTrue(xls.length > 512 && (xls[0] & 0xff) == 0xD0 && (xls[1] & 0xff) == 0xCF);
		}
	}

	@Test
	public void rechargeTotalsAndPayersPerDay() throws Exception {
		mvc.perform(as(get("/pay/viewRechargeStatis"))).andExpect(view().name("/pay/rechargestatis"));
		mvc.perform(as(get("/pay/viewRechargeUserStatis"))).andExpect(view().name("/pay/rechargeuserstatis"));
		// The range Mar 4 to 5 gives one row per day.
		JsonNode r = call(post("/pay/rechargeStatistic").param("startDate", "2001-03-04").param("endDate", "2001-03-05").param("unionId", "7300"));
		assertEquals("2001-03-05", r.get("rows").get(1).get("date").asText());
		// Mar 5 has three pays, 10 + 100 + 200 = 310. Adding Mar 4's 150, the footer reaches 460.
		assertEquals(3, r.get("rows").get(1).get("numb").asInt());
		assertEquals("310.00", r.get("rows").get(1).get("rechargeFormat").asText());
		assertEquals(460, r.get("footer").get(0).get("recharge").asInt());
		// isUser switches the reply to payers per day. Sub-union 2's two pays, both by user 73002
		// on Mar 5, give one row with numb 1.
		r = call(post("/pay/rechargeStatistic").param("isUser", "true").param("startDate", "2001-03-04").param("endDate", "2001-03-05")
				.param("unionId", "7300").param("childUnionId", "2"));
		assertEquals(1, r.get("aaData").size());
		assertEquals(1, r.get("aaData").get(0).get("numb").asInt());
	}

	@Test
	public void settlementsAreRecordedListedChangedAndRemoved() throws Exception {
		mvc.perform(as(get("/invoic_pc/view"))).andExpect(view().name("statis/invoicings"));
		jdbcTemplate.update("DELETE FROM union_promote.union_invoicing WHERE UnionID = 7300");
		// The pay detail for sub-union 2 over March has a footer payment of 99.00, the share of
		// the 200 pay. The settlement below records 99 due and 90 paid.
		JsonNode d = call(post("/invoic_pc/paydetail").param("unionId", "7300").param("childUnId", "2").param("startDate", "2001-03-01").param("endDate", "2001-03-31"));
		assertEquals("99.00", d.get("footer").get(0).get("paymentFormat").asText());
		assertEquals("true", callJson("/invoic_pc/invoicing", "{\"unionId\":\"7300\",\"childUnId\":\"2\",\"startDate\":\"2001-03-01\",\"endDate\":\"2001-03-31\","
				+ "\"shouldPay\":99,\"realPay\":90}").get("isSuccess").asText());
		// The settlement is listed with its start date and its real pay formatted to two decimals.
		JsonNode row = call(grid("/invoic_pc/query").param("unionId", "7300")).get("aaData").get(0);
		assertEquals("2001-03-01", row.get("startDate").asText());
		assertEquals("90.00", row.get("realPayFormat").asText());
		int autoId = row.get("autoId").asInt();
		// Updating by autoId changes realPay to 99, which is then checked in the table.
		callJson("/invoic_pc/update", "{\"autoId\":" + autoId + ",\"shouldPay\":99,\"realPay\":99}");
		assertEquals(99, jdbcTemplate.queryForInt("SELECT RealPay FROM union_promote.union_invoicing WHERE AutoID = ?", autoId));
		// An end date of 2001-01-01 excludes the March settlement.
		assertEquals(0, call(grid("/invoic_pc/query").param("unionId", "7300").param("endDate", "2001-01-01")).get("iTotalRecords").asInt());
		// Removing by autoId leaves no settlement for union 7300.
		callJson("/invoic_pc/remove", "{\"autoId\":" + autoId + "}");
		assertEquals(0, jdbcTemplate.queryForInt("SELECT COUNT(*) FROM union_promote.union_invoicing WHERE UnionID = 7300"));
	}
}
