/*
 * Drives the user-statistics and channel-statistics endpoints through MockMvc. Each test first
 * checks that a GET returns its page view, then posts grid queries whose JSON is compared with
 * values read straight from the database through jdbcTemplate. Date ranges are built from the
 * earliest stored dates, so the expected counts and values depend on the seeded tables rather than
 * on today's date. The grid helper supplies the paging parameters that the list queries take.
 */
package com.k3k.unplat.controller.user;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.k3k.unplat.ControllerTestBase;

import java.util.Map;

import org.junit.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** Online, active-user and channel statistics. */
public class UserStatisticControllerTest extends ControllerTestBase {

	/**
	 * Wraps a POST through as(...) with paging from row 0, ten rows per page and echo 1, so aaData
	 * holds at most the first ten rows of a query.
	 */
	private MockHttpServletRequestBuilder grid(String url) {
		return as(post(url)).param("iDisplayStart", "0").param("iDisplayLength", "10").param("sEcho", "1");
	}

	/**
	 * Runs a single-value SQL and returns it as text. The tests rely on a DATE coming back as
	 * yyyy-MM-dd, because it is pasted into dateRange and into Timestamp.valueOf.
	 */
	private String day(String sql) {
		return jdbcTemplate.queryForObject(sql, String.class);
	}

	@Test
	public void gameDropdownListsTheMobileGames() throws Exception {
		// The first mobile game by id must be the first dropdown entry, and its kindid is compared
		// as a string in the id member.
		Map<String, Object> first = jdbcTemplate.queryForMap("SELECT kindid, gameName FROM mb_appitfservice.mbgames ORDER BY id LIMIT 1");
		mvc.perform(as(get("/userstatistic/initpage"))).andExpect(jsonPath("$.game[0].id").value(String.valueOf(first.get("kindid"))))
				.andExpect(jsonPath("$.game[0].text").value(first.get("gameName")));
	}

	@Test
	public void onlineStatisticKeepsARunningTotalOverThePage() throws Exception {
		mvc.perform(as(get("/userstatistic/onlineuserstatistic"))).andExpect(view().name("admin/user/online_user_statistic"));
		// dateRange is sent as start&end joined by '&'. The end here is the day after the earliest
		// online record, so the range covers that first day.
		String d = day("SELECT DATE(MIN(createtime)) FROM qpmbanalysis.onlinestatistic");
		String next = day("SELECT DATE(MIN(createtime)) + INTERVAL 1 DAY FROM qpmbanalysis.onlinestatistic");
		// Kind 102 with type 2 must give two rows on that day. The first row's createtime is
		// serialized as epoch milliseconds of 10:00 that day in the JVM's time zone, and type 2 is
		// labeled 手机.
		mvc.perform(grid("/userstatistic/onlineuserstatistic").param("dateRange", d + "&" + next).param("kindid", "102").param("type", "2"))
				.andExpect(jsonPath("$.iTotalRecords").value(2)).andExpect(jsonPath("$.aaData[0].createtime").value(java.sql.Timestamp.valueOf(d + " 10:00:00").getTime()))
				.andExpect(jsonPath("$.aaData[1].totalnum").value(380)).andExpect(jsonPath("$.aaData[1].typeStr").value("手机"));
	}

	@Test
	public void activeUsersOfAKindComeInDateOrder() throws Exception {
		mvc.perform(as(get("/userstatistic/activeuserstatistic"))).andExpect(view().name("admin/user/active_user_statistic"));
		// From and to are the earliest and latest collecttime, so the range spans the whole
		// active-user table, and collecttime is compared in the text form the query returns.
		String from = day("SELECT MIN(collecttime) FROM qpmbanalysis.activeuser");
		String to = day("SELECT MAX(collecttime) FROM qpmbanalysis.activeuser");
		mvc.perform(as(post("/userstatistic/activeuserstatistic")).param("dateRange", from + "&" + to).param("kindid", "102").param("type", "2")
				.param("unionid", "1"))
				.andExpect(jsonPath("$.iTotalRecords").value(2)).andExpect(jsonPath("$.aaData[0].collecttime").value(from))
				.andExpect(jsonPath("$.aaData[1].activeuser").value(342));
		// Without kindid or unionid, rows of type 1 must be labeled PC.
		mvc.perform(as(post("/userstatistic/activeuserstatistic")).param("dateRange", from + "&" + to).param("type", "1"))
				.andExpect(jsonPath("$.aaData[0].typeStr").value("PC"));
	}

	@Test
	public void channelStatisticFiltersByNameAndComputesRates() throws Exception {
		mvc.perform(as(get("/channelstatistic/channelstatistic"))).andExpect(view().name("admin/user/channel_statistic"));
		// dayid is read as eight digits and split into yyyy-MM-dd for the range start; for
		// example, 20160601 becomes 2016-06-01. The far end 2099-12-31 keeps every later day in
		// range.
		String from = day("SELECT MIN(dayid) FROM qpmbanalysis.channel_statistic_new");
		// The name filter 官 with kindid -1 must give two rows. In the second row, rate2 and
		// avglogin are preformatted strings ("50%", "2.00") and dayid comes back as a number.
		mvc.perform(grid("/channelstatistic/query").param("dateRange", from.substring(0, 4) + "-" + from.substring(4, 6) + "-" + from.substring(6)
				+ "&2099-12-31").param("channeldesc", "官").param("kindid", "-1"))
				.andExpect(jsonPath("$.iTotalRecords").value(2)).andExpect(jsonPath("$.aaData[1].dayid").value(Integer.parseInt(from)))
				.andExpect(jsonPath("$.aaData[1].rate2").value("50%")).andExpect(jsonPath("$.aaData[1].avglogin").value("2.00"));
		// With no date range, unid 100 and kind 102 must put the channel 合作1 first.
		mvc.perform(grid("/channelstatistic/query").param("unid", "100").param("kindid", "102"))
				.andExpect(jsonPath("$.aaData[0].channeldesc").value("合作1"));
	}
}
