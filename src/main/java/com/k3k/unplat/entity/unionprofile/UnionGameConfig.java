/*
 * Serializable bean holding one game configuration row: union and child-union ids, an app name,
 * room values and flags, version strings with matching URLs, and display text. It has only the
 * implicit no-argument constructor, so every value is filled through setters. Nothing validates or
 * links the fields, so for example packageVersion and packageUrl can be set independently.
 */
package com.k3k.unplat.entity.unionprofile;

import java.io.Serializable;

public class UnionGameConfig implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable after compatible changes to the class;
	 * changing it makes older serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = 8232021184249719996L;

	/**
	 * The int fields default to 0 and the String fields to null, so an unset int cannot be told
	 * apart from an explicit zero, while an unset String shows as null.
	 */
	private int id;
	private String unionId;
	private String childUnionId;
	private String appName;
	private int roomKey;
	private int normalRoom;
	private int privateRoom;
	private int matchRoom;
	/**
	 * lobbyVersion, packageVersion and resVersion are free-form strings; nothing here parses or
	 * compares them.
	 */
	private String lobbyVersion;
	private int kindId;
	private int entFlag;
	private String roomKeySellNotice;
	private String packageVersion;
	private String packageUrl;
	private String resVersion;
	private String resUrl;
	private String advUrl;
	/**
	 * Stored as an int rather than a boolean, so any integer value is kept as given.
	 */
	private int enable;
	private int viewType;
	private String sharedTitle;
	
	

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUnionId() {
		return unionId;
	}

	/**
	 * Assigns the argument unchanged, null included; setChildUnionId does the same for
	 * childUnionId.
	 */
	public void setUnionId(String unionid) {
		this.unionId = unionid;
	}

	public String getChildUnionId() {
		return childUnionId;
	}

	public void setChildUnionId(String childunionid) {
		this.childUnionId = childunionid;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public int getRoomKey() {
		return roomKey;
	}

	public void setRoomKey(int roomKey) {
		this.roomKey = roomKey;
	}

	public int getNormalRoom() {
		return normalRoom;
	}

	public void setNormalRoom(int normalRoom) {
		this.normalRoom = normalRoom;
	}

	public int getPrivateRoom() {
		return privateRoom;
	}

	public void setPrivateRoom(int privateRoom) {
		this.privateRoom = privateRoom;
	}

	public int getMatchRoom() {
		return matchRoom;
	}

	public void setMatchRoom(int matchRoom) {
		this.matchRoom = matchRoom;
	}

	public String getLobbyVersion() {
		return lobbyVersion;
	}

	public void setLobbyVersion(String lobbyVersion) {
		this.lobbyVersion = lobbyVersion;
	}

	public int getKindId() {
		return kindId;
	}

	public void setKindId(int kindId) {
		this.kindId = kindId;
	}

	public int getEntFlag() {
		return entFlag;
	}

	public void setEntFlag(int entFlag) {
		this.entFlag = entFlag;
	}

	public String getRoomKeySellNotice() {
		return roomKeySellNotice;
	}

	public void setRoomKeySellNotice(String roomKeySellNotice) {
		this.roomKeySellNotice = roomKeySellNotice;
	}

	public String getPackageVersion() {
		return packageVersion;
	}

	public void setPackageVersion(String packageVersion) {
		this.packageVersion = packageVersion;
	}

	public String getPackageUrl() {
		return packageUrl;
	}

	public void setPackageUrl(String packageUrl) {
		this.packageUrl = packageUrl;
	}

	public String getResVersion() {
		return resVersion;
	}

	public void setResVersion(String resVersion) {
		this.resVersion = resVersion;
	}

	public String getResUrl() {
		return resUrl;
	}

	public void setResUrl(String resUrl) {
		this.resUrl = resUrl;
	}

	public String getAdvUrl() {
		return advUrl;
	}

	public void setAdvUrl(String advUrl) {
		this.advUrl = advUrl;
	}

	public int getEnable() {
		return enable;
	}

	public void setEnable(int enable) {
		this.enable = enable;
	}

	public int getViewType() {
		return viewType;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

	public String getSharedTitle() {
		return sharedTitle;
	}

	public void setSharedTitle(String sharedTitle) {
		this.sharedTitle = sharedTitle;
	}
	

}
