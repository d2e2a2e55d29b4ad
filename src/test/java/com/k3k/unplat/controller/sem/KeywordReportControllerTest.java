/*
 * Covers the import of a keyword ad-report spreadsheet and the daily summary built on it. upload
 * builds a workbook with the HEAD row, two data rows and a row of blanks, and posts it under the
 * given file name. The first test clears the report day before and after, checks the stored rows,
 * then queries the summary for the site and engine taken from the file name. A second test shows
 * that a file name with an unknown engine is refused. A third reads the summary for DAY together
 * with its registrations.
 */
package com.k3k.unplat.controller.sem;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class KeywordReportControllerTest extends SemTestBase {

	/**
	 * Column order the import expects; each data row below lines up with these thirteen headers.
	 */
	private static final String[] HEAD = { "日期", "关键词", "推广单元", "账户", "展现量", "点击量", "消费", "浏览量", "平均点击价格",
			"网页转化", "商桥转化", "平均排名", "推广计划" };

	private Map<String, Object> upload(String name) throws Exception {
		// The trailing short row of empty strings is not stored, since the import test finds only
		// two rows.
		byte[] xls = xls(HEAD, new String[] { "2020-07-01", "斗地主", "单元A", "sem02", "1200", "40", "66.5", "45", "1.66", "1.5%", "0", "1.9", "计划A" },
				new String[] { "2020-07-01", "麻将", "单元A", "sem02", "600", "12", "18", "15", "1.5", "0", "0", "2.6", "计划A" },
				new String[] { "", "", "", "" });
		return call(upload("/krc/upload", name, xls));
	}

	@Test
	public void importAReportAndSumItsDay() throws Exception {
		// Removes rows from earlier runs so that the count of two rows for that day holds.
		jdbcTemplate.update("DELETE FROM statistic_schema.keyword_report WHERE dayid = 20200701");
		mvc.perform(as(get("/krc/toupload"))).andExpect(view().name("admin/sem/seo/upload_kwd_report"));
		try {
			// The success flag is keyed by file name plus _isSuccess, and the braces in the name
			// carry engine and site.
			assertEquals(true, upload("推广报告{baidu}-{推广落地页}.xls").get("推广报告{baidu}-{推广落地页}.xls_isSuccess"));
			// engine and site come from the file name: baidu = 2, 推广落地页 = 6
			List<Map<String, Object>> rows = jdbcTemplate.queryForList(
					"SELECT * FROM statistic_schema.keyword_report WHERE dayid = 20200701 ORDER BY id");
			assertEquals(2, rows.size());
			assertEquals("斗地主", rows.get(0).get("keyword_text"));
			assertEquals(2, rows.get(0).get("referrer_id"));
			assertEquals(6, rows.get(0).get("site_id"));
			assertEquals(1200, rows.get(0).get("show"));

			mvc.perform(as(get("/kwdsts/tokrspage"))).andExpect(view().name("admin/sem/statistic/kwdreport_statistic"));
			Map<String, Object> day = first(call(as(post("/kwdsts/query")).param("sdate", "2020-07-01").param("edate", "2020-07-01")
					.param("siteId", "6").param("referrerId", "2")));
			assertEquals("2020-07-01", day.get("dateId"));
			// Shows 1200 + 600 = 1800, clicks 40 + 12 = 52, spend 66.5 + 18 = 84.5, and paidAvg
			// 84.5 / 52 = 1.625, returned as 1.63.
			assertEquals(1800, day.get("showSum"));
			assertEquals(52, day.get("hitNum"));
			assertEquals(84.5, day.get("paidSum"));
			assertEquals(1.63, day.get("paidAvg"));
		} finally {
			jdbcTemplate.update("DELETE FROM statistic_schema.keyword_report WHERE dayid = 20200701");
		}
	}

	@Test
	public void aFileNameWithAnUnknownSearchEngineIsRefused() throws Exception {
		assertEquals(false, upload("报告{yahoo}-{推广落地页}.xls").get("报告{yahoo}-{推广落地页}.xls_isSuccess"));
		assertEquals(0, jdbcTemplate.queryForInt("SELECT COUNT(*) FROM statistic_schema.keyword_report WHERE dayid = 20200701"));
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> first(Map<String, Object> ret) {
		return ((List<Map<String, Object>>) ret.get("aaData")).get(0);
	}

	@Test
	public void reportSummaryCountsTheRegistrationsOfItsKeywords() throws Exception {
		// site 2: 斗地主 (10.50.1.1: 1 PC, 1 mobile) and 麻将 (10.50.1.3: 1 PC); 德州扑克 had no visit
		Map<String, Object> day = first(call(as(post("/kwdsts/query")).param("sdate", DAY).param("edate", DAY).param("siteId", "2")
				.param("referrerId", "2")));
		assertEquals(2100, day.get("showSum"));
		assertEquals(117.5, day.get("paidSum"));
		assertEquals(1.57, day.get("paidAvg"));
		assertEquals(2, day.get("registPC"));
		// registSum adds PC and mobile registrations: 2 + 1 = 3.
		assertEquals(3, day.get("registSum"));
		day = first(call(as(post("/kwdsts/query")).param("sdate", DAY).param("edate", DAY).param("siteId", "2").param("referrerId", "2")
				.param("keywordText", "麻将")));
		// The keyword filter narrows both the report sums and the registrations to that keyword
		// alone.
		assertEquals(800, day.get("showSum"));
		assertEquals(1, day.get("registPC"));
		assertEquals(0, day.get("registMB"));
		// a quote in the keyword is part of the text
		assertEquals(0, call(as(post("/kwdsts/query")).param("sdate", DAY).param("edate", DAY).param("keywordText", "麻'将"))
				.get("iTotalRecords"));
	}
}
