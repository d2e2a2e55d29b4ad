/*
 * Exercises the union admin pages and JSON actions through MockMvc and checks each answer against
 * direct JDBC reads of the same tables. Each test deletes its own rows first (union 7400, site
 * names starting with T站, root names starting with troot) so it can run again on the same
 * database. It then saves twice, so the assertions show whether the second save updates the first
 * row or adds another. The helpers mvc, as, callJson, call, grid and jdbcTemplate are inherited
 * from SupersTestBase.
 */
package com.k3k.unplat.controller.unionsite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.k3k.unplat.controller.payment.supers.SupersTestBase;

import java.util.List;

import org.apache.commons.codec.digest.DigestUtils;
import org.codehaus.jackson.JsonNode;
import org.junit.Test;

/** Union client URL configs, union web sites with their bank settings, and union root users. */
public class UnionSiteControllerTest extends SupersTestBase {

	@Test
	public void clientConfigIsInsertedOnceThenUpdated() throws Exception {
		List<?> servers = (List<?>) mvc.perform(as(get("/union/config/page"))).andExpect(view().name("admin/unsite/union_config"))
				.andReturn().getRequest().getAttribute("cmdserverlist");
		// The page's cmdserverlist attribute is expected to hold one entry per row of
		// qpunionprofile.server_list.
		assertEquals(jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qpunionprofile.server_list"), servers.size());
		// Removing any earlier row makes the first save below an insert on every run.
		jdbcTemplate.update("DELETE FROM qpserverinfo.unionconfig WHERE UnionID = 7400");
		assertEquals(0, callJson("/union/config/save", "{\"unionId\":7400,\"appName\":\"A1\",\"payUrl\":\"http://pay.example/1\"}").get("code").asInt());
		assertEquals(0, callJson("/union/config/save", "{\"unionId\":7400,\"appName\":\"A2\",\"payUrl\":\"http://pay.example/2\"}").get("code").asInt());
		// queryForObject throws if more than one row matches, so reading A2 here shows the second
		// save replaced the first row rather than adding one.
		assertEquals("A2", jdbcTemplate.queryForObject("SELECT AppName FROM qpserverinfo.unionconfig WHERE UnionID = 7400", String.class));
		JsonNode r = call(grid("/union/config/query"));
		// The grid total must equal the whole table count, and its first row must carry the URL
		// from the second save.
		assertEquals(jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qpserverinfo.unionconfig"), r.get("iTotalRecords").asInt());
		assertEquals("http://pay.example/2", r.get("aaData").get(0).get("payUrl").asText());
	}

	@Test
	public void webSitesAndBankSettingsAreSaved() throws Exception {
		mvc.perform(as(get("/union/management/page"))).andExpect(view().name("admin/unsite/union_list"));
		jdbcTemplate.update("DELETE FROM db_56yule_union_site.unionwebconfig WHERE unionname LIKE 'T站%'");
		jdbcTemplate.update("DELETE FROM db_56yule_union_site.unionbankpay WHERE unionid = 7400");
		// Both site saves send the same four boolean flags, so only the name, domain and score
		// differ between them.
		String flags = "\"states\":true,\"memberlogstates\":false,\"jsonactiveaccount\":false,\"jsonstates\":true";
		assertEquals(0, callJson("/union/management/save", "{\"unionname\":\"T站\",\"domain\":\"t.example\",\"reghourlimit\":5," + flags + "}").get("code").asInt());
		int id = jdbcTemplate.queryForInt("SELECT id FROM db_56yule_union_site.unionwebconfig WHERE unionname = 'T站'");
		// The first save sent no initscore, yet the stored value is 1.
		assertEquals(1, jdbcTemplate.queryForInt("SELECT initscore FROM db_56yule_union_site.unionwebconfig WHERE id = ?", id));
		// Passing the id makes this an update of the same row: it renames the site to T站2 and sets
		// initscore to 50.
		callJson("/union/management/save", "{\"id\":" + id + ",\"unionname\":\"T站2\",\"initscore\":50," + flags + "}");
		assertEquals(50, jdbcTemplate.queryForInt("SELECT initscore FROM db_56yule_union_site.unionwebconfig WHERE id = ?", id));
		JsonNode r = call(grid("/union/management/query"));
		assertEquals("T站2", r.get("aaData").get(0).get("unionname").asText());
		assertEquals(jdbcTemplate.queryForInt("SELECT COUNT(*) FROM db_56yule_union_site.unionwebconfig"), r.get("iTotalRecords").asInt());

		// Before any bank save, the query for union 7400 answers a JSON null.
		assertTrue(call(post("/union/management/bank/query").param("unionid", "7400")).isNull());
		callJson("/union/management/bank/save", "{\"unionid\":7400,\"totalmoney\":100,\"bankname\":\"B1\",\"bankcardid\":\"6200\"}");
		// The second save for the same unionid changes the bank name and adds paymoney; the count
		// of 1 below shows the row is keyed by unionid and replaced.
		callJson("/union/management/bank/save", "{\"unionid\":7400,\"totalmoney\":200,\"paymoney\":20,\"bankname\":\"B2\",\"bankcardid\":\"6200\"}");
		JsonNode bank = call(post("/union/management/bank/query").param("unionid", "7400"));
		assertEquals("B2", bank.get("bankname").asText());
		assertEquals(20, bank.get("paymoney").asInt());
		assertEquals(1, jdbcTemplate.queryForInt("SELECT COUNT(*) FROM db_56yule_union_site.unionbankpay WHERE unionid = 7400"));
	}

	@Test
	public void rootUserPasswordIsHashedAndKeptWhenLeftBlank() throws Exception {
		mvc.perform(as(get("/union/root/user/page"))).andExpect(view().name("admin/unsite/union_root_user"));
		// The LIKE pattern also clears troot2, which the rename below leaves behind from an
		// earlier run.
		jdbcTemplate.update("DELETE FROM db_56yule_union_site.unionrootusers WHERE rootname LIKE 'troot%'");
		assertEquals(0, callJson("/union/root/user/save", "{\"unionid\":100,\"rootname\":\"troot\",\"rootpass\":\"abc\",\"states\":true}").get("code").asInt());
		int id = jdbcTemplate.queryForInt("SELECT id FROM db_56yule_union_site.unionrootusers WHERE rootname = 'troot'");
		// The update sends an empty rootpass and turns states off.
		callJson("/union/root/user/save", "{\"id\":" + id + ",\"unionid\":100,\"rootname\":\"troot2\",\"rootpass\":\"\",\"states\":false}");
		// The stored value is still the MD5 hex of abc, so the password is stored hashed and an
		// empty one keeps the old hash.
		assertEquals(DigestUtils.md5Hex("abc"), jdbcTemplate.queryForObject("SELECT rootpass FROM db_56yule_union_site.unionrootusers WHERE id = ?", String.class, id));
		JsonNode first = call(post("/union/root/user/query")).get("aaData").get(0);
		assertEquals("troot2", first.get("rootname").asText());
		// The grid joins in the name of union 100 from the seed data.
		assertEquals("合作联盟", first.get("unionname").asText());
		assertTrue(!first.get("states").asBoolean());
	}
}
