/*
 * Serializable bean linking a group id string to a port list held as one String, plus an int id
 * that defaults to 0. Splitting the port list into single ports is left to callers.
 */
package com.k3k.unplat.entity.devcontext;

import java.io.Serializable;

public class GroupIp implements Serializable{
	private static final long serialVersionUID = 1775271113991433548L;
	private int id;
	private String groupId;
	private String portList;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getPortList() {
		return portList;
	}
	public void setPortList(String portList) {
		this.portList = portList;
	}
	public String getGroupId() {
		return groupId;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
}
