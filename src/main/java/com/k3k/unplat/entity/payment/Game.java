/*
 * Holds one game's record as a plain serializable bean. It covers the kind id, download and login
 * server addresses, version and update fields, two key strings and a hall flag, with no derived
 * values.
 */
package com.k3k.unplat.entity.payment;

import java.io.Serializable;

public class Game implements Serializable {

	private static final long serialVersionUID = 5726028217610901377L;

	private String id;

	private String gameName;
	
	private String gameText;
	
	private String downloadURL;

	private String kindid;

	/**
	 * Both key fields are stored and returned as plain strings; this class does no encoding or
	 * checking of them.
	 */
	private String anysdkPrivateKey;

	private String anysdkEnhancedKey;

	private String loginServerAddr;

	private String version;
	
	private String uVersion;
	
	private String uContent;
	
	/**
	 * The hall flag is a string rather than a boolean, and this class accepts any value for it.
	 */
	private String isHall;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGameName() {
		return this.gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getGameText() {
		return gameText;
	}

	public void setGameText(String gameText) {
		this.gameText = gameText;
	}

	public String getDownloadURL() {
		return downloadURL;
	}

	public void setDownloadURL(String downloadURL) {
		this.downloadURL = downloadURL;
	}

	public String getKindid() {
		return kindid;
	}

	public void setKindid(String kindid) {
		this.kindid = kindid;
	}

	public String getAnysdkPrivateKey() {
		return anysdkPrivateKey;
	}

	public void setAnysdkPrivateKey(String anysdkPrivateKey) {
		this.anysdkPrivateKey = anysdkPrivateKey;
	}

	public String getAnysdkEnhancedKey() {
		return anysdkEnhancedKey;
	}

	public void setAnysdkEnhancedKey(String anysdkEnhancedKey) {
		this.anysdkEnhancedKey = anysdkEnhancedKey;
	}

	public String getLoginServerAddr() {
		return loginServerAddr;
	}

	public void setLoginServerAddr(String loginServerAddr) {
		this.loginServerAddr = loginServerAddr;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * The lower-case u after get makes bean introspection name the property uVersion, matching the
	 * field, whereas getUVersion would map to UVersion; getuContent relies on the same rule.
	 */
	public String getuVersion() {
		return uVersion;
	}

	public void setuVersion(String uVersion) {
		this.uVersion = uVersion;
	}

	public String getuContent() {
		return uContent;
	}

	public void setuContent(String uContent) {
		this.uContent = uContent;
	}

	public String getIsHall() {
		return isHall;
	}

	public void setIsHall(String isHall) {
		this.isHall = isHall;
	}
}
