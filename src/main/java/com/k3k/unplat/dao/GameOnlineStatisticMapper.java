/*
 * Declares GameOnlineStatistic record operations: delete and select are keyed by an Integer id,
 * and the inserts and updates take a whole record.
 */
package com.k3k.unplat.dao;

import com.k3k.unplat.entity.GameOnlineStatistic;

public interface GameOnlineStatisticMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(GameOnlineStatistic record);

    int insertSelective(GameOnlineStatistic record);

    GameOnlineStatistic selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(GameOnlineStatistic record);

    int updateByPrimaryKey(GameOnlineStatistic record);
}
