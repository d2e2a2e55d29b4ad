/*
 * Holds one record of a user entering a game room: the coin and safe-box balances at entry, the
 * game kind and room by number and by name, the client IP, the entry time, and the player's game
 * id, account and nickname. The same object is bound from the list request, so one instance may
 * hold only search input with every record field null. It carries no serialVersionUID of its own.
 */
package com.k3k.unplat.entity.user;

import com.k3k.unplat.common.Filter;

import java.sql.Timestamp;

/**
 * 服务端_用户_进入游戏记录 实体（qploggers.recorduserenter）
 *
 * Also the list filter: kindId narrows the search; the rest of the filter is in Filter. The
 * number fields are boxed so a blank request parameter binds as null.
 */
public class RecordUserEnter extends Filter {

	/**
	 * 自动编号
	 */
	private Long logId;

	/**
	 * 用户自动编号
	 */
	private String userId;

	/**
	 * 进入时的保险柜游戏币
	 */
	private Long insureScore;

	/**
	 * 进入时的游戏币
	 */
	private Long score;

	/**
	 * 游戏类型编号
	 */
	private String kindId;

	/**
	 * 游戏名称
	 */
	private String gameName;

	/**
	 * 房间编号
	 */
	private String serverId;

	/**
	 * 房间名称
	 */
	private String roomName;

	/**
	 * IP地址
	 */
	private String clientIp;

	/**
	 * 进入时间
	 */
	private Timestamp collectDate;

	/**
	 * 游戏ID
	 */
	private String gameId;

	/**
	 * 玩家帐号
	 */
	private String account;

	/**
	 * 玩家昵称
	 */
	private String nickName;

	/**
	 * The auto-numbered log id. It is null on an instance built only as a search filter.
	 */
	public Long getLogId() {
		return logId;
	}

	public void setLogId(Long logId) {
		this.logId = logId;
	}

	/**
	 * userId is text here, while RecordUserLeave keeps it as a Long. Code moving ids between the
	 * two must convert, and a non-numeric value cannot make that trip.
	 */
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Long getInsureScore() {
		return insureScore;
	}

	public void setInsureScore(Long insureScore) {
		this.insureScore = insureScore;
	}

	/**
	 * The balance at the moment of entry, not the current one. Null when the record did not carry
	 * it.
	 */
	public Long getScore() {
		return score;
	}

	public void setScore(Long score) {
		this.score = score;
	}

	public String getKindId() {
		return kindId;
	}

	public void setKindId(String kindId) {
		this.kindId = kindId;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	/**
	 * The bean property is clientIp, so views and mappers reading an enter record must use this
	 * spelling.
	 */
	public String getClientIp() {
		return clientIp;
	}

	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}

	public Timestamp getCollectDate() {
		return collectDate;
	}

	public void setCollectDate(Timestamp collectDate) {
		this.collectDate = collectDate;
	}

	/**
	 * gameId is text here but a Long in RecordUserLeave, so leading zeros or non-digits survive
	 * only on this side.
	 */
	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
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

}
