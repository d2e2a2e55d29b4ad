/*
 * Drives the accounts controller's pages and JSON grids: the account list, the online watch and
 * online list, registration statistics by date, device type, hour and channel, and the region
 * table. Totals are checked against counts taken straight from the seeded tables. Days come from
 * the data (MIN or MAX of RegTimer) instead of being fixed, so the tests follow whatever dates the
 * seed rows carry. grid() builds a first-page DataTables request. body() parses a response into a
 * Map when a test must sum the rows itself.
 */
package com.k3k.unplat.controller.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.k3k.unplat.ControllerTestBase;

import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

public class AccountsControllerTest extends ControllerTestBase {

	/**
	 * A single ObjectMapper is reused for every response this class parses.
	 */
	private static final ObjectMapper JSON = new ObjectMapper();

	/**
	 * Asks for the first page of ten rows in the DataTables server-side parameters, with sEcho 1.
	 */
	private MockHttpServletRequestBuilder grid(String url) {
		return as(post(url)).param("iDisplayStart", "0").param("iDisplayLength", "10").param("sEcho", "1");
	}

	/**
	 * Returns a single value as text for use as a request parameter; it throws if the query yields
	 * no row.
	 */
	private String day(String sql) {
		return jdbcTemplate.queryForObject(sql, String.class);
	}

	/**
	 * Jackson maps each JSON number to Integer when it fits, otherwise to Long or Double, which is
	 * why callers cast numb to Integer and payAmount to Number.
	 */
	@SuppressWarnings("unchecked")
	private Map<String, Object> body(MockHttpServletRequestBuilder request) throws Exception {
		return JSON.readValue(mvc.perform(request).andReturn().getResponse().getContentAsString(), Map.class);
	}

