/*
 * Holds a user's game score record: coin balance, tax paid, safe-box coins, win, loss, draw and
 * flee counts, user and master rights, master level, register and last logon IP and time, total
 * logons, and play and online durations. Every field is a boxed type, so each is null until set,
 * and a value absent from the source row stays null instead of becoming zero. Nothing is derived
 * or checked here. Getters return exactly what the setters stored, so any totals or ratios are the
 * caller's work.
 */
package com.k3k.unplat.entity.user;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * GameScoreInfo 用户的游戏积分信息（qpmoney.gamescoreinfo）
 *
 * Filled by AccountsLoginRowMapper from the joined account row; RegisterIP and RegisterDate come from
 * the account info columns of the same row.
 */
public class GameScoreInfo implements Serializable {

	private static final long serialVersionUID = 7412590386150227316L;

	/**
	 * 用户的数字id
	 */
	private Long userId;

	/**
	 * 游戏币
	 */
	private Long score;

	/**
	 * 税收
	 */
	private Long revenue;

	/**
	 * 保险柜游戏币
	 */
	private Long insureScore;

	/**
	 * 胜局数
	 */
	private Integer winCount;

	/**
	 * 输局数
	 */
	private Integer lostCount;

	/**
	 * 和局数
	 */
	private Integer drawCount;

	/**
	 * 逃跑数
	 */
	private Integer fleeCount;

	/**
	 * 用户的权限
	 */
	private Integer userRight;

	/**
	 * 用户的管理权限
	 */
	private Integer masterRight;

	/**
	 * 用户的管理等级
	 */
	private Short masterOrder;

	/**
	 * 注册IP
	 */
	private String registerIp;

	/**
	 * 最后登录游戏的IP
	 */
	private String lastLogonIp;

	/**
	 * 注册时间
	 */
	private Timestamp registerDate;

	/**
	 * 最后登录游戏的时间
	 */
	private Timestamp lastLogonDate;

	/**
	 * 总登录次数
	 */
	private Integer allLogonTimes;

	/**
	 * 游戏时长（秒）
	 */
	private Integer playTimeCount;

	/**
	 * 在线时长（秒）
	 */
	private Integer onLineTimeCount;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	/**
	 * Coin amounts are Long, wide enough for balances beyond an int's 2,147,483,647 limit.
	 */
	public Long getScore() {
		return score;
	}

	public void setScore(Long score) {
		this.score = score;
	}

	public Long getRevenue() {
		return revenue;
	}

	public void setRevenue(Long revenue) {
		this.revenue = revenue;
	}

	/**
	 * Safe-box coins are kept in their own field, apart from score. This getter returns only the
	 * safe-box amount.
	 */
	public Long getInsureScore() {
		return insureScore;
	}

	public void setInsureScore(Long insureScore) {
		this.insureScore = insureScore;
	}

	/**
	 * The four count fields are Integer, so each may be null independently. A caller adding them
	 * must treat null as missing before summing.
	 */
	public Integer getWinCount() {
		return winCount;
	}

	public void setWinCount(Integer winCount) {
		this.winCount = winCount;
	}

	public Integer getLostCount() {
		return lostCount;
	}

	public void setLostCount(Integer lostCount) {
		this.lostCount = lostCount;
	}

	public Integer getDrawCount() {
		return drawCount;
	}

	public void setDrawCount(Integer drawCount) {
		this.drawCount = drawCount;
	}

	public Integer getFleeCount() {
		return fleeCount;
	}

	public void setFleeCount(Integer fleeCount) {
		this.fleeCount = fleeCount;
	}

	public Integer getUserRight() {
		return userRight;
	}

	public void setUserRight(Integer userRight) {
		this.userRight = userRight;
	}

	public Integer getMasterRight() {
		return masterRight;
	}

	public void setMasterRight(Integer masterRight) {
		this.masterRight = masterRight;
	}

	/**
	 * A Short, unlike the Integer rights beside it, so the setter needs a short value. An int
	 * literal has to be cast, as in setMasterOrder((short) 1).
	 */
	public Short getMasterOrder() {
		return masterOrder;
	}

	public void setMasterOrder(Short masterOrder) {
		this.masterOrder = masterOrder;
	}

	public String getRegisterIp() {
		return registerIp;
	}

	public void setRegisterIp(String registerIp) {
		this.registerIp = registerIp;
	}

	public String getLastLogonIp() {
		return lastLogonIp;
	}

	public void setLastLogonIp(String lastLogonIp) {
		this.lastLogonIp = lastLogonIp;
	}

	public Timestamp getRegisterDate() {
		return registerDate;
	}

	public void setRegisterDate(Timestamp registerDate) {
		this.registerDate = registerDate;
	}

	public Timestamp getLastLogonDate() {
		return lastLogonDate;
	}

	public void setLastLogonDate(Timestamp lastLogonDate) {
		this.lastLogonDate = lastLogonDate;
	}

	public Integer getAllLogonTimes() {
		return allLogonTimes;
	}

	public void setAllLogonTimes(Integer allLogonTimes) {
		this.allLogonTimes = allLogonTimes;
	}

	/**
	 * Durations are whole seconds in an Integer, so 3600 means one hour. The type holds up to
	 * about 68 years of seconds.
	 */
	public Integer getPlayTimeCount() {
		return playTimeCount;
	}

	public void setPlayTimeCount(Integer playTimeCount) {
		this.playTimeCount = playTimeCount;
	}

	public Integer getOnLineTimeCount() {
		return onLineTimeCount;
	}

	public void setOnLineTimeCount(Integer onLineTimeCount) {
		this.onLineTimeCount = onLineTimeCount;
	}

}
