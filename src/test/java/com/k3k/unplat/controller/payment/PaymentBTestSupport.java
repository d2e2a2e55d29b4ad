package com.k3k.unplat.controller.payment;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.k3k.unplat.ControllerTestBase;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** Reading the JSON replies of the payment (part B) screens; their test rows use kind 9935 and users 9935xx. */
public abstract class PaymentBTestSupport extends ControllerTestBase {

	protected static final String KIND = "9935";

	private static final ObjectMapper MAPPER = new ObjectMapper();

	/** The reply of a request of the logged-in session, as JSON. */
	protected JsonNode call(MockHttpServletRequestBuilder request) throws Exception {
		return MAPPER.readTree(mvc.perform(request.session(session)).andReturn().getResponse().getContentAsString());
	}

	/** A POST of a DataTables grid (by default its first 100 rows). */
	protected MockHttpServletRequestBuilder grid(String url) {
		return grid(url, 0, 100);
	}

	protected MockHttpServletRequestBuilder grid(String url, int start, int length) {
		return post(url).param("iDisplayStart", String.valueOf(start)).param("iDisplayLength", String.valueOf(length)).param("sEcho", "7");
	}

	protected int count(String sql, Object... args) {
		return jdbcTemplate.queryForInt(sql, args);
	}
}
