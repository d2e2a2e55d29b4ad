/*
 * Exercises the platform score pages through MockMvc against the live tables: the score-change
 * refresh and per-player detail under /record/changeinfo, that page's default model, and the
 * block-score chart XML. Each test first seeds or reads rows with jdbcTemplate. It then checks the
 * request attributes the controller set, so every expected value comes either from the seeded rows
 * or from counts read back from the same tables.
 */
package com.k3k.unplat.controller.gamemanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.k3k.unplat.ControllerTestBase;
import com.k3k.unplat.entity.AccountsLogin;
import com.k3k.unplat.entity.GameScoreChangeLog;
import com.k3k.unplat.entity.GameScoreTemp;

import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

/** Platform score flow: the refresh of score changes, one player's changes, and the score-band chart. */
public class RecordPlatScoreControllerTest extends ControllerTestBase {

	/**
	 * Runs a GET on /record/changeinfo with the query string appended as given (empty for the
	 * plain page) and returns the request, whose attributes hold the model.
	 */
	private HttpServletRequest changeinfo(String query) throws Exception {
		return mvc.perform(as(get("/record/changeinfo" + query))).andReturn().getRequest();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void refreshRecordsScoreChangesThatTheTopsAndTheDetailShow() throws Exception {
		jdbcTemplate.update("REPLACE INTO qpaccounts.accountslogin (UserID, GameID, Account, NickName) VALUES (990401, 880401, 'tscore', '分数测试')");
		jdbcTemplate.update("DELETE FROM qploggers.gamescoretemp WHERE UserID = 990401");
		// The last recorded state of player 990401 is 1000 in score and 0 in bank, two days old,
		// while gamescoreinfo below holds 400 + 100 = 500, so a refresh must record a change of
		// 500 - 1000 = -500.
		jdbcTemplate.update("INSERT INTO qploggers.gamescoretemp (UserID, Score, Score_new, InsureScore, InsureScore_new, ScoreChange, ActionTime) "
				+ "VALUES (990401, 0, 1000, 0, 0, 1000, NOW() - INTERVAL 2 DAY)");
		jdbcTemplate.update("INSERT INTO qpmoney.gamescoreinfo (UserID, Score, InsureScore) VALUES (990401, 400, 100) "
				+ "ON DUPLICATE KEY UPDATE Score = 400, InsureScore = 100");

		// The refresh answers with a script that alerts and sends the browser back to changeinfo;
		// the bytes are decoded as UTF-8 so the Chinese alert text can be matched.
		byte[] reply = mvc.perform(as(get("/record/changeinfo")).param("act", "refresh")).andReturn().getResponse()
				.getContentAsByteArray();
		assertTrue(new String(reply, "UTF-8").contains("alert('刷新数据执行成功!');window.location='changeinfo'"));
		// A second refresh with no new score movement; the detail below still expects exactly two
		// rows, the seeded one and the -500 one, with the new -500 row first.
		mvc.perform(as(get("/record/changeinfo")).param("act", "refresh"));

		HttpServletRequest model = changeinfo("?act=viewdetail&userid=990401");
		List<GameScoreTemp> changes = (List<GameScoreTemp>) model.getAttribute("list");
		assertEquals(2, changes.size());
		assertEquals(-500L, changes.get(0).getScoreChange().longValue());
		assertEquals(400L, changes.get(0).getScore_new().longValue());
		assertEquals("tscore", ((AccountsLogin) model.getAttribute("accountslogin")).getAccount());

		// The default page's listLost must hold the -500 change of 990401 joined with its nickname
		// from accountslogin; other players' rows may be there too, so the loop only looks for one
		// match.
		boolean lost = false;
		for (GameScoreChangeLog log : (List<GameScoreChangeLog>) changeinfo("").getAttribute("listLost")) {
			lost |= log.getUserid() == 990401L && log.getScoreChange() == -500L && "分数测试".equals(log.getNickname());
		}
		assertTrue(lost);
		// User id 0 leaves the detail list unset.
		assertTrue(changeinfo("?act=viewdetail&userid=0").getAttribute("list") == null);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void changeInfoListsTheDaysOfTheUnionAnalysisNewestFirst() throws Exception {
		HttpServletRequest model = changeinfo("");
		// The day list must equal the distinct DayIDs of recordseoanalyselog, newest first, and
		// list must hold one entry per recordplatscoreflowlog row.
		List<Integer> days = jdbcTemplate.queryForList("SELECT DISTINCT DayID FROM qploggers.recordseoanalyselog ORDER BY DayID DESC", Integer.class);
		assertEquals(days, model.getAttribute("datedayid"));
		assertEquals(jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qploggers.recordplatscoreflowlog"), ((List<?>) model.getAttribute("list")).size());
		assertTrue(model.getAttribute("listmb") != null && model.getAttribute("listWin") != null && model.getAttribute("dateunion") != null);
	}

	@Test
	public void blockScoreChartHasTheLastThreeDaysAsCategories() throws Exception {
		// The chart's categories are the three newest DayIDs, reversed into ascending order, each
		// written as a category element with a single-quoted name; the first dataset after them
		// must carry seriesName '三万'.
		List<Integer> days = jdbcTemplate.queryForList("SELECT DayID FROM qploggers.recordblockscorecountlog ORDER BY DayID DESC LIMIT 3", Integer.class);
		Collections.reverse(days);
		StringBuilder categories = new StringBuilder("<categories>");
		for (Integer day : days) {
			categories.append("<category name='").append(day).append("' />");
		}
		String xml = (String) mvc.perform(as(get("/blockscore"))).andExpect(view().name("admin/gamemanage/blockscore"))
				.andReturn().getRequest().getAttribute("xmlchart");
		assertTrue(xml, xml.contains(categories + "</categories><dataset seriesName='三万'"));
	}
}
