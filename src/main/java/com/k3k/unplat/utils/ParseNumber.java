package com.k3k.unplat.utils;

import java.math.BigDecimal;

/**
 * String to Number.
 * String to Integer 
 * 
 */
public class ParseNumber {
	
	/**
	 * String转 double
	 * 
	 * @param s
	 * @param defaultValue
	 * @return double
	 */
	public static double parseDouble(String s, double defaultValue) {
		double toDouble = 0.0;
		try {
			// Any failure, including null or non-numeric text, returns defaultValue.
			toDouble = Double.valueOf(s);
		} catch (Exception e) {
			toDouble = defaultValue;
		}
		return toDouble;
	}
	public static Integer parseInt(String s) {
		Integer toInteger =0;
		try {
			// Returns 0 on failure, which cannot be told apart from parsing "0".
			toInteger = Integer.parseInt(s);
		} catch (Exception e) {
		}
		return toInteger;
	}
	
	public static Integer parseInt(String s,Integer defaultValue) {
		Integer toInteger =defaultValue;
		try {
			// Out-of-range text such as "3000000000" also returns defaultValue.
			toInteger = Integer.parseInt(s);
		} catch (Exception e) {
			toInteger = defaultValue;
		}
		return toInteger;
	}
	
	public static Long parserLong(String s){
		Long toLong = 0L;
		try {
			// Returns 0 on failure.
			toLong=Long.parseLong(s);
		} catch (Exception e) {
		}
		return toLong;
	}
	
	public static Long parserLong(String s,Long defaultValue){
		Long toLong = 0L;
		try {
			toLong=Long.parseLong(s);
		} catch (Exception e) {
			toLong =defaultValue;
		}
		return toLong;
	}
	
	
	/**
	 * String 转换Short
	 * 
	 * @param s
	 * @param defaultValue
	 * @return Short
	 */
	public static Short parseShort(String s,Short defaultValue) {
		Short toInteger =defaultValue;
		try {
			toInteger = Short.parseShort(s);
		} catch (Exception e) {
			toInteger =defaultValue;
		}
		return toInteger;
	}
	/**
	 * String 转换Short
	 * 
	 * @param s
	 * @return Short
	 */
	public static Short parseShort(String s) {
		Short toInteger =null;
		try {
			// Returns null on failure. Values outside the short range, e.g. "40000", fail.
			toInteger = Short.parseShort(s);
		} catch (Exception e) {

		}
		return toInteger;
	}
	/**
	 * 转 BigDecimal .
	 * @param s
	 * @return BigDecimal
	 */
	public static BigDecimal parseBigDecimal(String s) {
		BigDecimal toBigDecimal =null;
		try {
			// Returns null on failure.
			toBigDecimal = new BigDecimal(s);
		} catch (Exception e) {

		}
		return toBigDecimal;
	}
	/**
	 * 转 BigDecimal .
	 * @param s
	 * @param defaultValue
	 * @return BigDecimal
	 */
	public static BigDecimal parseBigDecimal(String s, BigDecimal defaultValue) {
		BigDecimal toBigDecimal =null;
		try {
			toBigDecimal = new BigDecimal(s);
		} catch (Exception e) {
			toBigDecimal = defaultValue;
		}
		return toBigDecimal;
	}

}
