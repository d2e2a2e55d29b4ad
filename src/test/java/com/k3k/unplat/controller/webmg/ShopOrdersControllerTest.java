/*
 * Checks the exchange-order and gift-coupon endpoints against seeded rows. Order states are
 * changed and read back through the paged list, and a coupon refund is checked by comparing the
 * player's InsureScore before and after. The refund test inserts its own coupon row and deletes it
 * at the end, and the exchange test sets order 2 back to state 1.
 */
package com.k3k.unplat.controller.webmg;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.k3k.unplat.ControllerTestBase;

import org.junit.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** Goods exchange orders and coupon orders with their refund. */
public class ShopOrdersControllerTest extends ControllerTestBase {

	private MockHttpServletRequestBuilder grid(String url) {
		return as(post(url)).param("iDisplayStart", "0").param("iDisplayLength", "100").param("sEcho", "1");
	}

	/**
	 * Reads a player's InsureScore from gamescoreinfo; queryForLong throws unless exactly one row
	 * matches.
	 */
	private long insure(int userid) {
		return jdbcTemplate.queryForLong("SELECT InsureScore FROM qpmoney.gamescoreinfo WHERE UserID = ?", userid);
	}

	@Test
	public void exchangeOrdersAreListedByStateAndMovedOn() throws Exception {
		mvc.perform(as(get("/goodsexchange/view"))).andExpect(view().name("admin/webmgn/goodexchangelist"));
		// The states value 10 must list every exchange order, matching the table's full count.
		mvc.perform(grid("/goodsexchange/query").param("states", "10")).andExpect(jsonPath("$.iTotalRecords").value(
				jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qploggers.recordgoodsexchange")));
		// Setting order 2 to state 3 must show it as 无效请求 in the state-3 list, with its goods
		// name.
		mvc.perform(as(post("/goodsexchange/update")).param("id", "2").param("states", "3")).andExpect(jsonPath("$.result").value(0));
		mvc.perform(grid("/goodsexchange/query").param("states", "3"))
				.andExpect(jsonPath("$.aaData[?(@.id == 2)].cstate").value("无效请求"))
				.andExpect(jsonPath("$.aaData[?(@.id == 2)].goodsname").value("话费充值卡30元"));
		// Sets order 2 back to state 1, which the seeded data holds, and the next line reads the
		// stored state.
		mvc.perform(as(post("/goodsexchange/update")).param("id", "2").param("states", "1"));
		assertEquals(1, jdbcTemplate.queryForInt("SELECT states FROM qploggers.recordgoodsexchange WHERE id = 2"));
	}

	@Test
	public void aCouponRefundCreditsTheSafeBoxUnlessThePlayerIsInARoom() throws Exception {
		mvc.perform(as(get("/giftcouponlog/view"))).andExpect(view().name("admin/webmgn/giftcouponlog"));
		// Inserts a fresh effective coupon ('1') of 700 for player 1003. MAX(id) picks this insert
		// even if an earlier run left a row with the same order serial.
		jdbcTemplate.update("INSERT INTO qploggers.recordgiftcouponlog (userid, nickname, goodsname, score, collectdate, orderserial, iseffective)"
				+ " VALUES (1003, '玩家三', '测试礼券', 700, NOW(), 'T-REFUND', '1')");
		int id = jdbcTemplate.queryForInt("SELECT MAX(id) FROM qploggers.recordgiftcouponlog WHERE orderserial = 'T-REFUND'");
		mvc.perform(grid("/giftcouponlog/query").param("iseffective", "1"))
				.andExpect(jsonPath("$.aaData[?(@.id == " + id + ")].iseffectiveStr").value("有效交易"));
		long before = insure(1003);
		mvc.perform(as(post("/giftcouponlog/update")).param("id", String.valueOf(id)).param("userid", "1003"))
				.andExpect(jsonPath("$.result").value(0));
		// The refund must add the coupon's 700 to the InsureScore (for example, 5000 becomes
		// 5700). The coupon then lists under iseffective 0 as 无效,已退币.
		assertEquals(before + 700, insure(1003));
		mvc.perform(grid("/giftcouponlog/query").param("iseffective", "0"))
				.andExpect(jsonPath("$.aaData[?(@.id == " + id + ")].iseffectiveStr").value("无效,已退币"));
		// player 1001 sits in a game room (gamescorelocker)
		long locked = insure(1001);
		// For the player who sits in a room, the update must answer result 2 and leave the
		// InsureScore untouched.
		mvc.perform(as(post("/giftcouponlog/update")).param("id", "2").param("userid", "1001")).andExpect(jsonPath("$.result").value(2));
		assertEquals(locked, insure(1001));
		// Removes the inserted coupon; this line runs only if every assert above passed.
		jdbcTemplate.update("DELETE FROM qploggers.recordgiftcouponlog WHERE id = ?", id);
	}
}
