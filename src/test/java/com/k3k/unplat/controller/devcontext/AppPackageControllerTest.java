/*
 * Drives the app-package screens: the form's option lists, sending a build request, and the JSON
 * callback that completes the build. request builds the deferred POST from a full default Android
 * form and lets changes override fields by name; callback posts a raw JSON body. Rows land in
 * qp_accounts.pkg_request. The tests find their own row by MAX(id) right after a request, so they
 * rely on no other writer adding rows in between. The refusal and validation tests compare total
 * counts before and after to show that nothing was stored.
 */
package com.k3k.unplat.controller.devcontext;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** app/package: build requests go to the build server (the stand-in stubs/BuildServerStub.java), which calls back. */
public class AppPackageControllerTest extends DevcontextTestBase {

	/**
	 * The LinkedHashMap keeps form order and lets a later key replace an earlier one, so
	 * request("android", "unionId", "1a") sends unionId=1a in unionId's original place. A key that
	 * form lacks, such as bundleId for iOS, is appended at the end.
	 */
	private MockHttpServletRequestBuilder request(String platform, String... changes) {
		Map<String, String> p = new LinkedHashMap<String, String>();
		String[] form = { "platform", platform, "channel", "official", "game", "DouDiZhu", "appId", "app97", "unionId", "100",
				"childUnionId", "1", "versionCode", "12", "versionName", "1.2.0", "displayName", "斗地主97", "packageName", "com.test.ddz",
				"preInstall", "ZiYouMaJiang", "include", "LePingMaJiang", "master", "0", "debug", "0", "test", "0", "ent", "0" };
		for (int i = 0; i < form.length + changes.length; i += 2) {
			String[] a = i < form.length ? form : changes;
			// The loop walks form and changes as one index range, and j maps that index back into
			// the chosen array: form has 32 entries, so i = 32 gives j = 0, the first name in
			// changes.
			int j = i < form.length ? i : i - form.length;
			p.put(a[j], a[j + 1]);
		}
		MockHttpServletRequestBuilder r = as(post("/app/package/deferred"));
		for (Map.Entry<String, String> e : p.entrySet()) {
			r.param(e.getKey(), e.getValue());
		}
		return r;
	}

	private MockHttpServletRequestBuilder callback(String body) {
		// The body goes through as unparsed text, so partial bodies such as {} reach the
		// controller unchanged.
		return as(post("/app/package/callback")).contentType(MediaType.APPLICATION_JSON).content(body);
	}

	@Test
	public void formOptionsComeFromThePackageTables() throws Exception {
		mvc.perform(as(get("/app/package/page"))).andExpect(view().name("admin/devcontext/app_package"));
		mvc.perform(as(get("/app/package/initializer")))
				.andExpect(jsonPath("$.pfArr[0].id").value("android")).andExpect(jsonPath("$.pfArr[1].text").value("iOS")).andExpect(jsonPath("$.pfArr[0].text").value("Android"))
				.andExpect(jsonPath("$.chArr[0].id").value("official")).andExpect(jsonPath("$.gamArr[0].text").value("ZiYouMaJiang"));
	}

	@Test
	public void acceptedBuildIsListedAndCompletedByTheCallback() throws Exception {
		mvc.perform(request("android")).andExpect(jsonPath("$.code").value(0));
		int id = id("SELECT MAX(id) FROM qp_accounts.pkg_request");
		Map<String, Object> row = jdbcTemplate.queryForMap("SELECT * FROM qp_accounts.pkg_request WHERE id = ?", id);
		// An accepted request leaves State 2, the logged-in admin as Anchor, and KeyStore "0".
		assertEquals(2, row.get("State"));
		assertEquals("admin", row.get("Anchor"));
		assertEquals("0", row.get("KeyStore"));
		// A one-row page starting at 0 returns the newest request first.
		mvc.perform(page("/app/package/query", 0, 1)).andExpect(jsonPath("$.aaData[0].id").value(id))
				.andExpect(jsonPath("$.aaData[0].displayName").value("斗地主97")).andExpect(jsonPath("$.aaData[0].state").value(2));
		// A successful callback answers succ, moves State from 2 to 3, and turns oss_link into a
		// full DownloadUrl.
		mvc.perform(callback("{\"code\":0,\"msg\":\"ok\",\"id\":" + id + ",\"oss_link\":\"DouDiZhu/android/97.apk\"}"))
				.andExpect(content().string("succ"));
		row = jdbcTemplate.queryForMap("SELECT * FROM qp_accounts.pkg_request WHERE id = ?", id);
		assertEquals(3, row.get("State"));
		assertEquals("打包成功", row.get("Message"));
		assertEquals("http://appfile.example/DouDiZhu/android/97.apk", row.get("DownloadUrl"));
	}

