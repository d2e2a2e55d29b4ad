/*
 * Checks login-user management: adding a user by JSON and finding its id in the list view's model,
 * deleting it, splitting channels into permitted and not permitted for the edit page, and setting
 * a user's role. Tests that create a user first remove any row with the same username, so reruns
 * start from the same state.
 */
package com.k3k.unplat.controller.sysmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.k3k.unplat.ControllerTestBase;
import com.k3k.unplat.dto.LoginUserDto;
import com.k3k.unplat.entity.GameChannelEntity;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class SysUserControllerTest extends ControllerTestBase {

	@Test
	@SuppressWarnings("unchecked")
	public void addListAndDeleteAUser() throws Exception {
		// Removes a tester left by an earlier run so the list below holds only the one added now.
		jdbcTemplate.update("DELETE FROM qpmbanalysis.login_user WHERE username = 'tester'");
		mvc.perform(json("/sysmanage/addSysUser", "{\"userName\":\"tester\",\"password\":\"pw\",\"realName\":\"测试\",\"roleId\":1,\"confirm\":\"pw\"}"))
				.andExpect(jsonPath("$.message").value("操作成功"));
		// sysusers renders a view whose model attribute loginUserList holds LoginUserDto entries;
		// the loop takes the userid of the entry named tester, the last one if several match.
		List<LoginUserDto> users = (List<LoginUserDto>) mvc.perform(as(get("/sysmanage/sysusers")))
				.andExpect(view().name("admin/sysmanage/loginusers")).andReturn().getModelAndView().getModel().get("loginUserList");
		Integer id = null;
		for (LoginUserDto u : users) {
			if ("tester".equals(u.getUsername())) {
				id = u.getUserid();
			}
		}
		mvc.perform(json("/sysmanage/delSysUser", "{\"userid\":\"" + id + "\"}")).andExpect(jsonPath("$.message").value("操作成功"));
		assertEquals(0, jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qpmbanalysis.login_user WHERE username = 'tester'"));
		// An empty body carries no userid and is answered 操作失败.
		mvc.perform(json("/sysmanage/delSysUser", "{}")).andExpect(jsonPath("$.message").value("操作失败"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void editSysUserSplitsChannelsByPermission() throws Exception {
		Map<String, Object> model = mvc.perform(as(get("/sysmanage/editSysUser")).param("userid", "1"))
				.andExpect(view().name("admin/sysmanage/edit_loginusers")).andReturn().getModelAndView().getModel();
		List<GameChannelEntity> has = (List<GameChannelEntity>) model.get("hasPermissionList");
		List<GameChannelEntity> no = (List<GameChannelEntity>) model.get("noPermissionList");
		// User 1 holds channel 1 only; noPermissionList has every other gamechannel row, the table
		// count minus one, none with id 1, so the two lists split the table between them.
		assertEquals(1, has.size());
		assertEquals(1, has.get(0).getId());
		assertEquals(jdbcTemplate.queryForInt("SELECT COUNT(*) FROM union_promote.gamechannel") - 1, no.size());
		for (GameChannelEntity g : no) {
			assertTrue(g.getId() != 1);
		}
	}

	@Test
	public void setUserRoleStoresTheRole() throws Exception {
		jdbcTemplate.update("DELETE FROM qpmbanalysis.login_user WHERE username = 'roleuser'");
		// The role column starts as an empty string so the change to "7" is visible.
		jdbcTemplate.update("INSERT INTO qpmbanalysis.login_user (username, password, role) VALUES ('roleuser', 'x', '')");
		int id = jdbcTemplate.queryForInt("SELECT id FROM qpmbanalysis.login_user WHERE username = 'roleuser'");
		// The parameter name roldid is what the endpoint reads; the reply body is the plain text
		// 1.
		mvc.perform(as(post("/sysmanage/setUserRole")).param("userid", String.valueOf(id)).param("roldid", "7"))
				.andExpect(content().string("1"));
		assertEquals("7", jdbcTemplate.queryForObject("SELECT role FROM qpmbanalysis.login_user WHERE id = ?", String.class, id));
	}
}
