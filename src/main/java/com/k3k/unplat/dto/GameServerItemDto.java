package com.k3k.unplat.dto;

/**
 * Room list row: a game server with the game's name and the room type as display text.
 */
public class GameServerItemDto {

	private Integer id;
	private int serverid;
	private String roomname;
	/** 游戏名称 */
	private String gameDesc;
	/** 房间类型 PC房间/手游房间 */
	private String roomDesc;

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

	public String getRoomname() {
		return roomname;
	}

	public void setRoomname(String roomname) {
		this.roomname = roomname;
	}

	public String getGameDesc() {
		return gameDesc;
	}

	public void setGameDesc(String gameDesc) {
		this.gameDesc = gameDesc;
	}

	public String getRoomDesc() {
		return roomDesc;
	}

	public void setRoomDesc(String roomDesc) {
		this.roomDesc = roomDesc;
	}
}
