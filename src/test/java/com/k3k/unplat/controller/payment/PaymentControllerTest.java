/*
 * Checks the payment order list, the manual approval of pending orders and the statistics screens
 * against five seeded orders of kind 9935 spread over three days. The setup deletes every row
 * these tests create, then inserts three things: a catalogue entry for the kind whose
 * loginServerAddr comes from AppConfig, a running single-payment reward activity, and the orders.
 * Helpers insert an order with a serial built from the user and the time, and read an order back
 * by Id. Each test can therefore seed extra orders and inspect the stored row after a call.
 */
package com.k3k.unplat.controller.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.hamcrest.CoreMatchers.hasItem;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.request;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.k3k.unplat.utils.AppConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.junit.Before;
import org.junit.Test;

/** Orders, their manual approval (through stubs/PayPlatform.java) and the statistics, on rows of 2001-02-03..05. */
public class PaymentControllerTest extends PaymentBTestSupport {

	@Before
	public void rows() {
		// also other tests' rows of these days: the day detail counts every kind
		jdbcTemplate.update("DELETE FROM mb_appitfservice.mbpaylist WHERE kindid = 9935 OR userid BETWEEN 993500 AND 993599"
				+ " OR (addtime >= '2001-02-03' AND addtime < '2001-02-06')");
		// The approval log, mails and activity log are keyed by user, so clearing the 9935xx users
		// removes what the approval test leaves behind.
		jdbcTemplate.update("DELETE FROM mb_appitfservice.mbpayapprovelog WHERE userid LIKE '9935%'");
		jdbcTemplate.update("DELETE FROM mb_appitfservice.mbmail WHERE userid BETWEEN 993500 AND 993599");
		jdbcTemplate.update("DELETE FROM mb_appitfservice.mbactivitieslog WHERE userid BETWEEN 993500 AND 993599");
		jdbcTemplate.update("DELETE FROM mb_appitfservice.mbactivities WHERE kindid = 9935");
		// Deleting the catalogue row first means the insert below never adds a second entry for
		// the kind.
		jdbcTemplate.update("DELETE FROM mb_appitfservice.mbgames WHERE kindid = 9935");
		// its players are synced at the login-server stand-in (stubs/LoginServer.java)
		jdbcTemplate.update("INSERT INTO mb_appitfservice.mbgames (kindid, gameName, gameText, loginServerAddr) VALUES (9935, 't', '测试游戏', ?)",
				AppConfig.getValue("loginserver.host") + ":" + AppConfig.getValue("loginserver.port"));
		// The reward activity gives a sendscore of 3000, which the approval test finds as
		// giftscore in the player's mail. Its date range spans all the seeded days.
		jdbcTemplate.update("INSERT INTO mb_appitfservice.mbactivities (title, content, sendscore, kindid, paycount, payfee, type, status, paytype, sdate, edate)"
				+ " VALUES ('单笔充值奖励', 'c', 3000, 9935, '&ge;1', '&ge;10', 1, 1, 1, '2000-01-01', '2099-12-31')");
		// These orders give the first day three paid orders: two at hour 10 on SDK 1 and one at
		// hour 22 on SDK 3, 179 in all. The second day has one unpaid order and the third day one
		// paid order. The kind thus has 4 paid orders worth 224, and 5 orders in all.
		order("993510", "6.00", "1", "2001-02-03 10:20:00", 1);
		order("993511", "45.00", "1", "2001-02-03 10:40:00", 1);
		order("993512", "128.00", "1", "2001-02-03 22:00:00", 3);
		order("993511", "12.00", "0", "2001-02-04 09:00:00", 1);
		order("993513", "45.00", "1", "2001-02-05 08:00:00", 1);
	}

	private String order(String user, String money, String status, String time, int sdk) {
		// The serial is T, then the user, then every digit of the time, so each seeded user and
		// time gives a distinct serial. The reqid is Q plus that serial.
		String serial = "T" + user + time.replaceAll("\\D", "");
		// Score is set only for paid orders, as the money times 10000, rounded: 45.00 gives 450000
		// and 6.50 gives 65000. Unpaid orders get 0.
		jdbcTemplate.update("INSERT INTO mb_appitfservice.mbpaylist (reqid, userid, tpaymoney, score, channelid, unionid, childunionid, regunid, regchildunid,"
				+ " orderserial, tradestatus, addtime, notes, platid, kindid) VALUES (?, ?, ?, ?, ?, 1, 0, 1, 0, ?, ?, ?, '', 1, 9935)",
				"Q" + serial, user, money, "1".equals(status) ? Math.round(Double.parseDouble(money) * 10000) : 0, sdk, serial, status, time);
		// The Id is looked up by serial, so inserting the same user and time twice would give
		// queryForObject more than one row.
		return jdbcTemplate.queryForObject("SELECT Id FROM mb_appitfservice.mbpaylist WHERE orderserial = ?", String.class, serial);
	}

