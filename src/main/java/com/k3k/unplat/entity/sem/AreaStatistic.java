/*
 * Holds one row of area statistics: visit, completion, registration and mobile registration
 * counts, three ratio values, and pay totals for all time, seven days and thirty days. It extends
 * Filter, so an instance also carries whatever that class defines alongside these fields. The
 * class computes nothing; the ratios and percentages are stored exactly as a caller sets them. The
 * counts are primitive ints that start at 0.
 */
package com.k3k.unplat.entity.sem;

import com.k3k.unplat.common.Filter;

import java.io.Serializable;

public class AreaStatistic extends Filter implements Serializable {
	private static final long serialVersionUID = 7418137449556139769L;
	/**
	 * Area and site are strings, so they keep whatever text the caller supplies, with no checks.
	 */
	private String area;
	private String siteId;
	/**
	 * No relation between the counts is enforced; for example, completeNum and uncompleteNum need
	 * not add up to visitNum.
	 */
	private int visitNum;
	private int completeNum;
	private int uncompleteNum;
	private int registNum;
	private int mbNum; // 移动注册用户注册数量
	/**
	 * Not derived from registNum and visitNum here; the value is whatever setRegistThanVisit last
	 * stored, or 0.0.
	 */
	private double registThanVisit;
	private double percentageOfVisit;
	private double percentageOfRegist;
	/**
	 * These explicit 0.0 starts equal Java's default for double, so a new instance reports zero
	 * pay until a setter runs.
	 */
	private double payOfTotal = 0.0;
	private double payOfSevenDays = 0.0;
	private double payOfThirtyDays = 0.0;

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getSiteId() {
		return siteId;
	}

	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}

	public int getVisitNum() {
		return visitNum;
	}

	public void setVisitNum(int visitNum) {
		this.visitNum = visitNum;
	}

	public int getRegistNum() {
		return registNum;
	}

	public void setRegistNum(int registNum) {
		this.registNum = registNum;
	}

	public double getRegistThanVisit() {
		return registThanVisit;
	}

	public void setRegistThanVisit(double registThanVisit) {
		this.registThanVisit = registThanVisit;
	}

	public double getPercentageOfVisit() {
		return percentageOfVisit;
	}

	public void setPercentageOfVisit(double percentageOfVisit) {
		this.percentageOfVisit = percentageOfVisit;
	}

	public double getPercentageOfRegist() {
		return percentageOfRegist;
	}

	public void setPercentageOfRegist(double percentageOfRegist) {
		this.percentageOfRegist = percentageOfRegist;
	}

	public int getMbNum() {
		return mbNum;
	}

	public void setMbNum(int mbNum) {
		this.mbNum = mbNum;
	}

	public double getPayOfTotal() {
		return payOfTotal;
	}

	public void setPayOfTotal(double payOfTotal) {
		this.payOfTotal = payOfTotal;
	}

	public double getPayOfSevenDays() {
		return payOfSevenDays;
	}

	public void setPayOfSevenDays(double payOfSevenDays) {
		this.payOfSevenDays = payOfSevenDays;
	}

	public double getPayOfThirtyDays() {
		return payOfThirtyDays;
	}

	public void setPayOfThirtyDays(double payOfThirtyDays) {
		this.payOfThirtyDays = payOfThirtyDays;
	}

	public int getCompleteNum() {
		return completeNum;
	}

	public void setCompleteNum(int completeNum) {
		this.completeNum = completeNum;
	}

	public int getUncompleteNum() {
		return uncompleteNum;
	}

	public void setUncompleteNum(int uncompleteNum) {
		this.uncompleteNum = uncompleteNum;
	}

}
