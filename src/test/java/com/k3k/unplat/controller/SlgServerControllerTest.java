/*
 * Exercises the login-server list kept in mb_appitfservice.slg_login_server_ips: the page view,
 * saving an address and port from a JSON body, the DataTables-style paged query and removal by id.
 * Save answers result 0 on success, 1 for a blank address and 3 when the same address and port are
 * saved again. A bad address or port gets its own message.
 */
package com.k3k.unplat.controller;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.k3k.unplat.ControllerTestBase;

import org.junit.Test;

public class SlgServerControllerTest extends ControllerTestBase {

	@Test
	public void addListAndRemoveAServer() throws Exception {
		mvc.perform(as(get("/server/list"))).andExpect(view().name("admin/sysmanage/slg_server"));
		// Removes the row left by an earlier run; otherwise the first save would already get
		// result 3.
		jdbcTemplate.update("DELETE FROM mb_appitfservice.slg_login_server_ips WHERE login_server_ip = '10.1.2.3'");
		mvc.perform(json("/server/save", "{\"ip\":\"10.1.2.3\",\"port\":\"7001\"}")).andExpect(jsonPath("$.result").value(0));
		mvc.perform(json("/server/save", "{\"ip\":\"10.1.2.3\",\"port\":\"7001\"}")).andExpect(jsonPath("$.result").value(3));
		int total = jdbcTemplate.queryForInt("SELECT COUNT(*) FROM mb_appitfservice.slg_login_server_ips");
		int id = jdbcTemplate.queryForInt("SELECT id FROM mb_appitfservice.slg_login_server_ips WHERE login_server_ip = '10.1.2.3'");
		// Asks for one row from offset 0. sEcho comes back unchanged, iTotalRecords counts every
		// row in the table, and the row just saved is expected first on that page.
		mvc.perform(as(post("/server/query")).param("iDisplayStart", "0").param("iDisplayLength", "1").param("sEcho", "3"))
				.andExpect(jsonPath("$.sEcho").value("3")).andExpect(jsonPath("$.iTotalRecords").value(total))
				.andExpect(jsonPath("$.aaData[0].id").value(id)).andExpect(jsonPath("$.aaData[0].port").value("7001"));
		mvc.perform(as(post("/server/remove")).param("id", String.valueOf(id))).andExpect(jsonPath("$.result").value(0));
		assertEquals(total - 1, jdbcTemplate.queryForInt("SELECT COUNT(*) FROM mb_appitfservice.slg_login_server_ips"));
	}

	@Test
	public void saveChecksAddressAndPort() throws Exception {
		mvc.perform(json("/server/save", "{\"ip\":\"\",\"port\":\"7001\"}")).andExpect(jsonPath("$.result").value(1));
		// 300 is above 255 in the first part, so the address is refused even though it has four
		// parts.
		mvc.perform(json("/server/save", "{\"ip\":\"300.1.1.1\",\"port\":\"7001\"}")).andExpect(jsonPath("$.message").value("请填写正确的IP地址！"));
		// 70000 is above the largest TCP port, 65535.
		mvc.perform(json("/server/save", "{\"ip\":\"10.1.1.1\",\"port\":\"70000\"}")).andExpect(jsonPath("$.message").value("请填写正确的端口号！"));
	}
}
