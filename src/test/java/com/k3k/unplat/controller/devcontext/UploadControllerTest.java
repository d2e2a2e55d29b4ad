/*
 * Drives the room-activity and ad-management upload endpoints end to end through MockMvc and
 * checks the results in the database with jdbcTemplate. Each happy-path test first deletes the
 * rows for its fixed union id so that reruns start clean, then creates, reads back, updates and
 * deletes. The validation tests send bad input, check the response, and then confirm by SQL that
 * no row was written. Room-activity replies report success as result 0, while ad replies report it
 * as code 1, so the two halves assert opposite values. The second argument of upload names the
 * file part, and passing null sends the request without one.
 */
package com.k3k.unplat.controller.devcontext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.io.File;
import java.util.Map;

import org.junit.Test;

/** roomactivity and admanage: both upload their image to OSS (the stand-in stubs/OssStub.java) before they write. */
public class UploadControllerTest extends DevcontextTestBase {

	@Test
	public void activitiesAreSavedWithAnUploadedIconEnabledAndDeleted() throws Exception {
		mvc.perform(as(get("/roomactivity/view"))).andExpect(view().name("admin/devcontext/room_activity"));
		// Clearing first matters because queryForMap below needs exactly one matching row and
		// throws if it finds zero or several.
		jdbcTemplate.update("DELETE FROM mb_appitfservice.mb_room_activities WHERE UnionId = 9601");
		mvc.perform(upload("/roomactivity/save", "icon", "id", "", "content", "开房送卡", "unionId", "9601", "childId", "2", "buttonState", "1"))
				.andExpect(jsonPath("$.result").value(0));
		Map<String, Object> row = jdbcTemplate.queryForMap("SELECT * FROM mb_appitfservice.mb_room_activities WHERE UnionId = 9601");
		// The pattern fixes the key layout of union id then child id, but it accepts any numeric
		// file name ending in .png.
		assertTrue(String.valueOf(row.get("IconUrl")).matches(
				"http://file\\.cache\\.platform\\.example/mobileitf/prod/res/room_activities_icon/9601/2/\\d+\\.png"));
		int id = (Integer) row.get("id");
		mvc.perform(as(post("/roomactivity/change")).param("id", String.valueOf(id)).param("state", "1")).andExpect(jsonPath("$.result").value(0));
		mvc.perform(page("/roomactivity/query", 0, 10).param("unionId", "9601").param("childId", "2"))
				.andExpect(jsonPath("$.iTotalRecords").value(1)).andExpect(jsonPath("$.aaData[0].content").value("开房送卡"))
				.andExpect(jsonPath("$.aaData[0].cenable").value("启动")).andExpect(jsonPath("$.aaData[0].buttonState").value("1"));
		mvc.perform(upload("/roomactivity/save", "icon", "id", String.valueOf(id), "content", "改", "unionId", "9601", "childId", "2",
				"buttonState", "0")).andExpect(jsonPath("$.result").value(0));
		assertEquals("改", jdbcTemplate.queryForObject("SELECT Content FROM mb_appitfservice.mb_room_activities WHERE id = ?", String.class, id));
		mvc.perform(as(post("/roomactivity/delete")).param("id", String.valueOf(id))).andExpect(jsonPath("$.result").value(0));
		// The id helper returns the single int a query yields, so it serves for counts as well as
		// ids.
		assertEquals(0, id("SELECT COUNT(*) FROM mb_appitfservice.mb_room_activities WHERE UnionId = 9601"));
	}

