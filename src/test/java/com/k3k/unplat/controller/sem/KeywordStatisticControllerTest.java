/*
 * Exercises the keyword statistics pages of site 2 under search engine 2. These are the daily
 * contrast of one keyword, the list of engines, the one-day live table joined with the ad report,
 * the delayed table with downloads and pay, the pay detail by area, and the exports. One helper
 * adds the site and engine parameters to a POST, and rows casts the aaData list. The numbers
 * follow the visits in the class comment, where one keyword has two IPs and the others one each.
 */
package com.k3k.unplat.controller.sem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** Site 2, baidu, 2020-06-15: 斗地主 by 10.50.1.1 and 10.50.1.2, 麻将 by 10.50.1.3, 棋牌游戏 by 10.50.1.4. */
public class KeywordStatisticControllerTest extends SemTestBase {

	/**
	 * Every request built here targets site 2 and engine 2; tests that need another engine build
	 * their POST by hand.
	 */
	private MockHttpServletRequestBuilder baidu(String url) {
		return as(post(url)).param("siteId", "2").param("searchEngine", "2");
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> rows(Map<String, Object> ret) {
		return (List<Map<String, Object>>) ret.get("aaData");
	}

	@Test
	public void dailyContrastOfOneKeywordAndItsExport() throws Exception {
		mvc.perform(as(get("/keyword/tocontrast"))).andExpect(view().name("admin/sem/statistic/keyword_contrast"));
		// The range spans seven days, and the first row returned is the one day with visits.
		Map<String, Object> ret = call(baidu("/keyword/contrast").param("sdate", "2020-06-10").param("edate", "2020-06-16")
				.param("keywordText", "斗地主"));
		assertEquals("关键词：斗地主", ret.get("subtitle"));
		Map<String, Object> d = rows(ret).get(0);
		assertEquals(DAY, d.get("startDate"));
		assertEquals(2, d.get("numberOfClientIP"));
		assertEquals(1, d.get("numberOfRegisterPC"));
		assertEquals(1, d.get("numberOfRegisterMB"));
		String[][] sheet = sheet(baidu("/keyword/export_contrast").param("startDate", "2020-06-10").param("endDate", "2020-06-16")
				.param("keywordText", "斗地主"));
		// Export row 1 carries the date, the IPs, and the PC and mobile registrations of that day.
		assertEquals("[2020-06-15, 2, 1, 1]", java.util.Arrays.toString(sheet[1]));
	}

	@Test
	public void searchEngineChoicesLeaveOutTheTypedInReferrer() throws Exception {
		// Engine 1 must not appear among the choices; the loop checks the id of every entry.
		List<Map<String, Object>> engines = list(as(get("/keyword/initPage")));
		assertEquals("baidu", find(engines, "id", 2).get("text"));
		for (Map<String, Object> e : engines) {
			assertFalse(Integer.valueOf(1).equals(e.get("id")));
		}
	}

	@Test
	public void liveStatisticsOfOneDayWithTheAdReport() throws Exception {
		mvc.perform(as(get("/keyword/keywordStatis"))).andExpect(view().name("admin/sem/statistic/keyword_statistic"));
		Map<String, Object> ret = call(baidu("/keyword/query").param("sdate", DAY));
		assertEquals("百度搜索引擎下的关键词统计", ret.get("title"));
		// three keywords with visits and 德州扑克, which is only in the ad report
		assertEquals(4, ret.get("iTotalRecords"));
		Map<String, Object> k = find(ret.get("aaData"), "keywordText", "斗地主");
		assertEquals(2, k.get("numberOfClientIP"));
		// Six visits from two IPs, and 1 PC registration over 2 IPs gives 50.0.
		assertEquals(6, k.get("numberOfTotalVisit"));
		assertEquals(50.0, k.get("registThanVisitPC"));
		// paid comes back as a string with two decimals, unlike the numeric counts.
		assertEquals("75.50", k.get("paid"));
		// The keyword with no visits is found by paidKeywordText because it comes only from the
		// report, and it shows zero IPs.
		assertEquals(0, find(ret.get("aaData"), "paidKeywordText", "德州扑克").get("numberOfClientIP"));
		assertEquals(4, ret.get("totalVisit"));
		// totalVisit counts the 4 distinct IPs, while totalVisitNum counts all 9 visits.
		assertEquals(9, ret.get("totalVisitNum"));
		// search engine 1 counts only the visits without a keyword
		ret = call(as(post("/keyword/query")).param("sdate", DAY).param("siteId", "2").param("searchEngine", "1"));
		assertEquals(1, ret.get("totalVisit"));
		// Visits without a keyword come back under keywordId 1.
		assertEquals(1, rows(ret).get(0).get("keywordId"));

		String[][] sheet = sheet(baidu("/keyword/export").param("startDate", DAY));
		assertEquals(6, sheet.length);
		// Total row: 9 visits, 4 IPs, 2 PC and 1 mobile registration, then 2 / 4 = 50.0 and 1 / 4
		// = 25.0.
		assertEquals("[总计, 9, 4, 2, 1, 50.0, 25.0]", java.util.Arrays.toString(sheet[5]));
	}

	@Test
	public void delayStatisticsWithDownloadsPayAndSort() throws Exception {
		mvc.perform(as(get("/keyword/keywordStatisDelay"))).andExpect(view().name("admin/sem/statistic/keyword_statistic_delay"));
		// 7-day pay: the player of 斗地主 registered two days before paid 50 the day before
		List<Map<String, Object>> list = rows(call(baidu("/keyword/query_delay").param("sdate", DAY).param("iSortCol_0", "9")
				.param("sSortDir_0", "desc")));
		// Four keywords, counting the one that appears only in the ad report.
		assertEquals(4, list.size());
		Map<String, Object> k = list.get(0);
		assertEquals("斗地主", k.get("keywordText"));
		assertEquals(50.0, k.get("payOfSevenDays"));
		// Of its two IPs, one finished the download and one did not.
		assertEquals(1, k.get("completeNum"));
		assertEquals(1, k.get("uncompleteNum"));
		assertEquals(0.0, find(list, "keywordText", "麻将").get("payOfSevenDays"));
		// The same query sorted ascending puts that keyword last of the four.
		list = rows(call(baidu("/keyword/query_delay").param("sdate", DAY).param("iSortCol_0", "9").param("sSortDir_0", "asc")));
		assertEquals("斗地主", list.get(3).get("keywordText"));
	}

	@Test
	public void payDetailOfOneKeywordByArea() throws Exception {
		// Pay detail for keywordId 2 with sType 2; here the footer is a single map, not a list.
		Map<String, Object> ret = call(baidu("/keyword/paydetail").param("startDate", DAY).param("keywordId", "2").param("sType", "2"));
		assertEquals(1, ret.get("iTotalRecords"));
		assertEquals(50.0, find(ret.get("aaData"), "ipCountry", "广东 深圳").get("payOfPC"));
		assertEquals(50.0, ((Map<?, ?>) ret.get("footer")).get("payOfPC"));
	}

	@Test
	public void delayExportHasAHeaderForEachCell() throws Exception {
		String[][] sheet = sheet(baidu("/keyword/export_delay").param("startDate", DAY));
		// Header and total row both have twelve cells, and the total row sits at index 5 after
		// four keyword rows.
		assertEquals(12, sheet[0].length);
		assertEquals("总充值", sheet[0][11]);
		assertEquals("总计", sheet[5][0]);
		assertEquals(12, sheet[5].length);
	}
}
