/*
 * Serializable bean for one room-entry log row. The log, user and game ids and the coin amounts
 * are boxed Long and may be null. kindID and serverID are primitive ints that read 0 when unset,
 * and collectDate is a java.sql.Timestamp. Every accessor passes values straight through, so any
 * name lookup or clientIP reformatting happens elsewhere and simply overwrites these fields.
 */
package com.k3k.unplat.entity.gamemanage;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 用户进入房间记录
 * One row of qploggers.recorduserenter joined with qpaccounts.accountslogin (GameID, Account,
 * NickName). kindName and roomName are not columns: the controller fills them by KindID and ServerID,
 * and it overwrites clientIP with "ip [country-province-city-isp]" for display.
 */
public class EnterRoom implements Serializable {

	private static final long serialVersionUID = 2891771993830151112L;

	/** 日志ID */
	private Long logID;
	/** 用户ID */
	private Long userID;
	/** 游戏ID */
	private Long gameID;
	/** 帐号 */
	private String account;
	/** 昵称 */
	private String nickName;
	/** 进入时携带金币 */
	private Long score;
	/** 进入时保险柜金币 */
	private Long insureScore;
	/** 游戏KindID */
	private int kindID;
	/** 房间ServerID */
	private int serverID;
	/** 进入IP */
	private String clientIP;
	/** 进入时间 */
	private Timestamp collectDate;
	/** 游戏名称（按KindID查得） */
	private String kindName;
	/** 房间名称（按ServerID查得） */
	private String roomName;

	public Long getLogID() {
		return logID;
	}

	public void setLogID(Long logID) {
		this.logID = logID;
	}

	public Long getUserID() {
		return userID;
	}

	public void setUserID(Long userID) {
		this.userID = userID;
	}

	public Long getGameID() {
		return gameID;
	}

	public void setGameID(Long gameID) {
		this.gameID = gameID;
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

	/**
	 * Coin amounts are boxed Long, so unboxing a null into long arithmetic throws
	 * NullPointerException.
	 */
	public Long getScore() {
		return score;
	}

	public void setScore(Long score) {
		this.score = score;
	}

	public Long getInsureScore() {
		return insureScore;
	}

	public void setInsureScore(Long insureScore) {
		this.insureScore = insureScore;
	}

	/**
	 * The field is a primitive int, so an unset kind reads 0 and cannot be told apart from a real
	 * kind 0.
	 */
	public int getKindID() {
		return kindID;
	}

	public void setKindID(int kindID) {
		this.kindID = kindID;
	}

	public int getServerID() {
		return serverID;
	}

	public void setServerID(int serverID) {
		this.serverID = serverID;
	}

	public String getClientIP() {
		return clientIP;
	}

	/**
	 * The setter replaces the value outright. Once a display string is written, the bare address
	 * is no longer available from this bean.
	 */
	public void setClientIP(String clientIP) {
		this.clientIP = clientIP;
	}

	public Timestamp getCollectDate() {
		return collectDate;
	}

	/**
	 * The Timestamp is mutable and is kept by reference, not copied.
	 */
	public void setCollectDate(Timestamp collectDate) {
		this.collectDate = collectDate;
	}

	public String getKindName() {
		return kindName;
	}

	public void setKindName(String kindName) {
		this.kindName = kindName;
	}

	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}
}
