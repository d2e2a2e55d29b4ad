package com.k3k.unplat.common;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public class Constants {

	public static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

	public static final DateFormat TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public static final DateFormat DATE_FORMATTER = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public static final DecimalFormat DECIMAL_FORMATTER = new DecimalFormat("#,##0.00");

	/** 卡密字符 */
	public static final char[] ARR_NUMBER = "0123456789".toCharArray();
}
