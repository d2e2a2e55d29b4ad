/*
 * Fetches an HTTP GET reply as one string, with "" on any I/O failure, and tests a whole string
 * against a regular expression.
 */
package com.k3k.unplat.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Pattern;

public class UnionUtils {

	/** GET url + query; the reply body, or "" when the call fails. */
	public static String sendGet(String url, String query) {
		StringBuilder result = new StringBuilder();
		try {
			// No separator is added between url and query; an HTTP error status makes
			// getInputStream throw, which also ends in "".
			HttpURLConnection conn = (HttpURLConnection) new URL(url + query).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(10000);
			BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			try {
				String line;
				while ((line = in.readLine()) != null) {
					// readLine drops line breaks, so a body "a\nb" comes back as "ab".
					result.append(line);
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return "";
		}
		return result.toString();
	}

	/** True when the whole text matches the pattern. */
	public static boolean isMatch(String str, String regex) {
		return str != null && Pattern.matches(regex, str);
	}
}
