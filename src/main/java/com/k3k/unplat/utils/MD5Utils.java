package com.k3k.unplat.utils;

import org.apache.commons.codec.digest.DigestUtils;

public class MD5Utils {

	/** The MD5 of the text (UTF-8) in lower-case hex. */
	public static String string2MD5(String inStr) {
		return DigestUtils.md5Hex(inStr);
	}
}
