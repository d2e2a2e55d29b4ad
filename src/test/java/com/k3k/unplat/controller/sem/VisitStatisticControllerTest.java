/*
 * Checks the visit breakdown endpoint, which counts one day's visits per value of a dimension
 * chosen by stype and names that dimension in the reply's stype field. Each aaData entry pairs a
 * columnValue with its visitNumb. visits fixes startDate to the seeded day and sends no siteId.
 */
package com.k3k.unplat.controller.sem;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.util.Map;

import org.junit.Test;

public class VisitStatisticControllerTest extends SemTestBase {

	private Map<String, Object> visits(String stype) throws Exception {
		return call(as(post("/visit/visitStatis")).param("stype", stype).param("startDate", DAY));
	}

	@Test
	public void oneDayBrokenDownByBrowserEngineAndStayTime() throws Exception {
		mvc.perform(as(get("/visit/spage"))).andExpect(view().name("admin/sem/statistic/visit_statistic"));
		// stype 1 groups by browser, and siteId 2 limits the counts to that site.
		Map<String, Object> ret = call(as(post("/visit/visitStatis")).param("stype", "1").param("startDate", DAY).param("siteId", "2"));
		assertEquals("浏览器", ret.get("stype"));
		assertEquals(true, ret.get("isSuccess"));
		assertEquals(2, find(ret.get("aaData"), "columnValue", "Firefox").get("visitNumb"));
		assertEquals(1, find(ret.get("aaData"), "columnValue", "Edge").get("visitNumb"));

		// stype 4 groups by source; without siteId visits of both seeded sites count, giving 6
		// from baidu.
		ret = visits("4");
		assertEquals(6, find(ret.get("aaData"), "columnValue", "baidu").get("visitNumb"));
		assertEquals(1, find(ret.get("aaData"), "columnValue", "direct").get("visitNumb"));

		// stay times 4, 12, 30, 60, 120, 180 seconds and one unknown
		ret = visits("8");
		assertEquals("停留时长", ret.get("stype"));
		assertEquals(1, find(ret.get("aaData"), "columnValue", "未获取").get("visitNumb"));
		assertEquals(1, find(ret.get("aaData"), "columnValue", "Less5").get("visitNumb"));
		assertEquals(1, find(ret.get("aaData"), "columnValue", "60-100").get("visitNumb"));
		assertEquals(2, find(ret.get("aaData"), "columnValue", "100-200").get("visitNumb"));
	}

	@Test
	public void aDayIsNeeded() throws Exception {
		// Without startDate the endpoint still answers JSON, with isSuccess false.
		assertEquals(false, call(as(post("/visit/visitStatis")).param("stype", "1")).get("isSuccess"));
	}
}
