/*
 * Tests the registration statistics screens for union 777, whose data @Before builds across the
 * qp_accounts, mb_appitfservice and union_promote schemas. They cover daily totals with a footer
 * and each filter, the user list with filters and sorting, hourly counts with running totals, per
 * business channel results, and per phone model counts. Mobile payments come from mbpaylist and PC
 * payments from union_game_pay. Each expected string below traces back to the rows inserted here,
 * as the class comment summarises.
 */
package com.k3k.unplat.controller.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.junit.Before;
import org.junit.Test;

/**
 * Registrations of union 777 on 2001-02-03 (D) and 2001-02-04: 9900501/502 single game (kind 102, child 1, same IP),
 * 9900503 hall (child 2, the machine of 502), 9900505 PC (child 1), 9900504 on the next day. Business channel
 * "测试商务A" holds 777-1, "测试商务B" holds 777-2.
 */
public class MbuserControllerTest extends PaymentATestSupport {

	private static final String D = "2001-02-03";

	/**
	 * Business channel ids are generated on insert, so they are read back by name and used both in
	 * gamechannel and as filters.
	 */
	private String bizA, bizB;

	@Before
	public void rows() {
		// Cleanup runs before the inserts so that leftovers from an interrupted run cannot change
		// any count.
		jdbcTemplate.update("DELETE FROM qp_accounts.reg_mobile_accounts WHERE UserID BETWEEN 9900500 AND 9900599");
		jdbcTemplate.update("DELETE FROM mb_appitfservice.mbpaylist WHERE regunid = 777 OR unionid = 777");
		jdbcTemplate.update("DELETE FROM union_promote.union_game_pay WHERE UNION_ID = 777");
		jdbcTemplate.update("DELETE FROM union_promote.gamechannel WHERE unionid = 777");
		jdbcTemplate.update("DELETE FROM union_promote.businesschannel WHERE name LIKE '测试商务%'");
		jdbcTemplate.update("DELETE FROM union_promote.union_system_config WHERE UNION_ID = 777 OR ID = 'test-union-777'");
		// The union name appears in the user list as 测试联盟 [ 777 ].
		jdbcTemplate.update("INSERT INTO union_promote.union_system_config (ID, UNION_ID, UNION_NAME) VALUES ('test-union-777', 777, '测试联盟')");
		jdbcTemplate.update("INSERT INTO qp_accounts.reg_mobile_accounts (UserID, GameID, Nickname, RegIP, MachineSerial, RegTimer, RegTimerID, UnionID, ChindUnionID, RegKindid, RegPlat, RegMobileType) VALUES "
				+ "(9900501, 1, 'Tester One', '10.7.7.1', 'TM-1', '2001-02-03 09:10:00', '20010203', 777, 1, 102, 2, 'TPhone'),"
				+ "(9900502, 2, 'Tester Two', '10.7.7.1', 'TM-2', '2001-02-03 09:40:00', '20010203', 777, 1, 102, 2, 'TPhone'),"
				+ "(9900503, 3, 'Hall', '10.7.7.2', 'TM-2', '2001-02-03 11:00:00', '20010203', 777, 2, 9, 3, NULL),"
				+ "(9900505, 5, 'Pc', '10.7.7.5', 'TM-5', '2001-02-03 12:00:00', '20010203', 777, 1, 0, 1, NULL),"
				+ "(9900504, 4, 'Next', '10.7.7.3', 'TM-4', '2001-02-04 08:00:00', '20010204', 777, 1, 200, 2, 'TPad')");
		// Mobile payments: 501 pays 30 and 20 on D (23:59:59 still counts for D), 503 pays 6, and
		// 504's 100 at 00:00:00 falls on Feb 4.
		jdbcTemplate.update("INSERT INTO mb_appitfservice.mbpaylist (userid, tpaymoney, unionid, childunionid, regunid, regchildunid, kindid, addtime, issandbox) VALUES "
				+ "(9900501, 30, 777, 1, 777, 1, 102, '2001-02-03 10:00:00', 1), (9900501, 20, 777, 1, 777, 1, 102, '2001-02-03 23:59:59', 1),"
				+ "(9900503, 6, 777, 2, 777, 2, 9, '2001-02-03 11:30:00', 1), (9900504, 100, 777, 1, 777, 1, 200, '2001-02-04 00:00:00', 1)");
		// The only PC payment: 50 by 505 on D.
		jdbcTemplate.update("INSERT INTO union_promote.union_game_pay (USER_ID, PAY_MONEY, ADD_TIME, UNION_ID, CHILD_UNION_ID, CHANNEL_ID) VALUES "
				+ "(9900505, 50, '2001-02-03 13:00:00', 777, 1, 1)");
		jdbcTemplate.update("INSERT INTO union_promote.businesschannel (name) VALUES ('测试商务A'), ('测试商务B')");
		bizA = jdbcTemplate.queryForObject("SELECT id FROM union_promote.businesschannel WHERE name = '测试商务A'", String.class);
		bizB = jdbcTemplate.queryForObject("SELECT id FROM union_promote.businesschannel WHERE name = '测试商务B'", String.class);
		// Game 102 in child 1 belongs to channel A, and game 9 in child 2 to channel B.
		jdbcTemplate.update("INSERT INTO union_promote.gamechannel (kindid, bizchannelid, unionid, childunionid) VALUES (102, ?, 777, 1), (9, ?, 777, 2)", bizA, bizB);
	}

