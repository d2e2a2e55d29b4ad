/*
 * Tests the activity pages through the JSON helpers of PaymentATestSupport: the option lists,
 * saving, listing, updating and removing an activity, and paging of the query. BODY is a JSON
 * template whose six %s slots are, in order, an optional id field, status, paycountcode,
 * paycountnum, payfeecode and payfeenum. The save turns each code and number into one stored text,
 * and the query gives code and number back apart. The @Before method removes every activity titled
 * '测试活动A', so a test can fetch its saved row by title.
 */
package com.k3k.unplat.controller.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.junit.Before;
import org.junit.Test;

public class ActivitiesControllerTest extends PaymentATestSupport {

	private static final String BODY = "{%s\"title\":\"测试活动A\",\"content\":\"c\",\"sendscore\":\"300\",\"kindid\":\"102\",\"type\":\"3\","
			+ "\"status\":\"%s\",\"todo\":\"0\",\"paytype\":\"2\",\"paycountcode\":\"%s\",\"paycountnum\":\"%s\",\"payfeecode\":\"%s\","
			+ "\"payfeenum\":\"%s\",\"sdate\":\"2001-02-03 00:00:00\",\"edate\":\"2001-03-03 00:00:00\",\"mailTitle\":\"mt\"}";

	@Before
	public void clean() {
		jdbcTemplate.update("DELETE FROM mb_appitfservice.mbactivities WHERE title = '测试活动A'");
	}

	@Test
	public void optionListsCarryGamesAndEnumKeysAsText() throws Exception {
		mvc.perform(as(get("/activities/actlist"))).andExpect(view().name("activities/activities"));
		JsonNode r = call(get("/activities/initpage"));
		// The games list must hold kind 102, and option keys are matched as text, such as key '1'.
		assertNotNull(find(r.get("games"), "kindid", "102"));
		assertEquals("单笔充值", find(r.get("payTypes"), "key", "1").get("value").asText());
		assertEquals("开启", find(r.get("status"), "key", "1").get("value").asText());
		assertEquals(3, r.get("types").size());
		assertEquals(2, r.get("todos").size());
	}

	@Test
	public void saveStoresCompareCodesAndListShowsThemBackThenUpdateAndRemove() throws Exception {
		// paycount code 1 with 0 is stored as '&gt;0' and payfee code 2 with 30 as '&ge;30', HTML
		// entities for the comparison sign.
		assertEquals("操作成功！", postJson("/activities/save", String.format(BODY, "", "0", "1", "0", "2", "30")).get("message").asText());
		Map<String, Object> row = jdbcTemplate.queryForMap("SELECT id, paycount, payfee, sdate FROM mb_appitfservice.mbactivities WHERE title = '测试活动A'");
		assertEquals("&gt;0", row.get("paycount"));
		assertEquals("&ge;30", row.get("payfee"));
		String id = row.get("id").toString();

		// The query gives paycount back as text ('大于0'), along with the code and number it came
		// from and the game's text for kind 102.
		JsonNode a = find(call(post("/activities/query").param("page", "1").param("rows", "100").param("type", "3").param("status", "0")).get("rows"), "id", id);
		assertEquals("大于0", a.get("paycount").asText());
		assertEquals("1", a.get("paycountcode").asText());
		assertEquals("30", a.get("payfeenum").asText());
		assertEquals(gameText("102"), a.get("gameText").asText());

		// Passing the id turns the save into an update; codes 4 and 0 yield '&le;5' and '&#61;8',
		// and status becomes 1.
		postJson("/activities/save", String.format(BODY, "\"id\":\"" + id + "\",", "1", "4", "5", "0", "8"));
		row = jdbcTemplate.queryForMap("SELECT status, paycount, payfee FROM mb_appitfservice.mbactivities WHERE id = " + id);
		assertEquals("&le;5 &#61;8 1", row.get("paycount") + " " + row.get("payfee") + " " + row.get("status"));
		// the status filter no longer matches it
		assertNull(find(call(post("/activities/query").param("page", "1").param("rows", "100").param("status", "0")).get("rows"), "id", id));

		call(post("/activities/remove").param("id", id));
		assertEquals(0, jdbcTemplate.queryForInt("SELECT COUNT(*) FROM mb_appitfservice.mbactivities WHERE id = " + id));
	}

	@Test
	public void queryPagesByRows() throws Exception {
		for (int i = 0; i < 3; i++) {
			// Three more rows of type 3 and kind 102; other such rows may already exist, so the
			// expected sizes are derived from the counted total.
			postJson("/activities/save", String.format(BODY, "", "0", "0", "1", "0", "1"));
		}
		JsonNode p2 = call(post("/activities/query").param("page", "2").param("rows", "2").param("type", "3").param("kindid", "102"));
		int total = jdbcTemplate.queryForInt("SELECT COUNT(*) FROM mb_appitfservice.mbactivities WHERE type = 3 AND kindid = 102");
		assertEquals(total, p2.get("total").asInt());
		// Page 2 of size 2 skips two rows: with a total of 3 it holds 1 row, with 4 or more it
		// holds 2.
		assertEquals(Math.min(2, total - 2), p2.get("rows").size());
	}
}
