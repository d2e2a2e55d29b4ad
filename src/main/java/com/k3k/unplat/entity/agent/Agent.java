/*
 * Holds one agent's profile: identity and contact strings, location, status and permission flags,
 * level, creator details, counts, rate and channel strings, a password string and a BigDecimal
 * price. It has only getter and setter pairs with no checks. Int fields start at 0 and object
 * fields at null.
 */
package com.k3k.unplat.entity.agent;

import java.math.BigDecimal;

public class Agent {
	/**
	 * An int id cannot be null, so an agent whose id was never set looks the same to callers as
	 * one with id 0.
	 */
	private int id;
	private String name;
	private String phonenum;
	private String idcard;
	private int state;
	private String province;
	private String city;
	/**
	 * saleable (an int) and ifsale (a String) are separate fields with no link kept between them;
	 * setting one does not change the other.
	 */
	private int saleable;
	private String ifsale;
	private int agent_level;
	private String creator_name;
	private String creator_phonenum;
	private int prop_num;
	/**
	 * Kept as a String, so no numeric parsing or range check happens when it is set.
	 */
	private String rate;
	private String channels;
	private String allowcity;
	/**
	 * As with saleable and ifsale, payable and cpayable are stored independently, one as an int
	 * and one as a String.
	 */
	private int payable;
	private String cpayable;
	/**
	 * Stored and returned exactly as passed in; getPassword hands back the same string that
	 * setPassword received.
	 */
	private String password;
	private String keyword;
	/**
	 * The BigDecimal reference is kept as passed. BigDecimal is immutable, so sharing it cannot
	 * change this agent's price.
	 */
	private BigDecimal price;

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getId() {
		return id;
	}

	public int getState() {
		return state;
	}

	public String getIdcard() {
		return idcard;
	}

	public int getSaleable() {
		return saleable;
	}

	public String getCity() {
		return city;
	}

	public String getName() {
		return name;
	}

	public int getAgent_level() {
		return agent_level;
	}

	public String getPhonenum() {
		return phonenum;
	}

	public String getProvince() {
		return province;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCreator_name() {
		return creator_name;
	}

	public String getCreator_phonenum() {
		return creator_phonenum;
	}

	public void setAgent_level(int agent_level) {
		this.agent_level = agent_level;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public void setCreator_name(String creator_name) {
		this.creator_name = creator_name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCreator_phonenum(String creator_phonenum) {
		this.creator_phonenum = creator_phonenum;
	}

	public void setPhonenum(String phonenum) {
		this.phonenum = phonenum;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setSaleable(int saleable) {
		this.saleable = saleable;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getIfsale() {
		return ifsale;
	}

	public void setIfsale(String ifsale) {
		this.ifsale = ifsale;
	}

	public int getProp_num() {
		return prop_num;
	}

	public void setProp_num(int prop_num) {
		this.prop_num = prop_num;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getAllowcity() {
		return allowcity;
	}

	public String getChannels() {
		return channels;
	}

	public void setAllowcity(String allowcity) {
		this.allowcity = allowcity;
	}

	public void setChannels(String channels) {
		this.channels = channels;
	}

	public int getPayable() {
		return payable;
	}
	
	public String getCpayable() {
		return cpayable;
	}

	public void setCpayable(String cpayable) {
		this.cpayable = cpayable;
	}

	public void setPayable(int payable) {
		this.payable = payable;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}
}
