/*
 * Holds aggregated keyword report measures for one dateId: total impressions and clicks, total and
 * average cost, and PC, MB and combined registrations. sdate, edate, siteId and referrerId are
 * stored as strings next to the totals. Nothing here computes the sums or the average; every value
 * is stored as set.
 */
package com.k3k.unplat.entity.sem;

import java.io.Serializable;

public class KeywordReportStatistic implements Serializable {
	private static final long serialVersionUID = 4590043706364187198L;
	private String dateId;
	private int showSum;// 展现量
	private int hitNum;// 点击量
	/**
	 * The average is not worked out from paidSum and the click count here; it stays at whatever
	 * setPaidAvg stored, or 0.0.
	 */
	private double paidSum;
	private double paidAvg;
	private int registPC;
	private int registMB;
	/**
	 * Not computed from registPC plus registMB; for example, 4 and 6 leave this at 0 unless
	 * setRegistSum is called.
	 */
	private int registSum;
	private String keywordText;

	private String sdate; // 数据统计开始日期
	private String edate; // 数据统计结束日期
	/**
	 * Strings here, whereas KeywordReport keeps site and channel ids as int, so moving values
	 * between the two needs parsing or toString.
	 */
	private String siteId;
	private String referrerId;

	public String getDateId() {
		return dateId;
	}

	public void setDateId(String dateId) {
		this.dateId = dateId;
	}

	public int getShowSum() {
		return showSum;
	}

	public void setShowSum(int showSum) {
		this.showSum = showSum;
	}

	public int getHitNum() {
		return hitNum;
	}

	public void setHitNum(int hitNum) {
		this.hitNum = hitNum;
	}

	public double getPaidSum() {
		return paidSum;
	}

	public void setPaidSum(double paidSum) {
		this.paidSum = paidSum;
	}

	public double getPaidAvg() {
		return paidAvg;
	}

	public void setPaidAvg(double paidAvg) {
		this.paidAvg = paidAvg;
	}

	public int getRegistPC() {
		return registPC;
	}

	public void setRegistPC(int registPC) {
		this.registPC = registPC;
	}

	public int getRegistMB() {
		return registMB;
	}

	public void setRegistMB(int registMB) {
		this.registMB = registMB;
	}

	public int getRegistSum() {
		return registSum;
	}

	public void setRegistSum(int registSum) {
		this.registSum = registSum;
	}

	public String getKeywordText() {
		return keywordText;
	}

	public void setKeywordText(String keywordText) {
		this.keywordText = keywordText;
	}

	public String getSdate() {
		return sdate;
	}

	public void setSdate(String sdate) {
		this.sdate = sdate;
	}

	public String getEdate() {
		return edate;
	}

	public void setEdate(String edate) {
		this.edate = edate;
	}

	public String getSiteId() {
		return siteId;
	}

	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}

	public String getReferrerId() {
		return referrerId;
	}

	public void setReferrerId(String referrerId) {
		this.referrerId = referrerId;
	}

}
