/*
 * Tests the account detail page and the freeze, nickname and password actions, reading the
 * accountslogin row directly to compare with what each action writes. Passwords are stored as
 * PassSecu ciphers. Expected values are therefore built with PassSecu.encryption or checked
 * through PassSecu.decrypt. User 1003 is the account the tests change. 1004 is where changes must
 * be refused.
 */
package com.k3k.unplat.controller.user;

import static org.hamcrest.CoreMatchers.nullValue;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.k3k.unplat.ControllerTestBase;
import com.k3k.unplat.entity.user.AccountsLoginStatus;
import com.k3k.unplat.entity.user.AccountsSafe;
import com.k3k.unplat.utils.password.PassSecu;

import java.util.Map;

import org.junit.Test;

public class AccountsLoginControllerTest extends ControllerTestBase {

	/**
	 * The column name is spliced into the SQL text while the user id is bound; callers pass only
	 * fixed column names.
	 */
	private String stored(String column, int userid) {
		return jdbcTemplate.queryForObject("SELECT " + column + " FROM qpaccounts.accountslogin WHERE UserID = ?", String.class, userid);
	}

	@Test
	public void accountPageShowsDecryptedPasswordsAndGuestStatus() throws Exception {
		// The page shows the login and safe-box passwords decrypted, so the expected values
		// decrypt the stored ciphers.
		Map<String, Object> model = mvc.perform(as(get("/acclogin/accinfo")).param("userid", "1001"))
				.andExpect(view().name("admin/user/user_edit"))
				.andExpect(model().attribute("originPwd", PassSecu.decrypt(stored("Password", 1001))))
				.andExpect(model().attribute("originBoxPwd", PassSecu.decrypt(stored("InsurePass", 1001))))
				.andExpect(model().attributeExists("accountRight", "exitem", "loginips", "cmdserver"))
				.andReturn().getModelAndView().getModel();
		assertEquals(Integer.valueOf(0), ((AccountsLoginStatus) model.get("accountStatus")).getIsGuestStatus());
		assertEquals("张三", ((AccountsSafe) model.get("accountSafe")).getName());
		// an account bound to neither a mobile number nor WeChat is a guest
		model = mvc.perform(as(get("/acclogin/accinfo")).param("userid", "1004")).andReturn().getModelAndView().getModel();
		assertEquals(Integer.valueOf(1), ((AccountsLoginStatus) model.get("accountStatus")).getIsGuestStatus());
		// An unknown user still renders the page, with accitem set to null.
		mvc.perform(as(get("/acclogin/accinfo")).param("userid", "99999")).andExpect(model().attribute("accitem", nullValue()));
	}

