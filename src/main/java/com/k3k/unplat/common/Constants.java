/*
 * Shared formatters that any thread can call at once: the date formats are SharedDateFormat
 * instances, and the decimal format synchronizes its format and parse overrides, because java.text
 * formats keep mutable state between calls.
 */
package com.k3k.unplat.common;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;

public class Constants {

	public static final DateFormat DATE_FORMAT = new SharedDateFormat("yyyy-MM-dd");

	public static final DateFormat TIME_FORMAT = new SharedDateFormat("yyyy-MM-dd HH:mm:ss");

	public static final DateFormat DATE_FORMATTER = new SharedDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Groups thousands and keeps exactly two decimals, so in an English locale 1234.5 gives
	 * "1,234.50" and 0 gives "0.00".
	 */
	public static final DecimalFormat DECIMAL_FORMATTER = new DecimalFormat("#,##0.00") {
		@Override
		public synchronized StringBuffer format(double number, StringBuffer toAppendTo, FieldPosition pos) {
			return super.format(number, toAppendTo, pos);
		}

		@Override
		public synchronized StringBuffer format(long number, StringBuffer toAppendTo, FieldPosition pos) {
			return super.format(number, toAppendTo, pos);
		}

		@Override
		public synchronized Number parse(String text, ParsePosition pos) {
			return super.parse(text, pos);
		}
	};

	/** 卡密字符 */
	public static final char[] ARR_NUMBER = "0123456789".toCharArray();

}
