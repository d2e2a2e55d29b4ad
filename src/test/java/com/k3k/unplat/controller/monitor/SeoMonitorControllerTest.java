/*
 * Tests the SEO monitoring pages: the daily log per channel, adding and deleting a log, adding a
 * channel, and tracing the pay of one day's registrations. The expected numbers rest on the
 * players, pay and channels of union 9050 that the tests take as present. DAY and call are
 * inherited from SemTestBase. Each log in the seodetail model is matched to its channel by union
 * and child union id through ofChannel.
 */
package com.k3k.unplat.controller.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.k3k.unplat.controller.sem.SemTestBase;
import com.k3k.unplat.entity.SeoChannel;
import com.k3k.unplat.entity.SeoLog;
import com.k3k.unplat.utils.DateUtils;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** Channel 1 (SEO-百度) is union 9050 / child 1, channel 2 (SEO-落地页) child 2. */
public class SeoMonitorControllerTest extends SemTestBase {

	/**
	 * Runs the request, checks the seodetail view and returns the seologs list from the model.
	 */
	@SuppressWarnings("unchecked")
	private List<SeoLog> logs(MockHttpServletRequestBuilder request) throws Exception {
		return (List<SeoLog>) mvc.perform(request).andExpect(view().name("admin/monitor/seodetail")).andReturn().getModelAndView()
				.getModel().get("seologs");
	}

	/**
	 * Returns the first log whose union and child union ids match, and fails the test with an
	 * AssertionError naming the pair when none does.
	 */
	private static SeoLog ofChannel(List<SeoLog> logs, int union, int child) {
		for (SeoLog l : logs) {
			if (l.getUnionid() == union && l.getChildunid() == child) {
				return l;
			}
		}
		throw new AssertionError("no log of " + union + "/" + child);
	}

	@Test
	public void dailyLogListsOurRegistrationsAndPay() throws Exception {
		// 4 players of 9050/1 registered that day and paid 100 + 30 + 10 (PC) and 60 (mobile); 150 spent
		SeoLog l = ofChannel(logs(as(get("/monitor/seodetail")).param("Date", DAY)), 9050, 1);
		assertEquals(DAY, l.getStatisdate());
		assertEquals("SEO-百度", l.getDescript());
		// regunionpay 200 is the PC pay 100 + 30 + 10 = 140 plus the mobile 60, and moneyperuser
		// 37.5 is the 150 spent divided by the 4 registrations.
		assertEquals(Integer.valueOf(4), l.getRegnum());
		assertEquals(Double.valueOf(200), l.getRegunionpay());
		assertEquals(Float.valueOf(37.5f), l.getMoneyperuser());
		// without a date: yesterday
		String yesterday = DateUtils.getPastDate(1);
		for (SeoLog y : logs(as(get("/monitor/seodetail")))) {
			assertEquals(yesterday, y.getStatisdate());
		}
	}

