/*
 * Holds one account-freeze record as a serializable bean: the user id, how many hours the freeze
 * lasts, a numeric reason id, the start time and a flag for freezing or unfreezing. Values go in
 * through the full constructor or the setters and come back unchanged through the getters. Nothing
 * is checked or computed.
 */
package com.k3k.unplat.entity.user;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * AccountsFreeze 账号冻结表实体类
 * 
 */
public class AccountsFreeze implements Serializable {

	private static final long serialVersionUID = 2194602729737701379L;

	/**
	 * 用户的数字id
	 */
	private Long userId;
	/**
	 * 冻结小时数
	 */
	private Integer freezeHour;		

	/**
	 * 冻结理由的数字id
	 */
	private Integer reasonId;

	/**
	 * 冻结起始时间
	 */
	private Timestamp collectDate;
	
	/**
	 * 冻结标识位（0：解冻用户；1:冻结用户）
	 */
	private Boolean statute;

	public AccountsFreeze() {
	}

	/**
	 * Copies all five values as given. Any of them may be null, because every field is a wrapper
	 * type.
	 */
	public AccountsFreeze(Long userId, Integer freezeHour, Integer reasonId, Timestamp collectDate, Boolean statute) {
		this.userId = userId;
		this.freezeHour = freezeHour;
		this.reasonId = reasonId;
		this.collectDate = collectDate;
		this.statute = statute;
	}
	
	

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Integer getFreezeHour() {
		return freezeHour;
	}

	public void setFreezeHour(Integer freezeHour) {
		this.freezeHour = freezeHour;
	}

	public Integer getReasonId() {
		return reasonId;
	}

	public void setReasonId(Integer reasonId) {
		this.reasonId = reasonId;
	}

	public Timestamp getCollectDate() {
		return collectDate;
	}

	public void setCollectDate(Timestamp collectDate) {
		this.collectDate = collectDate;
	}

	public Boolean getStatute() {
		return statute;
	}

	public void setStatute(Boolean statute) {
		this.statute = statute;
	}
}
