/*
 * Exercises the union/profile endpoint, which sends a module and act command to the server given
 * by sip and port and answers with done and msg, optionally wrapped in a JSONP callback. PORT
 * comes from loginserver.port in AppConfig, so a server must listen there while the tests run. The
 * tests cover adding and updating a union config, deleting a login cache entry after priming it
 * through LoginServerApi, and the refusals for unlisted or unreachable servers, bad ids and
 * unknown modules.
 */
package com.k3k.unplat.controller.unionprofile;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.k3k.unplat.ControllerTestBase;
import com.k3k.unplat.utils.AppConfig;
import com.k3k.unplat.utils.callbackapi.LoginServerApi;
import com.k3k.unplat.utils.callbackapi.sender.CmdSyncUserInfo;

import java.net.ServerSocket;
import java.util.Random;

import org.junit.Test;
import org.springframework.test.web.servlet.ResultActions;

/** union/profile against the login server stand-in: union configs, the login cache, and the refused requests. */
public class CmdUnionProfileControllerTest extends ControllerTestBase {

	/**
	 * Read once when the class loads.
	 */
	private static final String PORT = AppConfig.getValue("loginserver.port");

	private ResultActions profile(String port, String module, String act, String keyid, String... more) throws Exception {
		org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder r = as(get("/union/profile")).param("sip", "127.0.0.1")
				.param("port", port).param("module", module).param("act", act).param("keyid", keyid);
		for (int i = 0; i < more.length; i += 2) {
			r.param(more[i], more[i + 1]);
		}
		return mvc.perform(r);
	}

	@Test
	public void unionConfigIsAddedOnceThenUpdated() throws Exception {
		// nextInt(200000) gives 0 to 199999, so the union id lies in 700000 to 899999, apart from
		// ids used elsewhere in these tests.
		String union = String.valueOf(700000 + new Random().nextInt(200000));
		// AppName is stored with surrounding spaces; the add message below shows it trimmed as
		// [测试大厅].
		jdbcTemplate.update("INSERT INTO qpserverinfo.unionconfig (UnionID, AppName, HomePage, PlazaTopAdUrl, DownUrl, GameInfoUrl, RoomAdUrl, "
				+ "GameAdUrl, ShopUrl, PayUrl, MatchUrl, UserCenterUrl) VALUES (?, ' 测试大厅 ', 'h', 'p', 'd', 'g', 'r', 'a', 's', 'y', 'm', 'u')", union);
		// The order matters: update before add fails with 不存在, the first add succeeds, a second
		// add fails with 已存在, and only then does update succeed.
		profile(PORT, "unionconfig", "update", union).andExpect(jsonPath("$.done").value(false)).andExpect(jsonPath("$.msg", containsString("不存在")));
		profile(PORT, "unionconfig", "add", union).andExpect(jsonPath("$.done").value(true))
				.andExpect(jsonPath("$.msg", containsString("[添加联盟配置][UN:" + union + "][测试大厅]消息:")));
		profile(PORT, "unionconfig", "add", union).andExpect(jsonPath("$.done").value(false)).andExpect(jsonPath("$.msg", containsString("已存在")));
		// With jsoncallback set the JSON is wrapped as cb(...).
		profile(PORT, "unionconfig", "update", union, "jsoncallback", "cb").andExpect(content().string(containsString("cb({\"done\":true,")));
		// A keyid with no unionconfig row is answered 无该记录.
		profile(PORT, "unionconfig", "update", "987654321").andExpect(jsonPath("$.msg").value("无该记录"));
		jdbcTemplate.update("DELETE FROM qpserverinfo.unionconfig WHERE UnionID = ?", union);
	}

	@Test
	public void loginCacheDeletesOnlyCachedAccounts() throws Exception {
		// Syncing user 990601 with type 1 over a direct connection puts that user in the server's
		// login cache, so the first delcache has an entry to remove.
		LoginServerApi api = new LoginServerApi();
		assertTrue(api.connectionToServer("127.0.0.1", Integer.parseInt(PORT), true));
		CmdSyncUserInfo sync = new CmdSyncUserInfo();
		sync.setUserId(990601);
		sync.setType(1);
		assertTrue(api.sendComment(sync).isResult());
		api.close();

		profile(PORT, "logincache", "delcache", "1", "userid", "990601").andExpect(jsonPath("$.done").value(true))
				.andExpect(jsonPath("$.msg", containsString("[清除登录缓存][UserID:990601]")));
		// The second delcache fails because the entry is already gone.
		profile(PORT, "logincache", "delcache", "1", "userid", "990601").andExpect(jsonPath("$.done").value(false));
		// Without userid the reply is 未知用户ID; an act other than delcache is 未知命令.
		profile(PORT, "logincache", "delcache", "1").andExpect(jsonPath("$.msg").value("未知用户ID"));
		profile(PORT, "logincache", "flush", "1", "userid", "990601").andExpect(jsonPath("$.msg").value("未知命令"));
	}

	@Test
	public void badRequestsAndUnreachableServersAreRefused() throws Exception {
		// Binding port 0 takes a free port from the system; closing it leaves a port with no
		// listener.
		ServerSocket free = new ServerSocket(0);
		String closed = String.valueOf(free.getLocalPort());
		free.close();
		// a server that is not on the server list gets no command
		profile(closed, "unionconfig", "update", "1").andExpect(jsonPath("$.done").value(false)).andExpect(jsonPath("$.msg").value("ip-err"));
		// Once that port is in server_list, even with Disable set to 1, the request gets past the
		// list check and fails on connecting with ret连接异常.
		jdbcTemplate.update("INSERT INTO qpunionprofile.server_list (Type, WanIP, LanIP, Port, `Disable`) VALUES (0, '127.0.0.1', '127.0.0.1', ?, 1)", closed);
		try {
			profile(closed, "unionconfig", "update", "1").andExpect(jsonPath("$.done").value(false)).andExpect(jsonPath("$.msg").value("ret连接异常"));
		} finally {
			// The finally removes the row even when the check fails, so the port counts as
			// unlisted again.
			jdbcTemplate.update("DELETE FROM qpunionprofile.server_list WHERE Port = ?", closed);
		}
		// keyid 0 is refused as autoID 错误.
		profile(PORT, "unionconfig", "update", "0").andExpect(jsonPath("$.msg").value("autoID 错误"));
		profile(PORT, "nosuch", "update", "1").andExpect(jsonPath("$.msg").value("err module:nosuch"));
		// With neither sip nor port the reply is ip-err as plain JSON.
		mvc.perform(as(get("/union/profile")).param("module", "unionconfig").param("keyid", "1"))
				.andExpect(content().string("{\"done\":false,\"msg\":\"ip-err\"}"));
		// An unknown module is echoed in msg with its quote escaped as \", and this reply is not
		// wrapped in the callback.
		profile(PORT, "x\"y", "update", "1", "jsoncallback", "alert(1)")
				.andExpect(content().string("{\"done\":false,\"msg\":\"err module:x\\\"y\"}"));
	}
}
