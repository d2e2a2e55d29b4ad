/*
 * Covers the web site's content admin endpoints. Each test walks a record from its view page
 * through save and list, then a delete or a state change. Saves are JSON posts in which an empty
 * or missing id creates a record and a given id updates one. The name helper reads a column back
 * from the site database to confirm an update. The game-task and match tests rely on seeded rows:
 * task 2, matches 1 and 2, and kind 102.
 */
package com.k3k.unplat.controller.webmg;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.k3k.unplat.ControllerTestBase;

import java.util.List;
import org.junit.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** News categories, game categories, game tasks and matches of the web site. */
public class SiteContentControllerTest extends ControllerTestBase {

	/**
	 * 100-row pages, so that a row can be picked out by a JSONPath filter.
	 */
	private MockHttpServletRequestBuilder grid(String url) {
		return as(post(url)).param("iDisplayStart", "0").param("iDisplayLength", "100").param("sEcho", "1");
	}

	/**
	 * Reads one column of a row by id as text; for example, a sortid of 99 comes back as "99". The
	 * table and column names are joined into the SQL.
	 */
	private String name(String table, String column, int id) {
		return jdbcTemplate.queryForObject("SELECT " + column + " FROM db_56yule_main_site." + table + " WHERE id = ?", String.class, id);
	}

	@Test
	public void newsCategoriesAreInsertedWithoutIdUpdatedWithIdAndDeleted() throws Exception {
		List<?> top = (List<?>) mvc.perform(as(get("/newscate/view"))).andExpect(view().name("admin/webmgn/newscate"))
				.andReturn().getModelAndView().getModel().get("cate");
		// The cate model list must equal the top-level categories (topid 0).
		assertEquals(jdbcTemplate.queryForInt("SELECT COUNT(*) FROM db_56yule_main_site.newscategory WHERE topid = 0"), top.size());
		String cate = "攻略" + System.nanoTime() % 100000;
		// The empty id string makes this an insert, and the new row is then found by its unique
		// name.
		mvc.perform(json("/newscate/save", "{\"id\":\"\",\"catename\":\"" + cate + "\",\"topid\":\"1\"}")).andExpect(jsonPath("$.result").value(0));
		int id = jdbcTemplate.queryForInt("SELECT id FROM db_56yule_main_site.newscategory WHERE catename = ?", cate);
		// The same id with a new name and topid 0 must update the row in place.
		mvc.perform(json("/newscate/save", "{\"id\":\"" + id + "\",\"catename\":\"" + cate + "x\",\"topid\":\"0\"}"));
		assertEquals(cate + "x", name("newscategory", "catename", id));
		// id and topid come back as strings, so both are matched as text.
		mvc.perform(grid("/newscate/query")).andExpect(jsonPath("$.aaData[?(@.id == '" + id + "')].topid").value("0"));
		mvc.perform(as(post("/newscate/delete")).param("id", String.valueOf(id))).andExpect(jsonPath("$.result").value(0));
		mvc.perform(json("/newscate/save", "{\"catename\":\"\"}")).andExpect(jsonPath("$.message").value("类别名称不能为空"));
	}

