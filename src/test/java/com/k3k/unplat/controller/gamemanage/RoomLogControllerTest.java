/*
 * Checks the room entry and room leave query pages for one seeded player, 990201, by posting paged
 * queries and reading the JSON rows the controllers return. The @Before method resets the player
 * and removes his earlier enter and leave rows, so the totals asserted in each test come only from
 * the rows that test inserts. Replies add game and room names for the kind and server ids, and
 * follow the client IP with a bracketed location.
 */
package com.k3k.unplat.controller.gamemanage;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.request;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.k3k.unplat.ControllerTestBase;
import com.k3k.unplat.common.CacheMap;

import org.junit.Before;
import org.junit.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** Room entry and room leave logs of one test player (990201). */
public class RoomLogControllerTest extends ControllerTestBase {

	@Before
	public void player() {
		// REPLACE keeps the account row fixed whatever ran before, since the searches by user id,
		// account, game id or nickname rely on these exact values.
		jdbcTemplate.update("REPLACE INTO qpaccounts.accountslogin (UserID, GameID, Account, NickName) VALUES (990201, 880201, 'troom', '房间测试')");
		jdbcTemplate.update("DELETE FROM qploggers.recorduserenter WHERE UserID = 990201");
		jdbcTemplate.update("DELETE FROM qploggers.recorduserleave WHERE UserID = 990201");
	}

	/**
	 * Adds the paging fields the query endpoints read: echo 1, start at row 0, ten rows per page;
	 * the replies carry iTotalRecords and aaData.
	 */
	private MockHttpServletRequestBuilder page(String url) {
		return as(post(url)).param("sEcho", "1").param("iDisplayStart", "0").param("iDisplayLength", "10");
	}

	@Test
	public void enterRoomListsLastWeekWithNamesAndIpLocation() throws Exception {
		// One entry an hour old (kind 102, server 1001) and one ten days old (kind 200, server
		// 2001), so the default date window can be told apart from an explicit sDate.
		jdbcTemplate.update("INSERT INTO qploggers.recorduserenter (UserID, Score, KindID, ServerID, ClientIP, CollectDate) VALUES "
				+ "(990201, 10, 102, 1001, '113.64.9.9', NOW() - INTERVAL 1 HOUR), (990201, 20, 200, 2001, '113.64.9.9', NOW() - INTERVAL 10 DAY)");
		// The gamelist attribute must equal the game list held in CacheMap under CACHE_GAME_ITEM.
		mvc.perform(as(get("/enterroom/view"))).andExpect(view().name("admin/gamemanage/enterroom"))
				.andExpect(request().attribute("gamelist", CacheMap.getCacheMap().get("CACHE_GAME_ITEM")));
		// cate 3 with the user id finds only the hour-old row: the default window leaves out the
		// ten-day-old one, giving a total of 1.
		mvc.perform(page("/enterroom/query").param("cate", "3").param("queryinfo", "990201"))
				.andExpect(jsonPath("$.iTotalRecords").value(1)).andExpect(jsonPath("$.aaData[0].gameID").value(880201))
				.andExpect(jsonPath("$.aaData[0].kindName").value("斗地主")).andExpect(jsonPath("$.aaData[0].roomName").value("斗地主初级场"))
				.andExpect(jsonPath("$.aaData[0].clientIP").value("113.64.9.9 [中国-广东-广州-电信]"));
		// With sDate back in 2000 the account name finds both rows, and the second row is the
		// kind-200 one.
		mvc.perform(page("/enterroom/query").param("cate", "1").param("queryinfo", "troom").param("sDate", "2000-01-01"))
				.andExpect(jsonPath("$.iTotalRecords").value(2)).andExpect(jsonPath("$.aaData[1].kindName").value("麻将"));
		// The game id 880201 with kind filter 200 finds nothing, because the only kind-200 row
		// lies outside the default window.
		mvc.perform(page("/enterroom/query").param("cate", "4").param("queryinfo", "880201").param("gameid", "200"))
				.andExpect(jsonPath("$.iTotalRecords").value(0));
	}

	@Test
	public void outRoomFiltersByScoreBandAndRoom() throws Exception {
		jdbcTemplate.update("INSERT INTO qploggers.recorduserleave (UserID, Score, KindID, ServerID, ClientIP, LeaveTime) VALUES "
				+ "(990201, 100, 102, 1001, '10.1.1.1', NOW() - INTERVAL 1 HOUR), (990201, 5000, 102, 1002, '10.1.1.1', NOW() - INTERVAL 2 HOUR)");
		// The leave endpoint names its search field queryInfo, not queryinfo as the enter endpoint
		// does; cate 2 matches the nickname by its leading part '房间测', and scoreCate 1 with 1000
		// keeps only the 5000 row, whose 10.x address gets a different bracketed location text.
		mvc.perform(page("/outroom/query").param("cate", "2").param("queryInfo", "房间测").param("scoreCate", "1").param("score", "1000"))
				.andExpect(jsonPath("$.iTotalRecords").value(1)).andExpect(jsonPath("$.aaData[0].score").value(5000))
				.andExpect(jsonPath("$.aaData[0].roomName").value("斗地主手游场"))
				.andExpect(jsonPath("$.aaData[0].clientIP").value("10.1.1.1 [局域网---]"));
		// scoreCate 2 with the same 1000 keeps only the 100 row.
		mvc.perform(page("/outroom/query").param("cate", "3").param("queryInfo", "990201").param("scoreCate", "2").param("score", "1000"))
				.andExpect(jsonPath("$.iTotalRecords").value(1)).andExpect(jsonPath("$.aaData[0].score").value(100));
		// Without a score filter both rows share kind 102, so roomId 1001 is what cuts the total
		// to one.
		mvc.perform(page("/outroom/query").param("cate", "3").param("queryInfo", "990201").param("kindId", "102").param("roomId", "1001"))
				.andExpect(jsonPath("$.iTotalRecords").value(1)).andExpect(jsonPath("$.aaData[0].serverID").value(1001));
	}
}
