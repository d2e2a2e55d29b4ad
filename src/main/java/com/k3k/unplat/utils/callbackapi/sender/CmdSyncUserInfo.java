package com.k3k.unplat.utils.callbackapi.sender;

/**
 * 指令：同步用户信息
 * Sent by LoginServerApi.sendComment as {"cmd":"CmdSyncUserInfo", ...these properties}.
 */
public class CmdSyncUserInfo {

	/** 用户ID */
	private int userId;
	/** 同步类型 */
	private int type;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
