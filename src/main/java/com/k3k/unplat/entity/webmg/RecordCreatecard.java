/*
 * Holds one card-creation record with counts, a money value, and both a Timestamp and a String
 * date, exposed through plain accessors that store values unchecked.
 */
package com.k3k.unplat.entity.webmg;

import java.sql.Timestamp;

public class RecordCreatecard {
	private Integer id;
	private Integer channelid;
	private String  channel;
	private String  batch;
	/**
	 * unionid is an Integer here but a String in GoodsList, so the two cannot be compared
	 * directly.
	 */
	private Integer unionid;
	private String  title;
	private Double  valuemoney;
	private Integer cardcount;
	/**
	 * activeount, exchangeount and usedcount are set independently of cardcount, and nothing here
	 * keeps any of them at or below cardcount.
	 */
	private Integer activeount;
	private Integer exchangeount;
	private Integer usedcount;
	/**
	 * createdate and date are separate fields and neither setter fills the other, so a caller that
	 * needs both must set both.
	 */
	private Timestamp  createdate;
	private String  date;
	
	
	public Integer getActiveount() {
		return activeount;
	}
	public Integer getExchangeount() {
		return exchangeount;
	}
	public Integer getUsedcount() {
		return usedcount;
	}
	public void setActiveount(Integer activeount) {
		this.activeount = activeount;
	}
	public void setUsedcount(Integer usedcount) {
		this.usedcount = usedcount;
	}
	public void setExchangeount(Integer exchangeount) {
		this.exchangeount = exchangeount;
	}
	public String getChannel() {
		return channel;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	public Double getValuemoney() {
		return valuemoney;
	}
	public Integer getCardcount() {
		return cardcount;
	}
	public Integer getChannelid() {
		return channelid;
	}
	public Integer getId() {
		return id;
	}
	public Integer getUnionid() {
		return unionid;
	}
	public String getBatch() {
		return batch;
	}
	public String getDate() {
		return date;
	}
	public String getTitle() {
		return title;
	}
	public Timestamp getCreatedate() {
		return createdate;
	}
	public void setBatch(String batch) {
		this.batch = batch;
	}
	public void setCardcount(Integer cardcount) {
		this.cardcount = cardcount;
	}
	public void setChannelid(Integer channelid) {
		this.channelid = channelid;
	}
	/**
	 * Keeps the passed Timestamp object itself, so the caller's later changes to it show through
	 * getCreatedate.
	 */
	public void setCreatedate(Timestamp createdate) {
		this.createdate = createdate;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUnionid(Integer unionid) {
		this.unionid = unionid;
	}
	public void setValuemoney(Double valuemoney) {
		this.valuemoney = valuemoney;
	}
	
}
