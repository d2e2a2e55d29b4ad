package com.k3k.unplat.utils;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSON;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

/**
 * Writes replies and reads request parameters.
 */
public class ServletUtils {

	private static final Log LOGGER = LogFactory.getLog(ServletUtils.class);

	private static final ObjectMapper MAPPER = new ObjectMapper();

	static {
		MAPPER.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
	}

	/**
	 * Writes the object as JSON. A String is written as it is (text, an HTML fragment or a JSON
	 * text). Nothing is written on a response that an export has already sent.
	 */
	public static void responseJson(HttpServletResponse response, Object obj) {
		if (obj instanceof String) {
			write(response, "text/html;charset=UTF-8", (String) obj);
		} else if (obj instanceof JSON) {
			write(response, "application/json;charset=UTF-8", obj.toString());
		} else {
			try {
				write(response, "application/json;charset=UTF-8", MAPPER.writeValueAsString(obj));
			} catch (IOException e) {
				LOGGER.error(e.getMessage(), e);
			}
		}
	}

	/** Writes {"code": code}. */
	public static void responseJsonForCode(HttpServletResponse response, int code) {
		Map<String, Object> ret = new HashMap<String, Object>();
		ret.put("code", code);
		responseJson(response, ret);
	}

	/** Writes the collection as a JSON array. */
	public static void responseJsonForCollection(HttpServletResponse response, Collection<?> collection) {
		responseJson(response, (Object) collection);
	}

	/** Writes the text as it is (a JSONP reply). */
	public static void responseText(HttpServletResponse response, String text) {
		write(response, "text/plain;charset=UTF-8", text);
	}

	/** The parameter trimmed, "" when it is missing. */
	public static String getStringParameter(HttpServletRequest request, String name) {
		return StringUtils.trimToEmpty(request.getParameter(name));
	}

	/** The parameter as a number, 0 when it is missing or not a number. */
	public static int getIntegerParameter(HttpServletRequest request, String name) {
		String value = getStringParameter(request, name);
		try {
			return StringUtils.isBlank(value) ? 0 : Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** "a.b.c.d" as the number a*2^24 + b*2^16 + c*2^8 + d. */
	public static long ipAsNumeric(String ip) {
		String[] parts = ip.trim().split("\\.");
		long result = 0;
		for (String part : parts) {
			result = result * 256 + Long.parseLong(part);
		}
		return result;
	}

	private static void write(HttpServletResponse response, String contentType, String text) {
		if (response.isCommitted()) {
			return;
		}
		try {
			response.setContentType(contentType);
			response.setCharacterEncoding("UTF-8");
			response.getWriter().write(text);
			response.getWriter().flush();
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (IllegalStateException e) {
			LOGGER.warn(e.getMessage());
		}
	}
}
