/*
 * Holds one row of keyword search statistics as plain mutable state. The row has a search engine,
 * site and area, visit and registration counts split into PC and MB, recharge totals over several
 * time windows, and keyword bid figures. Every accessor only reads or writes its own field, so
 * nothing is computed, validated or kept in step with another field here. Whoever fills the object
 * must set the ratios and totals itself. It extends Filter and implements Serializable, so an
 * instance also carries whatever state Filter declares.
 */
package com.k3k.unplat.entity.sem;

import com.k3k.unplat.common.Filter;

import java.io.Serializable;

/**
 * 关键字搜索统计
 */
public class KeywordStatistic extends Filter implements Serializable{

	/**
	 * This is the fixed serialization version. Changing it makes previously serialized instances
	 * fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -8419080208140122001L;

	private String searchEngine;//搜索引擎
	private String siteId;	//网址ID
	private String area;	//地域
	/**
	 * Int counts default to 0 when never set, so an unset count cannot be told apart from a real
	 * zero.
	 */
	private int numberOfClientIP;//IP统计
	private int numberOfTotalVisit;//访问总量 
	private int completeNum;// 完备数量
	private int uncompleteNum;// 缺失数量
	private int numberOfRegisterPC;//注册数量-PC
	private int numberOfRegisterMB;//注册数量-MB
	/**
	 * The explicit 0.0 is the value a double field gets anyway, so these recharge fields start at
	 * zero rather than unset.
	 */
	private double payOfTotal = 0.0;//充值总额
	private double payOfActual = 0.0;//充值总额（实际）
	private double payOfSevenDays = 0.0;//7日内充值总额
	private double payOfThirtyDays = 0.0;//30日内充值总额
	private int keywordId;//关键字ID
	private String keywordText;	//关键字
	private String paidKeywordText;	//竞价关键词
	private String punit;	//计费别，如按 PC kw，按 MB CPC.
	/**
	 * These bid figures are held as String, so no numeric parsing or formatting happens in this
	 * class, and an unset one stays null rather than 0.
	 */
	private String show;	//查看 / 点击
	private String hitNum;	//命中个数
	private String paid;	//充值
	private String pv;	//投放量
	private String ave_paid;	//平均点击费用
	private String ave_rank;	//平均投放排名
	/**
	 * Ratios are stored as given and are not derived from numberOfRegisterPC, numberOfRegisterMB
	 * or numberOfTotalVisit.
	 */
	private double registThanVisitPC;//注册/访问-PC
	private double registThanVisitMB;//注册/访问-MB
	private String sType;     //用户活跃度类型
	private String ipCountry; //ip所在国家
	/**
	 * payOfPC and payOfMB are independent of payOfTotal: setting payOfPC to 30 leaves payOfTotal
	 * at 0.0 until it is set separately.
	 */
	private double payOfPC;
	private double payOfMB;

	public String getSearchEngine() {
		return searchEngine;
	}
	
	public String getSiteId() {
		return siteId;
	}
	
	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}
	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setSearchEngine(String searchEngine) {
		this.searchEngine = searchEngine;
	}
	
	public int getNumberOfClientIP() {
		return numberOfClientIP;
	}

	public void setNumberOfClientIP(int numberOfClientIP) {
		this.numberOfClientIP = numberOfClientIP;
	}

	public int getNumberOfTotalVisit() {
		return numberOfTotalVisit;
	}

	public void setNumberOfTotalVisit(int numberOfTotalVisit) {
		this.numberOfTotalVisit = numberOfTotalVisit;
	}

	public int getKeywordId() {
		return keywordId;
	}

	public void setKeywordId(int keywordId) {
		this.keywordId = keywordId;
	}

	public String getKeywordText() {
		return keywordText;
	}

	public void setKeywordText(String keywordText) {
		this.keywordText = keywordText;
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

	public String getPaidKeywordText() {
		return paidKeywordText;
	}

	public void setPaidKeywordText(String paidKeywordText) {
		this.paidKeywordText = paidKeywordText;
	}

	public String getPunit() {
		return punit;
	}

	public void setPunit(String punit) {
		this.punit = punit;
	}

	public String getShow() {
		return show;
	}

	public void setShow(String show) {
		this.show = show;
	}

	public String getHitNum() {
		return hitNum;
	}

	public void setHitNum(String hitNum) {
		this.hitNum = hitNum;
	}

	public String getPaid() {
		return paid;
	}

	public void setPaid(String paid) {
		this.paid = paid;
	}

	public String getPv() {
		return pv;
	}

	public void setPv(String pv) {
		this.pv = pv;
	}

	/**
	 * The accessor names keep the field's underscore, so JavaBeans introspection derives the
	 * property name ave_paid, not avePaid.
	 */
	public String getAve_paid() {
		return ave_paid;
	}

	/**
	 * The parameter name differs from the field, so the assignment needs no this qualifier.
	 */
	public void setAve_paid(String avePaid) {
		ave_paid = avePaid;
	}

	public String getAve_rank() {
		return ave_rank;
	}

	public void setAve_rank(String aveRank) {
		ave_rank = aveRank;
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

	public double getPayOfPC() {
		return payOfPC;
	}

	public void setPayOfPC(double payOfPC) {
		this.payOfPC = payOfPC;
	}

	public double getPayOfMB() {
		return payOfMB;
	}

	public void setPayOfMB(double payOfMB) {
		this.payOfMB = payOfMB;
	}

	/**
	 * JavaBeans introspection reads getsType and setsType as the property sType. Renaming them to
	 * getSType would change the derived name to SType.
	 */
	public String getsType() {
		return sType;
	}

	public void setsType(String sType) {
		this.sType = sType;
	}

	public String getIpCountry() {
		return ipCountry;
	}

	public void setIpCountry(String ipCountry) {
		this.ipCountry = ipCountry;
	}

	/**
	 * payOfActual is kept apart from payOfTotal and is never filled from it here.
	 */
	public double getPayOfActual() {
		return payOfActual;
	}

	public void setPayOfActual(double payOfActual) {
		this.payOfActual = payOfActual;
	}
}
