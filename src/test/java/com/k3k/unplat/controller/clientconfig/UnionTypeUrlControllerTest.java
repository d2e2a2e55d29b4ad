/*
 * Exercises the type-URL and kind-URL screens through MockMvc and through the same /union/profile
 * push used for kind lists, here with module typeurl or kindurl. ae posts an add-or-edit form to
 * /uniontypeurl and returns the reply body as UTF-8 text: a script with an alert and a redirect
 * back to the union's list. The type-URL test adds, edits, lists and pushes one row of union 9907.
 * The kind-URL test inserts its row by SQL and then walks the push acts in an order where each
 * step depends on the one before.
 */
package com.k3k.unplat.controller.clientconfig;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.k3k.unplat.ControllerTestBase;
import com.k3k.unplat.entity.clientconfig.UnionKindUrl;
import com.k3k.unplat.utils.AppConfig;

import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.Test;
import org.springframework.test.web.servlet.ResultActions;

/** Type URLs and kind URLs of the unions, and their push to the login server stand-in. */
public class UnionTypeUrlControllerTest extends ControllerTestBase {

	/**
	 * This has the same request shape as the kind-list push; only module varies, between typeurl
	 * and kindurl in these tests.
	 */
	private ResultActions push(String module, String act, int keyid) throws Exception {
		return mvc.perform(as(get("/union/profile")).param("sip", "127.0.0.1").param("port", AppConfig.getValue("loginserver.port"))
				.param("module", module).param("act", act).param("keyid", String.valueOf(keyid)));
	}

	/**
	 * Without autoid the form adds a row; with autoid, the row with that AutoID is updated, as the
	 * two calls in the first test show.
	 */
	private String ae(String... params) throws Exception {
		org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder r = as(post("/uniontypeurl")).param("act", "ae");
		for (int i = 0; i < params.length; i += 2) {
			r.param(params[i], params[i + 1]);
		}
		return new String(mvc.perform(r).andReturn().getResponse().getContentAsByteArray(), "UTF-8");
	}

	@Test
	public void addEditAndPushATypeUrl() throws Exception {
		// type falls in 100000..899999, so reruns rarely collide; union is kept only for the final
		// UnionID check.
		int union = 9907, type = 100000 + new Random().nextInt(800000);
		// 9908 is cleared as well, because the edit below names it while the row must still end up
		// under 9907.
		jdbcTemplate.update("DELETE FROM qpunionprofile.uniontypeurl WHERE UnionID IN (9907, 9908)");
		// The URL is sent padded with spaces and is read back trimmed.
		String reply = ae("unionid", "9907", "typeid", String.valueOf(type), "name", "广告一", "urladdr", " http://ad.example/1 ", "target", "VIEW", "sort", "1");
		assertTrue(reply, reply.contains("alert('添加成功');location.href='uniontypeurl?unionid=9907'"));
		Map<String, Object> row = jdbcTemplate.queryForMap("SELECT * FROM qpunionprofile.uniontypeurl WHERE UnionID = 9907");
		assertEquals("http://ad.example/1", row.get("UrlAddr"));
		int id = ((Number) row.get("AutoID")).intValue();
		push("typeurl", "add", id).andExpect(jsonPath("$.done").value(true)).andExpect(jsonPath("$.msg", containsString("[添加TYPEURL][UN:9907][广告一]")));

		// the edit is written; the union stays the stored one whatever the request says
		reply = ae("autoid", String.valueOf(id), "unionid", "9908", "typeid", String.valueOf(type), "name", "广告一", "urladdr", "http://ad.example/2",
				"target", "BROWSER", "sort", "5");
		// The redirect after the update also names 9907, not the 9908 sent in the form.
		assertTrue(reply, reply.contains("alert('更新成功');location.href='uniontypeurl?unionid=9907'"));
		row = jdbcTemplate.queryForMap("SELECT * FROM qpunionprofile.uniontypeurl WHERE AutoID = " + id);
		assertEquals("http://ad.example/2", row.get("UrlAddr"));
		assertEquals("BROWSER", row.get("Target"));
		assertEquals(5, ((Number) row.get("Sort")).intValue());
		assertEquals(union, ((Number) row.get("UnionID")).intValue());
		push("typeurl", "update", id).andExpect(jsonPath("$.done").value(true));

		// Listing 9907 returns one row, so the edit changed the existing row instead of adding a
		// second one.
		List<?> list = (List<?>) mvc.perform(as(get("/uniontypeurl")).param("unionid", "9907")).andExpect(view().name("admin/clientconfig/uniontypeurl"))
				.andReturn().getRequest().getAttribute("list");
		assertEquals(1, list.size());
		// The second delcmd is refused once the first has gone through.
		push("typeurl", "delcmd", id).andExpect(jsonPath("$.done").value(true));
		push("typeurl", "delcmd", id).andExpect(jsonPath("$.done").value(false));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void kindUrlsAreListedAndPushed() throws Exception {
		// A random ServerID in 100000..899999, bound to the one placeholder of the insert.
		int server = 100000 + new Random().nextInt(800000);
		jdbcTemplate.update("DELETE FROM qpunionprofile.unionkindurl WHERE UnionID = 9909");
		jdbcTemplate.update("INSERT INTO qpunionprofile.unionkindurl (UnionID, KindID, ServerID, Type, Name, Sort, Target, Url) VALUES "
				+ "(9909, 102, ?, ' RULE ', '规则', 1, 'VIEW', 'http://rule.example/102')", server);
		int id = jdbcTemplate.queryForInt("SELECT AutoID FROM qpunionprofile.unionkindurl WHERE UnionID = 9909");
		// The page takes no union parameter and lists every unionkindurl row, so its size has to
		// match a count of the whole table.
		List<UnionKindUrl> list = (List<UnionKindUrl>) mvc.perform(as(get("/unionkindurl"))).andExpect(view().name("admin/clientconfig/unionkindurl"))
				.andReturn().getRequest().getAttribute("list");
		assertEquals(jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qpunionprofile.unionkindurl"), list.size());

		push("kindurl", "add", id).andExpect(jsonPath("$.done").value(true)).andExpect(jsonPath("$.msg", containsString("[添加KINDURL][UN:9909][规则]")));
		// A second add for the same row is refused while an update is accepted; after delcmd, an
		// update is refused with a not-found message.
		push("kindurl", "add", id).andExpect(jsonPath("$.done").value(false));
		push("kindurl", "update", id).andExpect(jsonPath("$.done").value(true));
		push("kindurl", "delcmd", id).andExpect(jsonPath("$.done").value(true));
		push("kindurl", "update", id).andExpect(jsonPath("$.done").value(false)).andExpect(jsonPath("$.msg", containsString("不存在")));
	}
}
