/*
 * Tests the upload of an IP-list spreadsheet, which returns today's PC and mobile registrations
 * for each listed IP, and the export of such rows. registerToday first calls clean, then inserts
 * four registration rows with fixed user ids: three from today for one IP and one from yesterday
 * for another. clean also runs after each test to remove them again. Because the rows use NOW(),
 * the expected title is today's date formatted as yyyy-MM-dd.
 */
package com.k3k.unplat.controller.sem;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class IPStatisticControllerTest extends SemTestBase {

	@Before
	public void registerToday() {
		// Clearing first removes rows left by an earlier run that stopped before its After hook;
		// those rows would otherwise clash with the insert or inflate the counts.
		clean();
		// 10.59.0.1 registered twice on PC and once on mobile today, 10.59.0.2 on PC yesterday only
		jdbcTemplate.update("INSERT INTO qp_accounts.reg_accounts_info (UserID, RegIP, RegTimer, RegTimerID, RegPlat) VALUES"
				+ " (8059001, '10.59.0.1', NOW(), DATE_FORMAT(NOW(), '%Y%m%d'), 1), (8059002, '10.59.0.1', NOW(), DATE_FORMAT(NOW(), '%Y%m%d'), 1),"
				+ " (8059003, '10.59.0.1', NOW(), DATE_FORMAT(NOW(), '%Y%m%d'), 2),"
				+ " (8059004, '10.59.0.2', NOW() - INTERVAL 1 DAY, DATE_FORMAT(NOW() - INTERVAL 1 DAY, '%Y%m%d'), 1)");
	}

	@After
	public void clean() {
		// Deletes by the fixed user id range, so only the rows this class inserts are touched.
		jdbcTemplate.update("DELETE FROM qp_accounts.reg_accounts_info WHERE UserID BETWEEN 8059001 AND 8059004");
	}

	@Test
	@SuppressWarnings("unchecked")
	public void registrationsOfTodayOfAnUploadedIpList() throws Exception {
		mvc.perform(as(get("/ipstatis/ipspage"))).andExpect(view().name("admin/sem/seo/ip_statistic"));
		// A header row, two IP rows, then a note row and an empty row; iTotalRecords of 2 shows
		// that only the IP rows are counted.
		byte[] xls = xls(new String[] { "ClientIP" }, new String[] { "10.59.0.1" }, new String[] { "10.59.0.2" },
				new String[] { "备注" }, new String[] {});
		Map<String, Object> ret = call(upload("/ipstatis/upload4Statistic", "ips.xls", xls));
		// The response keys its success flag by the uploaded file name plus _isSuccess.
		assertEquals(true, ret.get("ips.xls_isSuccess"));
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), ret.get("title"));
		assertEquals(2, ret.get("iTotalRecords"));
		Map<String, Object> ip = find(ret.get("aaData"), "regIP", "10.59.0.1");
		assertEquals(2, ip.get("registPC"));
		assertEquals(1, ip.get("registMB"));
		// The second IP registered only yesterday, so it appears with zero for today.
		assertEquals(0, find(ret.get("aaData"), "regIP", "10.59.0.2").get("registPC"));
		Map<String, Object> footer = ((List<Map<String, Object>>) ret.get("footer")).get(0);
		// The footer puts "-" in place of an IP and sums the PC column: 2 + 0 = 2.
		assertEquals("-", footer.get("regIP"));
		assertEquals(2, footer.get("registPC"));

		// Export takes rows as a JSON array in the entities parameter and writes them under a
		// fixed header.
		String[][] sheet = sheet(as(post("/ipstatis/export")).param("entities", "[{\"regIP\":\"10.59.0.1\",\"registPC\":2,\"registMB\":1}]"));
		assertEquals("[ClientIP, PC注册, 手机注册]", java.util.Arrays.toString(sheet[0]));
		assertEquals("[10.59.0.1, 2, 1]", java.util.Arrays.toString(sheet[1]));
	}
}
