/*
 * Validates agent identity card numbers and mobile numbers. IDCardValidate checks null, length,
 * digits, region, birth date and, for 18 digits, the check character, and returns the first
 * failing message or "YES".
 */
package com.k3k.unplat.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 代理商资料校验: 身份证号和手机号.
 */
public class AgentUtils {

	/** 18位身份证前17位的加权因子 */
	private static final int[] ID_WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };

	/** 校验码: 加权和对11取余后的对应字符 */
	private static final char[] ID_CHECK_CODES = { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };

	/** 大陆手机号: 1开头的11位数字 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	/**
	 * 校验身份证号(15位或18位).
	 * 
	 * @return "YES" 表示有效, 否则为错误说明
	 */
	public static String IDCardValidate(String idCard) {
		if (idCard == null) {
			return "身份证号码不能为空";
		}
		// Upper-casing lets a lower-case 'x' check character match 'X' in ID_CHECK_CODES.
		String id = idCard.trim().toUpperCase();
		if (id.length() != 15 && id.length() != 18) {
			return "身份证号码长度应该为15位或18位";
		}
		String body = id.length() == 18 ? id.substring(0, 17) : id;
		if (!body.matches("\\d+")) {
			return "身份证15位号码都应为数字; 18位号码除最后一位外, 都应为数字";
		}
		if (body.charAt(0) == '0') {
			return "身份证地区编码错误";
		}
		// 出生日期: 15位为yyMMdd(19xx年), 18位为yyyyMMdd
		String birth = id.length() == 18 ? id.substring(6, 14) : "19" + id.substring(6, 12);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		// Non-lenient parsing rejects impossible dates such as month 13 instead of rolling them
		// over.
		sdf.setLenient(false);
		try {
			Date d = sdf.parse(birth);
			// The 1900 floor only matters for 18 digits, because a 15-digit number always yields a
			// 19xx year.
			if (d.after(new Date()) || Integer.parseInt(birth.substring(0, 4)) < 1900) {
				return "身份证生日不在有效范围";
			}
		} catch (ParseException e) {
			return "身份证生日无效";
		}
		if (id.length() == 18) {
			int sum = 0;
			for (int i = 0; i < 17; i++) {
				sum += (body.charAt(i) - '0') * ID_WEIGHTS[i];
			}
			// A weighted-sum remainder of 2 requires 'X', and a remainder of 0 requires '1'.
			if (id.charAt(17) != ID_CHECK_CODES[sum % 11]) {
				return "身份证无效, 不是合法的身份证号码";
			}
		}
		return "YES";
	}

	/**
	 * 是否为手机号
	 */
	public static boolean isMobiPhoneNum(String phone) {
		return phone != null && MOBILE.matcher(phone).matches();
	}
}
