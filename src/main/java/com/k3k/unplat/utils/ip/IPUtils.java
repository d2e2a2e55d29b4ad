package com.k3k.unplat.utils.ip;

import net.sf.json.JSONObject;

/**
 * IP 归属地（JSON 形式）
 * Answers from the same IP data file as IpSearch.
 */
public class IPUtils {

	/**
	 * {country, province, city, isp} of the IP. Never null and always holds the four keys: blank
	 * fields are "", and an IP that is not valid or not in the file gives country "未知".
	 */
	public static JSONObject getIpInfo(String ip) {
		String[] fields = IpSearch.search(ip);
		JSONObject data = new JSONObject();
		data.put("country", fields == null ? IpSearch.UNKNOWN : fields[0]);
		data.put("province", fields == null ? "" : fields[1]);
		data.put("city", fields == null ? "" : fields[2]);
		data.put("isp", fields == null ? "" : fields[3]);
		return data;
	}
}
