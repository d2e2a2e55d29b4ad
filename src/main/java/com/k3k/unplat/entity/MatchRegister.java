/*
 * A registration bean that uses wrapper types throughout, so status and substatus are null until
 * set. Comparing them with 0 needs a null check or Integer.valueOf(0).equals.
 */
package com.k3k.unplat.entity;

import java.util.Date;

/**
 * 比赛报名记录
 * A user's registration in one match. status 0 = still in the match; substatus 0 正常, 1 淘汰,
 * 2 缺席比赛, 3 主动退赛, 4 手动解锁退赛.
 */
public class MatchRegister {

	private Integer userId;
	private Integer gameId;
	private Integer matchId;
	/** 报名时间 */
	private Date registerT;
	/** 结束时间 */
	private Date endT;
	/** 报名序号 */
	private Integer signorder;
	/**
	 * substatus uses the codes 0 to 4 listed on the class. No enum here maps them, so a value
	 * outside that range is kept unchecked.
	 */
	private Integer status;
	private Integer substatus;

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getGameId() {
		return gameId;
	}

	public void setGameId(Integer gameId) {
		this.gameId = gameId;
	}

	public Integer getMatchId() {
		return matchId;
	}

	public void setMatchId(Integer matchId) {
		this.matchId = matchId;
	}

	/**
	 * registerT and endT are mutable java.util.Date objects, and the getters return the stored
	 * object itself.
	 */
	public Date getRegisterT() {
		return registerT;
	}

	public void setRegisterT(Date registerT) {
		this.registerT = registerT;
	}

	public Date getEndT() {
		return endT;
	}

	public void setEndT(Date endT) {
		this.endT = endT;
	}

	public Integer getSignorder() {
		return signorder;
	}

	public void setSignorder(Integer signorder) {
		this.signorder = signorder;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getSubstatus() {
		return substatus;
	}

	public void setSubstatus(Integer substatus) {
		this.substatus = substatus;
	}
}
