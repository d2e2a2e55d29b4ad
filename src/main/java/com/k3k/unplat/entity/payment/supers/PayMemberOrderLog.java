/*
 * Logs how one payment, identified by payId, changed a user's vip level and its over date: old
 * values beside new ones, plus the collect time. Unlike the other payment records here it does not
 * extend Filter. The minimal constructor sets payId only; the full one sets all seven fields in
 * declaration order.
 */
package com.k3k.unplat.entity.payment.supers;

import java.io.Serializable;
import java.sql.Timestamp;

public class PayMemberOrderLog implements Serializable {

	private static final long serialVersionUID = -7217886633528741319L;

	// Fields

	private Integer payId;
	private Integer userId;
	/**
	 * oldVip and newVip are Short, so a level outside -32768 to 32767 cannot be stored.
	 */
	private Short oldVip;
	private Timestamp oldOverDate;
	private Short newVip;
	private Timestamp newOverDate;
	private Timestamp collectDate;

	// Constructors

	/** default constructor */
	public PayMemberOrderLog() {
	}

	/** minimal constructor */
	public PayMemberOrderLog(Integer payId) {
		// Every other field stays null.
		this.payId = payId;
	}

	/** full constructor */
	public PayMemberOrderLog(Integer payId, Integer userId, Short oldVip,
			Timestamp oldOverDate, Short newVip, Timestamp newOverDate,
			Timestamp collectDate) {
		// Argument order matches field order: old vip and date before the new ones, collectDate
		// last.
		this.payId = payId;
		this.userId = userId;
		this.oldVip = oldVip;
		this.oldOverDate = oldOverDate;
		this.newVip = newVip;
		this.newOverDate = newOverDate;
		this.collectDate = collectDate;
	}

	// Property accessors

	public Integer getPayId() {
		return this.payId;
	}

	public void setPayId(Integer payId) {
		this.payId = payId;
	}

	public Integer getUserId() {
		return this.userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Short getOldVip() {
		return this.oldVip;
	}

	public void setOldVip(Short oldVip) {
		this.oldVip = oldVip;
	}

	public Timestamp getOldOverDate() {
		return this.oldOverDate;
	}

	public void setOldOverDate(Timestamp oldOverDate) {
		this.oldOverDate = oldOverDate;
	}

	public Short getNewVip() {
		return this.newVip;
	}

	public void setNewVip(Short newVip) {
		this.newVip = newVip;
	}

	public Timestamp getNewOverDate() {
		return this.newOverDate;
	}

	public void setNewOverDate(Timestamp newOverDate) {
		this.newOverDate = newOverDate;
	}

	public Timestamp getCollectDate() {
		return this.collectDate;
	}

	public void setCollectDate(Timestamp collectDate) {
		this.collectDate = collectDate;
	}

}
