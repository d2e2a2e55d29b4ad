/*
 * Declares insert, lookup, update and delete of UnionPromote records by Integer primary key, with
 * full and selective variants of insert and update.
 */
package com.k3k.unplat.dao;

import com.k3k.unplat.entity.UnionPromote;

public interface UnionPromoteMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(UnionPromote record);

    int insertSelective(UnionPromote record);

    UnionPromote selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(UnionPromote record);

    int updateByPrimaryKey(UnionPromote record);
}
