/*
 * Carries one business channel record as a plain serializable bean with no derived values. It
 * holds the channel id and name, the game kind and name, the union and child union ids, two cps
 * fields and a numeric platform.
 */
package com.k3k.unplat.entity.payment;

import java.io.Serializable;

public class BizChannel implements Serializable {

	private static final long serialVersionUID = 1729822669326481878L;

	/**
	 * Primitive int, so an id that was never set reads as 0 and cannot be told apart from a stored
	 * 0.
	 */
	private int id;
	
	private String bizChannelId;
	
	private String bizChannelName;

	private String kindId;
	
	private String gameName;

	private String unionId;

	private String childUnid;
	
	private String cps;
	
	/**
	 * Kept as a string; nothing in this class parses or range-checks it.
	 */
	private String cpsPercent;
	
	/**
	 * Also a primitive int that reads 0 when never set.
	 */
	private int platform;

	public void setPlatform(int platform) {
		this.platform = platform;
	}

	public int getPlatform() {
		return platform;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getBizChannelId() {
		return bizChannelId;
	}

	public void setBizChannelId(String bizChannelId) {
		this.bizChannelId = bizChannelId;
	}

	public String getBizChannelName() {
		return bizChannelName;
	}

	public void setBizChannelName(String bizChannelName) {
		this.bizChannelName = bizChannelName;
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

	public String getUnionId() {
		return unionId;
	}

	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}

	public String getChildUnid() {
		return childUnid;
	}

	public void setChildUnid(String childUnid) {
		this.childUnid = childUnid;
	}

	public String getCps() {
		return cps;
	}

	public void setCps(String cps) {
		this.cps = cps;
	}

	public String getCpsPercent() {
		return cpsPercent;
	}

	public void setCpsPercent(String cpsPercent) {
		this.cpsPercent = cpsPercent;
	}
}