	@Test
	public void accountListFindsByFieldAndShowsTheIpArea() throws Exception {
		mvc.perform(as(get("/accounts/list"))).andExpect(view().name("admin/user/user_list"))
				.andExpect(model().attributeExists("gameList", "channelList"));
		// filterField 4 with 600002 must find only user 1002, and the row carries the resolved
		// area of its registration IP.
		mvc.perform(grid("/accounts/list").param("filterField", "4").param("filterValue", "600002"))
				.andExpect(jsonPath("$.iTotalRecords").value(1)).andExpect(jsonPath("$.aaData[0].userId").value("1002"))
				.andExpect(jsonPath("$.aaData[0].accountsInfo.regArea").value("中国 广东 广州 电信"));
		// without a filter the total is the number of accounts
		mvc.perform(grid("/accounts/list")).andExpect(jsonPath("$.iTotalRecords").value(
				jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qpaccounts.accountslogin")));
	}

	@Test
	public void accountListEndDateIncludesThatDayAndBadRangeGivesEmptyTable() throws Exception {
		String regDay = day("SELECT DATE(RegisterDate) FROM qpaccounts.accountsinfo WHERE UserID = 1002");
		// The range is written as "from&to" with the same day at both ends; still finding 1002
		// shows the end day is included.
		mvc.perform(grid("/accounts/list").param("regDateRange", regDay + "&" + regDay).param("filterField", "8").param("filterValue", "GUID-A"))
				.andExpect(jsonPath("$.iTotalRecords").value(1)).andExpect(jsonPath("$.aaData[0].userId").value("1002"));
		// A range without the '&' separator answers an empty table with a zero total instead of an
		// error.
		mvc.perform(grid("/accounts/list").param("regDateRange", regDay))
				.andExpect(jsonPath("$.iTotalRecords").value(0)).andExpect(jsonPath("$.aaData").isArray());
	}

	@Test
	public void onlineWatchListsFishPlayersUnderItsFilters() throws Exception {
		mvc.perform(as(get("/accounts/onlinewatch"))).andExpect(view().name("admin/user/online_watch"));
		// With all of these filters together, exactly one row is expected: user 1002.
		mvc.perform(as(post("/accounts/onlinewatch")).param("showguidrepeat", "1").param("fishlevel", "2").param("memberorder", "1")
				.param("paycond", "1").param("lockip", "113.64"))
				.andExpect(jsonPath("$.aaData[0].userid").value(1002)).andExpect(jsonPath("$.aaData[0].memberOrder").value("1"))
				.andExpect(jsonPath("$.aaData[0].hardlevel").value(2)).andExpect(jsonPath("$.aaData[0].paymoney").value(6.0))
				.andExpect(jsonPath("$.aaData[1]").doesNotExist());
		// No player matches paycond 2, and the body is an empty aaData array and nothing else.
		mvc.perform(as(post("/accounts/onlinewatch")).param("paycond", "2")).andExpect(content().string("{\"aaData\":[]}"));
	}

	@Test
	public void onlineListNamesGameAndRoomAndFiltersByKind() throws Exception {
		mvc.perform(as(get("/accounts/onlinelist"))).andExpect(view().name("admin/user/user_online"));
		// kindid 404 with serverid 0 returns one row. The room is shown as name plus server id,
		// and the registration platform is given as text.
		mvc.perform(grid("/accounts/onlinelist").param("kindid", "404").param("serverid", "0"))
				.andExpect(jsonPath("$.sEcho").value(1)).andExpect(jsonPath("$.iTotalRecords").value(1))
				.andExpect(jsonPath("$.aaData[0].userid").value("1002")).andExpect(jsonPath("$.aaData[0].roomDesc").value("捕鱼场[4001]"))
				.andExpect(jsonPath("$.aaData[0].childunid").value(1)).andExpect(jsonPath("$.aaData[0].insurescore").value("5000"))
				.andExpect(jsonPath("$.aaData[0].regplatDesc").value("单款手游"));
		// The room list for kind 102 comes back as key/value pairs of server id and room name.
		mvc.perform(as(get("/accounts/online/roomlist")).param("kindid", "102"))
				.andExpect(jsonPath("$[0].key").value(1001)).andExpect(jsonPath("$[1].value").value("斗地主手游场"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void registrationStatisticAddsATotalRowAndExports() throws Exception {
		mvc.perform(as(get("/accounts/reguserstatistic"))).andExpect(view().name("admin/user/reg_user_statistic"));
		// the seed days only: the payment part's tests leave rows of 2001 in the table
		String from = day("SELECT DATE(MIN(RegTimer)) FROM qp_accounts.reg_mobile_accounts WHERE RegTimer >= CURDATE() - INTERVAL 30 DAY");
		// The latest registration day, so the range runs from the earliest recent day to the end
		// of the data.
		String to = day("SELECT DATE(MAX(RegTimer)) FROM qp_accounts.reg_mobile_accounts");
		List<Map<String, Object>> rows = (List<Map<String, Object>>) body(as(post("/accounts/reguserstatistic"))
				.param("regDateRange", from + "&" + to).param("platType", "2")).get("aaData");
		// The last row is the total row, and the rows before it are one per day starting at from.
		Map<String, Object> total = rows.get(rows.size() - 1);
		assertEquals("总计", total.get("dateid"));
		assertEquals(from, rows.get(0).get("dateid"));
		int regs = 0;
		double pay = 0;
		// Sums the day rows only; the sublist leaves out the total row at the end.
		for (Map<String, Object> row : rows.subList(0, rows.size() - 1)) {
			regs += (Integer) row.get("numb");
			pay += ((Number) row.get("payAmount")).doubleValue();
		}
		// platType 2 is expected to count registrations with RegPlat above 1; no upper bound is
		// needed because to is the latest day.
		assertEquals(jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qp_accounts.reg_mobile_accounts WHERE RegPlat > 1 AND RegTimer >= ?", from), regs);
		assertEquals(regs, total.get("numb"));
		assertEquals(pay, ((Number) total.get("payAmount")).doubleValue(), 0.001);
		// The expected header takes the GB2312 bytes of the file name and reads them back as
		// ISO-8859-1, so the non-Latin name passes through a Latin-1 header.
		mvc.perform(as(post("/accounts/export")).param("regDateRange", from + "&" + to))
				.andExpect(content().contentType("application/msexcel"))
				.andExpect(header().string("Content-disposition", new String("attachment; filename=注册充值统计.xls".getBytes("GB2312"), "8859_1")));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void registrationByDeviceTypeCountsOneDayUnderItsFilters() throws Exception {
		mvc.perform(as(get("/accounts/regmobilestatistic"))).andExpect(view().name("admin/user/reg_mobile_statistic"));
		String today = day("SELECT DATE(MAX(RegTimer)) FROM qp_accounts.reg_mobile_accounts");
		List<Map<String, Object>> rows = (List<Map<String, Object>>) body(as(post("/accounts/regmobilestatistic")).param("sdate", today)
				.param("unid", "1")).get("aaData");
		// Filtering by unid 1 must spread that day's UnionID 1 registrations over the rows without
		// losing any.
		assertEquals(jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qp_accounts.reg_mobile_accounts WHERE DATE(RegTimer) = ? AND UnionID = 1",
				today), sum(rows, "numb"));
		// kind 9 stands for the hall (RegPlat 3)
		rows = (List<Map<String, Object>>) body(as(post("/accounts/regmobilestatistic")).param("sdate", today).param("kindid", "9")).get("aaData");
		assertEquals(jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qp_accounts.reg_mobile_accounts WHERE DATE(RegTimer) = ? AND RegPlat = 3",
				today), sum(rows, "numb"));
		// The rows are expected sorted by numb from high to low; only the first and last are
		// compared.
		assertTrue(rows.toString(), (Integer) rows.get(0).get("numb") >= (Integer) rows.get(rows.size() - 1).get("numb"));
	}

	/**
	 * Adds up one Integer column; an empty list gives 0 and a missing key throws on unboxing.
	 */
	private int sum(List<Map<String, Object>> rows, String key) {
		int n = 0;
		for (Map<String, Object> row : rows) {
			n += (Integer) row.get(key);
		}
		return n;
	}

	@Test
	@SuppressWarnings("unchecked")
	public void registrationContrastSumsTheDatesHourByHour() throws Exception {
		mvc.perform(as(get("/accounts/regcontrast"))).andExpect(view().name("admin/user/reg_contrast"))
				.andExpect(model().attributeExists("dates"));
		String a = day("SELECT DATE(MAX(RegTimer)) FROM qp_accounts.reg_mobile_accounts");
		String b = day("SELECT DATE(MIN(RegTimer)) FROM qp_accounts.reg_mobile_accounts");
		// Two days separated by a comma are compared hour by hour, with platType 2 again meaning
		// RegPlat above 1.
		Map<String, Object> ret = body(as(post("/accounts/regcontrast")).param("sdate", a + "," + b).param("platType", "2"));
		// The response is a map keyed by day, and its 总计 entry holds the summed series.
		List<Map<String, Object>> total = (List<Map<String, Object>>) ret.get("总计");
		assertEquals(24, total.size());
		assertEquals("总计", total.get(0).get("dateid"));
		int all = jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qp_accounts.reg_mobile_accounts WHERE RegPlat > 1 AND DATE(RegTimer) IN (?, ?)", a, b);
		// accumulationNumb is a running total, so the last of the 24 hourly rows must equal all
		// registrations on both days.
		assertEquals(all, total.get(23).get("accumulationNumb"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void businessChannelStatisticsCountTodaysRegistrations() throws Exception {
		mvc.perform(as(get("/accounts/bizchannelstatistic"))).andExpect(view().name("admin/user/bizchannelstatistic"));
		String today = day("SELECT DATE(MAX(RegTimer)) FROM qp_accounts.reg_mobile_accounts");
		// The official channel is UnionID 1 with no child union, and it is expected as the first
		// row of the channel statistic.
		int official = jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qp_accounts.reg_mobile_accounts WHERE DATE(RegTimer) = ?"
				+ " AND UnionID = 1 AND ChindUnionID = 0", today);
		mvc.perform(as(post("/accounts/bizchannelstatistic")).param("sdate", today))
				.andExpect(jsonPath("$.aaData[0].bizChannelName").value("官方渠道")).andExpect(jsonPath("$.aaData[0].numb").value(official));
		// The per-game rows must add up to every registration of the day.
		List<Map<String, Object>> rows = (List<Map<String, Object>>) body(as(post("/accounts/bizgamestatistic")).param("sdate", today)).get("aaData");
		assertEquals(jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qp_accounts.reg_mobile_accounts WHERE DATE(RegTimer) = ?", today),
				sum(rows, "numb"));
	}

	@Test
	public void regionAnalysisAnswersAnHtmlTableOfProvinces() throws Exception {
		mvc.perform(as(get("/accounts/regionanalysis"))).andExpect(view().name("admin/user/region_analysis"));
		String d = day("SELECT DATE(MAX(RegTimer)) FROM qp_accounts.reg_accounts_info");
		// chk_value 1,2 picks the columns: the table has 总注册 but not 充值金额, and one province row
		// per region found.
		String html = mvc.perform(as(post("/accounts/regionanalysis")).param("regDateRange", d + "&" + d).param("chk_value", "1,2"))
				.andReturn().getResponse().getContentAsString();
		assertTrue(html, html.startsWith("<table") && html.contains(">广东</td>") && html.contains(">北京</td>"));
		assertTrue(html, html.contains("总注册") && !html.contains("充值金额"));
	}
}
