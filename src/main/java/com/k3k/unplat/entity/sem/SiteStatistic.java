/*
 * Holds one row of per-site statistics: site id and name, search engine, a date id, client IP
 * count, PC and MB registrations, registration rates and recharge amounts. It extends Filter and
 * is Serializable. Every accessor only reads or writes its own field.
 */
package com.k3k.unplat.entity.sem;

import com.k3k.unplat.common.Filter;

import java.io.Serializable;

/**
 * 网址统计
 */
public class SiteStatistic extends Filter implements Serializable{

	private static final long serialVersionUID = -7741549650807433103L;
	
	private String siteId;	//网址ID
	private String siteName;//信息名
	private String searchEngine;//搜索引擎
	/**
	 * dateId is a String here, while StatisticVO keeps its day as an int dayId, so moving a value
	 * between the two needs a conversion.
	 */
	private String dateId;
	private int numberOfClientIP;//IP
	private int numberOfRegisterPC;//注册量
	private int numberOfRegisterMB;
	/**
	 * Ratios are stored as set and never recomputed from the registration counts and
	 * numberOfClientIP.
	 */
	private double registThanVisitPC;//注册率
	private double registThanVisitMB;
	private int payOfPC; //充值金额
	private int payOfMB;
	/**
	 * payOfTotal is independent of payOfPC and payOfMB: setting payOfPC to 10 leaves payOfTotal at
	 * 0.
	 */
	private int payOfTotal; //总充值金额
	
	public String getSiteId() {
		return siteId;
	}
	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}
	public String getSiteName() {
		return siteName;
	}
	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}
	public String getSearchEngine() {
		return searchEngine;
	}
	public void setSearchEngine(String searchEngine) {
		this.searchEngine = searchEngine;
	}
	public String getDateId() {
		return dateId;
	}
	public void setDateId(String dateId) {
		this.dateId = dateId;
	}
	public int getNumberOfClientIP() {
		return numberOfClientIP;
	}
	public void setNumberOfClientIP(int numberOfClientIP) {
		this.numberOfClientIP = numberOfClientIP;
	}
	public int getNumberOfRegisterPC() {
		return numberOfRegisterPC;
	}
	public void setNumberOfRegisterPC(int numberOfRegisterPC) {
		this.numberOfRegisterPC = numberOfRegisterPC;
	}
	public int getNumberOfRegisterMB() {
		return numberOfRegisterMB;
	}
	public void setNumberOfRegisterMB(int numberOfRegisterMB) {
		this.numberOfRegisterMB = numberOfRegisterMB;
	}
	public double getRegistThanVisitPC() {
		return registThanVisitPC;
	}
	public void setRegistThanVisitPC(double registThanVisitPC) {
		this.registThanVisitPC = registThanVisitPC;
	}
	public double getRegistThanVisitMB() {
		return registThanVisitMB;
	}
	public void setRegistThanVisitMB(double registThanVisitMB) {
		this.registThanVisitMB = registThanVisitMB;
	}
	public int getPayOfPC() {
		return payOfPC;
	}
	public void setPayOfPC(int payOfPC) {
		this.payOfPC = payOfPC;
	}
	public int getPayOfMB() {
		return payOfMB;
	}
	public void setPayOfMB(int payOfMB) {
		this.payOfMB = payOfMB;
	}
	public int getPayOfTotal() {
		return payOfTotal;
	}
	public void setPayOfTotal(int payOfTotal) {
		this.payOfTotal = payOfTotal;
	}
	
}
