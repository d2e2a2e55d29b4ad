/*
 * Covers the iOS device blacklist endpoints: saving entries, filtering the list, removing several
 * ids, and a report that ranks devices by distinct paying users with orders per user. Test rows
 * use identifiers starting with T-UDID- or T-DEV-, so the LIKE cleanups reach only them.
 */
package com.k3k.unplat.controller.payment;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;

public class IOSBlackControllerTest extends PaymentATestSupport {

	@Test
	public void addFilterAndRemoveBlackListedDevices() throws Exception {
		mvc.perform(as(get("/iosblack/topage"))).andExpect(view().name("admin/payment/iosblack"));
		jdbcTemplate.update("DELETE FROM mb_appitfservice.mbiosblack WHERE ios_unique_identifier LIKE 'T-UDID-%'");
		// Two new entries differ only in isblack, so the isblack filter below can separate them.
		postJson("/iosblack/save", "{\"uniqueIdentifier\":\"T-UDID-1\",\"isblack\":\"1\"}");
		postJson("/iosblack/save", "{\"uniqueIdentifier\":\"T-UDID-2\",\"isblack\":\"0\"}");
		// a posted id writes nothing (the list has no edit)
		postJson("/iosblack/save", "{\"id\":\"1\",\"uniqueIdentifier\":\"T-UDID-3\",\"isblack\":\"1\"}");
		// Ordered by id so both ids can be passed to the removal below; only two exist because the
		// save with an id wrote nothing.
		List<String> ids = jdbcTemplate.queryForList("SELECT id FROM mb_appitfservice.mbiosblack WHERE ios_unique_identifier LIKE 'T-UDID-%' ORDER BY id", String.class);
		assertEquals(2, ids.size());

		JsonNode r = call(dt("/iosblack/query").param("uniqueIdentifier", "T-UDID-1").param("isblack", "1"));
		assertEquals(1, r.get("iTotalRecords").asInt());
		JsonNode b = r.get("aaData").get(0);
		// The adder is admin[admin]; only the length of addTimeFormat is checked, since it holds
		// the insert time.
		assertEquals("admin[admin] 19", b.get("adder").asText() + " " + b.get("addTimeFormat").asText().length());
		// The same device with isblack 0 matches nothing, so both filters apply together.
		assertEquals(0, call(dt("/iosblack/query").param("uniqueIdentifier", "T-UDID-1").param("isblack", "0")).get("iTotalRecords").asInt());

		// The removal takes an ids[] array parameter, given once per value.
		call(post("/iosblack/remove").param("ids[]", ids.get(0), ids.get(1)));
		assertEquals(0, jdbcTemplate.queryForInt("SELECT COUNT(*) FROM mb_appitfservice.mbiosblack WHERE ios_unique_identifier LIKE 'T-UDID-%'"));
	}

	@Test
	public void devicesRankedByPayingUsersWithOrdersPerUser() throws Exception {
		jdbcTemplate.update("DELETE FROM mb_appitfservice.mbpaylist_ios_unique_identifier WHERE unique_identifier LIKE 'T-DEV-%'");
		// Device A has users 401 (two orders), 402 and 403, so 3 distinct users; device B has 401
		// and 404, so 2.
		jdbcTemplate.update("INSERT INTO mb_appitfservice.mbpaylist_ios_unique_identifier (unique_identifier, userid, tpaymoney, addtime) VALUES "
				+ "('T-DEV-A', 9900401, 6, NOW()), ('T-DEV-A', 9900401, 6, NOW()), ('T-DEV-A', 9900402, 6, NOW()), ('T-DEV-A', 9900403, 6, NOW()), "
				+ "('T-DEV-B', 9900401, 6, NOW()), ('T-DEV-B', 9900404, 6, NOW())");
		JsonNode list = call(dt("/iosblack/uniqueIdent")).get("aaData");
		assertEquals(3, find(list, "uniqueIdentifier", "T-DEV-A").get("numOfUser").asInt());
		// Walks the report once, noting where A and B stand and checking that numOfUser never
		// rises from one row to the next; A must come before B because 3 > 2.
		int a = -1, b = -1;
		for (int i = 0; i < list.size(); i++) {
			String u = list.get(i).get("uniqueIdentifier").asText();
			a = "T-DEV-A".equals(u) ? i : a;
			b = "T-DEV-B".equals(u) ? i : b;
			if (i > 0) {
				assertEquals(true, list.get(i - 1).get("numOfUser").asInt() >= list.get(i).get("numOfUser").asInt());
			}
		}
		assertEquals(true, a < b);

		// The detail lists A's three users with their order counts: 401 has 2 orders and 403 has
		// 1.
		JsonNode users = call(post("/iosblack/viewDetail").param("unique_ident", "T-DEV-A").param("sEcho", "2")).get("aaData");
		assertEquals(3, users.size());
		assertEquals(2, find(users, "userId", "9900401").get("numOfOrder").asInt());
		assertEquals(1, find(users, "userId", "9900403").get("numOfOrder").asInt());
	}
}
