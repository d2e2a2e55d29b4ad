package com.k3k.unplat.controller.gamemanage;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.hamcrest.CoreMatchers.notNullValue;
import static org.hamcrest.CoreMatchers.nullValue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.request;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.k3k.unplat.ControllerTestBase;
import com.k3k.unplat.utils.AppConfig;

import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.Test;
import org.springframework.test.web.servlet.ResultActions;

/** Game types of a union: add, edit, delete, copy, and their push to the login server stand-in. */
public class UnionTypeListControllerTest extends ControllerTestBase {

	/**
	 * Calls the typelist module with the given command and the AutoID of the type row.
	 */
	private ResultActions push(String act, int keyid) throws Exception {
		return mvc.perform(as(get("/union/profile")).param("sip", "127.0.0.1").param("port", AppConfig.getValue("loginserver.port"))
				.param("module", "typelist").param("act", act).param("keyid", String.valueOf(keyid)));
	}

	/** The reply text of a script answer (UTF-8). */
	private String text(ResultActions result) throws Exception {
		// Copy acts answer with a script rather than a view, so the bytes are decoded as UTF-8 to
		// match the Chinese alert text.
		return new String(result.andReturn().getResponse().getContentAsByteArray(), "UTF-8");
	}

	/**
	 * params are name/value pairs in turn, so an odd count ends in an index error at params[i +
	 * 1].
	 */
	private ResultActions act(String act, String... params) throws Exception {
		org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder r = as(post("/uniontype/view")).param("act", act);
		for (int i = 0; i < params.length; i += 2) {
			r.param(params[i], params[i + 1]);
		}
		return mvc.perform(r);
	}

	@Test
	public void addEditPushAndDeleteAType() throws Exception {
		// Union 9902 is emptied first so queryForMap below finds exactly one row; it throws when
		// there is none or more than one.
		jdbcTemplate.update("DELETE FROM qpunionprofile.uniontypelist WHERE UnionID = 9902");
		// nextInt(800000) lies in 0..799999, so the type id falls between 100000 and 899999.
		String typeId = String.valueOf(100000 + new Random().nextInt(800000));
		act("add", "unionid", "9902", "typename", " 测试类型 ", "typeid", typeId, "sortid", "3", "returnunid", "9902")
				.andExpect(view().name("admin/gamemanage/uniontypelistaed")).andExpect(request().attribute("act", "add"));
		Map<String, Object> row = jdbcTemplate.queryForMap("SELECT * FROM qpunionprofile.uniontypelist WHERE UnionID = 9902");
		// The padded name ' 测试类型 ' is stored trimmed.
		assertEquals("测试类型", row.get("Name"));
		int id = ((Number) row.get("AutoID")).intValue();

		List<?> list = (List<?>) mvc.perform(as(get("/uniontype/view")).param("unionid", "9902")).andExpect(view().name("admin/gamemanage/uniontypelist"))
				.andReturn().getRequest().getAttribute("list");
		assertEquals(1, list.size());
		// Without unionid the list attribute stays null while the game list is still set.
		mvc.perform(as(get("/uniontype/view"))).andExpect(request().attribute("list", nullValue())).andExpect(request().attribute("gamelist", notNullValue()));

		// the edit is written
		act("update", "autoid", String.valueOf(id), "typename", "改名类型", "typeid", typeId, "sortid", "7", "returnunid", "9902");
		// The update sent no unionid, yet the row keeps UnionID 9902 and takes the new name and
		// sort 7.
		row = jdbcTemplate.queryForMap("SELECT * FROM qpunionprofile.uniontypelist WHERE AutoID = " + id);
		assertEquals("改名类型", row.get("Name"));
		assertEquals(7, ((Number) row.get("Sort")).intValue());
		assertEquals(9902, ((Number) row.get("UnionID")).intValue());

		// The push commands depend on their order: add succeeds once and a second add is refused
		// as already present, update then succeeds, delcmd succeeds once and a second delcmd is
		// refused as absent, and an unknown command gets '未知命令'.
		push("add", id).andExpect(jsonPath("$.done").value(true)).andExpect(jsonPath("$.msg", containsString("[添加类型][UN:9902][改名类型]")));
		push("add", id).andExpect(jsonPath("$.done").value(false)).andExpect(jsonPath("$.msg", containsString("已存在")));
		push("update", id).andExpect(jsonPath("$.done").value(true));
		push("delcmd", id).andExpect(jsonPath("$.done").value(true));
		push("delcmd", id).andExpect(jsonPath("$.done").value(false)).andExpect(jsonPath("$.msg", containsString("不存在")));
		push("unknown", id).andExpect(jsonPath("$.msg").value("未知命令"));

		// delcmd on the type page only renders a typelist and leaves the row in place; del then
		// removes it and redirects back to the union's list.
		act("delcmd", "autoid", String.valueOf(id), "returnunid", "9902").andExpect(request().attribute("typelist", notNullValue()));
		act("del", "autoid", String.valueOf(id), "returnunid", "9902").andExpect(redirectedUrl("view?unionid=9902"));
		assertEquals(0, jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qpunionprofile.uniontypelist WHERE AutoID = " + id));
		// Once the row is gone, a push of its AutoID answers '无该记录'.
		push("add", id).andExpect(jsonPath("$.done").value(false)).andExpect(jsonPath("$.msg").value("无该记录"));
	}

	@Test
	public void copyOnlyIntoAUnionWithoutTypes() throws Exception {
		// Both unions are emptied, so the first copy finds no source rows.
		jdbcTemplate.update("DELETE FROM qpunionprofile.uniontypelist WHERE UnionID IN (9902, 9903)");
		assertTrue(text(act("copy", "fromunionid", "9902", "tounionid", "9903")).contains("源联盟无数据可COPY!"));
		// The seeded name has spaces around it; the copy below must store it trimmed, with TypeID
		// 4.
		jdbcTemplate.update("INSERT INTO qpunionprofile.uniontypelist (UnionID, TypeID, Name, Sort) VALUES (9902, 4, ' 棋牌 ', 2)");
		assertTrue(text(act("copy", "fromunionid", "9902", "tounionid", "9903")).contains("alert('操作成功！');location.href='view?unionid=9902'"));
		Map<String, Object> copy = jdbcTemplate.queryForMap("SELECT * FROM qpunionprofile.uniontypelist WHERE UnionID = 9903");
		assertEquals("棋牌", copy.get("Name"));
		assertEquals(4, ((Number) copy.get("TypeID")).intValue());
		// A third copy is refused because 9903 now has a row; the target keeps its one row and the
		// source keeps its own.
		assertTrue(text(act("copy", "fromunionid", "9902", "tounionid", "9903")).contains("目标联盟已经有数据"));
		assertEquals(1, jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qpunionprofile.uniontypelist WHERE UnionID = 9903"));
		assertFalse(jdbcTemplate.queryForList("SELECT * FROM qpunionprofile.uniontypelist WHERE UnionID = 9902").isEmpty());
	}
}