	@Test
	public void activityNeedsAllFieldsNumbersAndAnIcon() throws Exception {
		// The three requests cover three rejections: blank content gives result 1 with "请填写完整信息",
		// a non-numeric union id gives "参数错误", and a missing icon gives result 2.
		mvc.perform(upload("/roomactivity/save", "icon", "content", "", "unionId", "9601", "childId", "2", "buttonState", "1"))
				.andExpect(jsonPath("$.result").value(1)).andExpect(jsonPath("$.msg").value("请填写完整信息"));
		mvc.perform(upload("/roomactivity/save", "icon", "content", "c", "unionId", "96x", "childId", "2", "buttonState", "1"))
				.andExpect(jsonPath("$.msg").value("参数错误"));
		mvc.perform(upload("/roomactivity/save", null, "content", "c", "unionId", "9601", "childId", "2", "buttonState", "1"))
				.andExpect(jsonPath("$.result").value(2));
		// None of the three rejected saves may leave a row behind.
		assertEquals(0, id("SELECT COUNT(*) FROM mb_appitfservice.mb_room_activities WHERE UnionId = 9601"));
	}

	@Test
	public void adsAreAddedWithAnUploadedImageEditedAndDeleted() throws Exception {
		mvc.perform(as(get("/admanage/view"))).andExpect(view().name("admin/devcontext/admanage"));
		jdbcTemplate.update("DELETE FROM mb_appitfservice.ad_manage WHERE unid = '9602'");
		// where the OSS stand-in keeps bucket "console": the key is <aliyun.oss.root>/dev/ad/<unid>/<childunid>/<field>
		File stored = new File(System.getProperty("java.io.tmpdir"), "oss-stub/console/console/dev/ad/9602/4/img");
		stored.delete();
		// The insert stores the ad under child 3, and the update moves it to child 4, so the file
		// under child 4 comes from the update's upload.
		mvc.perform(upload("/admanage/insert", "img", "unid", "9602", "childunid", "3", "kindid", "102")).andExpect(jsonPath("$.code").value(1));
		int id = id("SELECT id FROM mb_appitfservice.ad_manage WHERE unid = '9602'");
		mvc.perform(upload("/admanage/update", "img", "id", String.valueOf(id), "unid", "9602", "childunid", "4", "kindid", "200"))
				.andExpect(jsonPath("$.code").value(1));
		// The update must have stored an object of 11 bytes at the child-4 key.
		assertEquals(11, stored.length());
		// The number of rows with a smaller id is this ad's zero-based position in id order. For
		// example, if five rows precede it, a page starting at 5 with length 1 returns only this
		// ad, provided the query lists rows by id.
		int before = id("SELECT COUNT(*) FROM mb_appitfservice.ad_manage WHERE id < ?", id);
		mvc.perform(page("/admanage/query", before, 1)).andExpect(jsonPath("$.aaData[0].kindid").value("200"))
				.andExpect(jsonPath("$.aaData[0].imgUrl").value("https://file.cache.example/console/dev/ad/9602/4/img"));
		mvc.perform(as(post("/admanage/delete")).param("id", String.valueOf(id))).andExpect(jsonPath("$.code").value(1));
		assertEquals(0, id("SELECT COUNT(*) FROM mb_appitfservice.ad_manage WHERE unid = '9602'"));
	}

	@Test
	public void adWritesNeedAnIdAnImageAndPlainKeySegments() throws Exception {
		// A blank id is rejected with code 0 and "参数错误" instead of being parsed.
		mvc.perform(as(post("/admanage/delete")).param("id", " ")).andExpect(jsonPath("$.code").value(0)).andExpect(jsonPath("$.msg").value("参数错误"));
		// An update without an id is refused with code 0.
		mvc.perform(upload("/admanage/update", "img", "unid", "9602", "childunid", "4", "kindid", "200")).andExpect(jsonPath("$.code").value(0));
		mvc.perform(upload("/admanage/insert", null, "unid", "9602", "childunid", "3", "kindid", "102"))
				.andExpect(jsonPath("$.msg").value("上传图片失败，请联系管理员"));
		// A child segment containing ".." is refused, so a key segment cannot climb out of its
		// directory.
		mvc.perform(upload("/admanage/insert", "img", "unid", "9602", "childunid", "../3", "kindid", "102")).andExpect(jsonPath("$.code").value(0));
		assertEquals(0, id("SELECT COUNT(*) FROM mb_appitfservice.ad_manage WHERE unid = '9602'"));
	}
}
