/*
 * Tests the daily registration rates and pay across all sites, the per-visit detail with its
 * filters, paging, sorting and exports, and two lookup lists. detail builds a one-day POST for
 * site 2 with a chosen engine and a first page of ten rows; the other queries build their
 * parameters by hand.
 */
package com.k3k.unplat.controller.sem;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

public class RegistStatisticControllerTest extends SemTestBase {

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> rows(Map<String, Object> ret) {
		return (List<Map<String, Object>>) ret.get("aaData");
	}

	@Test
	public void dailyRegistrationRateAndPay() throws Exception {
		mvc.perform(as(get("/regp/regpercent"))).andExpect(view().name("admin/sem/statistic/regist_percent"));
		Map<String, Object> ret = call(as(post("/regp/regstatis")).param("sdate", "2020-06-10").param("edate", "2020-06-16"));
		Map<String, Object> d = rows(ret).get(0);
		// all sites: 6 client IPs, 3 PC and 2 mobile registrations, their players paid 180 (PC) and 86 (mobile)
		assertEquals(DAY, d.get("date"));
		assertEquals(6, d.get("numberOfClientIP"));
		assertEquals(3, d.get("numberOfRegisterPC"));
		assertEquals(2, d.get("numberOfRegisterMB"));
		// payOfTotal is 180 + 86 = 266.
		assertEquals(266, d.get("payOfTotal"));
		// 3 PC registrations over 6 IPs give 50.0; the export's 33.33 is 2 mobile registrations
		// over 6.
		assertEquals(50.0, d.get("percentageOfPC"));
		assertEquals(6, ret.get("totalVisit"));

		String[][] sheet = sheet(as(get("/regp/exportRegister")).param("startDate", DAY).param("endDate", DAY));
		// Export row 2 is the total row, after the header and the single day row.
		assertEquals("[总计, 6, 3, 2, 180, 86, 266, 50.0, 33.33]", java.util.Arrays.toString(sheet[2]));
	}

	private MockHttpServletRequestBuilder detail(String engine) {
		return as(post("/regp/query")).param("sdate", DAY).param("edate", DAY).param("siteId", "2").param("searchEngine", engine)
				.param("iDisplayStart", "0").param("iDisplayLength", "10");
	}

	@Test
	public void visitDetailFiltersPagesSortsAndExports() throws Exception {
		mvc.perform(as(get("/regp/regpdetail"))).andExpect(view().name("admin/sem/statistic/visit_detail"));
		// visits with PC registrations: 10.50.1.1 (10:15) and 10.50.1.3 (13:20)
		Map<String, Object> ret = call(detail("2").param("compareType", "gt").param("registNum", "0").param("iSortCol_0", "11")
				.param("sSortDir_0", "desc"));
		// gt with registNum 0 keeps visits that have at least one PC registration; sorting column
		// 11 descending puts the later visit first.
		assertEquals(2, ret.get("iTotalRecords"));
		Map<String, Object> v = rows(ret).get(0);
		assertEquals("10.50.1.3", v.get("clientIP"));
		assertEquals("麻将", v.get("keywordText"));
		assertEquals("baidu", v.get("referrerText"));
		assertEquals("游戏下载站", v.get("siteName"));
		assertEquals("SEO推广联盟", v.get("unionName"));
		ret = call(as(post("/regp/query")).param("sdate", DAY).param("edate", DAY).param("siteId", "2")
				.param("searchEngine", "2").param("compareType", "lt").param("registNum", "1").param("iDisplayStart", "2")
				.param("iDisplayLength", "2"));
		// lt 1 keeps the three visits without registrations; starting at 2 with length 2 leaves
		// one row on that page.
		assertEquals(3, ret.get("iTotalRecords"));
		assertEquals(1, rows(ret).size());
		// The clientIP filter matches a fragment of the address, here under engine 1.
		assertEquals(1, call(detail("1").param("clientIP", "50.1.5")).get("iTotalRecords"));

		String[][] sheet = sheet(as(get("/regp/exportDetail")).param("startDate", DAY).param("endDate", DAY).param("siteId", "2")
				.param("searchEngine", "2").param("compareType", "gt").param("registNum", "0").param("sort", "visitTime").param("order", "asc"));
		// Sorted by visit time ascending: the header, then the two visits, earliest first.
		assertEquals(3, sheet.length);
		assertEquals("10.50.1.1", sheet[1][0]);
	}

	@Test
	public void lookupLists() throws Exception {
		// Referrer id 1 is the entry for direct visits; site ids come back as strings, so the site
		// lookup searches for "6".
		assertEquals("direct", find(list(as(get("/regp/getAllReferrer"))), "autoId", 1).get("searchEngine"));
		assertEquals("推广落地页", find(list(as(get("/regp/getAllSite"))), "autoId", "6").get("siteName"));
	}
}
