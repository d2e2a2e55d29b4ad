/*
 * Serializable bean for one room-leave log row, carrying the coins won or lost, the tax, and the
 * play and online durations. Ids and coin values are boxed Long, durations are boxed Integer,
 * kindID and serverID are primitive ints, and leaveTime is a java.sql.Timestamp. Getters return
 * fields as stored, and setters overwrite them with no checks, clientIP included.
 */
package com.k3k.unplat.entity.gamemanage;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 用户离开房间记录（房间流失玩家）
 * One row of qploggers.recorduserleave joined with qpaccounts.accountslogin (GameID, Account,
 * NickName). kindName and roomName are filled by the controller, which also rewrites clientIP for
 * display.
 */
public class OutRoom implements Serializable {

	private static final long serialVersionUID = 4364983912737329155L;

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
	/** 本次输赢金币 */
	private Long score;
	/** 本次税收 */
	private Long revenue;
	/** 游戏KindID */
	private int kindID;
	/** 房间ServerID */
	private int serverID;
	/** 游戏时长（秒） */
	private Integer playTimeCount;
	/** 在线时长（秒） */
	private Integer onLineTimeCount;
	/** 离开时间 */
	private Timestamp leaveTime;
	/** 离开IP */
	private String clientIP;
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

	public Long getScore() {
		return score;
	}

	/**
	 * The score is a signed Long with no bound, so a loss is held as a negative value.
	 */
	public void setScore(Long score) {
		this.score = score;
	}

	/**
	 * The tax is a boxed Long, so code that sums it has to handle null rows before unboxing.
	 */
	public Long getRevenue() {
		return revenue;
	}

	public void setRevenue(Long revenue) {
		this.revenue = revenue;
	}

	/**
	 * This is a primitive int, so an unset kind reads 0.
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

	/**
	 * Durations are Integer counts. Per the field notes they are seconds, so 3725 means 1 h 2 min
	 * 5 s.
	 */
	public Integer getPlayTimeCount() {
		return playTimeCount;
	}

	public void setPlayTimeCount(Integer playTimeCount) {
		this.playTimeCount = playTimeCount;
	}

	/**
	 * Nothing here ties online time to play time; neither value is checked against the other.
	 */
	public Integer getOnLineTimeCount() {
		return onLineTimeCount;
	}

	public void setOnLineTimeCount(Integer onLineTimeCount) {
		this.onLineTimeCount = onLineTimeCount;
	}

	public Timestamp getLeaveTime() {
		return leaveTime;
	}

	/**
	 * The mutable Timestamp is stored by reference.
	 */
	public void setLeaveTime(Timestamp leaveTime) {
		this.leaveTime = leaveTime;
	}

	public String getClientIP() {
		return clientIP;
	}

	/**
	 * The setter overwrites the stored IP with no format check.
	 */
	public void setClientIP(String clientIP) {
		this.clientIP = clientIP;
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