	@Test
	public void buildRefusedByTheBuildServerIsDropped() throws Exception {
		int total = id("SELECT COUNT(*) FROM qp_accounts.pkg_request");
		// When the build server rejects the platform, the reply is code 1 with the server's
		// message, and no row is kept.
		mvc.perform(request("wp")).andExpect(jsonPath("$.code").value(1)).andExpect(jsonPath("$.msg").value("不支持的平台: wp"));
		assertEquals(total, id("SELECT COUNT(*) FROM qp_accounts.pkg_request"));
	}

	@Test
	public void requestIsCheckedBeforeItIsSent() throws Exception {
		int total = id("SELECT COUNT(*) FROM qp_accounts.pkg_request");
		// Each request is rejected before anything is stored: an empty displayName, iOS without
		// bundleId, a blank packageName, and a non-numeric unionId.
		mvc.perform(request("android", "displayName", "")).andExpect(jsonPath("$.msg").value("打包参数不完整"));
		mvc.perform(request("ios")).andExpect(jsonPath("$.msg").value("打iOS包，BundleID不能为空"));
		mvc.perform(request("android", "packageName", " ")).andExpect(jsonPath("$.msg").value("打Andoird包，PackageName不能为空"));
		mvc.perform(request("android", "unionId", "1a")).andExpect(jsonPath("$.msg").value("UnionID,ChildUnionID,VersionCode必须为数字"));
		// Two parts, five parts and a letter prefix all fail the version-name rule, which the
		// default 1.2.0 passes.
		for (String v : new String[] { "1.2", "1.2.3.4.5", "v1.2.3" }) {
			mvc.perform(request("android", "versionName", v)).andExpect(jsonPath("$.msg").value("VersionName必须为三或四个数字并以.分隔的字符串"));
		}
		// include repeats the preInstall game, and that duplicate is rejected.
		mvc.perform(request("android", "include", "LePingMaJiang,ZiYouMaJiang")).andExpect(jsonPath("$.msg").value("预装列表，包含列表中含有相同游戏"));
		assertEquals(total, id("SELECT COUNT(*) FROM qp_accounts.pkg_request"));
	}

	@Test
	public void failedOrUnknownBuildsAreNotRecorded() throws Exception {
		mvc.perform(request("ios", "bundleId", "com.test.ddz")).andExpect(jsonPath("$.code").value(0));
		int id = id("SELECT MAX(id) FROM qp_accounts.pkg_request");
		// Each of these callbacks answers fail: a nonzero code, a blank oss_link, an unknown id
		// and an empty body. None of them moves the row off State 2.
		mvc.perform(callback("{\"code\":5,\"msg\":\"编译失败\",\"id\":" + id + ",\"oss_link\":\"\"}")).andExpect(content().string("fail"));
		mvc.perform(callback("{\"code\":0,\"msg\":\"ok\",\"id\":" + id + ",\"oss_link\":\" \"}")).andExpect(content().string("fail"));
		mvc.perform(callback("{\"code\":0,\"msg\":\"ok\",\"id\":" + (id + 1000) + ",\"oss_link\":\"x.ipa\"}")).andExpect(content().string("fail"));
		mvc.perform(callback("{}")).andExpect(content().string("fail"));
		assertEquals(2, id("SELECT State FROM qp_accounts.pkg_request WHERE id = ?", id));
	}
}
