/*
 * Helpers for the mobile interface: property lookup, sorted parameter strings, display text,
 * percentages, regex checks, saving uploads, and POST requests. sendPost and sendPostJSON share
 * one private post routine that writes the body as UTF-8 and returns the response text, including
 * the body of an error status.
 */
package com.k3k.unplat.utils;

import com.k3k.unplat.common.EnumVar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.regex.Pattern;

import net.sf.json.JSONObject;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.web.multipart.MultipartFile;

/**
 * 移动接口相关工具
 */
public class MobileitfUtils {

	/**
	 * Connect timeout in milliseconds, which is 10 s.
	 */
	private static final int CONNECT_TIMEOUT = 10000;

	/**
	 * Read timeout in milliseconds (30 s); it limits each wait for data, not the whole response.
	 */
	private static final int READ_TIMEOUT = 30000;

	/**
	 * 读取classpath下properties文件的值；文件或键不存在时返回null
	 * @param propsFile 如 config.properties, secretkey.properties
	 * @param key
	 */
	public static String getValue(String propsFile, String key) {
		InputStream in = MobileitfUtils.class.getClassLoader().getResourceAsStream(propsFile);
		// A missing file or a null key returns null without loading, and closeQuietly accepts the
		// null stream.
		if (in == null || key == null) {
			IOUtils.closeQuietly(in);
			return null;
		}
		Properties props = new Properties();
		try {
			props.load(new InputStreamReader(in, "UTF-8"));
		} catch (IOException e) {
			return null;
		} finally {
			IOUtils.closeQuietly(in);
		}
		String value = props.getProperty(key);
		// Trimmed so that trailing spaces in the file do not reach callers.
		return value == null ? null : value.trim();
	}

	/**
	 * 参数拼接 k1=v1&k2=v2，按键名排序，null值拼为空串
	 */
	public static String concatStr(Map<String, Object> params) {
		StringBuilder sb = new StringBuilder();
		if (params == null) {
			return "";
		}
		// Copying into a TreeMap orders entries by key, so {b=2, a=null} becomes "a=&b=2".
		for (Map.Entry<String, Object> e : new TreeMap<String, Object>(params).entrySet()) {
			if (sb.length() > 0) {
				sb.append("&");
			}
			sb.append(e.getKey()).append("=").append(e.getValue() == null ? "" : String.valueOf(e.getValue()));
		}
		return sb.toString();
	}

	/**
	 * 比较条件显示："&gt;3" -> "大于3"
	 * 最后一个';'及之前为 EnumVar.CompareCode 的code，之后为数值；code未知时原样返回
	 */
	public static String convertCompareCode(String str) {
		if (StringUtils.isBlank(str) || str.lastIndexOf(";") < 0) {
			return str;
		}
		// idx points just past the last ';', so the looked-up code keeps that ';'. For "x;y;5",
		// the code is "x;y;" and the number is "5".
		int idx = str.lastIndexOf(";") + 1;
		EnumVar.CompareCode cc = EnumVar.CompareCode.describeOf(str.substring(0, idx));
		if (cc == null) {
			return str;
		}
		return cc.getValue() + str.substring(idx);
	}

	/**
	 * 上传文件保存到指定文件
	 */
	public static void copyFile(MultipartFile file, File dest) throws IOException {
		FileUtils.copyInputStreamToFile(file.getInputStream(), dest);
	}

	/**
	 * 日期(yyyy-MM-dd)加减天数
	 */
	public static String dateAlgorithm(String date, int days) {
		return DateUtils.addDay(date, "yyyy-MM-dd", days);
	}

	/**
	 * 百分比，保留两位小数，如 "25.00%"；总数为0时 "0.00%"
	 */
	public static String getPercent(int num, int total) {
		// The % pattern multiplies by 100, so 1 of 8 gives 0.125 and then "12.50%".
		DecimalFormat df = new DecimalFormat("0.00%");
		// Dividing by a zero total as a double would give Infinity or NaN, so zero is handled
		// first.
		if (total == 0) {
			return df.format(0);
		}
		return df.format((double) num / total);
	}

	/**
	 * 整串匹配正则；null返回false
	 */
	public static boolean isMatch(String str, String regex) {
		return str != null && Pattern.matches(regex, str);
	}

	/**
	 * 字符串拆分；空串返回null
	 */
	public static String[] splitStr(String str, String regex) {
		// Blank includes whitespace-only text, which also returns null.
		if (StringUtils.isBlank(str)) {
			return null;
		}
		return str.split(regex);
	}

	/**
	 * POST表单参数(k=v&k=v)，返回响应内容
	 */
	public static String sendPost(String url, String param) throws IOException {
		return post(url, param, "application/x-www-form-urlencoded;charset=UTF-8");
	}

	/**
	 * POST json，返回响应内容
	 */
	public static String sendPostJSON(String url, JSONObject json) throws IOException {
		return post(url, json == null ? "" : json.toString(), "application/json;charset=UTF-8");
	}

	private static String post(String url, String body, String contentType) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", contentType);
			OutputStream out = conn.getOutputStream();
			try {
				out.write(body.getBytes("UTF-8"));
				out.flush();
			} finally {
				out.close();
			}
			// Statuses of 400 and above are read from the error stream, so an error body comes
			// back as text instead of getInputStream throwing.
			InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
			// getErrorStream can be null when the server sent no body.
			if (in == null) {
				return "";
			}
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			try {
				IOUtils.copy(in, buf);
			} finally {
				in.close();
			}
			// Always decoded as UTF-8, whatever charset the response declares.
			return buf.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
