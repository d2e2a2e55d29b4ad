package com.k3k.unplat.common;

import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A SimpleDateFormat that one static or singleton field can share between requests: SimpleDateFormat
 * itself is not thread-safe, so formatting and parsing are synchronized.
 */
public class SharedDateFormat extends SimpleDateFormat {

	private static final long serialVersionUID = 1L;

	public SharedDateFormat(String pattern) {
		super(pattern);
	}

	@Override
	public synchronized StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
		return super.format(date, toAppendTo, pos);
	}

	@Override
	public synchronized Date parse(String text, ParsePosition pos) {
		return super.parse(text, pos);
	}
}
