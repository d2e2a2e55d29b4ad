/*
 * A room bean whose serverid, kindid, scorelimit and flags are primitives, so unset columns read
 * as 0 or false. Only id is a wrapper and can be null.
 */
package com.k3k.unplat.entity;

/**
 * A game room (qpserverinfo.gameserveritem).
 */
public class GameServerItem {

	private Integer id;
	private int serverid;
	private int kindid;
	private String roomname;
	private boolean ismbroom; // 手游房间
	private long scorelimit;
	private boolean serversuspend;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public int getServerid() {
		return serverid;
	}

	public void setServerid(int serverid) {
		this.serverid = serverid;
	}

	public int getKindid() {
		return kindid;
	}

	public void setKindid(int kindid) {
		this.kindid = kindid;
	}

	public String getRoomname() {
		return roomname;
	}

	public void setRoomname(String roomname) {
		this.roomname = roomname;
	}

	/**
	 * The boolean getters are named getIsmbroom and getServersuspend rather than isXxx, so bean
	 * tools see the properties ismbroom and serversuspend. Renaming them changes the names that
	 * property-based binding looks up.
	 */
	public boolean getIsmbroom() {
		return ismbroom;
	}

	public void setIsmbroom(boolean ismbroom) {
		this.ismbroom = ismbroom;
	}

	public long getScorelimit() {
		return scorelimit;
	}

	public void setScorelimit(long scorelimit) {
		this.scorelimit = scorelimit;
	}

	public boolean getServersuspend() {
		return serversuspend;
	}

	public void setServersuspend(boolean serversuspend) {
		this.serversuspend = serversuspend;
	}
}
