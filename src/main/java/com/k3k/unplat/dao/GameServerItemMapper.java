/*
 * Declares access to GameServerItem records: a full listing, a listing filtered by an int kind id,
 * and insert, select, update and delete keyed by an Integer server id.
 */
package com.k3k.unplat.dao;

import com.k3k.unplat.entity.GameServerItem;

import java.util.List;

public interface GameServerItemMapper {

	List<GameServerItem> selectAll();
    int deleteByPrimaryKey(Integer serverid);

    int insert(GameServerItem record);

    int insertSelective(GameServerItem record);

    GameServerItem selectByPrimaryKey(Integer serverid);
	List<GameServerItem> selectByKindid(int kindid);

    int updateByPrimaryKeySelective(GameServerItem record);

    int updateByPrimaryKey(GameServerItem record);
}
