/*
 * Holds one date's totals for a platform unid and sub-platform subunid: the total activations and
 * total payments, as whole-number longs.
 */
package com.k3k.unplat.entity.payment.supers;

import com.k3k.unplat.common.Filter;

import java.io.Serializable;

public class UnionStatistic extends Filter implements Serializable {

	private static final long serialVersionUID = -5319450722758160776L;
	/**
	 * date is a free String; no format is checked.
	 */
	private String date; // 日期
	/**
	 * Primitive long, so both totals read 0 when never set, while date, unid and subunid stay
	 * null.
	 */
	private long totalReg; // 总激活
	private long totalPay; // 总支付
	private String unid; // 平台ID
	private String subunid; // 子平台ID

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public long getTotalReg() {
		return totalReg;
	}

	public void setTotalReg(long totalReg) {
		this.totalReg = totalReg;
	}

	public long getTotalPay() {
		return totalPay;
	}

	public void setTotalPay(long totalPay) {
		this.totalPay = totalPay;
	}

	public String getUnid() {
		return unid;
	}

	public void setUnid(String unid) {
		this.unid = unid;
	}

	public String getSubunid() {
		return subunid;
	}

	public void setSubunid(String subunid) {
		this.subunid = subunid;
	}

}
