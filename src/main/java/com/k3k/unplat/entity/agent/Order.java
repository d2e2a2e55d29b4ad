/*
 * Holds an order record: two order numbers, buyer details, a BigDecimal amount, prop details and a
 * state, plus start date, end date and keyword strings. It is a plain getter and setter bean with
 * no validation.
 */
package com.k3k.unplat.entity.agent;

import java.math.BigDecimal;

public class Order {
	private String cp_order;
	private String th_order;
	private String channel;
	private String phonenum;
	private String name;
	/**
	 * A BigDecimal keeps its exact decimal scale, so an amount set as 9.90 stays 9.90; it is null
	 * until set.
	 */
	private BigDecimal amount;
	private String addtime;
	private String prop;
	/**
	 * An int, so it reads 0 until set.
	 */
	private int propnum;
	private String state;
	/**
	 * sdate and edate are plain Strings; nothing parses them or checks that the start comes before
	 * the end.
	 */
	private String sdate;
	private String edate;
	private String keyword;
	
	public BigDecimal getAmount() {
		return amount;
	}
	public int getPropnum() {
		return propnum;
	}
	public String getAddtime() {
		return addtime;
	}
	public String getChannel() {
		return channel;
	}
	public String getCp_order() {
		return cp_order;
	}
	public String getName() {
		return name;
	}
	public String getPhonenum() {
		return phonenum;
	}
	public String getProp() {
		return prop;
	}
	public String getState() {
		return state;
	}
	public String getTh_order() {
		return th_order;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	public void setCp_order(String cp_order) {
		this.cp_order = cp_order;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPhonenum(String phonenum) {
		this.phonenum = phonenum;
	}
	public void setProp(String prop) {
		this.prop = prop;
	}
	public void setPropnum(int propnum) {
		this.propnum = propnum;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setTh_order(String th_order) {
		this.th_order = th_order;
	}
	public String getEdate() {
		return edate;
	}
	public String getKeyword() {
		return keyword;
	}
	public String getSdate() {
		return sdate;
	}
	public void setEdate(String edate) {
		this.edate = edate;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public void setSdate(String sdate) {
		this.sdate = sdate;
	}
	
}
