/*
 * Checks assigning game channels to a login user and the refusal when the user is missing. Channel
 * ids have three dash-separated parts and are sent together as one comma-joined string. The first
 * test recreates the user chuser directly in the table, so it starts with no channels.
 */
package com.k3k.unplat.controller.sysmanage;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.k3k.unplat.ControllerTestBase;

import org.junit.Test;

public class ChannelInfoControllerTest extends ControllerTestBase {

	@Test
	public void assignChannelsToAUser() throws Exception {
		mvc.perform(as(get("/channel/querylist"))).andExpect(jsonPath("$[0].id").value("1-1-0"));
		// Deleting and re-inserting chuser gives a fresh id with no channels left from earlier
		// runs.
		jdbcTemplate.update("DELETE FROM qpmbanalysis.login_user WHERE username = 'chuser'");
		jdbcTemplate.update("INSERT INTO qpmbanalysis.login_user (username, password) VALUES ('chuser', 'x')");
		String id = String.valueOf(jdbcTemplate.queryForInt("SELECT id FROM qpmbanalysis.login_user WHERE username = 'chuser'"));
		// A user without channels gets an empty body, not an empty JSON array.
		mvc.perform(as(get("/channel/queryuserchannel")).param("userid", id)).andExpect(content().string(""));
		// code 1 means the channels were stored; editchannelNeedsAUser shows code 0 with a message
		// when userid is missing.
		mvc.perform(as(post("/channel/editchannel")).param("userid", id).param("channelid", "1-1-0,2-100-1"))
				.andExpect(jsonPath("$.code").value(1));
		// The read-back is a JSON array of the stored ids, whose second entry is 2-100-1.
		mvc.perform(as(get("/channel/queryuserchannel")).param("userid", id)).andExpect(jsonPath("$[1]").value("2-100-1"));
	}

	@Test
	public void editchannelNeedsAUser() throws Exception {
		mvc.perform(as(post("/channel/editchannel")).param("channelid", "1-1-0")).andExpect(jsonPath("$.code").value(0))
				.andExpect(jsonPath("$.msg").value("缺少参数，请联系管理员"));
	}
}
