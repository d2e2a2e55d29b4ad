/*
 * Runs add, edit, paged list and delete against the ipmanage and blackip tables through their JSON
 * endpoints, where code 1 marks success. Each test first removes its own addresses, inserts one
 * and finds its id by SQL. It then uses the count of lower ids as the page start, so that a
 * one-row page holds exactly the edited row. For blackip, deleting an id that is already gone
 * returns code 0.
 */
package com.k3k.unplat.controller.devcontext;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import org.junit.Test;

/** ipmanage (IP address list) and blackip (black IP list). */
public class IpListsControllerTest extends DevcontextTestBase {

	@Test
	public void ipAddressesAreAddedEditedListedAndDeleted() throws Exception {
		mvc.perform(as(get("/ipmanage/view"))).andExpect(view().name("admin/devcontext/ipmanage"));
		jdbcTemplate.update("DELETE FROM mb_appitfservice.ip_manage WHERE ip IN ('10.77.0.1', '10.77.0.2')");
		mvc.perform(as(post("/ipmanage/insert")).param("ip", "10.77.0.1").param("groupId", "7").param("location", "A"))
				.andExpect(jsonPath("$.code").value(1));
		// queryForInt fails unless the insert created exactly one row with this address.
		int id = id("SELECT id FROM mb_appitfservice.ip_manage WHERE ip = '10.77.0.1'");
		mvc.perform(as(post("/ipmanage/update")).param("id", String.valueOf(id)).param("ip", "10.77.0.2").param("groupId", "8")
				.param("location", "B")).andExpect(jsonPath("$.code").value(1));
		int total = id("SELECT COUNT(*) FROM mb_appitfservice.ip_manage");
		// Example: with ids 5, 9 and 12 and the row at 9, before is 1, so the page starting at 1
		// with length 1 is that row; this relies on the list being ordered by ascending id.
		int before = id("SELECT COUNT(*) FROM mb_appitfservice.ip_manage WHERE id < ?", id);
		// sEcho comes back as the "7" that page sent, groupId is compared as a string, and
		// aaData[1] must be absent because the page length is 1.
		mvc.perform(page("/ipmanage/query", before, 1)).andExpect(jsonPath("$.sEcho").value("7"))
				.andExpect(jsonPath("$.iTotalRecords").value(total)).andExpect(jsonPath("$.aaData[1]").doesNotExist())
				.andExpect(jsonPath("$.aaData[0].ip").value("10.77.0.2")).andExpect(jsonPath("$.aaData[0].groupId").value("8"))
				.andExpect(jsonPath("$.aaData[0].location").value("B"));
		mvc.perform(as(post("/ipmanage/delete")).param("id", String.valueOf(id))).andExpect(jsonPath("$.code").value(1));
		// Exactly one row fewer overall shows that the delete removed only the edited row.
		assertEquals(total - 1, id("SELECT COUNT(*) FROM mb_appitfservice.ip_manage"));
	}

	@Test
	public void blackIpsAreAddedEditedListedAndDeleted() throws Exception {
		mvc.perform(as(get("/blackip/view"))).andExpect(view().name("admin/devcontext/blackip"));
		jdbcTemplate.update("DELETE FROM mb_appitfservice.black_ip WHERE ip IN ('10.78.0.1', '10.78.0.2')");
		// The request names the address field blackip, while the table column is ip.
		mvc.perform(as(post("/blackip/insert")).param("groupId", "3").param("blackip", "10.78.0.1")).andExpect(jsonPath("$.code").value(1));
		int id = id("SELECT id FROM mb_appitfservice.black_ip WHERE ip = '10.78.0.1'");
		mvc.perform(as(post("/blackip/update")).param("id", String.valueOf(id)).param("groupId", "4").param("blackip", "10.78.0.2"))
				.andExpect(jsonPath("$.code").value(1));
		int before = id("SELECT COUNT(*) FROM mb_appitfservice.black_ip WHERE id < ?", id);
		mvc.perform(page("/blackip/query", before, 1)).andExpect(jsonPath("$.aaData[0].id").value(id))
				.andExpect(jsonPath("$.aaData[0].groupId").value("4")).andExpect(jsonPath("$.aaData[0].blackip").value("10.78.0.2"));
		mvc.perform(as(post("/blackip/delete")).param("id", String.valueOf(id))).andExpect(jsonPath("$.code").value(1));
		// Repeating the delete of the same id returns code 0.
		mvc.perform(as(post("/blackip/delete")).param("id", String.valueOf(id))).andExpect(jsonPath("$.code").value(0));
	}
}
