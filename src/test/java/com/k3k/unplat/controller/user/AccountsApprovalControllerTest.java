/*
 * Tests the account-approval endpoints. The account center page and its paged list of accounts
 * sharing a machine code are checked first. Then the single and batch lock actions are checked,
 * each of which flips the Enable column of qpaccounts.accountslogin. The tests read the current
 * flag before acting and toggle back at the end, so they make no assumption about the seeded
 * value.
 */
package com.k3k.unplat.controller.user;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.k3k.unplat.ControllerTestBase;
import com.k3k.unplat.entity.user.AccountsLogin;

import org.junit.Test;

public class AccountsApprovalControllerTest extends ControllerTestBase {

	/**
	 * queryForInt throws if the user has no login row, so this is only used with seeded ids.
	 */
	private int enabled(int userid) {
		return jdbcTemplate.queryForInt("SELECT `Enable` FROM qpaccounts.accountslogin WHERE UserID = ?", userid);
	}

	@Test
	public void accountCenterAndItsAccountListBySameMachine() throws Exception {
		AccountsLogin user = (AccountsLogin) mvc.perform(as(get("/accapr/accountcenter")).param("userid", "1002"))
				.andExpect(view().name("admin/user/user_approval")).andReturn().getModelAndView().getModel().get("userObj");
		assertEquals("player02", user.getAccount());
		// With filterField 5 and value MS-0002 the GET renders the modal list page and hands the
		// title back. The POST returns the grid JSON with sEcho echoed and only user 1002.
		mvc.perform(as(get("/accapr/paginate")).param("modalTitle", "同机器码账号").param("filterField", "5").param("filterValue", "MS-0002"))
				.andExpect(view().name("admin/user/user_appr/user_list")).andExpect(model().attribute("modalTitle", "同机器码账号"));
		mvc.perform(as(post("/accapr/paginate")).param("iDisplayStart", "0").param("iDisplayLength", "10").param("sEcho", "3")
				.param("filterField", "5").param("filterValue", "MS-0002"))
				.andExpect(jsonPath("$.sEcho").value("3")).andExpect(jsonPath("$.iTotalRecords").value(1))
				.andExpect(jsonPath("$.aaData[0].userId").value("1002"));
	}

	@Test
	public void lockTogglesAnAccountAndBatchLockTogglesEachListedAccountOnce() throws Exception {
		// The starting flags are expected to be 0 or 1, since a toggle is checked as 1 minus the
		// old value.
		int a = enabled(1001), b = enabled(1003);
		mvc.perform(as(post("/accapr/lock")).param("userid", "1001")).andExpect(content().string("{\"msg\":\"succ\"}"));
		assertEquals(1 - a, enabled(1001));
		// 1001 is listed twice and 99999 does not exist; 1001 ending back at a shows it was
		// toggled once, and the unknown id does not stop the batch.
		mvc.perform(as(post("/accapr/batchlock")).param("useridArr[]", "1001", "1003", "1001", "99999"))
				.andExpect(jsonPath("$.message").value("操作成功！"));
		assertEquals(a, enabled(1001));
		assertEquals(1 - b, enabled(1003));
		// Toggles 1003 again to restore its starting flag.
		mvc.perform(as(post("/accapr/lock")).param("userid", "1003"));
		assertEquals(b, enabled(1003));
	}
}
