/*
 * Drives the union-account endpoints under /system through MockMvc with the console user's
 * session, and checks their effects directly in the union_promote tables through jdbcTemplate. The
 * clean hook removes every account and config row of union 7200 before each test, so create can
 * insert username t7200 afresh; it returns the new primary key, which later calls pass as
 * selectedId or id. One test takes a new account through the uniqueness checks and the listing.
 * One takes it through approval, freezing, assignment, editing and removal. The third checks and
 * changes the password of the account keyed by SUPER, and restores that password afterwards.
 */
package com.k3k.unplat.controller.payment.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.k3k.unplat.common.Enums;
import com.k3k.unplat.controller.payment.supers.SupersTestBase;

import org.apache.commons.codec.digest.DigestUtils;
import org.codehaus.jackson.JsonNode;
import org.junit.Before;
import org.junit.Test;

/**
 * Union accounts, managed as the SUPER union account while the console user is logged in (the
 * session holds the console user, not a union account).
 */
public class SystemAccountControllerTest extends SupersTestBase {

	/**
	 * Primary key of the super account row whose password the password test sets and restores; the
	 * same test also reads its approval status through status.
	 */
	private static final String SUPER = "b8dd16ee-75c3-42c4-ae1c-983f424f1382";

	@Before
	public void clean() {
		// Save writes one row to each of these tables, so both are cleared; leftover rows from an
		// earlier run would otherwise break the uniqueness answers and the config count.
		jdbcTemplate.update("DELETE FROM union_promote.union_system_account WHERE UNION_ID = 7200");
		jdbcTemplate.update("DELETE FROM union_promote.union_system_config WHERE UNION_ID = 7200");
	}

	private String create() throws Exception {
		// A save with no id is treated as a new account. The response carries only a message, so
		// the new key is looked up by username afterwards.
		JsonNode r = callJson("/system/save", "{\"userName\":\"t7200\",\"password\":\"pw\",\"accountType\":\"" + Enums.AccountType.COMMON_UNION.getKey()
				+ "\",\"unionId\":\"7200\",\"unionName\":\"T联盟\",\"childUnionName\":\"T联盟\",\"clientURL\":\"http://downloads.example/app/t.apk\",\"cut\":\"40\"}");
		assertEquals("保存成功！", r.get("message").asText());
		return jdbcTemplate.queryForObject("SELECT PK_ID FROM union_promote.union_system_account WHERE USERNAME = 't7200'", String.class);
	}

	/**
	 * APPROVAL_STATUS is read as an int and compared with the getKey() values of
	 * Enums.ApprovalStatus, whereas the list endpoint reports getValue() text.
	 */
	private int status(String id) {
		return jdbcTemplate.queryForInt("SELECT APPROVAL_STATUS FROM union_promote.union_system_account WHERE PK_ID = ?", id);
	}

	@Test
	public void aNewUnionAccountIsPendingWithItsConfigAndIsListed() throws Exception {
		mvc.perform(as(get("/system/account"))).andExpect(view().name("/system/openaccount"));
		// Before create, the username is free (true) and the union fails validateUnionId (false);
		// after create both answers flip, so validateUnionId is true only for a union that already
		// has an account.
		assertTrue(call(post("/system/uniqueUserName").param("userName", "t7200")).asBoolean());
		assertTrue(!call(post("/system/validateUnionId").param("unionId", "7200")).asBoolean());
		String id = create();
		// The stored password is the MD5 hex of the plain one, the child union id starts at 1 and
		// the creator is recorded as super.
		assertEquals(DigestUtils.md5Hex("pw"), jdbcTemplate.queryForObject("SELECT PASSWORD FROM union_promote.union_system_account WHERE PK_ID = ?", String.class, id));
		assertEquals(Enums.ApprovalStatus.PENDING.getKey(), status(id));
		assertEquals(1, jdbcTemplate.queryForInt("SELECT CHILD_UNION_ID FROM union_promote.union_system_account WHERE PK_ID = ?", id));
		assertEquals("super", jdbcTemplate.queryForObject("SELECT CREATE_BY FROM union_promote.union_system_account WHERE PK_ID = ?", String.class, id));
		assertEquals(1, jdbcTemplate.queryForInt("SELECT COUNT(*) FROM union_promote.union_system_config WHERE UNION_ID = 7200"));
		assertTrue(!call(post("/system/uniqueUserName").param("userName", "t7200")).asBoolean());
		assertTrue(call(post("/system/validateUnionId").param("unionId", "7200")).asBoolean());
		assertTrue(call(post("/system/validateChildUnionId").param("unionId", "7200").param("childUnionId", "1")).asBoolean());
		// Paged query filtered by union; unionNameWithId joins name and id in the form "name [ id
		// ]".
		JsonNode page = call(post("/system/query").param("page", "1").param("rows", "10").param("unionId", "7200"));
		assertEquals(1, page.get("total").asInt());
		JsonNode row = page.get("rows").get(0);
		assertEquals("T联盟 [ 7200 ]", row.get("unionNameWithId").asText());
		assertEquals(Enums.ApprovalStatus.PENDING.getValue(), row.get("approvalStatus").asText());
	}