	/**
	 * Returns every column of the order as a map, which the tests read to see what approval wrote.
	 */
	private Map<String, Object> row(String id) {
		return jdbcTemplate.queryForMap("SELECT * FROM mb_appitfservice.mbpaylist WHERE Id = ?", id);
	}

	@Test
	public void listsOrdersWithTheirTotal() throws Exception {
		mvc.perform(as(get("/payment/paylist"))).andExpect(view().name("admin/payment/payments"));
		JsonNode init = call(get("/payment/initpage"));
		assertTrue(init.get("game").size() > 0 && init.get("paysdk").size() > 0 && init.get("plat").size() > 0 && init.get("bc").size() > 0);
		// the screen's first request: no filter
		assertEquals(jdbcTemplate.queryForInt("SELECT COUNT(*) FROM mb_appitfservice.mbpaylist"),
				call(grid("/payment/query").param("invoicType", "1")).get("iTotalRecords").asInt());
		// The kind has 4 orders in the first two days, paid or not. Their money, 6+45+128+12 =
		// 191, is summed in the footer.
		JsonNode r = call(grid("/payment/query").param("kindid", KIND).param("sdate", "2001-02-03").param("edate", "2001-02-04"));
		assertEquals(4, r.get("iTotalRecords").asInt());
		assertEquals(191, r.get("footer").get(0).get("tpaymoney").asInt());
		assertEquals("测试游戏", r.get("aaData").get(0).get("gameText").asText());
		// User 993511 has one paid and one unpaid order, and the tradestatus filter keeps the paid
		// one.
		r = call(grid("/payment/query").param("kindid", KIND).param("userid", "993511").param("tradestatus", "1"));
		assertEquals(1, r.get("iTotalRecords").asInt());
		// the union filter applies only with an invoice type
		assertEquals(5, call(grid("/payment/query").param("kindid", KIND).param("unionid", "7")).get("iTotalRecords").asInt());
		// Every seeded order has unionid 1, so union 7 together with an invoice type matches none.
		assertEquals(0, call(grid("/payment/query").param("kindid", KIND).param("unionid", "7").param("invoicType", "1")).get("iTotalRecords").asInt());
	}

	@Test
	public void approvesAnOrderAndLogsIt() throws Exception {
		mvc.perform(as(get("/payment/logpage"))).andExpect(view().name("admin/payment/iosapproves"));
		// This is a pending order of a new user. It was stored with score 0, and approval must
		// turn it paid.
		String id = order("993520", "45.00", "0", "2001-02-04 12:00:00", 1);
		JsonNode r = call(json("/payment/approveOrder", "{\"id\":\"" + id + "\",\"userid\":\"993520\",\"kindid\":\"9935\",\"bizChannelId\":\"\"}"));
		assertEquals("操作成功！", r.get("message").asText());
		Map<String, Object> o = row(id);
		assertEquals("1", String.valueOf(o.get("tradestatus")));
		// Approval must set at least 45.00 × 10000 = 450000 as the score.
		assertTrue(((Number) o.get("score")).longValue() >= 450000);
		assertEquals("android", o.get("paydevicetype"));
		assertEquals("true", o.get("loginServerResult"));
		assertTrue(((String) o.get("loginServerMessage")).contains("993520"));
		// the pay activity's reward: one mail and its log row
		assertEquals(1, count("SELECT COUNT(*) FROM mb_appitfservice.mbmail WHERE userid = 993520 AND kindid = 9935 AND giftscore = 3000"));
		assertEquals(1, count("SELECT COUNT(*) FROM mb_appitfservice.mbactivitieslog WHERE userid = 993520 AND status = '3' AND payfee IS NOT NULL"));
		// The approval is logged once for the user, with the admin's name as approver.
		r = call(grid("/payment/approvelogs").param("userid", "993520"));
		assertEquals(1, r.get("iTotalRecords").asInt());
		assertEquals("管理员", r.get("aaData").get(0).get("approver").asText());
	}

