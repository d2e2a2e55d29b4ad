/*
 * Static helpers that compute calendar boundaries relative to the current moment, mostly as
 * yyyyMMdd strings: month start and end, yesterday, a day offset, and the current and previous
 * Monday-to-Sunday week. The month and week helpers take "now" from FormatDate.FDate(), which is
 * the current time cut to whole seconds; the others call Calendar.getInstance() directly. All use
 * the default time zone. The class also scales a count by a percentage, validates a date string
 * against a pattern, and lists the current and previous month.
 */
package com.k3k.unplat.utils;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间计算
 *
 */
public class DateComputer {
	
	public static String monthEnd(){ 
	    Calendar  cal = Calendar.getInstance();  
	    Date date = FormatDate.FDate();
	    //设置传递进来的时间  
	    cal.setTime(date); 
	    // getActualMaximum gives the real length of this month, e.g. 28 for a 28-day February,
	    // producing yyyy + "02" + "28".
	    int max = cal.getActualMaximum(Calendar.DATE);
	    // Calendar.MONTH is zero-based, hence +1. Month and day are padded to two digits so the
	    // result is always eight characters.
	    int    i = cal.get(Calendar.MONTH) + 1;
	      String year = String.valueOf(cal.get(Calendar.YEAR));  
	      String month = (i < 10) ?"0"+String.valueOf(i):String.valueOf(i);  
	      String day =  (max < 10) ? "0"+String.valueOf(max):String.valueOf(max); 	 
	      String startTime = year + month + day;  
	      return startTime;
	}  
	
	public static String monthStart(){ 
	    Calendar  cal = Calendar.getInstance();  
	    Date date = FormatDate.FDate();
	    //设置传递进来的时间  
	    cal.setTime(date); 
	    // The minimum day of a Gregorian month is 1, so the day part comes out as "01".
	    int min = cal.getActualMinimum(Calendar.DATE);
	    int i = cal.get(Calendar.MONTH) + 1 ;
	      String year = String.valueOf(cal.get(Calendar.YEAR));  
	      String month = (i < 10) ?"0"+String.valueOf(i):String.valueOf(i);  
	      String day =  (min < 10) ? "0"+String.valueOf(min):String.valueOf(min); 	 
	      String startTime = year + month + day;  
	      return startTime;
	}  
	
	
	public static String yesterDay(){
		String yesterDay=null;
	    SimpleDateFormat  dateFormat = new SimpleDateFormat("yyyyMMdd");  
        Calendar  cal = Calendar.getInstance();  
        cal.add(Calendar.DATE, -1);  
        yesterDay = dateFormat.format(cal.getTime());  
		return yesterDay;		
	}
	
	/**
	 * Same as yesterDay() but with a caller-chosen pattern; an invalid pattern makes
	 * SimpleDateFormat throw IllegalArgumentException.
	 */
	public static String yesterDay(String pattern){
		String yesterDay=null;
	    SimpleDateFormat  dateFormat = new SimpleDateFormat(pattern);  
        Calendar  cal = Calendar.getInstance();  
        cal.add(Calendar.DATE, -1);  
        yesterDay = dateFormat.format(cal.getTime());  
		return yesterDay;		
	}
	
