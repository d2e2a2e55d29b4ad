/*
 * Tests two client configuration lists: the command servers in qpunionprofile.server_list and the
 * unions' hot-file rows in qpunionprofile.unionfilelist. Insert, update and delete answer JSON
 * code 1 on success, and a repeated union insert gets code 0. Both lists are read through the
 * DataTables-style paged query that page() builds. Each test first deletes its own rows (WanIP
 * 192.0.2.x, unions 1 and 9910), so a rerun starts from the same state.
 */
package com.k3k.unplat.controller.clientconfig;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.k3k.unplat.ControllerTestBase;

import java.util.Map;

import org.junit.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** Command servers and the unions' hot-file serial numbers. */
public class ClientConfigListsControllerTest extends ControllerTestBase {

	/**
	 * Asks for one row per page from the given offset, so each aaData[0] assertion looks at
	 * exactly one record.
	 */
	private MockHttpServletRequestBuilder page(String url, int start) {
		return as(post(url)).param("sEcho", "1").param("iDisplayStart", String.valueOf(start)).param("iDisplayLength", "1");
	}

	@Test
	public void serverConfigAddUpdateAndDelete() throws Exception {
		// Rows left by an earlier run are removed, because queryForMap below needs exactly one row
		// with that WanIP.
		jdbcTemplate.update("DELETE FROM qpunionprofile.server_list WHERE WanIP LIKE '192.0.2.%'");
		mvc.perform(as(post("/serverconfig/insert")).param("type", "1").param("wanip", "192.0.2.10").param("lanIP", "10.0.0.10")
				.param("port", "8600").param("disable", "0")).andExpect(jsonPath("$.code").value(1));
		Map<String, Object> row = jdbcTemplate.queryForMap("SELECT * FROM qpunionprofile.server_list WHERE WanIP = '192.0.2.10'");
		String id = row.get("AutoID").toString();
		// Offset of the last row: the new server is expected on the final one-row page, at count
		// minus 1.
		int last = jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qpunionprofile.server_list") - 1;
		// type comes back as the number 1, and disable comes back as boolean false from the "0"
		// that was sent.
		mvc.perform(page("/serverconfig/query", last)).andExpect(jsonPath("$.iTotalRecords").value(last + 1))
				.andExpect(jsonPath("$.aaData[0].wanIp").value("192.0.2.10")).andExpect(jsonPath("$.aaData[0].type").value(1))
				.andExpect(jsonPath("$.aaData[0].disable").value(false));

		// Every field changes, including disable from 0 to 1, so each assertion below shows that
		// the update wrote that column.
		mvc.perform(as(post("/serverconfig/update")).param("id", id).param("type", "0").param("wanip", "192.0.2.11").param("lanIP", "10.0.0.11")
				.param("port", "8601").param("disable", "1")).andExpect(jsonPath("$.code").value(1));
		// AutoID is read back as a number, so joining it into the query gives a numeric condition.
		row = jdbcTemplate.queryForMap("SELECT * FROM qpunionprofile.server_list WHERE AutoID = " + id);
		assertEquals("192.0.2.11", row.get("WanIP"));
		assertEquals("10.0.0.11", row.get("LanIP"));
		assertEquals(8601, ((Number) row.get("Port")).intValue());
		// The disable value "1" that was sent reads back from the Disable column as Boolean.TRUE.
		assertEquals(Boolean.TRUE, row.get("Disable"));
		mvc.perform(as(post("/serverconfig/delete")).param("id", id)).andExpect(jsonPath("$.code").value(1));
	}

	@Test
	public void unionFileAddsEachUnionOnceWithItsName() throws Exception {
		jdbcTemplate.update("DELETE FROM qpunionprofile.unionfilelist WHERE UnionID IN (1, 9910)");
		mvc.perform(as(get("/unionfile/view"))).andExpect(view().name("admin/clientconfig/unionfile"));
		mvc.perform(as(post("/unionfile/insert")).param("unionid", "1")).andExpect(jsonPath("$.code").value(1));
		// Inserting union 1 a second time gives code 0, so each union appears in the list only
		// once.
		mvc.perform(as(post("/unionfile/insert")).param("unionid", "1")).andExpect(jsonPath("$.code").value(0));
		mvc.perform(as(post("/unionfile/insert")).param("unionid", "9910")).andExpect(jsonPath("$.code").value(1));
		// The first page holds union 1, named from unionwebconfig id 1 in another schema, with
		// listFileID 1.
		mvc.perform(page("/unionfile/query", 0)).andExpect(jsonPath("$.aaData[0].unionID").value(1))
				.andExpect(jsonPath("$.aaData[0].unionName").value(jdbcTemplate.queryForObject(
						"SELECT unionname FROM db_56yule_union_site.unionwebconfig WHERE id = 1", String.class)))
				.andExpect(jsonPath("$.aaData[0].listFileID").value(1));
		// The id passed to delete is the union id 9910, and the count below checks that its row is
		// gone.
		mvc.perform(as(post("/unionfile/delete")).param("id", "9910")).andExpect(jsonPath("$.code").value(1));
		assertEquals(0, jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qpunionprofile.unionfilelist WHERE UnionID = 9910"));
	}
}
