/*
 * Static conversions between the current time, Date, java.sql.Date, Timestamp, formatted strings
 * and epoch values. Several "now" methods format the current time and parse it back with the same
 * pattern, which drops any precision the pattern lacks. With the yyyy-MM-dd HH:mm:ss pattern, that
 * means milliseconds. The parse helpers fall back to the current time on ParseException rather
 * than throwing, while stamp, getDate() and FDate swallow their exceptions and leave the result
 * null.
 */
package com.k3k.unplat.utils;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class FormatDate {
	
	//自定义格式化
	public static String getDate(String dateFormat){
		 GregorianCalendar gcDate=new GregorianCalendar(); int year=gcDate.get(GregorianCalendar.YEAR);   
		 int month=gcDate.get(GregorianCalendar.MONTH)+1;
		 int day=gcDate.get(GregorianCalendar.DAY_OF_MONTH);
		 int hour=gcDate.get(GregorianCalendar.HOUR_OF_DAY);   
		 int minute=gcDate.get(GregorianCalendar.MINUTE);   
		 int second = gcDate.get(GregorianCalendar.SECOND);
		String getYear=Integer.toString(year);
		String getMonth=Integer.toString(month);
		String getDay=Integer.toString(day);
		String getHour=Integer.toString(hour);
		String getMinute=Integer.toString(minute);
		String getSecond=Integer.toString(second);
		// Each letter is replaced in every place it occurs, including inside literal text, and
		// with unpadded numbers. For example, month 3 and day 5 under "Y-m-d" give year-3-5.
		dateFormat=dateFormat.replace("Y", getYear);
		dateFormat=dateFormat.replace("m", getMonth);
		dateFormat=dateFormat.replace("d", getDay);
		dateFormat=dateFormat.replace("H", getHour);
		dateFormat=dateFormat.replace("i", getMinute);
		dateFormat=dateFormat.replace("s", getSecond);
		return dateFormat;
	}
	
	
	public static Date getUtilDate(){
		Date getNowTime = null;
		getNowTime = new Date();
		return getNowTime;
	}
	
	public static java.sql.Date getDate(){
		java.sql.Date getNowTime = null;
		try {
			// The format-then-parse round trip cuts the time to whole seconds before the
			// java.sql.Date is built.
			DateFormat df =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String getTime = df.format(new Date());
			Date NowTime = df.parse(getTime);
			getNowTime = new java.sql.Date(NowTime.getTime());
		} catch (ParseException e) {			
		}
		return getNowTime;			
	}
	
	public static String sipDate(String FormatList){
		
		DateFormat df =new SimpleDateFormat(FormatList);
		 String sipDate = df.format(new Date());
		return sipDate;
		
	}
	
	//当前时间按格式转字符串
	public static String getStringDate(String patterns) {
		DateFormat dt = new SimpleDateFormat(patterns);
		String nowTime = dt.format(new Date());
		return nowTime;
	}
	
	public static  Date FDate(){
		Date NowTime =null;
		try {
			// Returns the current time cut to whole seconds; DateComputer uses it as its "now".
			DateFormat df =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String getTime = df.format(new Date());
			NowTime = df.parse(getTime);
		} catch (ParseException e) {			
		}
		return NowTime;			
	}
	/**
	 * 转成 RFC-822
	 * @return
	 */
	public static String xmlDate(){
		Date getNowTimes = new Date();
		// Locale.US keeps day and month names in English whatever the default locale is, matching
		// RFC-822 style.
		DateFormat aDateFormat = new SimpleDateFormat ("EEE, d MMM yyyy HH:mm:ss Z", Locale.US);
		String time =aDateFormat.format(getNowTimes);
		return time;
	}
	
	/** 
	 * 当前时间转成 SQL 日期
	 * @throws ParseException
	 * @return java.sql.Date
	 */
	public java.sql.Date  toDate() throws ParseException{
		Date getNowTimes = new Date();
		DateFormat df = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy");
		String StringTime = df.format(getNowTimes);
		Date xdate=df.parse(StringTime);
		java.sql.Date d=new java.sql.Date(xdate.getTime()); 
		return d;
	}
	
	/**	
	 * 当前时间戳
	 * @return Timestamp
	 */
	public static Timestamp stamp(){
		java.sql.Timestamp getTimestamp = null;
		try {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式
			String NowTimes = df.format(new Date());
			// Parsing back the formatted text drops milliseconds. Any failure, such as an invalid
			// pattern, leaves the result null.
			getTimestamp  = new java.sql.Timestamp(df.parse(NowTimes).getTime());
		} catch (Exception e) {	
		}
		return getTimestamp;
	}
	/**	
	 * 按指定格式截取的当前时间戳
	 * @param formatlist
	 * @return Timestamp
	 */
	public static Timestamp stamp(String formatlist){
		java.sql.Timestamp getTimestamp = null;
		try {
			// The pattern decides the cut: "yyyy-MM-dd" yields midnight today, and "yyyy-MM"
			// yields the first of the month at midnight.
			SimpleDateFormat df = new SimpleDateFormat(formatlist);// 设置日期格式
			String NowTimes = df.format(new Date());
			getTimestamp  = new java.sql.Timestamp(df.parse(NowTimes).getTime());
		} catch (Exception e) {	
		}
		return getTimestamp;
	}
	
	/**	
	 * 通过字符串的时间 转 时间
	 * @param strData
	 * @throws ParseException
	 * @return Date
	 */
	public static Date sqlDate(String strData) throws ParseException{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Unlike parseStringTime, bad input throws ParseException to the caller.
		Date d=sdf.parse(strData); 
		return d;
	}
		
	/**	
	 * 字符串 时间转换成格式时间，解析失败时返回当前时间
	 * @param time
	 * @return Date
	 */
	public static Date parseStringTime(String time){
		SimpleDateFormat  sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d = null;
		try {
			d = sdf.parse(time);
		} catch (ParseException e) {
			// Falling back to the current time means callers cannot tell a failed parse from a
			// real value.
			d = new Date();
		} 
		return d;
		
	}
	
	/**	
	 * 字符串 时间转换成格式时间，解析失败时返回当前时间
	 * @param time
	 * @param pattern
	 * @return Date
	 */
	public static Date parseStringTime(String time,String pattern){
		SimpleDateFormat  sdf = new SimpleDateFormat(pattern);
		Date d = null;
		try {
			d = sdf.parse(time);
		} catch (ParseException e) {
			d = new Date();
		} 
		return d;
		
	}
		
	/**	
	 *  逻辑：
	 *  		1.先 yyyy-MM-dd转date，解析失败时用当前时间
	 *  		2.再 date 转 pattern 格式
	 * @param time
	 * @param pattern
	 * @return String
	 */
	public static String parseTimeToId(String time,String pattern){
		// Input must start in yyyy-MM-dd form; for example, pattern "yyyyMMdd" turns it into an
		// eight-digit id.
		SimpleDateFormat  sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date d = null;
		try {
			d = sdf.parse(time);
		} catch (ParseException e) {
			d = new Date();
		} 
		DateFormat df = new SimpleDateFormat(pattern);
		String nowDateId = df.format(d);
		return nowDateId;
		
	}
		
	
	/*
	 * 
	 * 简单把时间转为格式
	 */
	public static String toStringDate(Date date,String patterns) {
		String nowTime = getStringDate();
		DateFormat dt = new SimpleDateFormat(patterns);
		nowTime = dt.format(date);
		return nowTime;
	}
	
	public static String getStringDate() {
		DateFormat dt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String nowTime = dt.format(new Date());
		return nowTime;
	}
	
	/**	
	 * 加年
	 * @param date
	 * @param addYear
	 * @return Date
	 */
	public static Date addingDate(Date date ,int addYear){
	  Calendar c = Calendar.getInstance();
      c.setTime(date);
      c.add(Calendar.YEAR, addYear);
      return c.getTime();
	}
	
	/**
	 * Returns a Timestamp, not a Date; month overflow is carried into the year by Calendar.
	 */
	public static Timestamp addingMonth(Date date ,int month){
		Calendar c = Calendar.getInstance();
	  	c.setTime(date);
	  	c.add(Calendar.MONTH, month);
	  	return new Timestamp(c.getTimeInMillis());
	}
	
	public static Date addingDay(Date date ,int day){
		Calendar c = Calendar.getInstance();
	  	c.setTime(date);
	  	// A negative day count moves backwards across month ends.
	  	c.add(Calendar.DAY_OF_MONTH, day);
	  	return c.getTime();
	}
	
	public static long getUnixTime(String date){
		// Returns milliseconds, unlike getCurrentUnixTime, which returns seconds. Unparseable text
		// yields the current time in milliseconds.
		return parseStringTime(date).getTime();
	}
	public static long getCurrentUnixTime(){
		// Integer division by 1000 gives whole seconds.
		return new Date().getTime()/1000;
	}
	
	/**
	 * 生成UNIX毫秒数
	 * @return
	 */
	public static long getUnixTime(Date date){
		return date.getTime();
	}
	public static String getTime(long unixtime){
		// Expects milliseconds, not seconds.
		return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(unixtime));
	}
	
	public static String TimeStamp2Date(String timestampString){
		// The input is seconds, scaled to milliseconds here. Non-numeric text throws
		// NumberFormatException.
		Long timestamp = Long.parseLong(timestampString)*1000;
		String date = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(timestamp));
		return date;
	}
	
}
