/*
 * Bean linking a user id to one game channel id, held as Integer, Integer and a primitive int.
 */
package com.k3k.unplat.entity;

public class UserPermission {

	private Integer id;
	private Integer userid;
	/**
	 * This is a primitive int, so an unset channel id reads 0 and is never null.
	 */
	private int gamechannelid; // union_promote.gamechannel.id

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getUserid() {
		return userid;
	}

	public void setUserid(Integer userid) {
		this.userid = userid;
	}

	public int getGamechannelid() {
		return gamechannelid;
	}

	public void setGamechannelid(int gamechannelid) {
		this.gamechannelid = gamechannelid;
	}
}
