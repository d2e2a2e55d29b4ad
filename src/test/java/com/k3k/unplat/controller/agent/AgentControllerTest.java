/*
 * Covers the agent pages on the qpagent tables: adding an agent with its checks, setting price,
 * channels and props, and listing purchase orders by name, phone and day. Every test uses the one
 * phone number PHONE, and clean() deletes that number's rows from each table before a test. As a
 * result the tests depend neither on each other nor on earlier runs. save() posts the agent form
 * and keeps the last message, and agent() reads one column of the saved row straight from the
 * database.
 */
package com.k3k.unplat.controller.agent;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.k3k.unplat.controller.payment.supers.SupersTestBase;

import java.util.List;

import org.apache.commons.codec.digest.DigestUtils;
import org.codehaus.jackson.JsonNode;
import org.junit.Before;
import org.junit.Test;

/** Agents: add, price, channels, props, purchase orders. */
public class AgentControllerTest extends SupersTestBase {

	/**
	 * Eleven digits; a call below uses the same number with one digit fewer and expects it to be
	 * refused.
	 */
	private static final String PHONE = "13700137777";

	@Before
	public void clean() {
		// The sales log is keyed by to_phone rather than phonenum, so it is cleared by the
		// separate statement below.
		for (String t : new String[] { "tbl_agent", "tbl_inventory", "tbl_props_pay_rate", "tbl_payrecords_succ" }) {
			jdbcTemplate.update("DELETE FROM qpagent." + t + " WHERE phonenum = ?", PHONE);
		}
		jdbcTemplate.update("DELETE FROM qpagent.tbl_salelog WHERE to_phone = ?", PHONE);
	}

	/**
	 * Set by each save() call, and read right after a successful save to take the initial
	 * password.
	 */
	private String message;

	private int save(String idcard, String phone, String province) throws Exception {
		// Only the id card, phone and province vary; the channel text 1-1-0 and saleable 1,
		// payable 0 are the same for each agent.
		JsonNode r = callJson("/agent/save", "{\"name\":\"T代理\",\"phonenum\":\"" + phone + "\",\"idcard\":\"" + idcard + "\",\"province\":\"" + province
				+ "\",\"city\":\"广州\",\"allowcity\":\"广州\",\"channels\":\"1-1-0\",\"saleable\":1,\"payable\":0}");
		message = r.get("message").asText();
		return r.get("result").asInt();
	}

	private String agent(String column) {
		return jdbcTemplate.queryForObject("SELECT " + column + " FROM qpagent.tbl_agent WHERE phonenum = ?", String.class, PHONE);
	}

