/*
 * Covers union system accounts made through /unaccount: creation with its config and game channel,
 * listing and filtering, approval-state changes, edits and removal. createAccount runs before each
 * test; it clears union 9700 from the account, config and gamechannel tables and saves one account
 * for child union 3, so each test starts from a single account row. status reads that row's
 * APPROVAL_STATUS, which the second test follows through approve, freeze, unfreeze and remove.
 */
package com.k3k.unplat.controller.devcontext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.k3k.unplat.entity.LoginUserEntity;
import com.k3k.unplat.entity.devcontext.UnConfig;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/** unaccount: union accounts made in the console (union 9700 here). */
public class UnAccountControllerTest extends DevcontextTestBase {

	/**
	 * queryForObject needs exactly one matching row, so status works only while union 9700 has a
	 * single account.
	 */
	private String status() {
		return jdbcTemplate.queryForObject("SELECT APPROVAL_STATUS FROM union_promote.union_system_account WHERE UNION_ID = 9700", String.class);
	}

	@Before
	public void createAccount() throws Exception {
		jdbcTemplate.update("DELETE FROM union_promote.union_system_account WHERE UNION_ID = 9700");
		jdbcTemplate.update("DELETE FROM union_promote.union_system_config WHERE UNION_ID = 9700");
		jdbcTemplate.update("DELETE FROM union_promote.gamechannel WHERE unionid = 9700");
		mvc.perform(json("/unaccount/save", "{\"unionId\":\"9700\",\"unionName\":\"测试联盟\",\"childUnionId\":\"3\","
				+ "\"childUnionName\":\"测试子联盟97\",\"platform\":\"1\",\"kindId\":\"102\",\"gameName\":\"斗地主\"}"))
				.andExpect(jsonPath("$.result").value(0));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void newAccountIsListedPendingWithItsUnionConfigAndChannel() throws Exception {
		// The model carries the logged-in admin and the union list; the loop needs just one entry
		// that matches both the id and the name.
		Map<String, Object> m = mvc.perform(as(get("/unaccount/view"))).andExpect(view().name("admin/devcontext/union_account"))
				.andExpect(model().attributeExists("union")).andReturn().getModelAndView().getModel();
		assertEquals("admin", ((LoginUserEntity) m.get("Admin")).getUserName());
		boolean listed = false;
		for (UnConfig c : (List<UnConfig>) m.get("union")) {
			listed |= "9700".equals(c.getUnionId()) && "测试联盟".equals(c.getUnionName());
		}
		assertTrue(listed);
		// Saving the account also wrote one game-channel row for child 3, platform 1 and kind 102.
		assertEquals(1, id("SELECT COUNT(*) FROM union_promote.gamechannel WHERE unionid = 9700 AND childunionid = 3 AND platform = 1 AND kindid = 102"));
		// The query returns display text instead of codes: platform 1 lists as Android, and
		// status, cut type and creator come back as labels.
		mvc.perform(page("/unaccount/query", 0, 10).param("unionId", "9700")).andExpect(jsonPath("$.iTotalRecords").value(1))
				.andExpect(jsonPath("$.aaData[0].childUnionName").value("测试子联盟97")).andExpect(jsonPath("$.aaData[0].plat").value("Android"))
				.andExpect(jsonPath("$.aaData[0].approvalStatus").value("待审核")).andExpect(jsonPath("$.aaData[0].cutTypeToStr").value("按充值"))
				.andExpect(jsonPath("$.aaData[0].createBy").value("管理员"));
		// A platform filter of 2 excludes the platform-1 account.
		mvc.perform(page("/unaccount/query", 0, 10).param("unionId", "9700").param("platform", "2")).andExpect(jsonPath("$.iTotalRecords").value(0));
		// Sorting by childNameWithId in descending order is accepted and still returns the one
		// row.
		mvc.perform(page("/unaccount/query", 0, 10).param("unionId", "9700").param("sort", "childNameWithId").param("order", "desc"))
				.andExpect(jsonPath("$.aaData[0].childUnionName").value("测试子联盟97"));
		mvc.perform(as(post("/unaccount/getchildunion")).param("unionid", "9700")).andExpect(jsonPath("$[0].childUnionId").value("3"));
		// each new account gets its own password
		mvc.perform(json("/unaccount/save", "{\"unionId\":\"9700\",\"unionName\":\"测试联盟\",\"childUnionId\":\"4\","
				+ "\"childUnionName\":\"测试子联盟98\",\"platform\":\"1\",\"kindId\":\"102\",\"gameName\":\"斗地主\"}"))
				.andExpect(jsonPath("$.result").value(0));
		// With two rows, a distinct-password count of 2 proves that the passwords differ.
		assertEquals(2, id("SELECT COUNT(DISTINCT PASSWORD) FROM union_promote.union_system_account WHERE UNION_ID = 9700"));
	}

	@Test
	public void accountIsApprovedFrozenUnfrozenRenamedAndRemoved() throws Exception {
		String id = jdbcTemplate.queryForObject("SELECT PK_ID FROM union_promote.union_system_account WHERE UNION_ID = 9700", String.class);
		// The status goes from "0" to "1" on approve, to "2" on freeze and back to "1" on
		// unfreeze; filtering by "2" returns the frozen label.
		assertEquals("0", status());
		mvc.perform(as(post("/unaccount/approval")).param("id", id)).andExpect(jsonPath("$.message").value("审核账号成功！"));
		assertEquals("1", status());
		mvc.perform(as(post("/unaccount/freeze")).param("id", id)).andExpect(jsonPath("$.message").value("冻结账号成功！"));
		assertEquals("2", status());
		mvc.perform(page("/unaccount/query", 0, 10).param("unionId", "9700").param("approvalStatus", "2"))
				.andExpect(jsonPath("$.aaData[0].approvalStatus").value("已冻结"));
		mvc.perform(as(post("/unaccount/unfreeze")).param("id", id)).andExpect(jsonPath("$.message").value("解冻账号成功！"));
		assertEquals("1", status());
		// An edit that carries only the id and the child fields renames the child union and keeps
		// the approved status.
		mvc.perform(json("/unaccount/save", "{\"id\":\"" + id + "\",\"childUnionId\":\"3\",\"childUnionName\":\"改名97\"}"))
				.andExpect(jsonPath("$.result").value(0));
		mvc.perform(page("/unaccount/query", 0, 10).param("unionId", "9700")).andExpect(jsonPath("$.aaData[0].childUnionName").value("改名97"))
				.andExpect(jsonPath("$.aaData[0].approvalStatus").value("已审核"));
		// a registered partner's union takes the client URL given
		jdbcTemplate.update("UPDATE union_promote.union_system_account SET IS_REGIST_PARTNER = '1' WHERE PK_ID = ?", id);
		mvc.perform(json("/unaccount/save", "{\"id\":\"" + id + "\",\"unionId\":\"9700\",\"clientURL\":\"http://dl.example/app/9700.apk\"}"))
				.andExpect(jsonPath("$.result").value(0));
		assertEquals("http://dl.example/app/9700.apk", jdbcTemplate.queryForObject(
				"SELECT CLIENT_URL FROM union_promote.union_system_account WHERE PK_ID = ?", String.class, id));
		// Removal deletes the row, so a later approval of the same id reports failure.
		mvc.perform(as(post("/unaccount/remove")).param("id", id)).andExpect(jsonPath("$.message").value("账号删除成功！"));
		assertEquals(0, id("SELECT COUNT(*) FROM union_promote.union_system_account WHERE UNION_ID = 9700"));
		mvc.perform(as(post("/unaccount/approval")).param("id", id)).andExpect(jsonPath("$.message").value("审核账号失败！"));
	}
}
