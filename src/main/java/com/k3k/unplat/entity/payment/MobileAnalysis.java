/*
 * Serializable bean carrying one dated, per-province tally of registrations and recharges, with no
 * logic beyond getters and setters. The same object also travels as the search form, so a single
 * instance can hold filter values and result values at once.
 */
package com.k3k.unplat.entity.payment;

import java.io.Serializable;

/**
 * 分省注册、充值分析. The last seven fields are the query form only.
 */
public class MobileAnalysis implements Serializable {

	private static final long serialVersionUID = -8822035317407725634L;

	/**
	 * id is a primitive int, so a new, unsaved row reports 0.
	 */
	private int id;
	private String dateid; // 日期
	private int provinceid; // 省份ID
	private String provinceName; // 省份
	/**
	 * There are three registration counts: the raw total, then the count with repeats removed by
	 * IP and by machine code.
	 */
	private int regtotalnum; // 总注册
	private int regipuniquenum; // IP去重
	private int regmsuniquenum; // 机器码去重
	private int paynum; // 充值条数
	/**
	 * Stored as int, so fractional amounts cannot be held here, and this class does not fix the
	 * unit.
	 */
	private int payfee; // 充值金额
	private String sdate; // 开始日期
	private String edate; // 结束日期
	private String type; // 1: PC, 其他: 手机
	private String unionId; // 联盟ID
	private String childUnionId; // 子联盟ID
	/**
	 * field and order are strings passed through unchanged. This class does not check that field
	 * lies in 1-5 or that order is asc or desc, so whatever consumes them must.
	 */
	private String field; // 排序字段 1-5
	private String order; // asc / desc

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getDateid() {
		return dateid;
	}

	public void setDateid(String dateid) {
		this.dateid = dateid;
	}

	public int getProvinceid() {
		return provinceid;
	}

	public void setProvinceid(int provinceid) {
		this.provinceid = provinceid;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public int getRegtotalnum() {
		return regtotalnum;
	}

	public void setRegtotalnum(int regtotalnum) {
		this.regtotalnum = regtotalnum;
	}

	public int getRegipuniquenum() {
		return regipuniquenum;
	}

	public void setRegipuniquenum(int regipuniquenum) {
		this.regipuniquenum = regipuniquenum;
	}

	public int getRegmsuniquenum() {
		return regmsuniquenum;
	}

	public void setRegmsuniquenum(int regmsuniquenum) {
		this.regmsuniquenum = regmsuniquenum;
	}

	public int getPaynum() {
		return paynum;
	}

	public void setPaynum(int paynum) {
		this.paynum = paynum;
	}

	public int getPayfee() {
		return payfee;
	}

	public void setPayfee(int payfee) {
		this.payfee = payfee;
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUnionId() {
		return unionId;
	}

	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}

	public String getChildUnionId() {
		return childUnionId;
	}

	public void setChildUnionId(String childUnionId) {
		this.childUnionId = childUnionId;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}
}