	/**
	 * Finds the row whose dateid matches and joins the texts of the named fields with single
	 * spaces; also used for the footer (dateid 总计), hours and phone models.
	 */
	private static String day(JsonNode rows, String dateid, String... fields) {
		JsonNode r = find(rows, "dateid", dateid);
		StringBuilder sb = new StringBuilder();
		for (String f : fields) {
			sb.append(sb.length() == 0 ? "" : " ").append(r.get(f).asText());
		}
		return sb.toString();
	}

	/**
	 * The filter is appended into the JSON as it is, so it must be empty or begin with a comma.
	 */
	private JsonNode statis(String filter) throws Exception {
		return postJson("/mbuser/mbuserstatis", "{\"sdate\":\"2001-02-03\",\"edate\":\"2001-02-04\",\"unid\":\"777\"" + filter + "}");
	}

	@Test
	public void dailyStatisticsWithFooterAndEachFilter() throws Exception {
		mvc.perform(as(get("/mbuser/mbuserstp"))).andExpect(view().name("mbuser/mbuserstatis"));
		JsonNode init = call(get("/mbuser/initpage"));
		assertNotNull(find(init.get("bc"), "bizChannelName", "测试商务A"));
		assertNotNull(find(init.get("game"), "kindid", "102"));

		JsonNode r = statis("");
		assertEquals(2, r.get("rows").size());
		// D: 4 registrations, 3 unique IPs, 3 unique machines, 3 mobile payments of 30 + 20 + 6 =
		// 56.00 by 2 payers, and 1 PC payment of 50.00 by 1 payer.
		assertEquals("4 3 3 3 56.00 2 1 50.00 1", day(r.get("rows"), D, "numb", "ipUnique", "msUnique", "payNumMB", "payMoneyMB", "payUserCountMB",
				"payNumPC", "payMoneyPC", "payUserCountPC"));
		// On Feb 4, 504 registers and pays 100 at midnight.
		assertEquals("1 1 100.00", day(r.get("rows"), "2001-02-04", "numb", "payNumMB", "payMoneyMB"));
		// The footer sums both days: 5 registrations, 4 unique IPs and 4 unique machines.
		assertEquals("总计 5 4 4", day(r.get("footer"), "总计", "dateid", "numb", "ipUnique", "msUnique"));

		assertEquals("1", day(statis(",\"kindid\":\"9\"").get("rows"), D, "numb"));
		// Game 102 keeps 501 and 502 and their 30 + 20.
		assertEquals("2 2 50.00", day(statis(",\"kindid\":\"102\"").get("rows"), D, "numb", "payNumMB", "payMoneyMB"));
		// platType 1 counts only 505 (RegPlat 1); platType 2 counts 501, 502 and 503, which is
		// RegPlat 2 and 3 together.
		assertEquals("1", day(statis(",\"platType\":\"1\"").get("rows"), D, "numb"));
		assertEquals("3", day(statis(",\"platType\":\"2\"").get("rows"), D, "numb"));
		// Channel B covers only 503 with its payment of 6, and no PC payments.
		assertEquals("1 1 6.00 0", day(statis(",\"bizChannelId\":\"" + bizB + "\"").get("rows"), D, "numb", "payNumMB", "payMoneyMB", "payNumPC"));
		assertEquals("1", day(statis(",\"childunid\":\"2\"").get("rows"), D, "numb"));

		// No union is sent, so other data on these dates may add to the count; only a floor of 4
		// is checked.
		JsonNode pro = call(post("/mbuser/mbuser_statis_pro").param("sdate", D).param("edate", "2001-02-04"));
		assertEquals(2, pro.get("rows").size());
		assertTrue(find(pro.get("rows"), "dateid", D).get("numb").asInt() >= 4);
	}

