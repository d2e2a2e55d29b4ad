/*
 * Serializable bean for one blocked-IP entry: an int id, a group string and the IP string, each
 * set and read without checks.
 */
package com.k3k.unplat.entity.devcontext;

import java.io.Serializable;

/**
 * IP黑名单
 */
public class BlackIP implements Serializable {

	private static final long serialVersionUID = -8302193421795284035L;

	private int id;
	private String groupId;	//分组
	/**
	 * The IP is stored verbatim; the setter does no format check.
	 */
	private String blackip;	//黑名单IP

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

	public String getBlackip() {
		return blackip;
	}

	public void setBlackip(String blackip) {
		this.blackip = blackip;
	}
}
