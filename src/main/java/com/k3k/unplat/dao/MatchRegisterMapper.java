/*
 * Declares MatchRegister inserts, a map-parameterised list and an Integer count for paging, and a
 * void unlockMatchRegister that takes a whole record.
 */
package com.k3k.unplat.dao;

import com.k3k.unplat.entity.MatchRegister;

import java.util.List;
import java.util.Map;

public interface MatchRegisterMapper {
    int insert(MatchRegister record);

    int insertSelective(MatchRegister record);

    List<MatchRegister> getPageRows(Map<String, Object> param);

    Integer getPageCounts(Map<String, Object> param);

    void unlockMatchRegister(MatchRegister MatchRegister);
}
