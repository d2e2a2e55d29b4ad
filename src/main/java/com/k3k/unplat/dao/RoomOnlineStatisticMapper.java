/*
 * Declares RoomOnlineStatistic record operations: delete and select are keyed by an Integer id,
 * and the inserts and updates take a whole record.
 */
package com.k3k.unplat.dao;

import com.k3k.unplat.entity.RoomOnlineStatistic;

public interface RoomOnlineStatisticMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(RoomOnlineStatistic record);

    int insertSelective(RoomOnlineStatistic record);

    RoomOnlineStatistic selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(RoomOnlineStatistic record);

    int updateByPrimaryKey(RoomOnlineStatistic record);
}
