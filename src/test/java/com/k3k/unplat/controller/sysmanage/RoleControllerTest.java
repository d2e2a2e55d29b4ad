/*
 * Checks role management against qpmbanalysis: adding a role, finding it in the paged and full
 * lists, removing it, and storing a role's menus. The first test relies on the new role having the
 * highest roleid, and both lists are expected to put it first.
 */
package com.k3k.unplat.controller.sysmanage;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.k3k.unplat.ControllerTestBase;

import java.util.List;

import org.junit.Test;

public class RoleControllerTest extends ControllerTestBase {

	@Test
	public void addQueryAndRemoveARole() throws Exception {
		mvc.perform(as(get("/role/rolepage"))).andExpect(view().name("admin/sysmanage/sys_role"));
		mvc.perform(json("/role/add", "{\"rolename\":\"测试角色\"}")).andExpect(jsonPath("$.message").value("操作成功！"));
		// The role just added is taken to be the one with the highest roleid.
		int id = jdbcTemplate.queryForInt("SELECT MAX(roleid) FROM qpmbanalysis.role");
		int total = jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qpmbanalysis.role");
		// Both the paged query and queryForAll put the role just added first: aaData[0] and $[0]
		// carry its id and name, and iTotalRecords counts the whole table.
		mvc.perform(as(post("/role/query")).param("iDisplayStart", "0").param("iDisplayLength", "10").param("sEcho", "1"))
				.andExpect(jsonPath("$.iTotalRecords").value(total)).andExpect(jsonPath("$.aaData[0].roleid").value(id))
				.andExpect(jsonPath("$.aaData[0].rolename").value("测试角色"));
		mvc.perform(as(get("/role/queryForAll"))).andExpect(jsonPath("$[0].id").value(id)).andExpect(jsonPath("$[0].text").value("测试角色"));
		mvc.perform(as(post("/role/remove")).param("id", String.valueOf(id))).andExpect(jsonPath("$.message").value("操作成功！"));
		// Removal is checked by the table shrinking by one, not by looking up the id.
		assertEquals(total - 1, jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qpmbanalysis.role"));
	}

	@Test
	public void addmenuStoresEachMenuOfTheList() throws Exception {
		// Clearing role 99's menus first makes the result exactly the three menus sent, whatever
		// earlier runs stored.
		jdbcTemplate.update("DELETE FROM qpmbanalysis.role_menu WHERE roleid = 99");
		// stringList is a comma-joined list of menu ids; addmenu stores one role_menu row per id.
		mvc.perform(as(post("/role/addmenu")).param("id", "99").param("stringList", "2,3,5"))
				.andExpect(jsonPath("$.message").value("操作成功！"));
		List<String> menus = jdbcTemplate.queryForList("SELECT menu_id FROM qpmbanalysis.role_menu WHERE roleid = 99 ORDER BY menu_id", String.class);
		// The ids come back as strings sorted by the query; with single-digit ids text order and
		// number order agree.
		assertEquals("[2, 3, 5]", menus.toString());
	}
}
