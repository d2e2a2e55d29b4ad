/*
 * Checks the robot page and robot assignment against qpmoney.androiduserinfo. free() reads that
 * table directly, so each expectation comes from the table rather than from fixed numbers.
 * /robot/set answers JSON whose result code tells the outcome: 0 when the robots are assigned, 1
 * for a blank server and 2 when more robots are asked for than are free.
 */
package com.k3k.unplat.controller;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.k3k.unplat.ControllerTestBase;
import com.k3k.unplat.entity.Robot;

import org.junit.Test;

public class RobotControllerTest extends ControllerTestBase {

	/**
	 * A robot counts as free when Nullity, KindID and ServerID are all 0; assigning it to a kind
	 * and server takes it out of this count.
	 */
	private int free() {
		return jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qpmoney.androiduserinfo WHERE Nullity = 0 AND KindID = 0 AND ServerID = 0");
	}

	@Test
	public void viewShowsTotalAndFreeRobots() throws Exception {
		Robot robot = (Robot) mvc.perform(as(get("/robot/view"))).andExpect(view().name("admin/devcontext/robot"))
				.andReturn().getModelAndView().getModel().get("Robot");
		assertEquals(jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qpmoney.androiduserinfo"), robot.getAll());
		// The model's Robot reports the free count as a String, while getAll is compared with an
		// int count.
		assertEquals(String.valueOf(free()), robot.getNum());
	}

	@Test
	public void setAssignsFreeRobots() throws Exception {
		int before = free();
		mvc.perform(json("/robot/set", "{\"kindid\":\"200\",\"serverid\":\"2001\",\"num\":\"2\"}"))
				.andExpect(jsonPath("$.result").value(0));
		// Two robots were asked for, so the free count drops by exactly 2.
		assertEquals(before - 2, free());
	}

	@Test
	public void setRefusesBadInputAndMoreThanFree() throws Exception {
		mvc.perform(json("/robot/set", "{\"kindid\":\"200\",\"serverid\":\"\",\"num\":\"2\"}")).andExpect(jsonPath("$.result").value(1));
		mvc.perform(json("/robot/set", "{\"kindid\":\"200\",\"serverid\":\"2001\",\"num\":\"0\"}")).andExpect(jsonPath("$.message").value("机器人数量必须大于0"));
		// Asks for one more than the free count, so the request must be refused with result 2.
		mvc.perform(json("/robot/set", "{\"kindid\":\"200\",\"serverid\":\"2001\",\"num\":\"" + (free() + 1) + "\"}"))
				.andExpect(jsonPath("$.result").value(2));
	}
}