	//计算 cTime 天后的时间
	public static String computerDate(int cTime){
		String  fTime=null;
	    SimpleDateFormat  dateFormat = new SimpleDateFormat("yyyyMMdd");  
        Calendar  cal = Calendar.getInstance();  
        // A negative cTime moves backwards; Calendar carries the change across month and year
        // ends.
        cal.add(Calendar.DATE, cTime);  
        fTime = dateFormat.format(cal.getTime());  
		return fTime;						
	}
	//计算 周
	public static String computerWeek(String time){
		// Unparseable text silently becomes the current time, so this then returns the current
		// week number. WEEK_OF_YEAR numbering follows the default locale's first-day-of-week
		// rules.
		Date  date = FormatDate.parseStringTime(time);
        Calendar  cal = Calendar.getInstance();  
        cal.setTime(date);
        int    nowWeek = cal.get(Calendar.WEEK_OF_YEAR);
		return String.valueOf(nowWeek);
	}
	//获取上周第一天和最后一天
	public static String previousWeekStart(){ 
	    Calendar  cal = Calendar.getInstance();  
	    SimpleDateFormat  dateFormat = new SimpleDateFormat("yyyyMMdd");  
	    Date date = FormatDate.FDate();
	      cal.setTime(date);  
	      // DAY_OF_WEEK is 1 for Sunday and 2 for Monday. This branch first moves back to this
	      // week's Monday: Sunday goes back 6 days, other days go back dayOfWeek - 2 (Wednesday,
	      // 4, goes back 2).
	      int       dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);// 获得星期几 
	      if(1 == dayOfWeek) 
	      { 
	       cal.add(Calendar.DATE, -6); 
	      } else
	      { 
	       cal.add(Calendar.DATE, -(dayOfWeek - 2)); 
	      } 
	      // From this week's Monday, 7 more days back is the previous Monday.
	      cal.add(Calendar.DATE, -7);  
	      String startTime = dateFormat.format(cal.getTime()); 
	      return startTime;
	}  
	public static String previousWeekEnd(){ 
		 Calendar  cal = Calendar.getInstance();  
		 SimpleDateFormat  dateFormat = new SimpleDateFormat("yyyyMMdd");
		 Date date = FormatDate.FDate();
		       cal.setTime(date);  
		      int       dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);// 获得星期几 
		      if(1 == dayOfWeek) 
		      { 
		       cal.add(Calendar.DATE, -6); 
		      } else
		      { 
		       cal.add(Calendar.DATE, -(dayOfWeek - 2)); 
		      } 
		      // One day before this week's Monday is the Sunday that ended the previous week.
		      cal.add(Calendar.DATE, -1);  
		      String endTime = dateFormat.format(cal.getTime());
		      return endTime;
	}
	public static String weekEnd(){ 
		   Calendar  cal = Calendar.getInstance();  
		   SimpleDateFormat  dateFormat = new SimpleDateFormat("yyyyMMdd");
		   Date date = FormatDate.FDate();
		     cal.setTime(date);  
		     int  dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);// 获得星期几 1（周日） 2(周一)  
		     String	startTime;
		      if(1 == dayOfWeek) 
		      { 
		       cal.add(Calendar.DATE, 0); 
		       startTime = dateFormat.format(cal.getTime());
		      } else
		      { 
		       // Moves forward to this week's Sunday: Wednesday (4) + 4 days; Saturday (7) + 1
		       // day.
		       cal.add(Calendar.DATE, (8 - dayOfWeek)); 
		       startTime = dateFormat.format(cal.getTime());
		      } 
		      
		      return startTime;
		}  
	public static String weekStart(){ 
		   Calendar  cal = Calendar.getInstance();  
		   SimpleDateFormat  dateFormat = new SimpleDateFormat("yyyyMMdd");
		   Date date = FormatDate.FDate();
	       cal.setTime(date);  
	      int  dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);// 获得星期几 1（周日） 2(周一)  
	      String	startTime;
	      if(1 == dayOfWeek){ 
		       cal.add(Calendar.DATE, -6); 
		       startTime = dateFormat.format(cal.getTime());
	      } else
	      { 
	       // Same Monday rule as previousWeekStart, without the extra week back.
	       cal.add(Calendar.DATE, -(dayOfWeek - 2)); 
	       startTime = dateFormat.format(cal.getTime());
	      } 
	      
	      return startTime;
	}
	
	public static String nowMonth(){
		return  FormatDate.sipDate("yyyyMM"); 		
	}
	
	
	
	/**
	 * The percentage is rounded half-up to two decimals before multiplying, and the product is
	 * truncated toward zero. Example: ratio 15 and setupNumber 333 give 0.15 × 333 = 49.95, so the
	 * result is 49.
	 */
	public static long killRatioNumber(short ratio,long setupNumber){
		long longRadion = Integer.parseInt(String.valueOf(ratio));
		BigDecimal getRadio = new BigDecimal(longRadion);
		BigDecimal getQuto = new BigDecimal(100);
		double lost =getRadio.divide(getQuto,2,BigDecimal.ROUND_HALF_UP).doubleValue();
		long getSetupNumberKill = (long) (setupNumber*lost);
		return getSetupNumberKill;
	}
	
	/******************************************************************************
	 * 验证日期格式是否符合规范
	 * 
	 * @param str_input
	 *            要验证的日期字符串
	 * @param rDateFormat
	 *            日期的格式 ** yyyyMMdd /yyyy/hh/mm 日期输入格式为******************************************************************************/
	public static boolean isDate(String str_input, String rDateFormat) {
		// Empty input, as judged by Validator.isEmpty, returns false without parsing.
		if (!Validator.isEmpty(str_input)) {
			SimpleDateFormat formatter = new SimpleDateFormat(rDateFormat);
			// Strict parsing rejects out-of-range fields such as month 13 instead of rolling them
			// over into the next year.
			formatter.setLenient(false);
			try {
				formatter.format(formatter.parse(str_input));
			} catch (Exception e) {
				return false;
			}
			return true;
		}
		return false;
	}
	/**	
	 * 获取最近两个月 
	 * String[0] 表示当前月  
	 * String[1] 表示上个月
	 * @return String[]
	 */
	public static String[] getRecent2Month(){
		
		DateFormat df = new SimpleDateFormat("yyyyMM");
		Calendar instance = Calendar.getInstance();
		String[] ret = new String[2];
		ret[0]=df.format(instance.getTime());
		// Calendar rolls the year back when the current month is January, so ret[1] is December of
		// the previous year.
		instance.add(Calendar.MONTH, -1);
		ret[1] = df.format(instance.getTime());
		return ret; 
		
	}
	/**
	 * Prints the two values from getRecent2Month, current month first.
	 */
	public static void main(String[] args) {
		String[] recentMonth = getRecent2Month();
		for(String m:recentMonth){
			System.out.println(m);
		}
	}
}