	@Test
	public void userListFiltersAndSorts() throws Exception {
		mvc.perform(as(get("/mbuser/mbusers"))).andExpect(view().name("mbuser/userlist"));
		// Sorting by registration time descending puts 505, registered at 12:00, first.
		JsonNode r = call(post("/mbuser/query").param("page", "1").param("rows", "10").param("unionId", "777").param("startDate", D).param("endDate", D)
				.param("sort", "regTimerFormat").param("order", "desc"));
		assertEquals(4, r.get("total").asInt());
		JsonNode u = r.get("rows").get(0);
		assertEquals("9900505 2001-02-03 12:00:00 测试联盟 [ 777 ]", u.get("userId").asText() + " " + u.get("regTimerFormat").asText() + " " + u.get("unionNameWithId").asText());
		// Page 2 of size 3 holds the fourth user.
		assertEquals(1, call(post("/mbuser/query").param("page", "2").param("rows", "3").param("unionId", "777").param("startDate", D).param("endDate", D)).get("rows").size());

		// Lower-case "one" is expected to match Tester One.
		assertEquals("9900501", call(post("/mbuser/query").param("unionId", "777").param("nickName", "one")).get("rows").get(0).get("userId").asText());
		// No date filter here: game 102 matches 501 and 502, while 504 registered for game 200.
		assertEquals(2, call(post("/mbuser/query").param("unionId", "777").param("kindid", "102")).get("total").asInt());
		assertEquals(1, call(post("/mbuser/query").param("unionId", "777").param("childUnionId", "2")).get("total").asInt());
		// The channel filter works alone, without a union.
		assertEquals("9900503", call(post("/mbuser/query").param("bizChannelId", bizB)).get("rows").get(0).get("userId").asText());
		assertEquals(1, call(post("/mbuser/query").param("regIP", "10.7.7.2").param("gameId", "3")).get("total").asInt());
	}

