/*
 * Declares AccountsRight record operations: delete and select use a Long id, and the inserts and
 * updates take a whole AccountsRight.
 */
package com.k3k.unplat.dao;

import com.k3k.unplat.entity.AccountsRight;

public interface AccountsRightMapper {
    int deleteByPrimaryKey(Long id);

    int insert(AccountsRight record);

    int insertSelective(AccountsRight record);

    AccountsRight selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(AccountsRight record);

    int updateByPrimaryKey(AccountsRight record); 
}