	@Test
	public void approvalTakesTheUnionOfTheBusinessChannelOrIsRefused() throws Exception {
		// This order of kind 102 is inserted without a unionid. Approving it with business channel
		// 2 must set its unionid to 100.
		jdbcTemplate.update("INSERT INTO mb_appitfservice.mbpaylist (reqid, userid, tpaymoney, channelid, orderserial, tradestatus, addtime, platid, kindid)"
				+ " VALUES ('QT993530', 993530, 6.00, 1, 'T993530', 0, '2001-02-04 13:00:00', 1, 102)");
		String id = jdbcTemplate.queryForObject("SELECT Id FROM mb_appitfservice.mbpaylist WHERE orderserial = 'T993530'", String.class);
		call(json("/payment/approveOrder", "{\"id\":\"" + id + "\",\"userid\":\"993530\",\"kindid\":\"102\",\"bizChannelId\":\"2\"}"));
		Map<String, Object> o = row(id);
		assertEquals("1", String.valueOf(o.get("tradestatus")));
		assertEquals("100", String.valueOf(o.get("unionid")));
		// a union without a secret: the platform refuses the token, the order is marked failed and not logged
		id = order("993531", "6.00", "0", "2001-02-04 14:00:00", 1);
		jdbcTemplate.update("UPDATE mb_appitfservice.mbpaylist SET unionid = 555 WHERE Id = ?", id);
		call(json("/payment/approveOrder", "{\"id\":\"" + id + "\",\"userid\":\"993531\",\"kindid\":\"9935\"}"));
		// Status 3 is what marks the refused approval.
		assertEquals("3", String.valueOf(row(id).get("tradestatus")));
		assertEquals(0, count("SELECT COUNT(*) FROM mb_appitfservice.mbpayapprovelog WHERE userid = '993531'"));
		assertEquals("参数有误！", call(json("/payment/approveOrder", "{\"id\":\"" + id + "\",\"kindid\":\"9935\"}")).get("message").asText());
		// Id 0 matches no order, so the approval reports failure.
		assertEquals("操作失败！", call(json("/payment/approveOrder", "{\"id\":\"0\",\"userid\":\"1\",\"kindid\":\"9935\"}")).get("message").asText());
	}

	@Test
	public void countsPaidOrdersPerDayWeekAndMonth() throws Exception {
		mvc.perform(as(get("/payment/paystp"))).andExpect(view().name("admin/payment/paystatis"));
		JsonNode r = call(post("/payment/paystatis").param("sdate", "2001-02-03").param("edate", "2001-02-05").param("timeType", "1").param("kindid", KIND));
		// The first day has 3 paid orders worth 179, a score of 179 × 10000 = 1790000, and 3
		// paying users.
		assertEquals("[\"2001-02-03\",3,179.0,1790000,3]", line(r.get("rows").get(0)));
		// The second day's only order is unpaid, so it shows zeros.
		assertEquals("[\"2001-02-04\",0,0.0,0,0]", line(r.get("rows").get(1)));
		// The footer totals the range's 4 paid orders.
		assertEquals(4, r.get("footer").get(0).get("numb").asInt());
		assertEquals(4, r.get("total").get(0).get("numb").asInt() + r.get("total").get(2).get("numb").asInt());
		r = call(post("/payment/paystatis").param("sdate", "2001-02-03").param("edate", "2001-02-05").param("timeType", "2").param("kindid", KIND));
		// Weekly rows are keyed by the Monday of each week. The first day falls in the week before
		// and the third day starts a new week, giving 3 and then 1 paid orders.
		assertEquals("[\"2001-01-29\",3,179.0,1790000,3]", line(r.get("rows").get(0)));
		assertEquals("[\"2001-02-05\",1,45.0,450000,1]", line(r.get("rows").get(1)));
		r = call(post("/payment/paystatis").param("sdate", "2001-02-01").param("edate", "2001-02-28").param("timeType", "3").param("kindid", KIND));
		// The month row holds all 4 paid orders, worth 224.
		assertEquals("[\"2001-02\",4,224.0,2240000,4]", line(r.get("rows").get(0)));
		r = call(post("/payment/pay_statis_pro").param("kindid", KIND).param("sdate", "2001-02-03").param("edate", "2001-02-05"));
		assertEquals(4, r.get("footer").get(0).get("numb").asInt());
		// the last day's pay score keeps the fraction of its recharge
		order("993540", "6.50", "1", "2001-03-07 10:00:00", 1);
		r = call(post("/payment/pay_statis_pro").param("kindid", KIND).param("sdate", "2001-03-07").param("edate", "2001-03-07"));
		// 6.50 × 10000 gives exactly 65000.
		assertEquals(65000, r.get("rows").get(0).get("payScore").asLong());
	}

	/**
	 * Formats a row as date, numb, recharge as a double, payScore and payUserCount, so a recharge
	 * of 179 prints as 179.0.
	 */
	private static String line(JsonNode s) {
		return "[\"" + s.get("date").asText() + "\"," + s.get("numb") + "," + s.get("recharge").asDouble() + "," + s.get("payScore") + "," + s.get("payUserCount") + "]";
	}

