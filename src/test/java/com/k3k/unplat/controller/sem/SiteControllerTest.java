/*
 * Drives the site admin endpoints through MockMvc and checks each step against
 * statistic_schema.site, read directly with jdbcTemplate. The single test clears leftover test
 * sites, then saves, pages, edits and removes one site. Every step after the first save uses the
 * AutoID looked up right after it, so the steps must run in this order.
 */
package com.k3k.unplat.controller.sem;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class SiteControllerTest extends SemTestBase {

	/**
	 * Finds a site's AutoID by its exact name; queryForInt throws when no row or more than one row
	 * matches, so the name must be unique at the moment of the call.
	 */
	private int siteId(String name) {
		return jdbcTemplate.queryForInt("SELECT AutoID FROM statistic_schema.site WHERE SiteName = ?", name);
	}

	@Test
	public void addEditListAndRemoveASite() throws Exception {
		// The LIKE pattern also matches the renamed 测试站2 from an earlier run, so siteId below
		// finds exactly one 测试站.
		jdbcTemplate.update("DELETE FROM statistic_schema.site WHERE SiteName LIKE '测试站%'");
		mvc.perform(as(get("/site/lst_site"))).andExpect(view().name("admin/sem/site/sitescp"));
		// initPage answers with a list of option maps; find fails the test unless one of them has
		// the value SEO推广联盟.
		find(list(as(get("/site/initPage"))), "value", "SEO推广联盟");

		// With autoId empty the save creates a row, which siteId then finds; the later save that
		// passes the id changes that row instead.
		mvc.perform(json("/site/save", "{\"autoId\":\"\",\"siteName\":\"测试站\",\"siteDomain\":\"t.example\",\"unionId\":\"9050\"}"))
				.andExpect(jsonPath("$.message").value("操作成功"));
		int id = siteId("测试站");
		// a new site gets the tracking script of its own id
		assertEquals("<script type=\"text/javascript\" src=\"https://hao.stats.example/xmlreq/scripts?siteid=" + id + "\"></script>",
				jdbcTemplate.queryForObject("SELECT StatisCode FROM statistic_schema.site WHERE AutoID = ?", String.class, id));

		int total = jdbcTemplate.queryForInt("SELECT COUNT(*) FROM statistic_schema.site");
		// The query takes DataTables paging parameters and echoes sEcho back as the string "3";
		// iTotalRecords equals the full table count taken just before, not the size of the page.
		Map<String, Object> page = call(as(post("/site/query")).param("iDisplayStart", "0").param("iDisplayLength", "100").param("sEcho", "3"));
		assertEquals(total, page.get("iTotalRecords"));
		assertEquals("3", page.get("sEcho"));
		assertEquals("SEO推广联盟", find(page.get("aaData"), "autoId", String.valueOf(id)).get("unionName"));
		// the second page of two rows starts at the third row
		page = call(as(post("/site/query")).param("iDisplayStart", "2").param("iDisplayLength", "2"));
		// Math.min covers small tables: with 3 sites the page from the third row holds 1 row, with
		// 10 sites it holds 2.
		assertEquals(Math.min(2, total - 2), ((List<?>) page.get("aaData")).size());

		// Here statisCode is given explicitly and is stored as sent, replacing the generated
		// script; the unionId string "9051" comes back from the column as the number 9051.
		mvc.perform(json("/site/save", "{\"autoId\":\"" + id + "\",\"siteName\":\"测试站2\",\"siteDomain\":\"t2.example\",\"unionId\":\"9051\",\"statisCode\":\"<script src=x></script>\"}"))
				.andExpect(jsonPath("$.message").value("操作成功"));
		Map<String, Object> row = jdbcTemplate.queryForMap("SELECT * FROM statistic_schema.site WHERE AutoID = ?", id);
		assertEquals("测试站2", row.get("SiteName"));
		assertEquals(9051, row.get("UnionID"));
		assertEquals("<script src=x></script>", row.get("StatisCode"));

		mvc.perform(as(post("/site/remove")).param("autoId", String.valueOf(id))).andExpect(jsonPath("$.message").value("操作成功"));
		// Removal is checked by counting rows with the old id, which must be zero.
		assertEquals(0, jdbcTemplate.queryForInt("SELECT COUNT(*) FROM statistic_schema.site WHERE AutoID = ?", id));
	}
}
