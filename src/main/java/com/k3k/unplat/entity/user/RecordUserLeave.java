/*
 * Holds one record of a user leaving a game room: coin result, tax, play and online seconds, leave
 * time, client IP, and the player's and room's identifying names. As a Filter subclass, it also
 * carries list search input. compareValue is kept as plain text, and nothing here parses it or
 * pairs it with compareType; whoever builds the query must read the two together. It carries no
 * serialVersionUID of its own.
 */
package com.k3k.unplat.entity.user;

import com.k3k.unplat.common.Filter;

import java.sql.Timestamp;

/**
 * 服务端_用户_离开游戏记录 实体（qploggers.recorduserleave）
 *
 * Also the list filter: kindId, serverId, and compareType (from Filter, 1 or 2) with compareValue.
 * The property is clientIP here, not clientIp as in RecordUserEnter. The number fields are boxed so
 * a blank request parameter binds as null.
 */
public class RecordUserLeave extends Filter {

	/**
	 * 自动编号
	 */
	private Long logId;

	/**
	 * 用户自动编号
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
	 * 游戏类型编号
	 */
	private String kindId;

	/**
	 * 房间编号
	 */
	private String serverId;

	/**
	 * 游戏时长（秒）
	 */
	private Integer playTimeCount;

	/**
	 * 在线时长（秒）
	 */
	private Integer onLineTimeCount;

	/**
	 * 离开时间
	 */
	private Timestamp leaveTime;

	/**
	 * IP地址
	 */
	private String clientIP;

	/**
	 * 游戏ID
	 */
	private Long gameId;

	/**
	 * 玩家帐号
	 */
	private String account;

	/**
	 * 玩家昵称
	 */
	private String nickName;

	/**
	 * 游戏名称
	 */
	private String gameName;

	/**
	 * 房间名称
	 */
	private String roomName;

	/**
	 * 比较值（查询条件，与 compareType 一起用）
	 */
	private String compareValue;

	public Long getLogId() {
		return logId;
	}

	public void setLogId(Long logId) {
		this.logId = logId;
	}

	/**
	 * A Long here, unlike RecordUserEnter's text userId. A request value that is not a whole
	 * number cannot bind to it.
	 */
	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	/**
	 * score and revenue are boxed, so a record lacking either reads null, not 0.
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

	public String getKindId() {
		return kindId;
	}

	public void setKindId(String kindId) {
		this.kindId = kindId;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	/**
	 * Play and online times are whole seconds; 90 means a minute and a half.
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

	public Timestamp getLeaveTime() {
		return leaveTime;
	}

	public void setLeaveTime(Timestamp leaveTime) {
		this.leaveTime = leaveTime;
	}

	/**
	 * The getter and setter make the bean property clientIP. A view or mapper written against
	 * RecordUserEnter's clientIp will not find it on this class.
	 */
	public String getClientIP() {
		return clientIP;
	}

	public void setClientIP(String clientIP) {
		this.clientIP = clientIP;
	}

	/**
	 * Numeric here but text in RecordUserEnter, so an empty or non-numeric request value cannot
	 * bind as a number.
	 */
	public Long getGameId() {
		return gameId;
	}

	public void setGameId(Long gameId) {
		this.gameId = gameId;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	/**
	 * Returned as the raw string that was bound. No trimming or parsing happens in this class.
	 */
	public String getCompareValue() {
		return compareValue;
	}

	public void setCompareValue(String compareValue) {
		this.compareValue = compareValue;
	}

}
