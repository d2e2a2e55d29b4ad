/*
 * Checks the registration-IP whitelist, whose add endpoint takes JSON and replies with code 0 on
 * success. The list test compares the query's total with a SQL count taken after the add, and
 * finds the new row by id whatever its position. The validation test sends blank descriptions,
 * malformed addresses and a bad delete id, then confirms the row count did not change.
 */
package com.k3k.unplat.controller.devcontext;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import org.junit.Test;

public class WhiteListControllerTest extends DevcontextTestBase {

	@Test
	public void addListAndDeleteARegistrationIp() throws Exception {
		mvc.perform(as(get("/devcontext/whitelist/page"))).andExpect(view().name("admin/devcontext/whitelist"));
		jdbcTemplate.update("DELETE FROM qpextenddbs.regip_whitelist WHERE regip = '172.16.5.9'");
		mvc.perform(json("/devcontext/whitelist/add", "{\"regip\":\"172.16.5.9\",\"desc\":\"办公室\"}")).andExpect(jsonPath("$.code").value(0));
		// The total is counted after the add, so it includes the new row that the query must
		// report.
		int total = id("SELECT COUNT(*) FROM qpextenddbs.regip_whitelist");
		int id = id("SELECT id FROM qpextenddbs.regip_whitelist WHERE regip = '172.16.5.9'");
		// The filter expression picks the new row by id, so the check holds wherever the row falls
		// in the list.
		mvc.perform(as(post("/devcontext/whitelist/query")).param("sEcho", "2")).andExpect(jsonPath("$.iTotalRecords").value(total))
				.andExpect(jsonPath("$.aaData[?(@.id == " + id + ")].desc").value("办公室"));
		mvc.perform(as(post("/devcontext/whitelist/delete")).param("id", String.valueOf(id))).andExpect(jsonPath("$.code").value(0));
		assertEquals(total - 1, id("SELECT COUNT(*) FROM qpextenddbs.regip_whitelist"));
	}

	@Test
	public void addNeedsIpAndDescriptionAndAValidAddress() throws Exception {
		int total = id("SELECT COUNT(*) FROM qpextenddbs.regip_whitelist");
		// A description of only a space counts as missing.
		mvc.perform(json("/devcontext/whitelist/add", "{\"regip\":\"10.1.1.1\",\"desc\":\" \"}")).andExpect(jsonPath("$.msg").value("请输入IP和描述"));
		// The addresses are rejected for an octet above 255, too few parts, a leading zero octet,
		// too many parts, and non-digits.
		for (String ip : new String[] { "256.1.1.1", "10.1.1", "0.1.1.1", "10.1.1.1.1", "a.b.c.d" }) {
			mvc.perform(json("/devcontext/whitelist/add", "{\"regip\":\"" + ip + "\",\"desc\":\"x\"}")).andExpect(jsonPath("$.msg").value("无效IP"));
		}
		assertEquals(total, id("SELECT COUNT(*) FROM qpextenddbs.regip_whitelist"));
		// An id that is not a number makes delete report "删除失败".
		mvc.perform(as(post("/devcontext/whitelist/delete")).param("id", "1x")).andExpect(jsonPath("$.msg").value("删除失败"));
	}
}
