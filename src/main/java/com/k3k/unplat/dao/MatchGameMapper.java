/*
 * Declares MatchGame inserts, a lookup of Integer ids by kind id, and a single-record fetch by
 * Integer pk.
 */
package com.k3k.unplat.dao;

import com.k3k.unplat.entity.MatchGame;

import java.util.List;

public interface MatchGameMapper {
    int insert(MatchGame record);

    int insertSelective(MatchGame record);

    List<Integer> selectIdsByKindid(Integer kindid);

    MatchGame selectByPk(Integer pk);
}
