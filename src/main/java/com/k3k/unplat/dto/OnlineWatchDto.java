/*
 * Mutable bean of twenty-six fields, each with one getter and one setter that store and return the
 * value unchanged, and nothing checks ranges, nulls or consistency between fields. Most numeric
 * fields are primitive int, so an unset value reads as 0 and cannot be told apart from a stored
 * zero. The String, BigDecimal and Date fields read as null until set.
 */
package com.k3k.unplat.dto;

import java.math.BigDecimal;
import java.util.Date;

public class OnlineWatchDto {

	private int minscore;
	private int fishlevel;
	/**
	 * memberorder (int) and memberOrder (String) are two distinct fields whose names differ only
	 * in case, giving getMemberorder and getMemberOrder as separate properties. Renaming or
	 * merging either one needs care with any code or mapping that reads them by name.
	 */
	private int memberorder;
	private int paycond;
	private int ordercond;
	private String lockip;
	private int showguidrepeat;
	private int logid;
	/**
	 * Held as a long, unlike the String userid in OnlineUserDto, so values copied between the two
	 * types need conversion.
	 */
	private long userid;
	private String nickname;
	private int kindid;
	private int serverid;
	/**
	 * BigDecimal keeps paymoney as an exact decimal, whereas score and insurescore are double and
	 * subject to binary rounding; for example, 0.1 + 0.2 gives 0.30000000000000004.
	 */
	private BigDecimal paymoney;
	/**
	 * collectdate is a Date held by reference, while registerDate is plain text, so the two dates
	 * need different handling when they are compared or formatted.
	 */
	private Date collectdate;
	private String machineserial;
	private String regguid;
	private String clientip;
	private String account;
	private String registerDate;
	private String registerIP;
	private String lastLoginIP;
	private String memberOrder;
	private double score;
	private double insurescore;
	private int hardlevel;
	private int regplat;
	
	public int getMinscore() {
		return minscore;
	}
	public void setMinscore(int minscore) {
		this.minscore = minscore;
	}
	public int getFishlevel() {
		return fishlevel;
	}
	public void setFishlevel(int fishlevel) {
		this.fishlevel = fishlevel;
	}
	public int getMemberorder() {
		return memberorder;
	}
	public void setMemberorder(int memberorder) {
		this.memberorder = memberorder;
	}
	public int getPaycond() {
		return paycond;
	}
	public void setPaycond(int paycond) {
		this.paycond = paycond;
	}
	public int getOrdercond() {
		return ordercond;
	}
	public void setOrdercond(int ordercond) {
		this.ordercond = ordercond;
	}
	public String getLockip() {
		return lockip;
	}
	public void setLockip(String lockip) {
		this.lockip = lockip;
	}
	public int getShowguidrepeat() {
		return showguidrepeat;
	}
	public void setShowguidrepeat(int showguidrepeat) {
		this.showguidrepeat = showguidrepeat;
	}
	public int getLogid() {
		return logid;
	}
	public void setLogid(int logid) {
		this.logid = logid;
	}
	public long getUserid() {
		return userid;
	}
	public void setUserid(long userid) {
		this.userid = userid;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public int getKindid() {
		return kindid;
	}
	public void setKindid(int kindid) {
		this.kindid = kindid;
	}
	public int getServerid() {
		return serverid;
	}
	public void setServerid(int serverid) {
		this.serverid = serverid;
	}
	public BigDecimal getPaymoney() {
		return paymoney;
	}
	public void setPaymoney(BigDecimal paymoney) {
		this.paymoney = paymoney;
	}
	public Date getCollectdate() {
		return collectdate;
	}
	public void setCollectdate(Date collectdate) {
		this.collectdate = collectdate;
	}
	public String getMachineserial() {
		return machineserial;
	}
	public void setMachineserial(String machineserial) {
		this.machineserial = machineserial;
	}
	public String getRegguid() {
		return regguid;
	}
	public void setRegguid(String regguid) {
		this.regguid = regguid;
	}
	public String getClientip() {
		return clientip;
	}
	public void setClientip(String clientip) {
		this.clientip = clientip;
	}
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public String getRegisterDate() {
		return registerDate;
	}
	public void setRegisterDate(String registerDate) {
		this.registerDate = registerDate;
	}
	public String getRegisterIP() {
		return registerIP;
	}
	public void setRegisterIP(String registerIP) {
		this.registerIP = registerIP;
	}
	public String getLastLoginIP() {
		return lastLoginIP;
	}
	public void setLastLoginIP(String lastLoginIP) {
		this.lastLoginIP = lastLoginIP;
	}
	public String getMemberOrder() {
		return memberOrder;
	}
	public void setMemberOrder(String memberOrder) {
		this.memberOrder = memberOrder;
	}
	public double getScore() {
		return score;
	}
	public void setScore(double score) {
		this.score = score;
	}
	public double getInsurescore() {
		return insurescore;
	}
	public void setInsurescore(double insurescore) {
		this.insurescore = insurescore;
	}
	public int getHardlevel() {
		return hardlevel;
	}
	public void setHardlevel(int hardlevel) {
		this.hardlevel = hardlevel;
	}
	public int getRegplat() {
		return regplat;
	}
	public void setRegplat(int regplat) {
		this.regplat = regplat;
	}
	


	
	
}