	@Test
	public void agentsAreCheckedAddedAndListed() throws Exception {
		List<?> props = (List<?>) mvc.perform(as(get("/agent/list"))).andExpect(view().name("admin/agent/agent"))
				.andReturn().getModelAndView().getModel().get("prop");
		assertEquals(jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qpagent.tbl_props"), props.size());
		// Expected results in order: 1 for province "0", 2 for the card ending 4568, 2 for a
		// ten-digit phone, and 0 once all three fields pass.
		assertEquals(1, save("440106199001014567", PHONE, "0"));
		assertEquals(2, save("440106199001014568", PHONE, "广东"));
		assertEquals(2, save("440106199001014567", "1370013777", "广东"));
		assertEquals(0, save("440106199001014567", PHONE, "广东"));
		// the random initial password is shown once, in the message
		String pwd = message.substring(message.indexOf("：") + 1);
		assertEquals(3, save("440106199001014567", PHONE, "广东"));
		assertEquals("admin", agent("creator_name"));
		// The column holds the MD5 hex of that password rather than the password text itself.
		assertEquals(DigestUtils.md5Hex(pwd), agent("password"));
		assertEquals("1", agent("state"));
		JsonNode list = call(grid("/agent/query").param("keyword", PHONE)).get("aaData");
		assertEquals(1, list.size());
		assertEquals("1.0", list.get(0).get("rate").asText());
	}

	@Test
	public void priceChannelsAndPropsAreSet() throws Exception {
		save("440106199001014567", PHONE, "广东");
		// Price 7 is refused with result 2 and 12 is accepted; the accepted price leaves a props
		// pay rate of 0.5 in tbl_props_pay_rate.
		assertEquals(2, callJson("/agent/setrate", "{\"phonenum\":\"" + PHONE + "\",\"price\":7,\"payable\":1}").get("result").asInt());
		assertEquals(0, callJson("/agent/setrate", "{\"phonenum\":\"" + PHONE + "\",\"price\":12,\"payable\":1}").get("result").asInt());
		assertEquals("1", agent("payable"));
		assertEquals(0.5, jdbcTemplate.queryForObject("SELECT rate FROM qpagent.tbl_props_pay_rate WHERE phonenum = ?", Double.class, PHONE), 0.0001);
		callJson("/agent/setchannels", "{\"phonenum\":\"" + PHONE + "\",\"channels\":\"2-100-1\",\"allowcity\":\"深圳\"}");
		assertEquals("2-100-1", agent("channels"));
		assertEquals("深圳", agent("allowCity"));
		// prop_id 0 and prop_num 0 are both refused; the inventory total of 8 below shows that
		// neither call added anything.
		assertEquals("请先选择分发道具！", callJson("/agent/addcard", "{\"phonenum\":\"" + PHONE + "\",\"prop_id\":0,\"prop_num\":5}").get("message").asText());
		assertEquals("数量不能为零！", callJson("/agent/addcard", "{\"phonenum\":\"" + PHONE + "\",\"prop_id\":1,\"prop_num\":0}").get("message").asText());
		callJson("/agent/addcard", "{\"phonenum\":\"" + PHONE + "\",\"prop_id\":1,\"prop_num\":5}");
		callJson("/agent/addcard", "{\"phonenum\":\"" + PHONE + "\",\"prop_id\":1,\"prop_num\":3}");
		// The grants of 5 and 3 add up in one inventory row to 8, and each grant writes its own
		// sale log row from admin, giving 2.
		assertEquals(8, jdbcTemplate.queryForInt("SELECT prop_num FROM qpagent.tbl_inventory WHERE phonenum = ? AND prop_id = 1", PHONE));
		assertEquals(2, jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qpagent.tbl_salelog WHERE to_phone = ? AND from_phone = 'admin'", PHONE));
		assertEquals(8, call(grid("/agent/query").param("keyword", PHONE)).get("aaData").get(0).get("prop_num").asInt());
	}

	@Test
	public void purchaseOrdersFilterByAgentAndDays() throws Exception {
		mvc.perform(as(get("/agent/order"))).andExpect(view().name("admin/agent/order"));
		save("440106199001014567", PHONE, "广东");
		// Two orders on either side of midnight: TC1 at 23:00 on the 5th with state 1, and TC2 at
		// 01:00 on the 6th with state 0. A one-day range on the 5th must return only TC1, so the
		// end date covers that whole day.
		jdbcTemplate.update("INSERT INTO qpagent.tbl_payrecords_succ (cp_order, th_order, phonenum, addtime, propnum, propid, amount, channel, state) VALUES "
				+ "('TC1', 'TH1', ?, '2001-04-05 23:00:00', 10, 1, 60, 1, 1), ('TC2', 'TH2', ?, '2001-04-06 01:00:00', 10, 2, 60, 2, 0)", PHONE, PHONE);
		JsonNode r = call(grid("/agent/queryOrder").param("keyword", "T代理").param("sdate", "2001-04-05").param("edate", "2001-04-05"));
		assertEquals(1, r.get("iTotalRecords").asInt());
		JsonNode o = r.get("aaData").get(0);
		assertEquals("TC1", o.get("cp_order").asText());
		// The codes are shown as text: channel 1 as 支付宝, state 1 as 成功 and prop 1 as 房卡, while
		// state 0 reads 失败 below.
		assertEquals("支付宝", o.get("channel").asText());
		assertEquals("成功", o.get("state").asText());
		assertEquals("房卡", o.get("prop").asText());
		// Only a start date and the phone as keyword are given here; TC2 is the one order on or
		// after the 6th, so it is the first row.
		assertEquals("失败", call(grid("/agent/queryOrder").param("keyword", PHONE).param("sdate", "2001-04-06")).get("aaData").get(0).get("state").asText());
	}
}
