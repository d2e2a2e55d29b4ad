/*
 * Tests the per-province analysis endpoint, which answers with an HTML table rather than JSON; the
 * table helper turns it into lists of cell texts. @Before takes the first two provinces by ID and
 * places the test users of the class comment in them, and expected rows are built from those
 * province names. The data shows that type 2 counts mobile registrations and payments, while type
 * 1 counts RegPlat 1 registrations and union_game_pay payments. chk_value chooses which columns
 * appear for each day, in its order.
 */
package com.k3k.unplat.controller.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Union 777 on 2001-02-03: in the first province two single-game registrations on one IP (payments 30 + 20) and a PC
 * registration (PC payment 50); in the second a hall registration (payment 6) and, the next day, one more.
 */
public class MobileAnalysisControllerTest extends PaymentATestSupport {

	/**
	 * Province names are read at run time, so the tests need at least two rows in
	 * qp_accounts.provinces but no fixed names.
	 */
	private String p1, p2;

	@Before
	public void rows() {
		List<Map<String, Object>> provinces = jdbcTemplate.queryForList("SELECT ID, Province FROM qp_accounts.provinces ORDER BY ID LIMIT 2");
		p1 = provinces.get(0).get("Province").toString();
		p2 = provinces.get(1).get("Province").toString();
		Object id1 = provinces.get(0).get("ID"), id2 = provinces.get(1).get("ID");
		jdbcTemplate.update("DELETE FROM qp_accounts.reg_accounts_info WHERE UserID BETWEEN 9900600 AND 9900699");
		jdbcTemplate.update("DELETE FROM mb_appitfservice.mbpaylist WHERE userid BETWEEN 9900600 AND 9900699");
		jdbcTemplate.update("DELETE FROM union_promote.union_game_pay WHERE USER_ID BETWEEN 9900600 AND 9900699");
		jdbcTemplate.update("INSERT INTO qp_accounts.reg_accounts_info (UserID, RegTimer, RegProvinceID, UnionID, ChindUnionID, RegPlat, RegIP, MachineSerial) VALUES "
				+ "(9900601, '2001-02-03 09:00:00', ?, 777, 1, 2, '10.6.6.1', 'AM-1'), (9900602, '2001-02-03 10:00:00', ?, 777, 1, 2, '10.6.6.1', 'AM-2'),"
				+ "(9900605, '2001-02-03 11:00:00', ?, 777, 1, 1, '10.6.6.5', 'AM-5'), (9900603, '2001-02-03 12:00:00', ?, 777, 2, 3, '10.6.6.3', 'AM-3'),"
				+ "(9900604, '2001-02-04 08:00:00', ?, 777, 1, 2, '10.6.6.4', 'AM-4')", id1, id1, id1, id2, id2);
		// 603's second payment of 99 has issandbox 0; the expected p2 total of 6 shows it is left
		// out.
		jdbcTemplate.update("INSERT INTO mb_appitfservice.mbpaylist (userid, tpaymoney, unionid, childunionid, addtime, issandbox) VALUES "
				+ "(9900601, 30, 777, 1, '2001-02-03 10:00:00', 1), (9900602, 20, 777, 1, '2001-02-03 11:00:00', 1),"
				+ "(9900603, 6, 777, 2, '2001-02-03 13:00:00', 1), (9900603, 99, 777, 2, '2001-02-03 14:00:00', 0)");
		// PC payment of 50 for 605.
		jdbcTemplate.update("INSERT INTO union_promote.union_game_pay (USER_ID, PAY_MONEY, ADD_TIME, UNION_ID, CHILD_UNION_ID, CHANNEL_ID) VALUES "
				+ "(9900605, 50, '2001-02-03 12:00:00', 777, 1, 13)");
	}

	/** The table's rows as lists of cell texts. */
	private List<List<String>> table(MockHttpServletRequestBuilder request) throws Exception {
		List<List<String>> rows = new ArrayList<List<String>>();
		// Splitting on "<tr" gives one chunk per row, plus the text before the first row.
		for (String tr : text(request).split("<tr")) {
			List<String> cells = new ArrayList<String>();
			// Captures the text just before a closing td or th, allowing img tags in between, so
			// "<th>省份<img src=x></th>" gives 省份. Chunks with no cells, such as the text before the
			// first row, are dropped.
			Matcher m = Pattern.compile(">([^<>]*)(<img[^>]*>)*</t[dh]>").matcher(tr);
			while (m.find()) {
				cells.add(m.group(1));
			}
			if (!cells.isEmpty()) {
				rows.add(cells);
			}
		}
		return rows;
	}