	@Test
	public void accountsAreApprovedFrozenAssignedEditedAndRemoved() throws Exception {
		String id = create();
		// findchild lists only approved accounts: it is empty while the account is pending, has
		// one row after approval, and is empty again once the account is frozen.
		assertEquals(0, call(get("/system/findchild").param("unionId", "7200")).size());
		assertEquals("审核账号成功！", call(post("/system/approval").param("selectedId", id)).get("message").asText());
		assertEquals(Enums.ApprovalStatus.APPROVED.getKey(), status(id));
		assertEquals("t7200", call(get("/system/findchild").param("unionId", "7200")).get(0).get("userName").asText());
		call(post("/system/freeze").param("selectedId", id));
		assertEquals(Enums.ApprovalStatus.FREEZED.getKey(), status(id));
		assertEquals(0, call(get("/system/findchild").param("unionId", "7200")).size());
		// Assigning child union 9 with an approved status both moves the account and lifts the
		// freeze, as the two checks after it show.
		assertEquals("分配成功！", callJson("/system/distr", "{\"id\":\"" + id + "\",\"childUnionId\":\"9\",\"clientURL\":\"http://downloads.example/app/9_t.apk\",\"approvalStatus\":\""
				+ Enums.ApprovalStatus.APPROVED.getValue() + "\"}").get("message").asText());
		assertEquals(9, jdbcTemplate.queryForInt("SELECT CHILD_UNION_ID FROM union_promote.union_system_account WHERE PK_ID = ?", id));
		assertEquals(Enums.ApprovalStatus.APPROVED.getKey(), status(id));
		// the SUPER account may give a union a new client URL
		assertEquals("保存成功！", callJson("/system/save", "{\"id\":\"" + id + "\",\"unionId\":\"7200\",\"clientURL\":\"http://downloads.example/app/t2.apk\"}")
				.get("message").asText());
		assertEquals("http://downloads.example/app/t2.apk", jdbcTemplate.queryForObject("SELECT CLIENT_URL FROM union_promote.union_system_account WHERE PK_ID = ?", String.class, id));
		// Editing only the client URL leaves the approval status as it was.
		assertEquals(Enums.ApprovalStatus.APPROVED.getKey(), status(id));
		// Removing the same key twice gives the failure message the second time, because the row
		// is already gone.
		assertEquals("删除账号成功！", call(post("/system/remove").param("selectedId", id)).get("message").asText());
		assertEquals("删除账号失败！", call(post("/system/remove").param("selectedId", id)).get("message").asText());
	}

	@Test
	public void passwordChangeChecksTheOldPasswordOfTheSuperAccount() throws Exception {
		mvc.perform(as(get("/system/modifyPassword"))).andExpect(view().name("/system/modifypwd"));
		// Gives the super account a known password in the same hex MD5 form that saved passwords
		// take, so confirmpwd can be checked against it.
		jdbcTemplate.update("UPDATE union_promote.union_system_account SET PASSWORD = MD5('123456') WHERE PK_ID = ?", SUPER);
		try {
			assertTrue(call(post("/system/confirmpwd").param("oldpwd", "123456")).asBoolean());
			assertTrue(!call(post("/system/confirmpwd").param("oldpwd", "654321")).asBoolean());
			// A change with a wrong old password reports isSuccess false and leaves the old
			// password valid, as the next confirmpwd shows.
			assertTrue(!call(post("/system/modify").param("oldpwd", "111111").param("newpwd", "654321")).get("isSuccess").asBoolean());
			assertTrue(call(post("/system/confirmpwd").param("oldpwd", "123456")).asBoolean());
			assertTrue(call(post("/system/modify").param("oldpwd", "123456").param("newpwd", "654321")).get("isSuccess").asBoolean());
			assertTrue(call(post("/system/confirmpwd").param("oldpwd", "654321")).asBoolean());
			// A password change does not touch the account's approved status.
			assertEquals(Enums.ApprovalStatus.APPROVED.getKey(), status(SUPER));
		} finally {
			// Runs even when an assertion fails, so later runs and other tests still find the
			// known password.
			jdbcTemplate.update("UPDATE union_promote.union_system_account SET PASSWORD = MD5('123456') WHERE PK_ID = ?", SUPER);
		}
	}
}
