/*
 * Drives the union kind-list controller through MockMvc and checks the rows it leaves in
 * qpunionprofile.unionkindlist. act posts form pairs to /unionkindlist/view. push sends a GET to
 * /union/profile for the kindlist module, with an act and a row's AutoID, and its JSON reply
 * reports whether the push was done. The first test must keep its step order, because each push
 * and the delete read the row that the previous add or update left. The copy test seeds union 9905
 * and copies it into 9906 twice.
 */
package com.k3k.unplat.controller.clientconfig;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.notNullValue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.request;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.k3k.unplat.ControllerTestBase;
import com.k3k.unplat.utils.AppConfig;

import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.Test;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** Games (kinds) of a union: add, edit, delete, copy, and their push to the login server stand-in. */
public class UnionKindListControllerTest extends ControllerTestBase {

	/**
	 * The port is read from the loginserver.port setting, so the request reaches whatever server
	 * that configuration names.
	 */
	private ResultActions push(String act, int keyid) throws Exception {
		return mvc.perform(as(get("/union/profile")).param("sip", "127.0.0.1").param("port", AppConfig.getValue("loginserver.port"))
				.param("module", "kindlist").param("act", act).param("keyid", String.valueOf(keyid)));
	}

	/**
	 * params are name/value pairs: each even index is a name and the next index is its value. An
	 * odd count throws ArrayIndexOutOfBoundsException on the last name.
	 */
	private ResultActions act(String act, String... params) throws Exception {
		MockHttpServletRequestBuilder r = as(post("/unionkindlist/view")).param("act", act);
		for (int i = 0; i < params.length; i += 2) {
			r.param(params[i], params[i + 1]);
		}
		return mvc.perform(r);
	}

	@Test
	public void addEditPushAndDeleteAKind() throws Exception {
		// Both tables are cleared for union 9904 first, so the queryForMap below finds exactly one
		// row; queryForMap throws when it finds zero rows or several.
		jdbcTemplate.update("DELETE FROM qpunionprofile.unionkindlist WHERE UnionID = 9904");
		jdbcTemplate.update("DELETE FROM qpunionprofile.uniontypelist WHERE UnionID = 9904");
		jdbcTemplate.update("INSERT INTO qpunionprofile.uniontypelist (UnionID, TypeID, Name, Sort) VALUES (9904, 1, '棋牌', 1), (9904, 2, '休闲', 2)");
		// nextInt(800000) gives 0..799999, so the kind id falls in 100000..899999 and reruns are
		// unlikely to reuse one.
		String kindId = String.valueOf(100000 + new Random().nextInt(800000));
		// The game name is sent with spaces around it; the assertion below expects the stored Name
		// to be trimmed.
		act("add", "unionid", "9904", "typeid", "1", "kindid", kindId, "gamename", " 测试游戏 ", "sortid", "2")
				.andExpect(view().name("admin/clientconfig/unionkindlistaed")).andExpect(request().attribute("act", "add"));
		Map<String, Object> row = jdbcTemplate.queryForMap("SELECT * FROM qpunionprofile.unionkindlist WHERE UnionID = 9904");
		assertEquals("测试游戏", row.get("Name"));
		int id = ((Number) row.get("AutoID")).intValue();

		// the list of one type narrows the types only
		ResultActions list = mvc.perform(as(get("/unionkindlist/view")).param("unionid", "9904").param("typeid", "2"));
		// With typeid 2, list still holds the one kind added under type 1, while typelist drops
		// from the two seeded types to one.
		assertEquals(1, ((List<?>) list.andReturn().getRequest().getAttribute("typelist")).size());
		assertEquals(1, ((List<?>) list.andReturn().getRequest().getAttribute("list")).size());
		list.andExpect(request().attribute("cmdserverlist", notNullValue()));

		// The push message carries the act, the union and the trimmed name in brackets, which ties
		// the reply to this row.
		push("add", id).andExpect(jsonPath("$.done").value(true)).andExpect(jsonPath("$.msg", containsString("[添加游戏][UN:9904][测试游戏]")));
		// the edit is written (the type stays) and pushed
		act("update", "autoid", String.valueOf(id), "unionid", "9904", "kindid", kindId, "gamename", "改名游戏", "sortid", "9");
		row = jdbcTemplate.queryForMap("SELECT * FROM qpunionprofile.unionkindlist WHERE AutoID = " + id);
		assertEquals("改名游戏", row.get("Name"));
		assertEquals(9, ((Number) row.get("Sort")).intValue());
		assertEquals(1, ((Number) row.get("TypeID")).intValue());
		push("update", id).andExpect(jsonPath("$.done").value(true)).andExpect(jsonPath("$.msg", containsString("[改名游戏]")));
		// A second delcmd for the same id is refused with a not-found message, which shows the
		// first one took effect.
		push("delcmd", id).andExpect(jsonPath("$.done").value(true));
		push("delcmd", id).andExpect(jsonPath("$.done").value(false)).andExpect(jsonPath("$.msg", containsString("不存在")));

		// The view's delcmd act is checked only for its kindList attribute. The row itself is
		// removed by del, which redirects back to the union named by returnunid.
		act("delcmd", "autoid", String.valueOf(id), "unionid", "9904").andExpect(request().attribute("kindList", notNullValue()));
		act("del", "autoid", String.valueOf(id), "returnunid", "9904").andExpect(redirectedUrl("view?unionid=9904"));
		assertEquals(0, jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qpunionprofile.unionkindlist WHERE AutoID = " + id));
		// Once the row is gone, push answers with a no-record message.
		push("update", id).andExpect(jsonPath("$.msg").value("无该记录"));
	}

	@Test
	public void copyOnlyIntoAUnionWithoutKinds() throws Exception {
		// Union 9906 is emptied because copy only proceeds into a union that has no kinds yet.
		jdbcTemplate.update("DELETE FROM qpunionprofile.unionkindlist WHERE UnionID IN (9905, 9906)");
		// The first name carries a trailing space; the sorted names read back from 9906 show that
		// the copy stored it trimmed.
		jdbcTemplate.update("INSERT INTO qpunionprofile.unionkindlist (UnionID, TypeID, KindID, Name, Sort) VALUES (9905, 1, 102, '斗地主 ', 1), (9905, 2, 200, '麻将', 2)");
		// The reply is script text holding non-ASCII alert text, so it is decoded as UTF-8.
		String reply = new String(act("copy", "fromunionid", "9905", "tounionid", "9906").andReturn().getResponse().getContentAsByteArray(), "UTF-8");
		assertTrue(reply, reply.contains("alert('操作成功！');location.href='view?unionid=9905'"));
		assertEquals("[斗地主, 麻将]", jdbcTemplate.queryForList("SELECT Name FROM qpunionprofile.unionkindlist WHERE UnionID = 9906 ORDER BY KindID",
				String.class).toString());
		// A second copy into the now non-empty union is refused and leaves its count at two.
		reply = new String(act("copy", "fromunionid", "9905", "tounionid", "9906").andReturn().getResponse().getContentAsByteArray(), "UTF-8");
		assertTrue(reply.contains("目标联盟已经有数据"));
		assertEquals(2, jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qpunionprofile.unionkindlist WHERE UnionID = 9906"));
	}
}
