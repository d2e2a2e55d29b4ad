/*
 * Tests the prop request screen: listing requests with a money total, passing or refusing one, and
 * the detail of a player's paid orders. The setup seeds three requests of kind 9935: two pending
 * phone top-ups of 50 and 30 for one user, and one data request of 10 that is already passed. It
 * also clears the 9935xx users' orders. The id helper finds a request's id by its order id.
 */
package com.k3k.unplat.controller.payment;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.junit.Before;
import org.junit.Test;

public class PropinfoControllerTest extends PaymentBTestSupport {

	@Before
	public void rows() {
		jdbcTemplate.update("DELETE FROM mb_appitfservice.mbpropapprovelog WHERE kindId = 9935");
		jdbcTemplate.update("DELETE FROM mb_appitfservice.mbpaylist WHERE userid BETWEEN 993500 AND 993599");
		jdbcTemplate.update("INSERT INTO mb_appitfservice.mbpropapprovelog (userId, goodsDesc, goodsMoney, actionTime, status, orderId, mobileNum, kindId) VALUES"
				+ " (993550, '话费', 50, '2001-04-01 10:00:00', 0, 'TP1', '13900000001', 9935), (993550, '话费', 30, '2001-04-02 10:00:00', 0, 'TP2', '13900000001', 9935),"
				+ " (993551, '流量', 10, '2001-04-02 11:00:00', 1, 'TP3', '13900000002', 9935)");
	}

	private String id(String order) {
		return jdbcTemplate.queryForObject("SELECT id FROM mb_appitfservice.mbpropapprovelog WHERE orderId = ?", String.class, order);
	}

	@Test
	public void listsRequestsWithTheirTotal() throws Exception {
		mvc.perform(as(get("/propinfo/topage"))).andExpect(view().name("admin/payment/propinfo"));
		JsonNode r = call(grid("/propinfo/query").param("kindId", KIND));
		// All three requests count and their goodsMoney sums to 50+30+10 = 90. TP3, the latest, is
		// listed first.
		assertEquals(3, r.get("iTotalRecords").asInt());
		assertEquals("90", r.get("footer").get(0).get("goodsMoney").asText());
		assertEquals("TP3", r.get("aaData").get(0).get("orderId").asText());
		// Filtering for pending requests on the second day leaves only the 30 request.
		r = call(grid("/propinfo/query").param("kindId", KIND).param("status", "0").param("startDate", "2001-04-02").param("endDate", "2001-04-02"));
		assertEquals(1, r.get("iTotalRecords").asInt());
		assertEquals("30", r.get("footer").get(0).get("goodsMoney").asText());
		// The reply gives goodsDesc under the name goodsName.
		assertEquals("话费", r.get("aaData").get(0).get("goodsName").asText());
	}

	@Test
	public void passesOrRefusesARequest() throws Exception {
		// Act 1 passes a request and act 2 refuses it, each with a reason.
		assertEquals("操作成功", call(post("/propinfo/approve").param("id", id("TP1")).param("act", "1").param("optionReason", "已充值")).get("message").asText());
		call(post("/propinfo/approve").param("id", id("TP2")).param("act", "2").param("optionReason", "号码有误"));
		Map<String, Object> passed = jdbcTemplate.queryForMap("SELECT * FROM mb_appitfservice.mbpropapprovelog WHERE orderId = 'TP1'");
		// Passing sets status 1, result 通过 and the admin as approver, and leaves goodsMoney at 50.
		assertEquals("1|通过|已充值|管理员|50", passed.get("status") + "|" + passed.get("approveResult") + "|" + passed.get("optionReason")
				+ "|" + passed.get("approver") + "|" + passed.get("goodsMoney"));
		assertEquals("2|拒绝", jdbcTemplate.queryForObject("SELECT CONCAT(status, '|', approveResult) FROM mb_appitfservice.mbpropapprovelog WHERE orderId = 'TP2'", String.class));
		// With an approval start date, only the two requests handled here are listed, not TP3,
		// which was inserted already passed.
		JsonNode r = call(grid("/propinfo/query").param("kindId", KIND).param("apprStartDate", "2001-01-01"));
		assertEquals(2, r.get("iTotalRecords").asInt());
		// an unknown act or id changes nothing
		assertEquals("操作失败", call(post("/propinfo/approve").param("id", id("TP1")).param("act", "0")).get("message").asText());
		assertEquals("操作失败", call(post("/propinfo/approve").param("id", "0").param("act", "1")).get("message").asText());
		// count reads TP1's single status value, which must still be 1 after the two failed calls.
		assertEquals(1, count("SELECT status FROM mb_appitfservice.mbpropapprovelog WHERE orderId = 'TP1'"));
	}

	@Test
	public void detailShowsThePlayersPaidOrdersInTheGame() throws Exception {
		// The user has two paid orders of 30 and 68 in kind 9935, an unpaid order of 6 in 9935,
		// and a paid order of 6 in kind 102.
		jdbcTemplate.update("INSERT INTO mb_appitfservice.mbpaylist (userid, tpaymoney, tradestatus, addtime, kindid) VALUES"
				+ " (993550, 30, 1, NOW(), 9935), (993550, 68, 1, NOW(), 9935), (993550, 6, 0, NOW(), 9935), (993550, 6, 1, NOW(), 102)");
		JsonNode d = call(grid("/propinfo/viewdetail").param("userId", "993550").param("kindId", KIND)).get("aaData").get(0);
		// Only paid orders of the requested kind count: 2 orders, a sum of 30+68 = 98, and a
		// largest order of 68.
		assertEquals("2|98|68", d.get("pnum") + "|" + d.get("psum") + "|" + d.get("pmax"));
	}
}
