/*
 * Checks the menu-permission admin endpoints: the list view and its type model attribute, the menu
 * query with and without an orderno filter, and saving a type's level list then reading it back.
 */
package com.k3k.unplat.controller.sysmanage;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.k3k.unplat.ControllerTestBase;

import org.junit.Test;

public class AdminControllerTest extends ControllerTestBase {

	@Test
	public void rabclistDefaultsToTypeZero() throws Exception {
		// Without a type parameter the model carries "0" as a string; a given type is passed
		// through as sent.
		mvc.perform(as(get("/admin/rabclist"))).andExpect(view().name("admin/sysmanage/levelist")).andExpect(model().attribute("type", "0"));
		mvc.perform(as(get("/admin/rabclist")).param("type", "2")).andExpect(model().attribute("type", "2"));
	}

	@Test
	public void editThenQueryATypesMenus() throws Exception {
		mvc.perform(as(get("/admin/queryrabc"))).andExpect(jsonPath("$[0].orderno").value("01"));
		// orderno 0102 narrows the reply to exactly one menu, since no second element exists, and
		// that menu's url is role/rolepage.
		mvc.perform(as(get("/admin/queryrabc")).param("orderno", "0102")).andExpect(jsonPath("$[1]").doesNotExist())
				.andExpect(jsonPath("$[0].url").value("role/rolepage"));
		// The reply of editrabc is not checked; the following queryuserrabc for type 2 shows the
		// stored levellist "1,3".
		mvc.perform(as(post("/admin/editrabc")).param("type", "2").param("levellist", "1,3"));
		mvc.perform(as(get("/admin/queryuserrabc")).param("type", "2")).andExpect(jsonPath("$[0].levellist").value("1,3"));
	}
}
