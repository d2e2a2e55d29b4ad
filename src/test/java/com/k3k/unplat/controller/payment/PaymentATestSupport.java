package com.k3k.unplat.controller.payment;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.k3k.unplat.ControllerTestBase;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** Shared calls of the payment part A tests: replies read as JSON trees, DataTables list requests. */
public abstract class PaymentATestSupport extends ControllerTestBase {

	private static final ObjectMapper MAPPER = new ObjectMapper();

	static {
		// amounts read as written ("56.00")
		MAPPER.configure(DeserializationConfig.Feature.USE_BIG_DECIMAL_FOR_FLOATS, true);
	}

	/** The reply of a request of the logged-in session. */
	protected String text(MockHttpServletRequestBuilder request) throws Exception {
		return mvc.perform(request.session(session)).andReturn().getResponse().getContentAsString();
	}

	protected JsonNode call(MockHttpServletRequestBuilder request) throws Exception {
		return MAPPER.readTree(text(request));
	}

	/** A DataTables request (first 100 rows) of the logged-in session. */
	protected MockHttpServletRequestBuilder dt(String url) {
		return post(url).param("sEcho", "7").param("iDisplayStart", "0").param("iDisplayLength", "100");
	}

	/** The JSON body posted by the logged-in session, as a tree. */
	protected JsonNode postJson(String url, String body) throws Exception {
		return MAPPER.readTree(mvc.perform(json(url, body)).andReturn().getResponse().getContentAsString());
	}

	/** The name the game catalogue gives the kind. */
	protected String gameText(String kindid) {
		return jdbcTemplate.queryForObject("SELECT gameText FROM mb_appitfservice.mbgames WHERE kindid = ? LIMIT 1", String.class, kindid);
	}

	/** The row of the list whose field has the value, or null. */
	protected static JsonNode find(JsonNode list, String field, String value) {
		for (JsonNode n : list) {
			if (value.equals(n.path(field).asText())) {
				return n;
			}
		}
		return null;
	}
}
