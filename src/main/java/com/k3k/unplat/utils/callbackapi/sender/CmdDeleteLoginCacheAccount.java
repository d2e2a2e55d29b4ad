package com.k3k.unplat.utils.callbackapi.sender;

/**
 * 指令：清除登录缓存
 * Sent by LoginServerApi.sendComment as {"cmd":"CmdDeleteLoginCacheAccount", ...these properties}.
 */
public class CmdDeleteLoginCacheAccount {

	/** 用户ID */
	private int userID;

	public int getUserID() {
		return userID;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}
}