	@Test
	public void freezeInsertsThenUpdatesAndUnfreezeClearsTheLoginIps() throws Exception {
		// Clears old freezes and seeds a login IP row, so the unfreeze below has something to
		// remove.
		jdbcTemplate.update("DELETE FROM qpaccounts.accountsfreeze WHERE UserID = 1003");
		jdbcTemplate.update("REPLACE INTO qploggers.recorduserloginips (UserID, CurrLoginIP) VALUES (1003, '123.112.3.30')");
		mvc.perform(as(post("/acclogin/freeze")).param("userid", "1003").param("act", "freeze").param("hourint", "12").param("reasonid", "2"))
				.andExpect(jsonPath("$.msg").value("冻结成功"));
		// A second freeze of the same user rewrites the row: queryForInt would throw on two rows,
		// and the hours read back are the new 48.
		mvc.perform(as(post("/acclogin/freeze")).param("userid", "1003").param("act", "freeze").param("hourint", "48").param("reasonid", "1"))
				.andExpect(jsonPath("$.code").value(0));
		assertEquals(48, jdbcTemplate.queryForInt("SELECT FreezeHour FROM qpaccounts.accountsfreeze WHERE UserID = 1003"));
		mvc.perform(as(post("/acclogin/freeze")).param("userid", "1003").param("act", "unfreeze")).andExpect(jsonPath("$.msg").value("解冻成功"));
		// Both counts must be zero, so unfreeze deletes the freeze row and the recorded login IPs
		// together.
		assertEquals(0, jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qpaccounts.accountsfreeze WHERE UserID = 1003")
				+ jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qploggers.recorduserloginips WHERE UserID = 1003"));
		// An act other than freeze or unfreeze answers code 1.
		mvc.perform(as(post("/acclogin/freeze")).param("userid", "1003").param("act", "ban")).andExpect(jsonPath("$.code").value(1));
	}

	@Test
	public void nicknameChangesOnlyToAFreeName() throws Exception {
		// The time-based suffix gives each run a nickname not yet taken, so the first change is
		// expected to succeed.
		String nick = "新昵称" + (System.currentTimeMillis() % 100000);
		mvc.perform(as(post("/acclogin/modifynick")).param("userid", "1003").param("nick", nick)).andExpect(jsonPath("$.code").value(0));
		assertEquals(nick, stored("NickName", 1003));
		// A name held by another seeded account is refused, and the nickname set above stays.
		mvc.perform(as(post("/acclogin/modifynick")).param("userid", "1003").param("nick", "玩家一"))
				.andExpect(jsonPath("$.msg").value("昵称已被占用，请更换后重试！"));
		assertEquals(nick, stored("NickName", 1003));
	}

	@Test
	public void passwordResetsStoreTheCipherAndLogTheChange() throws Exception {
		String old = stored("Password", 1003);
		int logs = jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qploggers.recordupdateaccountsinfolog WHERE UserID = 1003");
		// The response returns the new cipher followed by the plain password inside an HTML
		// comment.
		mvc.perform(as(post("/acclogin/modifypwd")).param("userid", "1003").param("pwd", "secret9"))
				.andExpect(jsonPath("$.code").value(0)).andExpect(jsonPath("$.pwd").value(PassSecu.encryption("secret9") + "<!--secret9-->"));
		assertEquals("secret9", PassSecu.decrypt(stored("Password", 1003)));
		// The newest log row of type 1 holds the cipher the password had before the change.
		assertEquals(old, jdbcTemplate.queryForObject("SELECT OldValues FROM qploggers.recordupdateaccountsinfolog WHERE UserID = 1003"
				+ " AND UpdateType = 1 ORDER BY ID DESC LIMIT 1", String.class));
		// Resetting the safe-box password stores the cipher of 888888; the log count rising by 2
		// means each of the two actions wrote one row.
		mvc.perform(as(post("/acclogin/initboxpwd")).param("userid", "1003")).andExpect(jsonPath("$.code").value(0));
		assertEquals("888888", PassSecu.decrypt(stored("InsurePass", 1003)));
		assertEquals(logs + 2, jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qploggers.recordupdateaccountsinfolog WHERE UserID = 1003"));
	}

	@Test
	public void passwordsOfUnion500AndOfUnknownUsersStay() throws Exception {
		String pwd = stored("Password", 1004);
		// Both changes to 1004 answer code 1, and its stored password is checked unchanged at the
		// end.
		mvc.perform(as(post("/acclogin/modifypwd")).param("userid", "1004").param("pwd", "x1")).andExpect(jsonPath("$.code").value(1));
		mvc.perform(as(post("/acclogin/initboxpwd")).param("userid", "1004")).andExpect(jsonPath("$.code").value(1));
		mvc.perform(as(post("/acclogin/modifypwd")).param("userid", "99999").param("pwd", "x1"))
				.andExpect(jsonPath("$.msg").value("修改失败，您修改的用户不存在"));
		// Omitting pwd is refused before any lookup, with the missing-parameter message.
		mvc.perform(as(post("/acclogin/modifypwd")).param("userid", "1004")).andExpect(jsonPath("$.msg").value("修改失败，参数缺失"));
		assertEquals(pwd, stored("Password", 1004));
	}
}
