/*
 * Checks that the game-intro page lists as many games as mb_appitfservice.mbgames holds, and that
 * a POST to the same path returns an empty JSON object.
 */
package com.k3k.unplat.controller.cms;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.k3k.unplat.ControllerTestBase;

import java.util.List;

import org.junit.Test;

public class GameIntroControllerTest extends ControllerTestBase {

	@Test
	public void pageListsTheGames() throws Exception {
		// gameList is read from the ModelAndView's model, and its size is compared with a count of
		// every row in the table.
		List<?> games = (List<?>) mvc.perform(as(get("/cms/gameintros"))).andExpect(view().name("admin/cms/gameintrolist"))
				.andReturn().getModelAndView().getModel().get("gameList");
		assertEquals(jdbcTemplate.queryForInt("SELECT COUNT(*) FROM mb_appitfservice.mbgames"), games.size());
		mvc.perform(as(post("/cms/gameintros"))).andExpect(content().string("{}"));
	}
}
