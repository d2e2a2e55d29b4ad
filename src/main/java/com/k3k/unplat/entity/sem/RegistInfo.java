/*
 * Carries one registered user's account data: identifiers, registration machine, address, time,
 * version and platform, last login details and play counters. Each accessor just reads or writes
 * its field with no checks. Null strings and zero counts therefore pass through unchanged. The
 * class is Serializable with a fixed version id.
 */
package com.k3k.unplat.entity.sem;

import java.io.Serializable;
import java.util.Date;

/**
 * 注册玩家数据实体
 */
public class RegistInfo implements Serializable {

	/**
	 * Changing this id stops instances written with the old id from deserializing.
	 */
	private static final long serialVersionUID = 2447667507525451596L;
	
	private int userId; //用户ID
	private String gameId; //帐号ID
	private String account; //帐号（2c帐号）
	private String nickName; //用户昵称
	private String machineSerial; // 注册机器
	private String clientGUID;
	private String regIP; // 注册地址
	/**
	 * regTimer and regTimerFormat are independent: setting regTimer does not update
	 * regTimerFormat, so a caller must fill both to keep them consistent.
	 */
	private Date regTimer; //注册时间
	private String regTimerFormat;//格式化注册时间
	private int plazaVersion; //注册版本
	private int unionId; //注册平台
	private int childUnionId;//子平台ID
	private int regType; //会员类型
	private int regClient; //注册客户端
	private String lastIP; //最后登陆地址
	private String lastMachineSerial;
	private String lastClientGUID;
	private Date lastTimer;
	/**
	 * These counters are int and read as 0 for a record that was never filled.
	 */
	private int gameLogonNumber; //登录次数
	private int playTimeCount; //游戏时长
	private int experience; //经验值

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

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

	public String getMachineSerial() {
		return machineSerial;
	}

	public void setMachineSerial(String machineSerial) {
		this.machineSerial = machineSerial;
	}

	public String getClientGUID() {
		return clientGUID;
	}

	public void setClientGUID(String clientGUID) {
		this.clientGUID = clientGUID;
	}

	public String getRegIP() {
		return regIP;
	}

	public void setRegIP(String regIP) {
		this.regIP = regIP;
	}

	/**
	 * Returns the stored Date itself, not a copy, so calling setTime on the result changes this
	 * object's registration time.
	 */
	public Date getRegTimer() {
		return regTimer;
	}

	/**
	 * Stores the given Date reference, so later changes to the caller's Date also show up here.
	 */
	public void setRegTimer(Date regTimer) {
		this.regTimer = regTimer;
	}

	public String getRegTimerFormat() {
		return regTimerFormat;
	}

	public void setRegTimerFormat(String regTimerFormat) {
		this.regTimerFormat = regTimerFormat;
	}

	public int getPlazaVersion() {
		return plazaVersion;
	}

	public void setPlazaVersion(int plazaVersion) {
		this.plazaVersion = plazaVersion;
	}

	public int getUnionId() {
		return unionId;
	}

	public void setUnionId(int unionId) {
		this.unionId = unionId;
	}

	public int getChildUnionId() {
		return childUnionId;
	}

	public void setChildUnionId(int childUnionId) {
		this.childUnionId = childUnionId;
	}

	public int getRegType() {
		return regType;
	}

	public void setRegType(int regType) {
		this.regType = regType;
	}

	public int getRegClient() {
		return regClient;
	}

	public void setRegClient(int regClient) {
		this.regClient = regClient;
	}

	public String getLastIP() {
		return lastIP;
	}

	public void setLastIP(String lastIP) {
		this.lastIP = lastIP;
	}

	public String getLastMachineSerial() {
		return lastMachineSerial;
	}

	public void setLastMachineSerial(String lastMachineSerial) {
		this.lastMachineSerial = lastMachineSerial;
	}

	public String getLastClientGUID() {
		return lastClientGUID;
	}

	public void setLastClientGUID(String lastClientGUID) {
		this.lastClientGUID = lastClientGUID;
	}

	/**
	 * As with regTimer, lastTimer is handed out and taken in by reference without copying, so the
	 * caller and this object share one mutable Date.
	 */
	public Date getLastTimer() {
		return lastTimer;
	}

	public void setLastTimer(Date lastTimer) {
		this.lastTimer = lastTimer;
	}

	public int getGameLogonNumber() {
		return gameLogonNumber;
	}

	public void setGameLogonNumber(int gameLogonNumber) {
		this.gameLogonNumber = gameLogonNumber;
	}

	public int getPlayTimeCount() {
		return playTimeCount;
	}

	public void setPlayTimeCount(int playTimeCount) {
		this.playTimeCount = playTimeCount;
	}

	public int getExperience() {
		return experience;
	}

	public void setExperience(int experience) {
		this.experience = experience;
	}

}
