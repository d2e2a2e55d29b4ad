/*
 * Holds one row of user registration and recharge statistics, plus the date, game, channel,
 * operator, range and platform strings it is tagged with. Every member is a private field with a
 * plain getter and setter. Nothing is computed, checked or linked between fields, so each value
 * reads back exactly as it was last set. It implements Serializable, so all instance fields,
 * including the BigDecimal amounts, are written with the object.
 */
package com.k3k.unplat.entity.payment;

import java.io.Serializable;
import java.math.BigDecimal;

public class MobileUserStatis implements Serializable {

	/**
	 * Fixed serial version id; changing it stops this class from reading instances that were
	 * serialized with the old id.
	 */
	private static final long serialVersionUID = 7222930587606467862L;

	private String dateid;// 日期

	/**
	 * The counts here and below are primitive ints, so an unset count reads as 0 rather than null
	 * and cannot show that no value was loaded.
	 */
	private int numb;// 注册数量

	private int ipUnique;// ip唯一新增数量

	private int msUnique;// 设备唯一新增数量

	private int accumulationNumb;// 累积新增用户

	private int payNum;// 单日充值次数
	
	private int payUserCount;// 单日充值用户数量

	/**
	 * This is the only amount initialised to zero, so a new object returns BigDecimal 0 from
	 * getPayAmount and sums work before any setter runs. Calling setPayAmount(null) still stores
	 * null.
	 */
	private BigDecimal payAmount = new BigDecimal(0);// 单日充值金额
	
	private int payNumPC;//PC单日充值次数
	
	private int payUserCountPC;//PC单日充值人数
	
	/**
	 * Unlike payAmount, this field and payMoneyMB start as null, so a caller adding them must
	 * check for null or get a NullPointerException.
	 */
	private BigDecimal payMoneyPC;//PC充值金额
	
	private int payNumMB;//移动充值次数
	
	private int payUserCountMB;//移动充值人数
	
	private BigDecimal payMoneyMB;//移动充值金额

	private String kindid;// 游戏ID

	private String kname;// 游戏名称

	private String bizChannelId; // 渠道ID

	private String bizChannelName;// 渠道名称

	private String sdate;// 开始时间

	private String edate;// 结束时间

	private String uniqueType;// 查看类型

	private String unid;//父运营商ID
	
	private String childunid;// 子运营商ID
	
	private String regDateRange;//注册日期范围
	
	/**
	 * Holds the platform code as a String, so it is compared as text rather than as a number, and
	 * nothing here limits it to the three listed codes.
	 */
	private String platType;//1-WEBSITE 2-ANDROID 3-IOS
	

	public String getKname() {
		return kname;
	}

	public void setKname(String kname) {
		this.kname = kname;
	}

	public String getRegDateRange() {
		return regDateRange;
	}

	public void setRegDateRange(String regDateRange) {
		this.regDateRange = regDateRange;
	}

	public String getDateid() {
		return dateid;
	}

	public void setDateid(String dateid) {
		this.dateid = dateid;
	}

	public int getNumb() {
		return numb;
	}

	public void setNumb(int numb) {
		this.numb = numb;
	}

	public int getIpUnique() {
		return ipUnique;
	}

	public void setIpUnique(int ipUnique) {
		this.ipUnique = ipUnique;
	}

	public int getMsUnique() {
		return msUnique;
	}

	public void setMsUnique(int msUnique) {
		this.msUnique = msUnique;
	}

	public String getKindid() {
		return kindid;
	}

	public void setKindid(String kindid) {
		this.kindid = kindid;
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

	public String getBizChannelId() {
		return bizChannelId;
	}

	public void setBizChannelId(String bizChannelId) {
		this.bizChannelId = bizChannelId;
	}

	public int getAccumulationNumb() {
		return accumulationNumb;
	}

	public void setAccumulationNumb(int accumulationNumb) {
		this.accumulationNumb = accumulationNumb;
	}

	public String getUniqueType() {
		return uniqueType;
	}

	public void setUniqueType(String uniqueType) {
		this.uniqueType = uniqueType;
	}

	public String getBizChannelName() {
		return bizChannelName;
	}

	public void setBizChannelName(String bizChannelName) {
		this.bizChannelName = bizChannelName;
	}

	public int getPayNum() {
		return payNum;
	}

	public void setPayNum(int payNum) {
		this.payNum = payNum;
	}

	public BigDecimal getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(BigDecimal payAmount) {
		this.payAmount = payAmount;
	}

	public String getUnid() {
		return unid;
	}

	public void setUnid(String unid) {
		this.unid = unid;
	}

	public String getChildunid() {
		return childunid;
	}

	public void setChildunid(String childunid) {
		this.childunid = childunid;
	}

	public String getPlatType() {
		return platType;
	}

	public void setPlatType(String platType) {
		this.platType = platType;
	}

	public int getPayNumPC() {
		return payNumPC;
	}

	public void setPayNumPC(int payNumPC) {
		this.payNumPC = payNumPC;
	}

	public int getPayUserCountPC() {
		return payUserCountPC;
	}

	public void setPayUserCountPC(int payUserCountPC) {
		this.payUserCountPC = payUserCountPC;
	}

	public BigDecimal getPayMoneyPC() {
		return payMoneyPC;
	}

	public void setPayMoneyPC(BigDecimal payMoneyPC) {
		this.payMoneyPC = payMoneyPC;
	}

	public int getPayNumMB() {
		return payNumMB;
	}

	public void setPayNumMB(int payNumMB) {
		this.payNumMB = payNumMB;
	}

	public int getPayUserCountMB() {
		return payUserCountMB;
	}

	public void setPayUserCountMB(int payUserCountMB) {
		this.payUserCountMB = payUserCountMB;
	}

	public BigDecimal getPayMoneyMB() {
		return payMoneyMB;
	}

	public void setPayMoneyMB(BigDecimal payMoneyMB) {
		this.payMoneyMB = payMoneyMB;
	}

	public int getPayUserCount() {
		return payUserCount;
	}

	public void setPayUserCount(int payUserCount) {
		this.payUserCount = payUserCount;
	}

}
