/*
 * Checks registrations and pay per province, then per city, for union 9050 on DAY, together with
 * the export and the child-union filter. region adds the one-day range, the union id and the
 * paging parameters. The table has one row per province in qp_accounts.provinces followed by a
 * total row, so the tests locate the total by that count.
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

/** Union 9050 on 2020-06-15: 广东 2 players (paid 100 PC + 60 mobile), 北京 1 (30), 上海 1 (20, child 2), 浙江 1 (10). */
public class RegionRegInfoControllerTest extends SemTestBase {

	private MockHttpServletRequestBuilder region(String url) {
		// The date range is start and end joined by "&".
		return as(post(url)).param("dateRange", DAY + "&" + DAY).param("uid", "9050").param("iDisplayStart", "0")
				.param("iDisplayLength", "50").param("sEcho", "1");
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> rows(Map<String, Object> ret) {
		return (List<Map<String, Object>>) ret.get("aaData");
	}

	@Test
	public void provincesThenCitiesAndTheExport() throws Exception {
		mvc.perform(as(get("/regioninfo/regioninfo"))).andExpect(view().name("admin/sem/region"));
		Map<String, Object> ret = call(region("/regioninfo/query"));
		int provinces = jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qp_accounts.provinces");
		// One row per province, plus the total row at index provinces.
		assertEquals(provinces + 1, ret.get("iTotalRecords"));
		Map<String, Object> gd = find(rows(ret), "provinceid", 3);
		assertEquals(2, gd.get("num"));
		// Province 3 holds the two players who paid 100 + 60 = 160.
		assertEquals(160.0, gd.get("money"));
		Map<String, Object> total = rows(ret).get(provinces);
		assertEquals("总计", total.get("name"));
		assertEquals(5, total.get("num"));
		// Totals: 100 + 60 + 30 + 20 + 10 = 220 across five players.
		assertEquals(220.0, total.get("money"));

		// type 1 with a province id lists that province's cities; only one city had players.
		ret = call(region("/regioninfo/cityquery").param("type", "1").param("provinceid", "3"));
		assertEquals(1, ret.get("iTotalRecords"));
		assertEquals("广州", rows(ret).get(0).get("name"));
		assertEquals(160.0, rows(ret).get(0).get("money"));

		String[][] sheet = sheet(as(post("/regioninfo/export")).param("dateRange", DAY + "&" + DAY).param("uid", "9050"));
		assertEquals("[省份, 市区, 注册人数, 充值]", java.util.Arrays.toString(sheet[0]));
		// Header plus one row for each of the four provinces with players; the export has no total
		// row.
		assertEquals(5, sheet.length);
		assertEquals("[广东, 广州, 2, 160.0]", java.util.Arrays.toString(sheet[3]));
	}

	@Test
	public void theChildUnionNarrowsRegistrationsAndPay() throws Exception {
		// With child union 2, only the one player who paid 20 remains in the total row.
		Map<String, Object> total = rows(call(region("/regioninfo/query").param("childuid", "2"))).get(
				jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qp_accounts.provinces"));
		assertEquals(1, total.get("num"));
		assertEquals(20.0, total.get("money"));
	}
}
