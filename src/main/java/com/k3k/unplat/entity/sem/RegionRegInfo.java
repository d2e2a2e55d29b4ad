/*
 * Serializable bean that carries both the search form for region registration statistics and one
 * result row. Going in, it holds a date range, union filters and a province-or-city switch. Coming
 * out, it holds a place name with its registration count and recharge total.
 */
package com.k3k.unplat.entity.sem;

import java.io.Serializable;

/**
 * 地区注册信息：按省份或城市统计的注册人数与充值金额，同时作为查询条件
 */
public class RegionRegInfo implements Serializable {

	private static final long serialVersionUID = 4631893076255318120L;

	/**
	 * sdate and edate hold the two halves separately. This class does not split dateRange itself,
	 * so whoever reads the form must keep them in step.
	 */
	private String dateRange;	//日期范围，格式 "开始&结束"
	private String sdate;	//开始日期
	/**
	 * Because the end date is exclusive, covering a whole last day means setting the end to the
	 * day after it.
	 */
	private String edate;	//截止日期（不含）
	private String uid;	//联盟ID
	private String childuid;	//子联盟ID
	/**
	 * 0 查询省份，其他值查询 provinceid 所在省份的城市
	 */
	private int type = 0;
	private int provinceid;	//省份ID
	private String name;	//省份或城市名称
	private String province;	//省份
	private String city;	//城市
	private int num;	//注册人数
	private double money;	//充值金额

	public String getDateRange() {
		return dateRange;
	}

	public void setDateRange(String dateRange) {
		this.dateRange = dateRange;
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

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getChilduid() {
		return childuid;
	}

	public void setChilduid(String childuid) {
		this.childuid = childuid;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getProvinceid() {
		return provinceid;
	}

	public void setProvinceid(int provinceid) {
		this.provinceid = provinceid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}

}