	/**
	 * Rows are matched on their first cell, the province name; null means the province is absent.
	 */
	private static List<String> row(List<List<String>> table, String province) {
		for (List<String> r : table) {
			if (r.get(0).equals(province)) {
				return r;
			}
		}
		return null;
	}

	/**
	 * Fixes the start date to D and the union to 777; type and end date vary per call.
	 */
	private MockHttpServletRequestBuilder query(String type, String edate) {
		return post("/analysis/query").param("sdate", "2001-02-03").param("edate", edate).param("type", type).param("unionId", "777");
	}

	@Test
	public void perProvinceRegistrationsUniquesAndPaymentsPerDay() throws Exception {
		mvc.perform(as(get("/analysis/mbanalysis"))).andExpect(view().name("mbuser/mobileanalysis"));
		// the screen's first request: the last three days, mobile, every union
		assertEquals(4, table(post("/analysis/query").param("type", "2").param("chk_value", "1,2,3,4,5")).get(0).size());
		List<List<String>> t = table(query("2", "2001-02-04").param("chk_value", "1,2,3,4,5"));
		// The first header row gives a blank corner and then the dates; the second repeats the
		// five chosen columns for each day.
		assertEquals("[, 2001-02-03, 2001-02-04]", t.get(0).toString());
		assertEquals("[省份, 总注册, IP去重, 机器码去重, 充值条数, 充值金额, 总注册, IP去重, 机器码去重, 充值条数, 充值金额]", t.get(1).toString());
		// p1 on D: 2 registrations, 1 unique IP, 2 machines, and 2 payments of 30 + 20 = 50. The
		// PC user 605 is left out under type 2, and nothing happens on Feb 4.
		assertEquals("[" + p1 + ", 2, 1, 2, 2, 50, 0, 0, 0, 0, 0]", row(t, p1).toString());
		// p2: 603 on D with one payment of 6; on Feb 4, 604 registers without paying.
		assertEquals("[" + p2 + ", 1, 1, 1, 1, 6, 1, 1, 1, 0, 0]", row(t, p2).toString());

		// Child union 2 and columns 1 and 5 leave only 603's registration and payment.
		t = table(query("2", "2001-02-04").param("childUnionId", "2").param("chk_value", "1,5"));
		assertEquals("[省份, 总注册, 充值金额, 总注册, 充值金额]", t.get(1).toString());
		assertEquals("[" + p1 + ", 0, 0, 0, 0]", row(t, p1).toString());
		assertEquals("[" + p2 + ", 1, 6, 0, 0]", row(t, p2).toString());
	}

	@Test
	public void pcTypeCountsWebsiteRegistrationsAndPcPayments() throws Exception {
		// Type 1: p1 has 605 with one payment of 50 in the registration, payment count and amount
		// columns.
		List<List<String>> t = table(query("1", "2001-02-04").param("chk_value", "1,4,5"));
		assertEquals("[" + p1 + ", 1, 1, 50, 0, 0, 0]", row(t, p1).toString());
		assertEquals("[" + p2 + ", 0, 0, 0, 0, 0, 0]", row(t, p2).toString());
		// PC payments of a child union
		t = table(query("1", "2001-02-03").param("childUnionId", "1").param("chk_value", "4,5"));
		assertEquals("[" + p1 + ", 1, 50]", row(t, p1).toString());
	}

	@Test
	public void sortingByAFieldOrdersEachDay() throws Exception {
		// Sorting by the amount descending puts p1 (50) above p2 (6), on table rows 2 and 3 after
		// the two header rows.
		List<List<String>> t = table(query("2", "2001-02-03").param("field", "5").param("order", "desc"));
		assertEquals("50", t.get(2).get(5));
		assertEquals("6", t.get(3).get(5));
		// Ascending by registrations puts p1's 2 last; more than two province rows show that
		// provinces without data still appear.
		t = table(query("2", "2001-02-03").param("field", "1").param("order", "asc"));
		assertEquals("2", t.get(t.size() - 1).get(1));
		assertTrue(t.size() > 3);
	}
}
