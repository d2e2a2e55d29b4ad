/*
 * Holds one card serial record: the channel, a face value, the serial and password, exchange and
 * activation flags, an expiry date, date parts kept as separate strings, a batch, the user who
 * used it and when, a union id, machine codes and a creator id. Only getters and setters are
 * present. Nothing is validated or derived, and every field is null until set.
 */
package com.k3k.unplat.entity.webmg;

import java.sql.Date;
import java.sql.Timestamp;

public class Cardserial {
	private Long id;
	private Integer channelid;
	/**
	 * Kept as a Double, so the value is binary floating point and sums of such values may not be
	 * exact decimals.
	 */
	private Double valuemoney;
	private String serial;
	private String password;
	private Boolean isexchange;
	private Boolean isactivate;
	/**
	 * Written fully qualified, but java.sql.Date is also imported. The parameter of setExpirytimes
	 * is therefore this same type, and a java.util.Date cannot be passed without converting it
	 * first.
	 */
	private java.sql.Date expirytimes;
	/**
	 * yeahstr, mothstr and daystr are independent strings. They are not derived from expirytimes
	 * or from each other, and each holds only what its setter was given.
	 */
	private String yeahstr;
	private String mothstr;
	private String daystr;
	private String batch;
	private Long userid;
	private String accounts;
	private String nickname;
	/**
	 * A Timestamp kept apart from expirytimes, so setting one never changes the other.
	 */
	private Timestamp usetimes;
	private Integer unionid;
	private String machinecodes;
	private Integer createid;
	
	/**
	 * JavaBeans introspection reads getIsexchange and getIsactivate as properties named isexchange
	 * and isactivate. Any mapping that matches by property name must use those names.
	 */
	public Boolean getIsexchange() {
		return isexchange;
	}
	public Boolean getIsactivate() {
		return isactivate;
	}
	public java.sql.Date getExpirytimes() {
		return expirytimes;
	}
	public Double getValuemoney() {
		return valuemoney;
	}
	public Integer getChannelid() {
		return channelid;
	}
	public Long getId() {
		return id;
	}
	public String getMothstr() {
		return mothstr;
	}
	public String getPassword() {
		return password;
	}
	public String getDaystr() {
		return daystr;
	}
	public Long getUserid() {
		return userid;
	}
	public String getBatch() {
		return batch;
	}
	public String getSerial() {
		return serial;
	}
	public String getAccounts() {
		return accounts;
	}
	public String getYeahstr() {
		return yeahstr;
	}
	public Integer getUnionid() {
		return unionid;
	}
	public void setBatch(String batch) {
		this.batch = batch;
	}
	public void setChannelid(Integer channelid) {
		this.channelid = channelid;
	}
	public void setAccounts(String accounts) {
		this.accounts = accounts;
	}
	public String getNickname() {
		return nickname;
	}
	public String getMachinecodes() {
		return machinecodes;
	}
	public void setDaystr(String daystr) {
		this.daystr = daystr;
	}
	public Timestamp getUsetimes() {
		return usetimes;
	}
	public void setExpirytimes(Date expirytimes) {
		this.expirytimes = expirytimes;
	}
	public Integer getCreateid() {
		return createid;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public void setIsactivate(Boolean isactivate) {
		this.isactivate = isactivate;
	}
	public void setIsexchange(Boolean isexchange) {
		this.isexchange = isexchange;
	}
	public void setCreateid(Integer createid) {
		this.createid = createid;
	}
	public void setMothstr(String mothstr) {
		this.mothstr = mothstr;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setMachinecodes(String machinecodes) {
		this.machinecodes = machinecodes;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setSerial(String serial) {
		this.serial = serial;
	}
	public void setUnionid(Integer unionid) {
		this.unionid = unionid;
	}
	public void setUserid(Long userid) {
		this.userid = userid;
	}
	public void setUsetimes(Timestamp usetimes) {
		this.usetimes = usetimes;
	}
	public void setValuemoney(Double valuemoney) {
		this.valuemoney = valuemoney;
	}
	public void setYeahstr(String yeahstr) {
		this.yeahstr = yeahstr;
	}	
}
