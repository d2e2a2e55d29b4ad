package com.k3k.unplat.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class EncodeUtils {

	/**
	 * URL-encodes the text as UTF-8 (a space becomes "+"). A null text is returned as null.
	 */
	public static String urlEncode(String input) {
		if (input == null) {
			return null;
		}
		try {
			return URLEncoder.encode(input, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported
			throw new IllegalStateException(e);
		}
	}
}
