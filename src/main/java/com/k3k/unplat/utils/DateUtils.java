package com.k3k.unplat.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class DateUtils {

	/** The date n days after the given one (before it when n is negative), in the same pattern. */
	public static String addDay(String date, String pattern, int n) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(format.parse(date));
		} catch (ParseException e) {
			throw new IllegalArgumentException(date, e);
		}
		c.add(Calendar.DAY_OF_MONTH, n);
		return format.format(c.getTime());
	}

	/** Every day from sdate to edate (yyyy-MM-dd), both included, "asc" or "desc". */
	public static List<String> getDates(String sdate, String edate, String order) {
		List<String> dates = new ArrayList<String>();
		String day = sdate;
		while (day.compareTo(edate) <= 0) {
			dates.add(day);
			day = addDay(day, "yyyy-MM-dd", 1);
		}
		if ("desc".equalsIgnoreCase(order)) {
			Collections.reverse(dates);
		}
		return dates;
	}

	/** The day n days before today (yyyy-MM-dd); a negative n is a day ahead. */
	public static String getPastDate(int n) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -n);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

}
