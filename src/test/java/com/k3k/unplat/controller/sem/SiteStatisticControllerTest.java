/*
 * Checks the daily statistics of one site: the page view, the site list for its selector, the JSON
 * query and the .xls export, all reading the seeded day of the base class. Query replies carry a
 * DataTables list in aaData, and day takes its first entry, the one day with data.
 */
package com.k3k.unplat.controller.sem;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class SiteStatisticControllerTest extends SemTestBase {

	/**
	 * Returns the first aaData row; the cast and get(0) throw if aaData is missing or empty.
	 */
	@SuppressWarnings("unchecked")
	private Map<String, Object> day(Map<String, Object> ret) {
		return ((List<Map<String, Object>>) ret.get("aaData")).get(0);
	}

	@Test
	public void dailyStatisticsOfOneSite() throws Exception {
		mvc.perform(as(get("/sitestatis/statis"))).andExpect(view().name("admin/sem/statistic/site_statis"));
		assertEquals("游戏下载站", find(list(as(get("/sitestatis/initPage"))), "id", "2").get("text"));
		// The range spans a week, yet iTotalRecords is 1: only the seeded day comes back.
		Map<String, Object> ret = call(as(post("/sitestatis/query")).param("sdate", "2020-06-10").param("edate", "2020-06-16")
				.param("siteId", "2").param("searchEngine", "2"));
		assertEquals("[游戏下载站] 推广网站下的统计", ret.get("title"));
		assertEquals(1, ret.get("iTotalRecords"));
		Map<String, Object> d = day(ret);
		// 4 client IPs from baidu on site 2; 2 PC and 1 mobile registration; their players paid 170 on PC and 66 on mobile
		assertEquals(DAY, d.get("dateId"));
		assertEquals(4, d.get("numberOfClientIP"));
		assertEquals(2, d.get("numberOfRegisterPC"));
		assertEquals(1, d.get("numberOfRegisterMB"));
		assertEquals(170, d.get("payOfPC"));
		assertEquals(66, d.get("payOfMB"));
		assertEquals(236, d.get("payOfTotal"));
		// Mobile registrations per client IP as a percentage: 1 of 4 is 25.0; payOfTotal 236 is
		// 170 plus 66.
		assertEquals(25.0, d.get("registThanVisitMB"));
		assertEquals(4, ret.get("totalVisit"));
	}

	@Test
	public void theSearchEngineNarrowsVisitsAndPay() throws Exception {
		// search engine 1: the typed-in visit of 10.50.1.5 and the 10 its player paid
		Map<String, Object> d = day(call(as(post("/sitestatis/query")).param("sdate", DAY).param("edate", DAY).param("siteId", "2")
				.param("searchEngine", "1")));
		// Switching the engine to 1 leaves one client IP, one PC registration and 10 paid, all
		// from the typed-in visit.
		assertEquals(1, d.get("numberOfClientIP"));
		assertEquals(1, d.get("numberOfRegisterPC"));
		assertEquals(10, d.get("payOfPC"));
	}

	@Test
	public void exportWritesTheDaysAndATotalRow() throws Exception {
		String[][] rows = sheet(as(get("/sitestatis/export")).param("startDate", DAY).param("endDate", DAY).param("siteId", "2")
				.param("searchEngine", "2"));
		// Three rows: the header, the one day and the total row; with a single day the total row
		// repeats that day's figures, and 50.0 is the PC share, 2 registrations of 4 IPs.
		assertEquals(3, rows.length);
		assertEquals("总充值", rows[0][6]);
		assertArrayEquals(new String[] { "总计", "4", "2", "1", "170", "66", "236", "50.0", "25.0" }, rows[2]);
	}
}
