/*
 * Holds one card record: channel, face value, serial and password, exchange and activation flags,
 * expiry as a Date plus separate year, month and day strings, batch, the user who used it, use
 * time, union, machinecodes and creator. All fields are object types, so null marks a value not
 * yet set. Two argument constructors fill most fields; neither sets id, which only setId assigns.
 * The shorter one leaves isexchange, isactivate and usetimes null, while the longer one sets them
 * too. No method checks or links the fields, so keeping expirytimes and the three date strings
 * consistent is up to the caller.
 */
package com.k3k.unplat.entity.payment.supers;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

public class CardSerial implements Serializable {

	private static final long serialVersionUID = -9080318610504965939L;

	/**
	 * Null until setId is called; no constructor assigns it.
	 */
	private Long id;

	/**
	 * 通道ID
	 */
	private Integer channelid;

	/**
	 * 面值
	 */
	private Double valuemoney;

	/**
	 * 序列号
	 */
	private String serial;

	/**
	 * 密码
	 */
	private String password;

	/**
	 * 是否已兑换
	 */
	private Boolean isexchange;

	/**
	 * 是否已激活
	 */
	private Boolean isactivate;

	/**
	 * 过期时间
	 */
	private Date expirytimes;

	/**
	 * 年 字符串
	 */
	private String yeahstr;

	/**
	 * 月 字符串
	 */
	private String mothstr;

	/**
	 * 日 字符串
	 */
	private String daystr;
	/**
	 * 批次号
	 */
	private String batch;

	/**
	 * 用户ID
	 */
	private Long userid;

	/**
	 * 用户帐号
	 */
	private String accounts;

	/**
	 * 用户昵称
	 */
	private String nickname;

	/**
	 * 使用时间
	 */
	private Timestamp usetimes;

	/**
	 * 联盟商ID
	 */
	private Integer unionid;

	/**
	 * 地堆
	 */
	private String machinecodes;

	/**
	 * 创建者
	 */
	private Integer createid;

	/**
	 * Leaves every field null, for filling through the setters.
	 */
	public CardSerial() {

	}

	/**
	 * Sets everything except id, isexchange, isactivate and usetimes, which stay null; the
	 * argument order follows the field order with those four skipped.
	 */
	public CardSerial(Integer channelid, Double valuemoney, String serial, String password, Date expirytimes,
			String yeahstr, String mothstr, String daystr, String batch, Long userid, String accounts, String nickname,
			Integer unionid, String machinecodes, Integer createid) {
		this.channelid = channelid;
		this.valuemoney = valuemoney;
		this.serial = serial;
		this.password = password;
		this.expirytimes = expirytimes;
		this.yeahstr = yeahstr;
		this.mothstr = mothstr;
		this.daystr = daystr;
		this.batch = batch;
		this.userid = userid;
		this.accounts = accounts;
		this.nickname = nickname;
		this.unionid = unionid;
		this.machinecodes = machinecodes;
		this.createid = createid;
	}

	/**
	 * Same as the shorter constructor plus isexchange, isactivate and usetimes, placed at their
	 * field positions; only id is left null.
	 */
	public CardSerial(Integer channelid, Double valuemoney, String serial, String password, Boolean isexchange,
			Boolean isactivate, Date expirytimes, String yeahstr, String mothstr, String daystr, String batch,
			Long userid, String accounts, String nickname, Timestamp usetimes, Integer unionid, String machinecodes,
			Integer createid) {
		this.channelid = channelid;
		this.valuemoney = valuemoney;
		this.serial = serial;
		this.password = password;
		this.isexchange = isexchange;
		this.isactivate = isactivate;
		this.expirytimes = expirytimes;
		this.yeahstr = yeahstr;
		this.mothstr = mothstr;
		this.daystr = daystr;
		this.batch = batch;
		this.userid = userid;
		this.accounts = accounts;
		this.nickname = nickname;
		this.usetimes = usetimes;
		this.unionid = unionid;
		this.machinecodes = machinecodes;
		this.createid = createid;
	}

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getChannelid() {
		return this.channelid;
	}

	public void setChannelid(Integer channelid) {
		this.channelid = channelid;
	}

	/**
	 * Face value as a nullable Double; a caller reading it into a primitive needs a non-null value
	 * first.
	 */
	public Double getValuemoney() {
		return this.valuemoney;
	}

	public void setValuemoney(Double valuemoney) {
		this.valuemoney = valuemoney;
	}

	public String getSerial() {
		return this.serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getPassword() {
		return this.password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Returns the Boolean as stored, so callers see null when neither setIsexchange nor the longer
	 * constructor set it, and unboxing that null throws.
	 */
	public Boolean getIsexchange() {
		return this.isexchange;
	}

	public void setIsexchange(Boolean isexchange) {
		this.isexchange = isexchange;
	}

	public Boolean getIsactivate() {
		return this.isactivate;
	}

	public void setIsactivate(Boolean isactivate) {
		this.isactivate = isactivate;
	}

	/**
	 * expirytimes is a java.util.Date while usetimes is a java.sql.Timestamp; the two are set
	 * independently.
	 */
	public Date getExpirytimes() {
		return this.expirytimes;
	}

	public void setExpirytimes(Date expirytimes) {
		this.expirytimes = expirytimes;
	}

	public String getYeahstr() {
		return this.yeahstr;
	}

	public void setYeahstr(String yeahstr) {
		this.yeahstr = yeahstr;
	}

	public String getMothstr() {
		return this.mothstr;
	}

	public void setMothstr(String mothstr) {
		this.mothstr = mothstr;
	}

	public String getBatch() {
		return this.batch;
	}

	public void setBatch(String batch) {
		this.batch = batch;
	}

	public Long getUserid() {
		return this.userid;
	}

	public void setUserid(Long userid) {
		this.userid = userid;
	}

	public String getAccounts() {
		return this.accounts;
	}

	public void setAccounts(String accounts) {
		this.accounts = accounts;
	}

	public String getNickname() {
		return this.nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public Timestamp getUsetimes() {
		return this.usetimes;
	}

	public void setUsetimes(Timestamp usetimes) {
		this.usetimes = usetimes;
	}

	public Integer getUnionid() {
		return this.unionid;
	}

	public void setUnionid(Integer unionid) {
		this.unionid = unionid;
	}

	public String getMachinecodes() {
		return this.machinecodes;
	}

	public void setMachinecodes(String machinecodes) {
		this.machinecodes = machinecodes;
	}

	public Integer getCreateid() {
		return this.createid;
	}

	public void setCreateid(Integer createid) {
		this.createid = createid;
	}

	public String getDaystr() {
		return daystr;
	}

	public void setDaystr(String daystr) {
		this.daystr = daystr;
	}

}
