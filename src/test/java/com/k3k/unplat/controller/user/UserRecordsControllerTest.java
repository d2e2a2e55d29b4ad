/*
 * Checks the paged player logs for game enter and leave, safe-box transfers and coin income. Each
 * log is opened as a page for one user and then queried as a grid. The grid rows carry resolved
 * game, room and player names. filterField selects how filterValue is read: the tests pair 1 with
 * an account, 2 with a nickname, 3 with a user id and 4 with a game id. regDateRange takes
 * "from&to".
 */
package com.k3k.unplat.controller.user;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.k3k.unplat.ControllerTestBase;

import org.junit.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** The game enter / leave, safe-box and coin-income logs of a player. */
public class UserRecordsControllerTest extends ControllerTestBase {

	/**
	 * Asks for the first page of ten rows in the DataTables server-side parameters, with sEcho 1.
	 */
	private MockHttpServletRequestBuilder grid(String url) {
		return as(post(url)).param("iDisplayStart", "0").param("iDisplayLength", "10").param("sEcho", "1");
	}

	private String day(String sql) {
		return jdbcTemplate.queryForObject(sql, String.class);
	}

	@Test
	public void enterLogOfAPlayerWithGameAndRoomNames() throws Exception {
		// Opening the page with a userid sets filterField 3 and that id, so the grid starts
		// filtered to the player.
		mvc.perform(as(get("/userenter/paginate")).param("userid", "1001")).andExpect(view().name("admin/user/user_appr/user_enter"))
				.andExpect(model().attribute("filterField", "3")).andExpect(model().attribute("filterValue", "1001"))
				.andExpect(model().attributeExists("gameList"));
		int count = jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qploggers.recorduserenter WHERE UserID = 1001");
		// The total with kindId 102 is expected to equal all enter rows of 1001 in the table.
		mvc.perform(grid("/userenter/paginate").param("filterField", "3").param("filterValue", "1001").param("kindId", "102"))
				.andExpect(jsonPath("$.iTotalRecords").value(count)).andExpect(jsonPath("$.aaData[0].gameName").value("斗地主"))
				.andExpect(jsonPath("$.aaData[0].roomName").value("斗地主初级场")).andExpect(jsonPath("$.aaData[0].account").value("player01"));
		// the end date of the range is included
		String d = day("SELECT DATE(CollectDate) FROM qploggers.recorduserenter WHERE UserID = 1002");
		mvc.perform(grid("/userenter/paginate").param("filterField", "2").param("filterValue", "玩家二").param("regDateRange", d + "&" + d))
				.andExpect(jsonPath("$.iTotalRecords").value(1)).andExpect(jsonPath("$.aaData[0].clientIp").value("113.64.2.21"));
	}

	@Test
	public void leaveLogFiltersByRoomAndByScore() throws Exception {
		mvc.perform(as(get("/userleave/paginate")).param("userid", "1001")).andExpect(view().name("admin/user/user_appr/user_leave"))
				.andExpect(model().attributeExists("gameList", "serverList"));
		mvc.perform(grid("/userleave/paginate").param("filterField", "3").param("filterValue", "1001").param("serverId", "2001"))
				.andExpect(jsonPath("$.iTotalRecords").value(1)).andExpect(jsonPath("$.aaData[0].roomName").value("麻将初级场"));
		// compareType 2 against compareValue 0 leaves the single row of player01 whose score is
		// -3000.
		mvc.perform(grid("/userleave/paginate").param("filterField", "1").param("filterValue", "player01").param("compareType", "2")
				.param("compareValue", "0"))
				.andExpect(jsonPath("$.iTotalRecords").value(1)).andExpect(jsonPath("$.aaData[0].score").value(-3000))
				.andExpect(jsonPath("$.aaData[0].clientIP").value("113.64.2.20"));
	}

	@Test
	public void safeBoxLogResolvesAnAccountNameToBothSidesOfATransfer() throws Exception {
		mvc.perform(as(get("/userinsure/paginate")).param("userid", "1002")).andExpect(view().name("admin/user/user_appr/user_insure"))
				.andExpect(model().attribute("filterValue", "1002"));
		// Searching by account finds the transfer where player02 is the target, with the source's
		// nickname filled in.
		mvc.perform(grid("/userinsure/paginate").param("filterField", "1").param("filterValue", "player02"))
				.andExpect(jsonPath("$.iTotalRecords").value(1)).andExpect(jsonPath("$.aaData[0].sourceNickName").value("玩家一"))
				.andExpect(jsonPath("$.aaData[0].targetAccounts").value("player02")).andExpect(jsonPath("$.aaData[0].swapScore").value(10000));
		int deposits = jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qploggers.recordinsure WHERE SourceUserID = 1001 AND TradeType = 1");
		// Game id 600001 with tradeType 1 must list as many rows as 1001's deposits of that type.
		mvc.perform(grid("/userinsure/paginate").param("filterField", "4").param("filterValue", "600001").param("tradeType", "1"))
				.andExpect(jsonPath("$.iTotalRecords").value(deposits)).andExpect(jsonPath("$.aaData[0].gameName").value("斗地主"));
	}

	@Test
	public void coinIncomeGathersTheSourcesOfOnePlayer() throws Exception {
		mvc.perform(as(get("/usergift/paginate")).param("userid", "1001")).andExpect(view().name("admin/user/user_appr/user_gift"))
				.andExpect(model().attribute("userid", "1001"));
		// type selects the income source; type 9 gives one row of 3000 tagged with the player's
		// game id.
		mvc.perform(grid("/usergift/paginate").param("userid", "1001").param("type", "9"))
				.andExpect(jsonPath("$.iTotalRecords").value(1)).andExpect(jsonPath("$.aaData[0].score").value(3000))
				.andExpect(jsonPath("$.aaData[0].gameid").value("600001"));
		String d = day("SELECT DATE(collectdate) FROM qpextenddbs.mbmaillog WHERE userid = 1001");
		// Limiting type 1 to the day of the mail log leaves exactly one row of 2000.
		mvc.perform(grid("/usergift/paginate").param("userid", "1001").param("regDateRange", d + "&" + d).param("type", "1"))
				.andExpect(jsonPath("$.aaData[0].score").value(2000)).andExpect(jsonPath("$.aaData[1]").doesNotExist());
		// online gifts are counted as they are listed
		mvc.perform(grid("/usergift/paginate").param("userid", "10001").param("type", "14"))
				.andExpect(jsonPath("$.iTotalRecords").value(1)).andExpect(jsonPath("$.aaData[0].score").value(2000));
		// 1004 has no coin income (1002 has pay-site payments, seeded by the supers part)
		mvc.perform(grid("/usergift/paginate").param("userid", "1004")).andExpect(jsonPath("$.iTotalRecords").value(0));
		// An empty userid answers an empty grid instead of listing every player.
		mvc.perform(grid("/usergift/paginate").param("userid", "")).andExpect(jsonPath("$.iTotalRecords").value(0));
	}
}
