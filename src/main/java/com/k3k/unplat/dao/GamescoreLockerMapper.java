/*
 * Declares GamescoreLocker record operations keyed by a Long user id, plus two paging queries.
 */
package com.k3k.unplat.dao;

import com.k3k.unplat.entity.GamescoreLocker;

import java.util.List;
import java.util.Map;

public interface GamescoreLockerMapper {
    int deleteByPrimaryKey(Long userid);

    int insert(GamescoreLocker record);

    int insertSelective(GamescoreLocker record);

    GamescoreLocker selectByPrimaryKey(Long userid);

    int updateByPrimaryKeySelective(GamescoreLocker record);

    int updateByPrimaryKey(GamescoreLocker record);

    /**
     * findPage and getPageRows take the same kind of parameter map; one returns a list of records
     * and the other an Integer.
     */
    List<GamescoreLocker> findPage(Map<String, Object> param);

    Integer getPageRows(Map<String, Object> param);
}
