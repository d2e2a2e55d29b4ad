/*
 * Declares GameServer record operations keyed by a composite GameServerKey, plus a listing by int
 * kind id; the inserts and updates take a whole GameServer.
 */
package com.k3k.unplat.dao;

import com.k3k.unplat.entity.GameServer;
import com.k3k.unplat.entity.GameServerKey;

import java.util.List;

public interface GameServerMapper {
	int deleteByPrimaryKey(GameServerKey key);

	int insert(GameServer record);

	int insertSelective(GameServer record);

	GameServer selectByPrimaryKey(GameServerKey key);

	List<GameServer> selectByKindid(int kindid);

	int updateByPrimaryKeySelective(GameServer record);

	int updateByPrimaryKey(GameServer record);
}
