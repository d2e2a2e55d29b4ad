/*
 * Carries one day's payment totals, keyed by an integer dateid and narrowed by channelid and
 * unionid strings, and extends Filter.
 */
package com.k3k.unplat.entity.payment.supers;

import com.k3k.unplat.common.Filter;

import java.io.Serializable;

public class PayDayCount extends Filter implements Serializable {

	private static final long serialVersionUID = -1865509447379211876L;

	private Integer dateid; // 日期ID
	private Integer count; // 支付总数 总笔数
	/**
	 * Primitive double, so it reads 0.0 when unset, while count stays null until set.
	 */
	private double sumMoney; // 总金额
	/**
	 * Channel and union ids are strings here, not numbers.
	 */
	private String channelid;
	private String unionid;

	public Integer getDateid() {
		return dateid;
	}

	public void setDateid(Integer dateid) {
		this.dateid = dateid;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public double getSumMoney() {
		return sumMoney;
	}

	public void setSumMoney(double sumMoney) {
		this.sumMoney = sumMoney;
	}

	public String getChannelid() {
		return channelid;
	}

	public void setChannelid(String channelid) {
		this.channelid = channelid;
	}

	public String getUnionid() {
		return unionid;
	}

	public void setUnionid(String unionid) {
		this.unionid = unionid;
	}

}
