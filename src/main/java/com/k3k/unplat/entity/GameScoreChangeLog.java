/*
 * Implements Serializable with a fixed serialVersionUID, so serialized copies stay readable after
 * compatible changes such as adding a field. A field of a non-serializable type would make
 * serialization fail.
 */
package com.k3k.unplat.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 用户金币变化排行
 * One user's score change, listed among the biggest winners or losers on the score-flow page.
 */
public class GameScoreChangeLog implements Serializable {

	/**
	 * Changing this value makes instances serialized earlier fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 3761700497263052318L;

	/** 主键ID */
	private Integer id;
	/** 用户ID */
	private Long userid;
	/** 游戏ID */
	private Long gameid;
	/** 帐号 */
	private String account;
	/** 昵称 */
	private String nickname;
	/** 金币变化，正为赢、负为输 */
	private Long scoreChange;
	/** 统计时间 */
	private Timestamp collectdate;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Long getUserid() {
		return userid;
	}

	public void setUserid(Long userid) {
		this.userid = userid;
	}

	public Long getGameid() {
		return gameid;
	}

	public void setGameid(Long gameid) {
		this.gameid = gameid;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public Long getScoreChange() {
		return scoreChange;
	}

	/**
	 * The sign carries the direction, so -2000 is a loss of 2000. A null Long means no value
	 * rather than zero, and unboxing it throws.
	 */
	public void setScoreChange(Long scoreChange) {
		this.scoreChange = scoreChange;
	}

	public Timestamp getCollectdate() {
		return collectdate;
	}

	public void setCollectdate(Timestamp collectdate) {
		this.collectdate = collectdate;
	}
}
