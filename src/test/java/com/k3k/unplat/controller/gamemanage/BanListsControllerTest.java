/*
 * Covers the ban lists for IPs, machine serials and registration words, plus the paged list of
 * deducted-points accounts. Each test clears or overwrites its own marked rows, writes through the
 * insert and update endpoints, and checks both the stored columns by SQL and the DataTables-style
 * query output that the page helper requests. Success is code 1, and rejected or no-op writes
 * return code 0.
 */
package com.k3k.unplat.controller.gamemanage;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.k3k.unplat.ControllerTestBase;

import java.util.Map;

import org.junit.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** Banned IPs and machine codes, blocked registration words and the deducted-points accounts. */
public class BanListsControllerTest extends ControllerTestBase {

	/**
	 * Asks for the first 10 rows with sEcho 3, which the query echoes back as the string "3".
	 */
	private MockHttpServletRequestBuilder page(String url) {
		return as(post(url)).param("sEcho", "3").param("iDisplayStart", "0").param("iDisplayLength", "10");
	}

	@Test
	public void banIpAddUpdateQueryAndDelete() throws Exception {
		// Both ranges are cleared because the update later moves the ban from the first address to
		// the second.
		jdbcTemplate.update("DELETE FROM qpaccounts.disableip WHERE StrIP LIKE '58.33.%' OR StrIP LIKE '203.0.113.%'");
		mvc.perform(as(post("/banip/insert")).param("strip", "58.33.1.2").param("reason", "外挂")).andExpect(jsonPath("$.code").value(1));
		Map<String, Object> row = jdbcTemplate.queryForMap("SELECT * FROM qpaccounts.disableip WHERE StrIP = '58.33.1.2'");
		// The stored integer weights the four octets a.b.c.d as a×16777216 + b×65536 + c×256 + d,
		// which is the dotted address read as one base-256 number.
		assertEquals(58L * 16777216 + 33 * 65536 + 1 * 256 + 2, ((Number) row.get("IntIP")).longValue());
		// UserName records the logged-in admin, not a form value.
		assertEquals("admin", row.get("UserName"));
		String id = row.get("AutoID").toString();

		// A partial address acts as a prefix filter, and the listed address gets its location from
		// the IP data appended in brackets.
		mvc.perform(page("/banip/query").param("ip", "58.33.")).andExpect(jsonPath("$.iTotalRecords").value(1))
				.andExpect(jsonPath("$.sEcho").value("3"))
				.andExpect(jsonPath("$.aaData[0].strIp").value("58.33.1.2 [中国-上海-上海-电信]"))
				.andExpect(jsonPath("$.aaData[0].banReason").value("外挂"));

		// update moves the address and records the admin; the reason stays
		mvc.perform(as(post("/banip/update")).param("id", id).param("strip", "203.0.113.9")).andExpect(jsonPath("$.code").value(1));
		row = jdbcTemplate.queryForMap("SELECT * FROM qpaccounts.disableip WHERE AutoID = " + id);
		assertEquals("203.0.113.9", row.get("StrIP"));
		// The zero octet adds nothing, so only three terms remain in the formula.
		assertEquals(203L * 16777216 + 113 * 256 + 9, ((Number) row.get("IntIP")).longValue());
		assertEquals("外挂", row.get("BanReason"));
		assertEquals("admin", row.get("UserName"));
		mvc.perform(page("/banip/query").param("ip", "203.0.113.9"))
				.andExpect(jsonPath("$.aaData[0].strIp").value("203.0.113.9 [保留---]"));

		mvc.perform(as(post("/banip/delete")).param("id", id)).andExpect(jsonPath("$.code").value(1));
		// Deleting the same id a second time returns code 0, so delete reports whether it actually
		// removed a row.
		mvc.perform(as(post("/banip/delete")).param("id", id)).andExpect(jsonPath("$.code").value(0));
	}

	@Test
	public void banIpQueryMarksAddressesOutsideTheIpDataAsUnknown() throws Exception {
		jdbcTemplate.update("DELETE FROM qpaccounts.disableip WHERE StrIP = '8.8.4.4'");
		mvc.perform(as(post("/banip/insert")).param("strip", "8.8.4.4").param("reason", "x"));
		// An address with no entry in the IP data is labelled "未知".
		mvc.perform(page("/banip/query").param("ip", "8.8.4.4")).andExpect(jsonPath("$.aaData[0].strIp").value("8.8.4.4 [未知---]"));
	}