	@Test
	public void addAndDeleteALog() throws Exception {
		mvc.perform(as(get("/monitor/addseolog"))).andExpect(view().name("admin/monitor/_addseolog"))
				.andExpect(model().attributeExists("seoChannels"));
		// IFNULL gives 0 on an empty table, so id > last matches only rows added after this point.
		int last = jdbcTemplate.queryForInt("SELECT IFNULL(MAX(id), 0) FROM qpmbanalysis.seolog");
		// Channel 2 with its visit, click and cost figures for 2020-06-16; the reply msg is 'succ'
		// on success.
		mvc.perform(as(post("/monitor/addseolog")).param("channelid", "2").param("statisdate", "2020-06-16").param("visitnum", "300")
				.param("clicknum", "30").param("clickrate", "10").param("acp", "1.5").param("seomoney", "45"))
				.andExpect(jsonPath("$.msg").value("succ"));
		Map<String, Object> row = jdbcTemplate.queryForMap("SELECT * FROM qpmbanalysis.seolog WHERE id > ? AND channelid = 2", last);
		// on 2020-06-16 no player of 9050/2 registered or paid
		assertEquals(300, row.get("visitnum"));
		// regnum is filled by the controller, 0 here, and descript is copied from the channel's
		// name.
		assertEquals(0, row.get("regnum"));
		assertEquals("SEO-落地页", row.get("descript"));
		// Deleting by the new id leaves no row above last.
		mvc.perform(as(post("/monitor/delseolog")).param("logid", String.valueOf(row.get("id")))).andExpect(jsonPath("$.msg").value("succ"));
		assertEquals(0, jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qpmbanalysis.seolog WHERE id > ?", last));
	}

	@Test
	public void aChannelNeedsANewNameAndANewUnionPair() throws Exception {
		// Removes any leftover 'SEO-测试' channel so the add below can succeed; the same delete at
		// the end leaves the table as it was.
		jdbcTemplate.update("DELETE FROM qpmbanalysis.seochannel WHERE channelname = 'SEO-测试'");
		mvc.perform(as(get("/monitor/addseochannel"))).andExpect(view().name("admin/monitor/_addseochannel"));
		// The lower-case 'seo-百度' still collides with the existing 'SEO-百度' and is refused on its
		// name, as the message shows.
		mvc.perform(as(post("/monitor/addseochannel")).param("channelname", "seo-百度").param("unionid", "1").param("childunid", "1"))
				.andExpect(jsonPath("$.msg").value("渠道SEO-百度已存在"));
		// A new name on the pair 9050/2 is refused because channel 'SEO-落地页' already holds that
		// pair.
		mvc.perform(as(post("/monitor/addseochannel")).param("channelname", "SEO-测试").param("unionid", "9050").param("childunid", "2"))
				.andExpect(jsonPath("$.msg").value("联盟ID，子联盟ID已存在现有渠道：SEO-落地页"));
		// The padded name is stored trimmed, since the row is found as 'SEO-测试' below, and the
		// free pair 9050/3 lets it through.
		mvc.perform(as(post("/monitor/addseochannel")).param("channelname", " SEO-测试 ").param("unionid", "9050").param("childunid", "3"))
				.andExpect(jsonPath("$.msg").value("succ"));
		Map<String, Object> row = jdbcTemplate.queryForMap("SELECT * FROM qpmbanalysis.seochannel WHERE channelname = 'SEO-测试'");
		assertEquals(3, row.get("childunid"));
		assertNotNull(row.get("createtime"));
		boolean listed = false;
		// The new channel must appear among the channels offered by the add-log form.
		for (Object c : (List<?>) mvc.perform(as(get("/monitor/addseolog"))).andReturn().getModelAndView().getModel().get("seoChannels")) {
			listed |= "SEO-测试".equals(((SeoChannel) c).getChannelname());
		}
		assertTrue(listed);
		jdbcTemplate.update("DELETE FROM qpmbanalysis.seochannel WHERE channelname = 'SEO-测试'");
	}

	/**
	 * Posts the trace query for union 9050 on DAY with the given child union id and a page of 20
	 * rows.
	 */
	private MockHttpServletRequestBuilder trace(String child) {
		return as(post("/monitor/regusers/trace")).param("regDate", DAY).param("unid", "9050").param("childunid", child)
				.param("iDisplayStart", "0").param("iDisplayLength", "20").param("sEcho", "1");
	}

	@Test
	@SuppressWarnings("unchecked")
	public void payTracingOfOneDaysRegistrations() throws Exception {
		// The GET form renders the tracing view and passes the date on as dateid.
		mvc.perform(as(get("/monitor/regusers/trace")).param("dateid", DAY).param("unid", "9050").param("childunid", "1"))
				.andExpect(view().name("admin/monitor/user_tracing")).andExpect(model().attribute("dateid", DAY));
		// mobile pay of the players of 9050/1 within 20 days: 60 that day, 6 two days later (the PC rows are not shown)
		List<Map<String, Object>> rows = (List<Map<String, Object>>) call(trace("1")).get("aaData");
		assertEquals(2, rows.size());
		assertEquals("2020-06-15", rows.get(0).get("dateid"));
		assertEquals(60, rows.get(0).get("mbTotalPay"));
		assertEquals(6, rows.get(1).get("mbTotalPay"));
		// 2020-06-16 alone has no mobile pay, so the PC pay of that day is listed
		rows = (List<Map<String, Object>>) call(trace("1").param("regDateRange", "2020-06-16&2020-06-16")).get("aaData");
		assertEquals(1, rows.size());
		assertEquals(40, rows.get(0).get("pcTotalPay"));
	}
}
