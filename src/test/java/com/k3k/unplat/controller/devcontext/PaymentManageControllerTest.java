/*
 * Adds, lists and deletes iOS products and bundle ids through the pay/manage JSON endpoints, and
 * counts rows in mb_appitfservice_test, where the writes land. Each test posts a JSON body with
 * json, takes the new id as MAX(id), and pages the list from 0, expecting that id first. On these
 * endpoints code 0 means success and code 1 means failure.
 */
package com.k3k.unplat.controller.devcontext;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import org.junit.Test;

/** pay/manage: iOS products and bundle ids, in the schema that system.env picks (false: mb_appitfservice_test). */
public class PaymentManageControllerTest extends DevcontextTestBase {

	@Test
	public void productsAreAddedListedNewestFirstAndDeleted() throws Exception {
		mvc.perform(as(get("/pay/manage/ios/page"))).andExpect(view().name("admin/devcontext/ios_pay_manage"));
		mvc.perform(json("/pay/manage/ios/product/add", "{\"productId\":\"com.test.card12\",\"amount\":\"12\"}"))
				.andExpect(jsonPath("$.code").value(0));
		// MAX(id) is taken as the row just added, which holds only while nothing else inserts
		// products at the same time.
		int id = id("SELECT MAX(id) FROM mb_appitfservice_test.mbiosproducts");
		int total = id("SELECT COUNT(*) FROM mb_appitfservice_test.mbiosproducts");
		// The amount sent as "12" is listed as "12.00", with two decimals.
		mvc.perform(page("/pay/manage/ios/product/list", 0, 2)).andExpect(jsonPath("$.iTotalRecords").value(total))
				.andExpect(jsonPath("$.aaData[0].id").value(id)).andExpect(jsonPath("$.aaData[0].productId").value("com.test.card12"))
				.andExpect(jsonPath("$.aaData[0].amount").value("12.00"));
		mvc.perform(as(post("/pay/manage/ios/product/delete")).param("id", String.valueOf(id))).andExpect(jsonPath("$.code").value(0));
		assertEquals(total - 1, id("SELECT COUNT(*) FROM mb_appitfservice_test.mbiosproducts"));
		// A non-numeric amount fails with the generic system-error message, not with a
		// field-specific one.
		mvc.perform(json("/pay/manage/ios/product/add", "{\"productId\":\"com.test.bad\",\"amount\":\"abc\"}"))
				.andExpect(jsonPath("$.code").value(1)).andExpect(jsonPath("$.msg").value("系统异常，请联系管理员"));
	}

	@Test
	public void bundleIdsAreAddedListedAndDeleted() throws Exception {
		mvc.perform(json("/pay/manage/ios/bundle/add", "{\"bundleId\":\"com.test.bundle\"}")).andExpect(jsonPath("$.code").value(0));
		int id = id("SELECT MAX(id) FROM mb_appitfservice_test.mbiosbundles");
		int total = id("SELECT COUNT(*) FROM mb_appitfservice_test.mbiosbundles");
		mvc.perform(page("/pay/manage/ios/bundle/list", 0, 10)).andExpect(jsonPath("$.iTotalRecords").value(total))
				.andExpect(jsonPath("$.aaData[0].bundleId").value("com.test.bundle"));
		// Deleting by id removes exactly one bundle row, as the count shows.
		mvc.perform(as(post("/pay/manage/ios/bundle/delete")).param("id", String.valueOf(id))).andExpect(jsonPath("$.code").value(0));
		assertEquals(total - 1, id("SELECT COUNT(*) FROM mb_appitfservice_test.mbiosbundles"));
	}
}