	@Test
	public void banMacAddUpdateAndDelete() throws Exception {
		jdbcTemplate.update("DELETE FROM qpaccounts.banmac WHERE MichineSerial LIKE 'T-MAC-%'");
		mvc.perform(as(post("/banmac/insert")).param("strmac", "T-MAC-1").param("reason", "多开")).andExpect(jsonPath("$.code").value(1));
		String id = jdbcTemplate.queryForObject("SELECT AutoID FROM qpaccounts.banmac WHERE MichineSerial = 'T-MAC-1'", String.class);
		// The update changes only the serial; the query shows that the reason and the recorded
		// admin are kept.
		mvc.perform(as(post("/banmac/update")).param("id", id).param("strmac", "T-MAC-2")).andExpect(jsonPath("$.code").value(1));
		mvc.perform(page("/banmac/query").param("mac", "T-MAC-")).andExpect(jsonPath("$.iTotalRecords").value(1))
				.andExpect(jsonPath("$.aaData[0].michineSerial").value("T-MAC-2")).andExpect(jsonPath("$.aaData[0].banReason").value("多开"))
				.andExpect(jsonPath("$.aaData[0].username").value("admin"));
		mvc.perform(as(post("/banmac/delete")).param("id", id)).andExpect(jsonPath("$.code").value(1));
		assertEquals(0, jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qpaccounts.banmac WHERE MichineSerial LIKE 'T-MAC-%'"));
	}

	@Test
	public void disableRegKeysAddsOnlyNonBlankWords() throws Exception {
		jdbcTemplate.update("DELETE FROM qpaccounts.disableregkeys WHERE BadKeys = '测试屏蔽'");
		// The count taken before the insert becomes the index of the new word in the unpaged list,
		// which assumes that new words are appended at the end.
		int before = jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qpaccounts.disableregkeys");
		// A whitespace-only word is refused with code 0 and adds no row.
		mvc.perform(as(post("/disableregkeys/insert")).param("badkeys", "  ")).andExpect(jsonPath("$.code").value(0));
		mvc.perform(as(post("/disableregkeys/insert")).param("badkeys", "测试屏蔽")).andExpect(jsonPath("$.code").value(1));
		mvc.perform(as(post("/disableregkeys/query"))).andExpect(jsonPath("$[" + before + "].badkeys").value("测试屏蔽"));
		String id = jdbcTemplate.queryForObject("SELECT ID FROM qpaccounts.disableregkeys WHERE BadKeys = '测试屏蔽'", String.class);
		mvc.perform(as(post("/disableregkeys/delete")).param("id", id)).andExpect(jsonPath("$.code").value(1));
		assertEquals(before, jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qpaccounts.disableregkeys"));
	}

	@Test
	public void accountsMinusFiltersByCategoryAndIdOrName() throws Exception {
		// REPLACE makes reruns overwrite the two accounts by UserID instead of failing on
		// duplicates; only the second account has category 1.
		jdbcTemplate.update("REPLACE INTO qpaccounts.viewminuspointaccounts (UserID, GameID, Account, NickName, UserCate, Score) VALUES "
				+ "(990101, 1, 'tminus_a', '负A', 0, -50), (990102, 2, 'tminus_b', '负B', 1, -70)");
		// Category 1 keeps only the second account, and cate 2 matches the text against account
		// names.
		mvc.perform(page("/accountsminus/query").param("usercate", "1").param("cate", "2").param("desc", "tminus"))
				.andExpect(jsonPath("$.iTotalRecords").value(1)).andExpect(jsonPath("$.aaData[0].userId").value(990102));
		// With an empty category every account qualifies, and cate 1 matches the text against the
		// user id, so only the first account is found.
		mvc.perform(page("/accountsminus/query").param("usercate", "").param("cate", "1").param("desc", "990101"))
				.andExpect(jsonPath("$.iTotalRecords").value(1)).andExpect(jsonPath("$.aaData[0].account").value("tminus_a"))
				.andExpect(jsonPath("$.aaData[0].score").value(-50));
	}
}
