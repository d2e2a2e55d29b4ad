/*
 * Serializable bean for one IP address record: an int id plus the IP, its group and its location,
 * all strings set and returned unchanged.
 */
package com.k3k.unplat.entity.devcontext;

import java.io.Serializable;

/**
 * IP地址管理
 */
public class IPManage implements Serializable {

	private static final long serialVersionUID = 1739443552384596695L;

	private int id;
	private String ip;
	/**
	 * The group has the same name and String type as the groupId fields in BlackIP and GameIP.
	 */
	private String groupId;	//分组
	private String location;	//所在地

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}
}
