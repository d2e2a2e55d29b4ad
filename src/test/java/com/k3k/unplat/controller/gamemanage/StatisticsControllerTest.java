/*
 * Drives the statistics pages: hourly registration counts, revenue per game kind, the online
 * analysis list and the gift log query. The registration test first posts act=form for one day so
 * the controller computes that day's counts from seeded accounts. It then reads the chart XML back
 * through regHours and pulls one day's values out with series. The other tests compare list sizes
 * and names with rows counted or seeded through jdbcTemplate.
 */
package com.k3k.unplat.controller.gamemanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.k3k.unplat.ControllerTestBase;
import com.k3k.unplat.entity.gamemanage.Recordrevenuedaylog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** Registrations per hour, revenue per game, online analysis and the gift log. */
public class StatisticsControllerTest extends ControllerTestBase {

	/** The values of the chart's dataset of that day. */
	private List<String> series(String xml, String day) {
		// The non-greedy group stops at the first closing dataset tag, so only that day's values
		// are taken; if no dataset carries that seriesName the list comes back empty and the
		// caller's index checks fail.
		Matcher m = Pattern.compile("<dataset seriesName='" + day + "'[^>]*>(.*?)</dataset>").matcher(xml);
		List<String> values = new ArrayList<String>();
		if (m.find()) {
			// Values are read in document order, so index i is the i-th category of the chart,
			// here the hour of day.
			Matcher v = Pattern.compile("value='([^']*)'").matcher(m.group(1));
			while (v.find()) {
				values.add(v.group(1));
			}
		}
		return values;
	}

	/**
	 * Views union 9901 with beginTime 2020-01-02, endTime 2020-01-01 and the given chart type,
	 * checking the view name on each call.
	 */
	private HttpServletRequest regHours(String types) throws Exception {
		return mvc.perform(as(get("/reghourcount/view")).param("unionid", "9901").param("types", types).param("beginTime", "2020-01-02")
				.param("endTime", "2020-01-01")).andExpect(view().name("admin/gamemanage/reghourcount")).andReturn().getRequest();
	}

	@Test
	public void regHourCountRefreshesTheDayAndChartsItByHour() throws Exception {
		// Three accounts of union 9901: 990501 and 990502 share machine M1 but differ in IP, and
		// 990501 and 990503 share IP 1.1.1.1.
		jdbcTemplate.update("REPLACE INTO qpaccounts.accountslogin (UserID, GameID, Account, UnionID, MachineSerial) VALUES "
				+ "(990501, 1, 'treg1', 9901, 'M1'), (990502, 2, 'treg2', 9901, 'M1'), (990503, 3, 'treg3', 9901, 'M2')");
		// Registration times put two accounts in hour 8 (08:10, 08:40), one in hour 23 (23:05) and
		// none in hour 9.
		jdbcTemplate.update("REPLACE INTO qpaccounts.accountsinfo (UserID, RegisterIP, RegisterDate) VALUES (990501, '1.1.1.1', '2020-01-02 08:10:00'), "
				+ "(990502, '1.1.1.2', '2020-01-02 08:40:00'), (990503, '1.1.1.1', '2020-01-02 23:05:00')");
		// act=form with daytime 2020-01-02 makes the controller compute that day and answer with a
		// script alert and a redirect to view.
		byte[] reply = mvc.perform(as(post("/reghourcount/view")).param("act", "form").param("daytime", "2020-01-02")).andReturn()
				.getResponse().getContentAsByteArray();
		assertTrue(new String(reply, "UTF-8").contains("alert('执行成功!');window.location='view'"));

		HttpServletRequest model = regHours("1");
		// datedayid lists both days of the window newest first, while dateidsarray holds only
		// 20200102.
		assertEquals(Arrays.asList(20200102, 20200101), model.getAttribute("datedayid"));
		assertEquals("20200102", model.getAttribute("dateidsarray"));
		List<String> counts = series((String) model.getAttribute("xmlchart"), "20200102");
		// Type 1 gives 24 hourly values: 2 at index 8, 1 at index 23 and 0 for an empty hour such
		// as 9.
		assertEquals(24, counts.size());
		assertEquals("2", counts.get(8));
		assertEquals("1", counts.get(23));
		assertEquals("0", counts.get(9));
		// Type 3 gives 1 at hour 8, where the two accounts share serial M1; type 2 gives 2 there,
		// where their register IPs differ.
		assertEquals("1", series((String) regHours("3").getAttribute("xmlchart"), "20200102").get(8));
		assertEquals("2", series((String) regHours("2").getAttribute("xmlchart"), "20200102").get(8));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void revenueShowsGameNamesOrUnknownGame() throws Exception {
		// Kind 9405 gets a name in gamekinditem and kind 9406 gets none; the old revenue rows of
		// both are removed, so each kind filter returns exactly one row.
		jdbcTemplate.update("REPLACE INTO qpserverinfo.gamekinditem (KindID, KindName) VALUES (9405, 'T游戏')");
		jdbcTemplate.update("DELETE FROM qploggers.recordrevenuedaylog WHERE KindID IN (9405, 9406)");
		jdbcTemplate.update("INSERT INTO qploggers.recordrevenuedaylog (KindID, SumScore, Revenue, DayID) VALUES (9405, 100, 5, 20200101), (9406, 50, 2, 20200101)");
		List<Recordrevenuedaylog> list = (List<Recordrevenuedaylog>) mvc.perform(as(get("/revenue/view")).param("kindid", "9405"))
				.andExpect(view().name("admin/gamemanage/revenue")).andReturn().getRequest().getAttribute("listrevenue");
		assertEquals(1, list.size());
		// A known kind is shown as its name followed by the id in brackets; a kind missing from
		// gamekinditem gets the text '未知游戏' with the id.
		assertEquals("T游戏[9405]", list.get(0).getKindName());
		list = (List<Recordrevenuedaylog>) mvc.perform(as(get("/revenue/view")).param("kindid", "9406")).andReturn().getRequest()
				.getAttribute("listrevenue");
		assertEquals("未知游戏[9406]", list.get(0).getKindName());
		// Without kindid every row of recordrevenuedaylog is listed.
		list = (List<Recordrevenuedaylog>) mvc.perform(as(get("/revenue/view"))).andReturn().getRequest().getAttribute("listrevenue");
		assertEquals(jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qploggers.recordrevenuedaylog"), list.size());
	}

	@Test
	public void onlineAnalysisAndGiftLogListTheirRows() throws Exception {
		List<?> list = (List<?>) mvc.perform(as(get("/onlineanaly/view"))).andExpect(view().name("admin/gamemanage/onlineanaly"))
				.andReturn().getRequest().getAttribute("list");
		assertEquals(jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qploggers.recordonlineanalyselog"), list.size());
		// The gift query with a page size of 1 reports the full table count as iTotalRecords but
		// returns a single row, so aaData[1] must be absent.
		mvc.perform(as(post("/recordgift/query")).param("sEcho", "1").param("iDisplayStart", "0").param("iDisplayLength", "1"))
				.andExpect(jsonPath("$.iTotalRecords").value(jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qploggers.recordgiftscorelog")))
				.andExpect(jsonPath("$.aaData[1]").doesNotExist());
	}
}
