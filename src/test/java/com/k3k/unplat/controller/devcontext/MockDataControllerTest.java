/*
 * Checks only that a logged-in GET of the data-mock path renders the admin/devcontext/mockdata
 * view.
 */
package com.k3k.unplat.controller.devcontext;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import org.junit.Test;

public class MockDataControllerTest extends DevcontextTestBase {

	@Test
	public void mockDataPageOpens() throws Exception {
		mvc.perform(as(get("/devcontext/datamock"))).andExpect(view().name("admin/devcontext/mockdata"));
	}
}
