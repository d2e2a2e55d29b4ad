/*
 * Declares MatchAwardRecord record operations keyed by an Integer id, plus one list query.
 */
package com.k3k.unplat.dao;

import com.k3k.unplat.entity.MatchAwardRecord;

import java.util.List;

public interface MatchAwardRecordMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(MatchAwardRecord record);

    int insertSelective(MatchAwardRecord record);

    MatchAwardRecord selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(MatchAwardRecord record);

    int updateByPrimaryKey(MatchAwardRecord record);

    /**
     * Unlike the other selects, this takes a whole MatchAwardRecord and returns a list.
     */
    List<MatchAwardRecord> selectByMatchinfo(MatchAwardRecord Record);

}
