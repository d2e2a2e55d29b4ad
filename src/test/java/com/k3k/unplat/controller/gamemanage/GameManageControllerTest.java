/*
 * Covers the gamemanage screens for game rooms, hourly score analysis and match registrations.
 * Each test seeds or clears rows under its own ids, calls the controller, and reads either the
 * view model returned by MockMvc or the DataTables-style JSON. The room test follows one row from
 * creation through listing, editing and deletion, checking by SQL which form fields the controller
 * actually stores.
 */
package com.k3k.unplat.controller.gamemanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.k3k.unplat.ControllerTestBase;
import com.k3k.unplat.dto.GameServerItemDto;
import com.k3k.unplat.entity.GameServerItem;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** Rooms, score analysis and match registrations of the gamemanage screens. */
public class GameManageControllerTest extends ControllerTestBase {

	@Test
	@SuppressWarnings("unchecked")
	public void roomAddListModifyAndDelete() throws Exception {
		jdbcTemplate.update("DELETE FROM qpserverinfo.gameserveritem WHERE serverid = 9901");
		// The add-room form must supply a non-empty list of games in its model.
		List<?> games = (List<?>) mvc.perform(as(get("/gamemanage/addserver"))).andExpect(view().name("admin/gamemanage/addserver"))
				.andReturn().getModelAndView().getModel().get("gameList");
		assertFalse(games.isEmpty());
		// a new room is always suspended with no score limit
		mvc.perform(as(post("/gamemanage/addserver")).param("kindid", "102").param("serverid", "9901").param("roomname", "测试房")
				.param("ismbroom", "true").param("scorelimit", "500").param("serversuspend", "false")).andExpect(jsonPath("$.msg").value("succ"));
		Map<String, Object> row = jdbcTemplate.queryForMap("SELECT * FROM qpserverinfo.gameserveritem WHERE serverid = 9901");
		// The posted limit of 500 is replaced with 0.
		assertEquals(0L, ((Number) row.get("scorelimit")).longValue());
		assertEquals(Boolean.TRUE, row.get("serversuspend"));
		int id = ((Number) row.get("id")).intValue();

		// The list is searched for the new room's id; if no entry matches, dto stays null and the
		// next assertion fails with a NullPointerException.
		List<GameServerItemDto> list = (List<GameServerItemDto>) mvc.perform(as(get("/gamemanage/serverlist")))
				.andReturn().getModelAndView().getModel().get("serverList");
		GameServerItemDto dto = null;
		for (GameServerItemDto d : list) {
			dto = d.getId() == id ? d : dto;
		}
		// Because the room was created as a mobile room, it is described as "手游房间".
		assertEquals("手游房间", dto.getRoomDesc());
		// The game description comes from the newest mbgames row for kind 102.
		assertEquals(jdbcTemplate.queryForObject("SELECT gameText FROM mbgames WHERE kindid = '102' ORDER BY id DESC LIMIT 1", String.class),
				dto.getGameDesc());

		GameServerItem item = (GameServerItem) mvc.perform(as(get("/gamemanage/modifyserver")).param("pk", String.valueOf(id)))
				.andReturn().getModelAndView().getModel().get("gameserver");
		assertEquals("测试房", item.getRoomname());
		// only the room name is taken from the form
		mvc.perform(as(post("/gamemanage/modifyServer")).param("id", String.valueOf(id)).param("roomname", "改名房").param("kindid", "200"))
				.andExpect(jsonPath("$.msg").value("succ"));
		row = jdbcTemplate.queryForMap("SELECT * FROM qpserverinfo.gameserveritem WHERE id = " + id);
		assertEquals("改名房", row.get("roomname"));
		// The posted kind id of 200 is ignored, so the room keeps kind 102.
		assertEquals(102, ((Number) row.get("kindid")).intValue());

		mvc.perform(as(post("/gamemanage/delServer")).param("pk", String.valueOf(id))).andExpect(jsonPath("$.msg").value("succ"));
		assertEquals(0, jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qpserverinfo.gameserveritem WHERE id = " + id));
	}

	@Test
	public void scoreAnalysisListsTheDayOfTheKindByHourAndUserType() throws Exception {
		jdbcTemplate.update("DELETE FROM mbgames WHERE kindid = '9404'");
		jdbcTemplate.update("INSERT INTO mbgames (kindid, gameName, gameText) VALUES ('9404', 'tfish', '测试捕鱼')");
		jdbcTemplate.update("DELETE FROM qploggers.scoreanalysis WHERE kindid = 9404");
		// Two rows fall on the queried day and one falls at midnight of the next day. isandroid 0
		// is shown as "普通玩家" and 2 as "台费".
		jdbcTemplate.update("INSERT INTO qploggers.scoreanalysis (kindid, createtime, score, revenue, isandroid) VALUES "
				+ "(9404, '2020-03-04 13:10:00', 700, 7, 0), (9404, '2020-03-04 14:00:00', 0, 30, 2), (9404, '2020-03-05 00:00:00', 1, 1, 0)");
		mvc.perform(as(get("/gamemanage/scoreanalysis"))).andExpect(view().name("admin/gamemanage/scoreanalysis"));
		// Only the two same-day rows are listed, because the midnight row belongs to the next day.
		// Each row's point is its hour, so the 13:10 row shows "13".
		mvc.perform(as(post("/gamemanage/scoreanalysis")).param("kindid", "9404").param("sdate", "2020-03-04"))
				.andExpect(jsonPath("$.aaData[2]").doesNotExist()).andExpect(jsonPath("$.aaData[0].gamedesc").value("测试捕鱼"))
				.andExpect(jsonPath("$.aaData[0].point").value("13")).andExpect(jsonPath("$.aaData[0].score").value(700.0))
				.andExpect(jsonPath("$.aaData[0].usertypedesc").value("普通玩家"))
				.andExpect(jsonPath("$.aaData[1].usertypedesc").value("台费")).andExpect(jsonPath("$.aaData[1].revenue").value(30.0));
	}

	/**
	 * Asks for the first 10 registrations of kind 9902 with sEcho 2.
	 */
	private MockHttpServletRequestBuilder matches() {
		return as(post("/gamemanage/matchlist")).param("sEcho", "2").param("iDisplayStart", "0").param("iDisplayLength", "10")
				.param("kindid", "9902");
	}

	@Test
	public void matchListShowsRankAndStatusAndUnlockEndsTheRegistration() throws Exception {
		jdbcTemplate.update("DELETE FROM qpmatch.match_game WHERE ID = 9901");
		jdbcTemplate.update("INSERT INTO qpmatch.match_game (ID, Name, Remark, KindID, Signupfee) VALUES (9901, 't', 'T赛', 9902, 300)");
		jdbcTemplate.update("DELETE FROM qpmatch.match_register WHERE GameID = 9901");
		// The first registration is still running and has no end time; the second has ended with
		// status 1 and substatus 1.
		jdbcTemplate.update("INSERT INTO qpmatch.match_register (UserID, GameID, MatchID, RegisterT, EndT, Signorder, Status, Substatus) VALUES "
				+ "(990301, 9901, 1, '2020-05-06 10:00:00', NULL, 1, 0, 0), (990302, 9901, 1, '2020-05-07 10:00:00', '2020-05-07 11:00:00', 2, 1, 1)");
		jdbcTemplate.update("DELETE FROM qpmatch.match_award_record WHERE GameID = 9901");
		// Only the second user has an award record, and it gives rank 2.
		jdbcTemplate.update("INSERT INTO qpmatch.match_award_record (UserID, GameID, MatchID, `Rank`) VALUES (990302, 9901, 1, 2)");

		mvc.perform(as(get("/gamemanage/matchlist"))).andExpect(view().name("admin/gamemanage/matchlist"));
		// The later registration is listed first. Its score of 300 equals the match's sign-up fee,
		// and a registration without an end time shows "N/A" and "比赛中".
		mvc.perform(matches()).andExpect(jsonPath("$.sEcho").value(2)).andExpect(jsonPath("$.iTotalRecords").value(2))
				.andExpect(jsonPath("$.aaData[0].userId").value(990302)).andExpect(jsonPath("$.aaData[0].rankDesc").value("第2名"))
				.andExpect(jsonPath("$.aaData[0].statusDesc").value("结束(淘汰)")).andExpect(jsonPath("$.aaData[0].score").value(300.0))
				.andExpect(jsonPath("$.aaData[0].matchGameDesc").value("T赛"))
				.andExpect(jsonPath("$.aaData[1].rankDesc").value("比赛中")).andExpect(jsonPath("$.aaData[1].finishTimeStr").value("N/A"));
		// The range is written as start&end, and a single day includes that whole day, so only the
		// registration from that day matches.
		mvc.perform(matches().param("regDateRange", "2020-05-06&2020-05-06")).andExpect(jsonPath("$.iTotalRecords").value(1))
				.andExpect(jsonPath("$.aaData[0].regTimeStr").value("2020-05-06 10:00:00"));

		mvc.perform(as(post("/gamemanage/match/unlock")).param("gameId", "9901").param("matchId", "1").param("userId", "990301"))
				.andExpect(jsonPath("$.msg").value("解锁成功"));
		// After the unlock, the registration shows as manually unlocked and withdrawn, and it has
		// no rank because it has no award record.
		mvc.perform(matches().param("userId", "990301")).andExpect(jsonPath("$.iTotalRecords").value(1))
				.andExpect(jsonPath("$.aaData[0].statusDesc").value("手动解锁退赛")).andExpect(jsonPath("$.aaData[0].rankDesc").value("未获得名次"));
	}
}
