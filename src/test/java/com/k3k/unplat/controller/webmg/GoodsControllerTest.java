/*
 * Exercises the goods-category and goods admin endpoints end to end. Records are created through
 * JSON posts, found again by name in the database, listed through paged queries and then edited or
 * deleted. Names get a nanoTime suffix, so repeated runs do not collide on those lookups by name.
 * The validation cases check that bad input is answered with a message and leaves the table's row
 * count unchanged.
 */
package com.k3k.unplat.controller.webmg;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.k3k.unplat.ControllerTestBase;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** Goods categories and goods. */
public class GoodsControllerTest extends ControllerTestBase {

	/**
	 * Paging of 50 rows from the start, so that a newly saved row can be picked out of the first
	 * page.
	 */
	private MockHttpServletRequestBuilder grid(String url) {
		return as(post(url)).param("iDisplayStart", "0").param("iDisplayLength", "50").param("sEcho", "1");
	}

	@Test
	public void categoriesAreAddedUnderATopCategoryListedAndDeleted() throws Exception {
		// The topcate model list must hold exactly the categories whose topcateid is 0.
		List<?> top = (List<?>) mvc.perform(as(get("/goodscategory/view"))).andExpect(view().name("admin/webmgn/goodcategory"))
				.andReturn().getModelAndView().getModel().get("topcate");
		assertEquals(jdbcTemplate.queryForInt("SELECT COUNT(*) FROM db_56yule_main_site.goodscategory WHERE topcateid = 0"), top.size());
		// nanoTime mod 100000 gives a suffix of at most five digits, such as 家电12345. The
		// following queryForInt by name throws unless exactly one row matches.
		String name = "家电" + System.nanoTime() % 100000;
		// result 0 means success in these JSON answers.
		mvc.perform(json("/goodscategory/add", "{\"goodcatename\":\"" + name + "\",\"topcateid\":1,\"sortid\":0}"))
				.andExpect(jsonPath("$.result").value(0));
		int id = jdbcTemplate.queryForInt("SELECT id FROM db_56yule_main_site.goodscategory WHERE goodcatename = ?", name);
		// The total must equal the table count for parent 1, and the new category with sortid 0
		// must be the first row.
		mvc.perform(grid("/goodscategory/query").param("topcateid", "1"))
				.andExpect(jsonPath("$.iTotalRecords").value(jdbcTemplate.queryForInt(
						"SELECT COUNT(*) FROM db_56yule_main_site.goodscategory WHERE topcateid = 1")))
				.andExpect(jsonPath("$.aaData[0].sortid").value(0)).andExpect(jsonPath("$.aaData[0].goodcatename").value(name));
		mvc.perform(as(post("/goodscategory/delete")).param("id", String.valueOf(id))).andExpect(jsonPath("$.result").value(0));
		// After the delete answers 0, no row with that id may remain.
		assertEquals(0, jdbcTemplate.queryForInt("SELECT COUNT(*) FROM db_56yule_main_site.goodscategory WHERE id = ?", id));
		// A name made only of a space counts as empty.
		mvc.perform(json("/goodscategory/add", "{\"goodcatename\":\" \",\"topcateid\":1}")).andExpect(jsonPath("$.message").value("类别名称不能为空"));
		// A non-numeric id makes delete answer result 1 rather than fail the request.
		mvc.perform(as(post("/goodscategory/delete")).param("id", "x")).andExpect(jsonPath("$.result").value(1));
	}

	@Test
	public void goodsAreAddedWithTheirTopCategoryAndEdited() throws Exception {
		mvc.perform(as(get("/goods/view"))).andExpect(view().name("admin/webmgn/goodlist")).andExpect(model().attributeExists("cate"));
		String name = "鼠标" + System.nanoTime() % 100000;
		// goods holds the JSON members without braces, so the edit below can reuse them by
		// prefixing an id and swapping values. Money, stock and counts are sent as strings.
		String goods = "\"goodsname\":\"" + name + "\",\"goodintros\":\"无线\",\"categoryid\":4,\"costmoney\":\"20000\",\"postmethods\":\"快递\","
				+ "\"unionid\":\"1\",\"states\":1,\"stockquantity\":\"9\",\"costcount\":\"0\"";
		mvc.perform(json("/goods/save?type=1", "{" + goods + "}")).andExpect(jsonPath("$.result").value(0));
		Map<String, Object> row = jdbcTemplate.queryForMap("SELECT id, topcategoryid FROM db_56yule_main_site.goodslist WHERE goodsname = ?", name);
		// topcategoryid is not in the body. Saving under category 4 must store 2, taken from that
		// category's parent.
		assertEquals(2, row.get("topcategoryid"));
		// The JSONPath filter picks the row by its unique name, and category 4 is shown as 话费卡.
		mvc.perform(grid("/goods/query").param("categoryid", "4"))
				.andExpect(jsonPath("$.aaData[?(@.goodsname == '" + name + "')].goodcatename").value("话费卡"));
		// type=2 with the row's id updates it in place.
		mvc.perform(json("/goods/save?type=2", "{\"id\":" + row.get("id") + "," + goods.replace("\"categoryid\":4", "\"categoryid\":3")
				.replace("\"states\":1", "\"states\":0") + "}")).andExpect(jsonPath("$.result").value(0));
		// Moving the goods to category 3 must change its top category to 1, and states 0 is shown
		// as cstate 否.
		assertEquals(1, jdbcTemplate.queryForInt("SELECT topcategoryid FROM db_56yule_main_site.goodslist WHERE id = ?", row.get("id")));
		mvc.perform(grid("/goods/query").param("categoryid", "3"))
				.andExpect(jsonPath("$.aaData[?(@.goodsname == '" + name + "')].cstate").value("否"));
	}

	@Test
	public void goodsWithMissingOrNonNumericFieldsAreRefused() throws Exception {
		int before = jdbcTemplate.queryForInt("SELECT COUNT(*) FROM db_56yule_main_site.goodslist");
		// costmoney "2万" is not a number and is answered 数字填写有误. The body that follows lacks most
		// fields and is answered 请填写完整信息.
		mvc.perform(json("/goods/save?type=1", "{\"goodsname\":\"a\",\"goodintros\":\"b\",\"categoryid\":4,\"costmoney\":\"2万\","
				+ "\"postmethods\":\"c\",\"unionid\":\"1\",\"stockquantity\":\"1\",\"costcount\":\"0\"}"))
				.andExpect(jsonPath("$.message").value("数字填写有误"));
		mvc.perform(json("/goods/save?type=1", "{\"goodsname\":\"a\",\"categoryid\":4}")).andExpect(jsonPath("$.message").value("请填写完整信息"));
		// Neither refused save may add a row.
		assertEquals(before, jdbcTemplate.queryForInt("SELECT COUNT(*) FROM db_56yule_main_site.goodslist"));
	}
}