	@Test
	public void contrastCountsEachHourWithRunningTotals() throws Exception {
		// The contrast page puts its list of dates into the request attributes.
		List<?> dates = (List<?>) mvc.perform(as(get("/mbuser/contrastpage"))).andExpect(view().name("mbuser/mbusercontrast"))
				.andReturn().getRequest().getAttribute("dates");
		assertTrue(dates.size() >= 28);
		// At least 28 dates are offered, newest first.
		assertTrue(dates.get(0).toString().compareTo(dates.get(1).toString()) > 0);

		// Both days are passed as one comma-separated sdate; the two placeholders pick uniqueType
		// and platType.
		String body = "{\"sdate\":\"2001-02-03,2001-02-04\",\"uniqueType\":\"%s\",\"platType\":\"%s\",\"unid\":\"777\"}";
		JsonNode r = postJson("/mbuser/mbusercontrast", String.format(body, "1", "2"));
		// Each day has one entry per hour, 24 in all.
		assertEquals(24, r.get(D).size());
		// Hour 09 has 501 (09:10) and 502 (09:40), and the running total is already 2.
		assertEquals("09 2 2", day(r.get(D), "09", "dateid", "numb", "accumulationNumb"));
		// Adding 503 at 11:00 gives 3 by the last hour; Feb 4 starts its own total and ends at 1.
		assertEquals("3", day(r.get(D), "23", "accumulationNumb"));
		assertEquals("1", day(r.get("2001-02-04"), "23", "accumulationNumb"));
		// With uniqueType 2 the two 09 registrations count once; IP is the only value they share.
		assertEquals("1", day(postJson("/mbuser/mbusercontrast", String.format(body, "2", "2")).get(D), "09", "numb"));
		assertEquals("2", day(postJson("/mbuser/mbusercontrast", String.format(body, "3", "2")).get(D), "23", "accumulationNumb"));
		// platType 1 leaves only 505, at hour 12.
		assertEquals("1 1", day(postJson("/mbuser/mbusercontrast", String.format(body, "1", "1")).get(D), "12", "numb", "accumulationNumb"));
	}

	@Test
	public void perBusinessChannelRegistrationsAndPayments() throws Exception {
		mvc.perform(as(get("/mbuser/mbuser_promotion_page"))).andExpect(view().name("mbuser/mbuserpromotion"));
		// Only a date is sent, so the results cover every channel on D.
		JsonNode r = postJson("/mbuser/mbuserpromotion", "{\"sdate\":\"2001-02-03\"}");
		JsonNode a = find(r, "bizChannelId", bizA), b = find(r, "bizChannelId", bizB);
		// Channel A: 501, 502 and 505 register in child 1; the payments are 501's two mobile
		// orders, 30 + 20 = 50.00, while 505's PC payment is not counted.
		assertEquals("测试商务A 3 2 50.00", a.get("bizChannelName").asText() + " " + a.get("numb").asText() + " " + a.get("payNum").asText() + " " + a.get("payAmount").asText());
		// Channel B: 503 with one payment of 6.00.
		assertEquals("1 1 6.00", b.get("numb").asText() + " " + b.get("payNum").asText() + " " + b.get("payAmount").asText());
	}

	@Test
	public void registrationsPerPhoneModel() throws Exception {
		mvc.perform(as(get("/mbuser/mbtypepage"))).andExpect(view().name("mbuser/mbtypestatis"));
		// TPhone has 501 and 502; 503 and 505, with no model, fall under 未获取.
		JsonNode r = postJson("/mbuser/mbtypeStatis", "{\"sdate\":\"2001-02-03\",\"unid\":\"777\"}").get("rows");
		assertEquals("2 2", day(r, "TPhone", "numb") + " " + day(r, "未获取", "numb"));
		// Game 9 leaves only 503, so there is a single 未获取 row.
		r = postJson("/mbuser/mbtypeStatis", "{\"sdate\":\"2001-02-03\",\"unid\":\"777\",\"kindid\":\"9\"}").get("rows");
		assertEquals("未获取 1 1", day(r, "未获取", "dateid", "numb") + " " + r.size());
		// No union is sent; channel A with game 102 and child 1 leaves 501 and 502, both TPhone.
		r = postJson("/mbuser/mbtypeStatis", "{\"sdate\":\"2001-02-03\",\"kindid\":\"102\",\"bizChannelId\":\"" + bizA + "\",\"childunid\":\"1\"}").get("rows");
		assertEquals("TPhone 2 1", day(r, "TPhone", "dateid", "numb") + " " + r.size());
	}
}
