/*
 * Holds one row of a keyword promotion report: the dates, keyword text, unit, account, plan and
 * measures such as impressions, clicks, cost and average rank. Every measure is kept as a String,
 * so sums or averages need parsing first. The channel and site ids are primitive ints that read as
 * 0 when unset. KeywordReportStatistic holds similar measures as int and double values.
 */
package com.k3k.unplat.entity.sem;

import java.io.Serializable;

/**
 * 百度关键词推广报告
 * 
 *
 */
public class KeywordReport implements Serializable {
	private static final long serialVersionUID = -1839292750129571793L;
	private int id;
	/**
	 * Both dates are plain strings with no format check here.
	 */
	private String sdate;
	private String dayid;
	private String keyword_text;// 关键字内容
	private String punit;
	private String account;
	/**
	 * Impressions are kept as text, so Integer.parseInt is needed before summing; it throws
	 * NumberFormatException on an empty string.
	 */
	private String show;// 展现量
	private String hit_num;// 点击量
	/**
	 * These cost and conversion values are strings too; Double.parseDouble throws
	 * NullPointerException on null and NumberFormatException on text that is not a number.
	 */
	private String paid;
	private String pv;
	private String ave_paid;
	private String page_conv;
	private String busi_conv;
	private String ave_rank;// 平均排名
	private String plan;
	/**
	 * Primitive ints, so an unset value and an id of 0 look the same.
	 */
	private int referrer_id; // 渠道id
	private int site_id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSdate() {
		return sdate;
	}

	public void setSdate(String sdate) {
		this.sdate = sdate;
	}

	public String getDayid() {
		return dayid;
	}

	public void setDayid(String dayid) {
		this.dayid = dayid;
	}

	public String getKeyword_text() {
		return keyword_text;
	}

	public void setKeyword_text(String keyword_text) {
		this.keyword_text = keyword_text;
	}

	public String getPunit() {
		return punit;
	}

	public void setPunit(String punit) {
		this.punit = punit;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getShow() {
		return show;
	}

	public void setShow(String show) {
		this.show = show;
	}

	public String getHit_num() {
		return hit_num;
	}

	public void setHit_num(String hit_num) {
		this.hit_num = hit_num;
	}

	public String getPv() {
		return pv;
	}

	public void setPv(String pv) {
		this.pv = pv;
	}

	public String getPage_conv() {
		return page_conv;
	}

	public void setPage_conv(String page_conv) {
		this.page_conv = page_conv;
	}

	public String getBusi_conv() {
		return busi_conv;
	}

	public String getPaid() {
		return paid;
	}

	public void setPaid(String paid) {
		this.paid = paid;
	}

	public String getAve_paid() {
		return ave_paid;
	}

	public void setAve_paid(String ave_paid) {
		this.ave_paid = ave_paid;
	}

	/**
	 * This setter sits away from its getter, but member order has no effect in Java.
	 */
	public void setBusi_conv(String busi_conv) {
		this.busi_conv = busi_conv;
	}

	public String getAve_rank() {
		return ave_rank;
	}

	public void setAve_rank(String ave_rank) {
		this.ave_rank = ave_rank;
	}

	public String getPlan() {
		return plan;
	}

	public void setPlan(String plan) {
		this.plan = plan;
	}

	public int getReferrer_id() {
		return referrer_id;
	}

	public void setReferrer_id(int referrer_id) {
		this.referrer_id = referrer_id;
	}

	public int getSite_id() {
		return site_id;
	}

	public void setSite_id(int site_id) {
		this.site_id = site_id;
	}

}
