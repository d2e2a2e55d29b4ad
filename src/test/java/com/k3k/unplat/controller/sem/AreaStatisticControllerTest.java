/*
 * Checks the per-area visit and registration statistics of site 2 for the single day DAY, both as
 * a JSON table and as a spreadsheet export. It also checks the keyword detail for one area and for
 * that area's province. site2 adds the shared date and site parameters to a POST, and footer pulls
 * the first footer row, which holds the totals. The expected numbers rest on the fixture in the
 * class comment: four areas and six visits.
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

/** Site 2 on 2020-06-15: 广东 广州 (10.50.1.1, 10.50.1.4), 广东 深圳 (10.50.1.2 twice), 北京 北京, 浙江 杭州. */
public class AreaStatisticControllerTest extends SemTestBase {

	/**
	 * Start and end are both DAY, so each query covers exactly one day.
	 */
	private MockHttpServletRequestBuilder site2(String url) {
		return as(post(url)).param("sdate", DAY).param("edate", DAY).param("siteId", "2");
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> footer(Map<String, Object> ret) {
		return ((List<Map<String, Object>>) ret.get("footer")).get(0);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void visitsAndRegistrationsPerAreaAndTheirExport() throws Exception {
		mvc.perform(as(get("/area/areaStatis"))).andExpect(view().name("admin/sem/statistic/area_statis"));
		// Asks for column 3 descending; the expected first row is the area with two of the six
		// visits, so its percentageOfVisit is 2 / 6 = 33.33.
		Map<String, Object> ret = call(site2("/area/query").param("iSortCol_0", "3").param("sSortDir_0", "desc"));
		List<Map<String, Object>> rows = (List<Map<String, Object>>) ret.get("aaData");
		assertEquals(4, rows.size());
		assertEquals("广东 广州", rows.get(0).get("area"));
		assertEquals(2, rows.get(0).get("visitNum"));
		assertEquals(1, rows.get(0).get("registNum"));
		assertEquals(1, rows.get(0).get("mbNum"));
		assertEquals(33.33, rows.get(0).get("percentageOfVisit"));
		assertEquals(6, footer(ret).get("visitNum"));
		// The footer's registThanVisit is 3 registrations over 6 visits, which gives 50.0.
		assertEquals(50.0, footer(ret).get("registThanVisit"));

		String[][] sheet = sheet(as(get("/area/export")).param("startDate", DAY).param("endDate", DAY).param("siteId", "2")
				.param("sort", "area").param("order", "asc"));
		// Header, four area rows and a total row make six rows; the total row shows "-" in columns
		// that have no sum.
		assertEquals(6, sheet.length);
		assertEquals("[总计, 6, 3, 50.0, -, -]", java.util.Arrays.toString(sheet[5]));
	}

	@Test
	public void delayViewAddsDownloadsAndPay() throws Exception {
		mvc.perform(as(get("/area/areaStatisDelay"))).andExpect(view().name("admin/sem/statistic/area_statis_delay"));
		Map<String, Object> ret = call(site2("/area/query_delay"));
		Map<String, Object> gz = find(ret.get("aaData"), "area", "广东 广州");
		// 10.50.1.1 finished its download; its players paid 100 + 40 (PC) and 60 + 6 (mobile)
		assertEquals(1, gz.get("completeNum"));
		// Total pay adds 100 + 40 + 60 + 6 = 206, while only 160 of it counts as seven-day pay.
		assertEquals(206.0, gz.get("payOfTotal"));
		assertEquals(160.0, gz.get("payOfSevenDays"));
		assertEquals(2, find(ret.get("aaData"), "area", "广东 深圳").get("uncompleteNum"));
		// The footer total of 246 is 40 more than this area's 206, which is the pay of the other
		// areas.
		assertEquals(246.0, footer(ret).get("payOfTotal"));

		String[][] sheet = sheet(as(get("/area/export_delay")).param("startDate", DAY).param("endDate", DAY).param("siteId", "2"));
		assertEquals(12, sheet[0].length);
		// Row 5 is the total row after the header and four areas; column 8 holds total pay.
		assertEquals("246.0", sheet[5][8]);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void keywordsOfOneAreaOrItsProvince() throws Exception {
		String body = "{\"startDate\":\"" + DAY + "\",\"endDate\":\"" + DAY + "\",\"siteId\":\"2\",\"area\":\"广东 广州\"}";
		Map<String, Object> ret = call(json("/area/viewdetail", body));
		// The title joins the area name with the date range; the province view uses only the first
		// word of the area.
		assertEquals("广东 广州-[2020-06-15-2020-06-15]", ret.get("title"));
		assertEquals(2, ((List<?>) ret.get("rows")).size());
		assertEquals(2, ret.get("totalVisit"));

		ret = call(json("/area/viewdetailprovince", body));
		assertEquals("广东-[2020-06-15-2020-06-15]", ret.get("title"));
		// The province view spans both cities of the province, so its total rises from 2 to 3.
		assertEquals(3, ret.get("totalVisit"));
		assertEquals(2, find(ret.get("rows"), "keywordText", "斗地主").get("numberOfClientIP"));

		ret = call(json("/area/viewdetaildelay", body));
		assertEquals(2, ret.get("totalVisit"));
		Map<String, Object> k = find(ret.get("rows"), "keywordText", "斗地主");
		// The expected keyword's pay equals the footer total, so the area's other keyword adds no
		// pay.
		assertEquals(k.get("payOfTotal"), ((List<Map<String, Object>>) ret.get("footer")).get(0).get("payOfTotal"));
		assertEquals(3, call(json("/area/viewdetaildelayprovince", body)).get("totalVisit"));
	}
}
