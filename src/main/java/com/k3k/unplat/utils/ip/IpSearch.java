package com.k3k.unplat.utils.ip;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * IP 归属地查询
 * Reads the IP ranges of the classpath file ip/iprange.csv once, on first use. Each line is
 * "startIP,endIP,country,province,city,isp" (dotted IPv4, ranges not overlapping, blank fields
 * allowed, '#' starts a comment line). Each range becomes an IpIndex whose local_offset/local_length
 * point at its location text; a PrefixIndex per first octet holds the span of ranges to search.
 */
public class IpSearch {

	private static final Log LOGGER = LogFactory.getLog(IpSearch.class);

	private static final String DATA_FILE = "ip/iprange.csv";

	/** 未查到时的归属地 */
	static final String UNKNOWN = "未知";

	/** Separates the four fields inside the location text. */
	private static final char FIELD_SEP = '\t';

	private static IpIndex[] indexes;

	private static PrefixIndex[] prefixes;

	/** Location texts of all ranges, one after the other. */
	private static String locals;

	/**
	 * 归属地文字，如 "中国 上海 上海 电信"（空字段略去）；"未知" when the IP is not valid or not in the
	 * file.
	 */
	public static String getAreaInfo(String ip) {
		String[] fields = search(ip);
		if (fields == null) {
			return UNKNOWN;
		}
		return join(fields, 0, fields.length);
	}

	/**
	 * {country, province, city, isp} of the range holding ip (blank fields are ""), or null.
	 */
	static String[] search(String ip) {
		long value = toLong(ip);
		if (value < 0) {
			return null;
		}
		load();
		PrefixIndex prefix = prefixes[(int) (value >>> 24)];
		if (prefix == null) {
			return null;
		}
		// last range whose start is not above the IP
		int low = (int) prefix.start_index;
		int high = (int) prefix.end_index;
		int found = -1;
		while (low <= high) {
			int mid = (low + high) >>> 1;
			if (indexes[mid].startip <= value) {
				found = mid;
				low = mid + 1;
			} else {
				high = mid - 1;
			}
		}
		if (found < 0 || indexes[found].endip < value) {
			return null;
		}
		IpIndex index = indexes[found];
		String text = locals.substring(index.local_offset, index.local_offset + index.local_length);
		return text.split(String.valueOf(FIELD_SEP), -1);
	}

	/** Non-blank fields from..to-1 joined by a space. */
	static String join(String[] fields, int from, int to) {
		StringBuilder sb = new StringBuilder();
		for (int i = from; i < to; i++) {
			if (fields[i].length() > 0) {
				if (sb.length() > 0) {
					sb.append(' ');
				}
				sb.append(fields[i]);
			}
		}
		return sb.toString();
	}

	/** a.b.c.d as a number, -1 when it is not a dotted IPv4 address. */
	private static long toLong(String ip) {
		if (ip == null) {
			return -1;
		}
		String[] parts = ip.trim().split("\\.", -1);
		if (parts.length != 4) {
			return -1;
		}
		long value = 0;
		for (String part : parts) {
			if (!part.matches("[0-9]{1,3}")) {
				return -1;
			}
			int n = Integer.parseInt(part);
			if (n > 255) {
				return -1;
			}
			value = value * 256 + n;
		}
		return value;
	}

	private static synchronized void load() {
		if (indexes != null) {
			return;
		}
		List<IpIndex> list = new ArrayList<IpIndex>();
		StringBuilder text = new StringBuilder();
		InputStream in = IpSearch.class.getClassLoader().getResourceAsStream(DATA_FILE);
		if (in == null) {
			LOGGER.error("IP data file not found: " + DATA_FILE);
		} else {
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
				String line;
				int lineNo = 0;
				while ((line = reader.readLine()) != null) {
					lineNo++;
					line = line.trim();
					if (line.length() == 0 || line.startsWith("#")) {
						continue;
					}
					String[] cols = line.split(",", -1);
					long start = cols.length > 1 ? toLong(cols[0]) : -1;
					long end = cols.length > 1 ? toLong(cols[1]) : -1;
					if (start < 0 || end < start) {
						LOGGER.warn(DATA_FILE + ":" + lineNo + " skipped: " + line);
						continue;
					}
					IpIndex index = new IpIndex();
					index.startip = start;
					index.endip = end;
					index.local_offset = text.length();
					for (int i = 2; i < 6; i++) {
						if (i > 2) {
							text.append(FIELD_SEP);
						}
						text.append(i < cols.length ? cols[i].trim() : "");
					}
					index.local_length = text.length() - index.local_offset;
					list.add(index);
				}
				reader.close();
			} catch (IOException e) {
				LOGGER.error(e.getMessage(), e);
			}
		}
		Collections.sort(list, new Comparator<IpIndex>() {
			public int compare(IpIndex a, IpIndex b) {
				return a.startip < b.startip ? -1 : (a.startip == b.startip ? 0 : 1);
			}
		});

		PrefixIndex[] prefixArr = new PrefixIndex[256];
		for (int i = 0; i < list.size(); i++) {
			IpIndex index = list.get(i);
			for (int p = (int) (index.startip >>> 24); p <= (int) (index.endip >>> 24); p++) {
				if (prefixArr[p] == null) {
					prefixArr[p] = new PrefixIndex();
					prefixArr[p].start_index = i;
				}
				prefixArr[p].end_index = i;
			}
		}
		locals = text.toString();
		prefixes = prefixArr;
		indexes = list.toArray(new IpIndex[list.size()]);
	}
}
