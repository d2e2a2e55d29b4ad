/*
 * Holds one user's login IP record, pairing the previous login's IP and region with the current
 * login's IP and region, plus the time the record was taken. There is no logic: values go in
 * through a constructor or the setters and come back out through the getters. Every field is a
 * boxed type, so any field left unset reads as null rather than 0.
 */
package com.k3k.unplat.entity.qploggers;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 用户登陆ip记录
 *
 */
public class RecordUserLoginIP implements Serializable {
	
	/**
	 * Fixed so that instances serialized earlier still deserialize after edits; changing this
	 * number makes old serialized data fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 5911366694853574637L;
	/** 用户id :  user_id */
	private Long userId;
	/** 上次登录ip :  last_login_ip */
	private String lastLoginIp;
	/** 上次登陆地区ID :  last_login_prov_id */
	private Integer lastLoginProvId;
	/** 上次登录省份 :  last_login_province */
	private String lastLoginProvince;
	/** 当前登录ip :  curr_login_ip */
	private String currLoginIp;
	/** 本次登陆地区ID :  curr_login_prov_id */
	private Integer currLoginProvId;
	/** 本次登陆地区 :  curr_login_province */
	private String currLoginProvince;
	/** 记录时间 :  collect_date */
	private Timestamp collectDate;
	
	/**
	 * Leaves every field null, for code that creates the object first and then fills it through
	 * setters.
	 */
	public RecordUserLoginIP() {
	}

	/**
	 * Sets only userId; both login IP, region ID and province pairs and collectDate stay null.
	 */
	public RecordUserLoginIP(Long userId) {
		this.userId = userId;
	}

	/**
	 * Arguments run previous IP, previous region ID, previous province, then the same three for
	 * the current login, then the time; the two IP strings share a type, so swapping them still
	 * compiles.
	 */
	public RecordUserLoginIP(Long userId, String lastLoginIp,
			Integer lastLoginProvId, String lastLoginProvince,
			String currLoginIp, Integer currLoginProvId,
			String currLoginProvince, Timestamp collectDate) {
		this.userId = userId;
		this.lastLoginIp = lastLoginIp;
		this.lastLoginProvId = lastLoginProvId;
		this.lastLoginProvince = lastLoginProvince;
		this.currLoginIp = currLoginIp;
		this.currLoginProvId = currLoginProvId;
		this.currLoginProvince = currLoginProvince;
		this.collectDate = collectDate;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getLastLoginIp() {
		return lastLoginIp;
	}

	public void setLastLoginIp(String lastLoginIp) {
		this.lastLoginIp = lastLoginIp;
	}

	public Integer getLastLoginProvId() {
		return lastLoginProvId;
	}

	public void setLastLoginProvId(Integer lastLoginProvId) {
		this.lastLoginProvId = lastLoginProvId;
	}

	public String getLastLoginProvince() {
		return lastLoginProvince;
	}

	public void setLastLoginProvince(String lastLoginProvince) {
		this.lastLoginProvince = lastLoginProvince;
	}

	public String getCurrLoginIp() {
		return currLoginIp;
	}

	public void setCurrLoginIp(String currLoginIp) {
		this.currLoginIp = currLoginIp;
	}

	public Integer getCurrLoginProvId() {
		return currLoginProvId;
	}

	public void setCurrLoginProvId(Integer currLoginProvId) {
		this.currLoginProvId = currLoginProvId;
	}

	public String getCurrLoginProvince() {
		return currLoginProvince;
	}

	public void setCurrLoginProvince(String currLoginProvince) {
		this.currLoginProvince = currLoginProvince;
	}

	/**
	 * The Timestamp is stored and returned by reference, so a caller that mutates the returned
	 * object also changes this record.
	 */
	public Timestamp getCollectDate() {
		return collectDate;
	}

	public void setCollectDate(Timestamp collectDate) {
		this.collectDate = collectDate;
	}

}