	@Test
	public void gameCategoriesAreListedBySortIdAndNeedANumericSortId() throws Exception {
		mvc.perform(as(get("/gamecate/view"))).andExpect(view().name("admin/webmgn/gamecate"));
		String cate = "捕鱼" + System.nanoTime() % 100000;
		// A sortid of 0 must place the new category first in the query.
		mvc.perform(json("/gamecate/save", "{\"categoryname\":\"" + cate + "\",\"sortid\":\"0\"}")).andExpect(jsonPath("$.result").value(0));
		int id = jdbcTemplate.queryForInt("SELECT id FROM db_56yule_main_site.gamecategory WHERE categoryname = ?", cate);
		mvc.perform(grid("/gamecate/query")).andExpect(jsonPath("$.aaData[0].categoryname").value(cate));
		// A non-numeric sortid such as 九 is refused with 排序ID必须为数字. The numeric 99 sent next is
		// stored.
		mvc.perform(json("/gamecate/save", "{\"id\":\"" + id + "\",\"categoryname\":\"" + cate + "\",\"sortid\":\"九\"}"))
				.andExpect(jsonPath("$.message").value("排序ID必须为数字"));
		mvc.perform(json("/gamecate/save", "{\"id\":\"" + id + "\",\"categoryname\":\"" + cate + "\",\"sortid\":\"99\"}"));
		assertEquals("99", name("gamecategory", "sortid", id));
		mvc.perform(as(post("/gamecate/delete")).param("id", String.valueOf(id))).andExpect(jsonPath("$.result").value(0));
		assertEquals(0, jdbcTemplate.queryForInt("SELECT COUNT(*) FROM db_56yule_main_site.gamecategory WHERE id = ?", id));
	}

	@Test
	public void gameTasksAreListedWithTheirGameEnabledAndEdited() throws Exception {
		mvc.perform(as(get("/gametasks/view"))).andExpect(view().name("admin/webmgn/gametasks"));
		// enable 2 must show task 2 as 暂停. The save sets its score to 1500 and its play time to
		// 2400, and task 2 is expected as the second listed row.
		mvc.perform(as(post("/gametasks/enable")).param("id", "2").param("enable", "2")).andExpect(jsonPath("$.result").value(0));
		mvc.perform(json("/gametasks/save", "{\"id\":2,\"taskScore\":1500,\"needPlayTime\":2400}")).andExpect(jsonPath("$.result").value(0));
		mvc.perform(grid("/gametasks/query")).andExpect(jsonPath("$.aaData[1].cenable").value("暂停"))
				.andExpect(jsonPath("$.aaData[1].gameName").value("麻将")).andExpect(jsonPath("$.aaData[1].taskScore").value(1500))
				.andExpect(jsonPath("$.aaData[1].needPlayTime").value(2400));
		// enable 0 is written back and read from the Enable column of qpactivities.gametasks.
		mvc.perform(as(post("/gametasks/enable")).param("id", "2").param("enable", "0"));
		assertEquals(0, jdbcTemplate.queryForInt("SELECT `Enable` FROM qpactivities.gametasks WHERE Id = 2"));
	}

	@Test
	public void matchesAreListedByGameAndShowTheirSchedule() throws Exception {
		mvc.perform(as(get("/match/view"))).andExpect(view().name("admin/webmgn/matchlist")).andExpect(model().attributeExists("game"));
		// Kind 102 must have exactly one match, 斗地主周赛, in state 开始.
		mvc.perform(grid("/match/query").param("kindId", "102"))
				.andExpect(jsonPath("$.iTotalRecords").value(1)).andExpect(jsonPath("$.aaData[0].matchName").value("斗地主周赛"))
				.andExpect(jsonPath("$.aaData[0].cstate").value("开始")).andExpect(jsonPath("$.aaData[0].gameName").value("斗地主"));
		// Match 2 with kindId 0 must show state 公告.
		mvc.perform(grid("/match/query").param("id", "2").param("kindId", "0")).andExpect(jsonPath("$.aaData[0].cstate").value("公告"));
		// starttime is stored in seconds. Times 1000 it becomes milliseconds, and the detail must
		// return it as yyyy-MM-dd HH:mm:ss in the JVM's default time zone.
		long start = jdbcTemplate.queryForLong("SELECT starttime FROM db_56yule_main_site.matchdetail WHERE matchid = 1");
		mvc.perform(as(get("/match/detail")).param("matchid", "1")).andExpect(jsonPath("$.title").value("斗地主周赛第一场"))
				.andExpect(jsonPath("$.starttime").value(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(start * 1000)))
				.andExpect(jsonPath("$.isactive").value(1)).andExpect(jsonPath("$.matchType").value("淘汰赛"));
	}
}
