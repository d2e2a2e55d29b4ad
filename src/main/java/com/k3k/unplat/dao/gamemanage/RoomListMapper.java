/*
 * Looks up a room name for a kind id, returned as a String.
 */
package com.k3k.unplat.dao.gamemanage;

public interface RoomListMapper {

	public String queryRoomName(int kindID);
}
