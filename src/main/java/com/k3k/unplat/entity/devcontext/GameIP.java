/*
 * Serializable bean mapping one group to a server IP list, both held as strings, with an int id.
 */
package com.k3k.unplat.entity.devcontext;

import java.io.Serializable;

/**
 * 游戏服务器IP (分组 -> 服务器IP列表)
 */
public class GameIP implements Serializable {

	private static final long serialVersionUID = -6921692654056874783L;

	private int id;
	private String groupId;	//分组
	/**
	 * The whole list is one string. This class neither splits nor validates it, so the separator
	 * and the parsing are left to the code that reads it.
	 */
	private String serverIPList;	//服务器IP列表

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getServerIPList() {
		return serverIPList;
	}

	public void setServerIPList(String serverIPList) {
		this.serverIPList = serverIPList;
	}
}