	@Test
	public void countsPerHourAndPerSdk() throws Exception {
		mvc.perform(as(get("/payment/paystphour"))).andExpect(view().name("admin/payment/paystatishour"));
		// The reply maps each day to 24 hourly entries, indexed by hour.
		JsonNode day = call(post("/payment/paystatishour").param("sdate", "2001-02-03").param("edate", "2001-02-03").param("kindid", KIND)).get("2001-02-03");
		assertEquals(24, day.size());
		// Hour 10 holds the two morning orders, and hour 22 holds the 128 order.
		assertEquals(2, day.get(10).get("numb").asInt());
		assertEquals(1, day.get(22).get("numb").asInt());
		// The per-SDK replies are keyed by the SDK's name, which is read here from mbpaysdk for
		// SdkId 1.
		String sdk1 = jdbcTemplate.queryForObject("SELECT SdkName FROM mb_appitfservice.mbpaysdk WHERE SdkId = 1", String.class);
		mvc.perform(as(get("/payment/paystpbysdk"))).andExpect(view().name("admin/payment/paystatisbysdk"));
		JsonNode sdk = call(post("/payment/paystatisbysdk").param("sdate", "2001-02-03").param("edate", "2001-02-05").param("kindid", KIND)).get(sdk1);
		// SDK 1 has one entry per day of the range: 2 paid orders on the first day and 1 on the
		// third.
		assertEquals(3, sdk.size());
		assertEquals(2, sdk.get(0).get("numb").asInt());
		assertEquals(1, sdk.get(2).get("numb").asInt());
		mvc.perform(as(get("/payment/paystpbysdkhour"))).andExpect(view().name("admin/payment/paystatisbysdkhour"));
		sdk = call(post("/payment/paystatisbysdkhour").param("sdate", "2001-02-03").param("kindid", KIND)).get(sdk1);
		assertEquals(2, sdk.get(10).get("numb").asInt());
		// The order at hour 22 used SDK 3, so SDK 1 has none at that hour.
		assertEquals(0, sdk.get(22).get("numb").asInt());
	}

	@Test
	public void countsByAmountWithTheDrillDown() throws Exception {
		mvc.perform(as(get("/payment/paystpmoney"))).andExpect(view().name("admin/payment/paystatismoney"));
		// There is one row per day of the range, and each row counts the paid orders by amount
		// column.
		JsonNode rows = call(post("/payment/paystatismoney").param("sdate", "2001-02-03").param("edate", "2001-02-05").param("kindid", KIND)).get("rows");
		assertEquals(3, rows.size());
		assertEquals("2001-02-05", rows.get(2).get("dateid").asText());
		assertEquals(1, rows.get(0).get("pay45").asInt());
		assertEquals(1, rows.get(0).get("pay128").asInt());
		assertEquals(1, rows.get(2).get("pay45").asInt());
		// compareType 2 narrows the day to a single order of 45, while compareType 0 returns all 3
		// of the day's paid orders.
		JsonNode d = call(grid("/payment/viewdetail").param("dateid", "2001-02-03").param("compareType", "2"));
		assertEquals(1, d.get("iTotalRecords").asInt());
		assertEquals(45, d.get("aaData").get(0).get("tpaymoney").asInt());
		assertEquals(3, call(grid("/payment/viewdetail").param("dateid", "2001-02-03").param("compareType", "0")).get("iTotalRecords").asInt());
	}

	@Test
	public void comparesDaysByHourAndSplitsByPromotionChannel() throws Exception {
		// The page offers today's date, formatted as yyyy-MM-dd, among its choices.
		mvc.perform(as(get("/payment/contrastpage"))).andExpect(view().name("admin/payment/paycontrasthour")).andExpect(request().attribute("dates", hasItem(new SimpleDateFormat("yyyy-MM-dd").format(new Date()))));
		JsonNode r = call(post("/payment/paycontrasthour").param("sdate", "2001-02-03,2001-02-05").param("kindid", KIND));
		// Here the days come back latest first, the reverse of the requested order.
		Iterator<String> days = r.getFieldNames();
		assertEquals("2001-02-05", days.next());
		assertEquals("2001-02-03", days.next());
		// Index 23 is the last hour, so its running totals hold the whole day: 3 orders worth 179.
		assertEquals(3, r.get("2001-02-03").get(23).get("accumulationNumb").asInt());
		assertEquals(179, r.get("2001-02-03").get(23).get("accumulationPay").asInt());
		mvc.perform(as(get("/payment/promotepage"))).andExpect(view().name("payment/paypromotion"));
		// The promotion split puts the day's 3 paid orders, 179 in all, under business channel 1.
		r = call(json("/payment/paypromote", "{\"sdate\":\"2001-02-03\"}"));
		assertEquals("1", r.get(0).get("bizChannelId").asText());
		assertEquals(3, r.get(0).get("numb").asInt());
		assertEquals(179, r.get(0).get("recharge").asInt());
	}
}
