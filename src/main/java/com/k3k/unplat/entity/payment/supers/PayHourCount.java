/*
 * Carries one hourly payment count and sum, identified by dayid and hourid, with the time it was
 * collected; it extends Filter like the daily PayDayCount.
 */
package com.k3k.unplat.entity.payment.supers;

import com.k3k.unplat.common.Filter;

import java.io.Serializable;
import java.sql.Timestamp;

public class PayHourCount extends Filter implements Serializable {

	private static final long serialVersionUID = -201007951462575897L;

	// Fields
	private Integer logid;// 日志ID
	private Integer dayid;// 日期ID
	private Integer hourid;// 小时ID
	private Integer paycount;// 支付总数
	/**
	 * paysum is a nullable Double here, unlike the primitive sumMoney of the daily count, so an
	 * unset sum reads null rather than 0.0.
	 */
	private Double paysum;// 总金额
	/**
	 * collectdate is a Timestamp kept apart from dayid and hourid; nothing here checks that they
	 * agree.
	 */
	private Timestamp collectdate;// 收录日期

	public Integer getLogid() {
		return this.logid;
	}

	public void setLogid(Integer logid) {
		this.logid = logid;
	}

	public Integer getDayid() {
		return this.dayid;
	}

	public void setDayid(Integer dayid) {
		this.dayid = dayid;
	}

	public Integer getHourid() {
		return this.hourid;
	}

	public void setHourid(Integer hourid) {
		this.hourid = hourid;
	}

	public Integer getPaycount() {
		return this.paycount;
	}

	public void setPaycount(Integer paycount) {
		this.paycount = paycount;
	}

	public Double getPaysum() {
		return this.paysum;
	}

	public void setPaysum(Double paysum) {
		this.paysum = paysum;
	}

	public Timestamp getCollectdate() {
		return this.collectdate;
	}

	public void setCollectdate(Timestamp collectdate) {
		this.collectdate = collectdate;
	}

}
