package com.k3k.unplat.controller.payment.supers;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.k3k.unplat.ControllerTestBase;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** Reads the JSON replies of the supers part's endpoints. */
public abstract class SupersTestBase extends ControllerTestBase {

	private static final ObjectMapper JSON = new ObjectMapper();

	/** The JSON reply of a request of the logged-in session. */
	protected JsonNode call(MockHttpServletRequestBuilder request) throws Exception {
		String body = mvc.perform(request.session(session)).andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
		return JSON.readTree(body);
	}

	/** A JSON body posted by the logged-in session, and its JSON reply. */
	protected JsonNode callJson(String url, String body) throws Exception {
		return call(post(url).contentType(MediaType.APPLICATION_JSON).content(body));
	}

	/** A DataTables list request (first 50 rows). */
	protected static MockHttpServletRequestBuilder grid(String url) {
		return post(url).param("iDisplayStart", "0").param("iDisplayLength", "50").param("sEcho", "7");
	}
}
