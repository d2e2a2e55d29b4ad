/*
 * Drives the login form through MockMvc with the Shiro filter from ControllerTestBase, and checks
 * both the redirect or view and the side effects. Each attempt adds a row to
 * qpmbanalysis.login_info, counted per result code, and a successful one stores the user under the
 * session attribute current_user. The tests compare counts before and after, so rows left by
 * earlier runs do not matter.
 */
package com.k3k.unplat.controller;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.k3k.unplat.ControllerTestBase;
import com.k3k.unplat.entity.LoginUserEntity;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class LoginControllerTest extends ControllerTestBase {

	/**
	 * Counts admin's recorded attempts with the given result; the tests use 0 for a successful
	 * login and 1 for a wrong password.
	 */
	private int attempts(int result) {
		return jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qpmbanalysis.login_info WHERE username = 'admin' AND result = ?", result);
	}

	@Test
	public void loginLandsOnMenuAndIsRecorded() throws Exception {
		int before = attempts(0);
		MockHttpSession s = new MockHttpSession();
		// Uses a new session rather than the base one, so this login's redirect and session
		// attribute are checked on their own.
		mvc.perform(post("/login").session(s).param("username", "admin").param("password", "admin123"))
				.andExpect(redirectedUrl("/index"));
		assertEquals(before + 1, attempts(0));
		assertEquals("admin", ((LoginUserEntity) s.getAttribute("current_user")).getUserName());
		mvc.perform(get("/index").session(s)).andExpect(view().name("index"));
		// an address that the IP table does not know is recorded as it is
		String unknown = "SELECT COUNT(*) FROM qpmbanalysis.login_info WHERE ip = '203.0.113.5'";
		before = jdbcTemplate.queryForInt(unknown);
		// No session here; the request post-processor sets the remote address, which is the value
		// expected in the ip column.
		mvc.perform(post("/login").param("username", "admin").param("password", "admin123").with(r -> {
			r.setRemoteAddr("203.0.113.5");
			return r;
		})).andExpect(redirectedUrl("/index"));
		assertEquals(before + 1, jdbcTemplate.queryForInt(unknown));
	}

	@Test
	public void wrongPasswordIsRefusedAndRecorded() throws Exception {
		int before = attempts(1);
		MockHttpSession s = new MockHttpSession();
		mvc.perform(post("/login").session(s).param("username", "admin").param("password", "wrong"))
				.andExpect(view().name("login")).andExpect(model().attribute("error", "用户名或密码错误"));
		assertEquals(before + 1, attempts(1));
		// The failed login left this session without a user, so the protected page sends it back
		// to the login page.
		mvc.perform(get("/index").session(s)).andExpect(redirectedUrl("/login"));
	}

	@Test
	public void logoutEndsTheSession() throws Exception {
		mvc.perform(as(get("/index"))).andExpect(view().name("index"));
		mvc.perform(as(get("/logout"))).andExpect(redirectedUrl("/login"));
		// A fresh session shows that /index still needs a login after the logout.
		mvc.perform(get("/index").session(new MockHttpSession())).andExpect(redirectedUrl("/login"));
	}
}
