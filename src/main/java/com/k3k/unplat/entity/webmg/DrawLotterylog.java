/*
 * Holds one lottery draw log row together with fields used for display and date ranges: the user,
 * the IP, the draw value and its name, the play-time count and the collection time. It also
 * carries string forms of the date and state and account details of the user. Accessors only store
 * and return values, and no method keeps one field in step with another.
 */
package com.k3k.unplat.entity.webmg;

import java.sql.Timestamp;

/**
 * 抽奖记录
 *
 */
public class DrawLotterylog {
	private Integer id;
	/**
	 * userid and gameid are Strings here, unlike the Long ids in the other entities, and no
	 * conversion happens in this class.
	 */
	private String userid;
	private String ips;
	private Integer lotterys;
	private String lotteryname;
	private Integer playtimecount;
	private Timestamp collectdate;
	/**
	 * A string kept apart from collectdate. Setting collectdate does not fill it.
	 */
	private String  date;
	/**
	 * A primitive int, so an unset state reads as 0 and cannot be told apart from a real 0.
	 * Passing a null Integer to setStates throws NullPointerException when it is unboxed.
	 */
	private int states;
	//状态
	private String cstates;
	private String account;
	private String nickname;
	private String gameid;
	//开始日期
	private String sdate;
	//结束日期
	private String edate;
	public int getStates() {
		return states;
	}
	public Integer getId() {
		return id;
	}
	public Integer getLotterys() {
		return lotterys;
	}
	public Integer getPlaytimecount() {
		return playtimecount;
	}	  
	public String getDate() {
		return date;
	}
	public String getEdate() {
		return edate;
	}
	public String getIps() {
		return ips;
	}
	public String getSdate() {
		return sdate;
	}
	public String getLotteryname() {
		return lotteryname;
	}
	public String getUserid() {
		return userid;
	}
	public Timestamp getCollectdate() {
		return collectdate;
	}
	public void setCollectdate(Timestamp collectdate) {
		this.collectdate = collectdate;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setEdate(String edate) {
		this.edate = edate;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setIps(String ips) {
		this.ips = ips;
	}
	public void setLotteryname(String lotteryname) {
		this.lotteryname = lotteryname;
	}
	public void setLotterys(Integer lotterys) {
		this.lotterys = lotterys;
	}
	public void setPlaytimecount(Integer playtimecount) {
		this.playtimecount = playtimecount;
	}
	public void setSdate(String sdate) {
		this.sdate = sdate;
	}
	public void setStates(int states) {
		this.states = states;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getCstates() {
		return cstates;
	}
	public void setCstates(String cstates) {
		this.cstates = cstates;
	}
	public String getAccount() {
		return account;
	}
	public String getGameid() {
		return gameid;
	}
	public String getNickname() {
		return nickname;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public void setGameid(String gameid) {
		this.gameid = gameid;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}	
}
