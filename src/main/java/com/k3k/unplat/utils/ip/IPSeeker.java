package com.k3k.unplat.utils.ip;

/**
 * IP 地址查询
 * Answers from the same IP data file as IpSearch: the country part is the place, the area part the
 * network (运营商).
 */
public class IPSeeker {

	private static final IPSeeker INSTANCE = new IPSeeker();

	private IPSeeker() {
	}

	public static IPSeeker getInstance() {
		return INSTANCE;
	}

	/** 国家、省份、城市，如 "中国 上海 上海"；"未知" when the IP is not in the file. */
	public String getCountry(String ip) {
		String[] fields = IpSearch.search(ip);
		return fields == null ? IpSearch.UNKNOWN : IpSearch.join(fields, 0, 3);
	}

	/** 运营商，如 "电信"；"" when unknown. */
	public String getArea(String ip) {
		String[] fields = IpSearch.search(ip);
		return fields == null ? "" : fields[3];
	}
}
