/*
 * Checks the hourly keyword statistics between two timestamps for site 2 and search engine 2, and
 * their spreadsheet export. regDateRange joins start and end with "&", and the expected pay shows
 * that a payment at the exact end of the window is left out. The expected values rely on the
 * shared SemTestBase data for DAY.
 */
package com.k3k.unplat.controller.sem;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class KeywordLiveStatisticControllerTest extends SemTestBase {

	@Test
	@SuppressWarnings("unchecked")
	public void hourlyKeywordStatisticsWithPayInTheWindow() throws Exception {
		mvc.perform(as(get("/keyword/statistic/live/page"))).andExpect(view().name("admin/sem/statistic/keyword_live_statistic"));
		// 10:00 to 12:00: the three visits of 斗地主 from two IPs; of its players' pay only the mobile 60 at 11:00 falls in
		// the window (the PC 100 at 12:00 is its end)
		Map<String, Object> ret = call(as(post("/keyword/statistic/live")).param("regDateRange", DAY + " 10:00:00&" + DAY + " 12:00:00")
				.param("searchEngine", "2").param("siteId", "2"));
		List<Map<String, Object>> rows = (List<Map<String, Object>>) ret.get("aaData");
		// Only one keyword had visits in the two-hour window.
		assertEquals(1, rows.size());
		assertEquals("斗地主", rows.get(0).get("keywordText"));
		assertEquals(2, rows.get(0).get("numberOfClientIP"));
		assertEquals(6, rows.get(0).get("numberOfTotalVisit"));
		assertEquals(60.0, rows.get(0).get("payOfActual"));
		assertEquals(60.0, ((List<Map<String, Object>>) ret.get("footer")).get(0).get("payOfActual"));

		// The export covers the whole day up to midnight of the next, so pay rises to 100 + 60 =
		// 160 in column 5.
		String[][] sheet = sheet(as(get("/keyword/statistic/live/export")).param("regDateRange", DAY + " 00:00:00&2020-06-16 00:00:00")
				.param("searchEngine", "2").param("siteId", "2").param("iSortCol_0", "1").param("sSortDir_0", "desc"));
		assertEquals("总充值", sheet[0][8]);
		assertEquals("斗地主", sheet[1][0]);
		assertEquals("160.0", sheet[1][5]);
		// Row 4 holds the total after the header and three keyword rows.
		assertEquals("总计", sheet[4][0]);
	}
}
