/*
 * Declares operations on AccountsLogin records, with delete and select keyed by a Long user id and
 * the inserts and updates taking a full record.
 */
package com.k3k.unplat.dao;

import com.k3k.unplat.entity.AccountsLogin;

public interface AccountsLoginMapper {
	int deleteByPrimaryKey(Long userid);

	int insert(AccountsLogin record);

	int insertSelective(AccountsLogin record);

	AccountsLogin selectByPrimaryKey(Long userid);

	int updateByPrimaryKeySelective(AccountsLogin record);

	int updateByPrimaryKey(AccountsLogin record);
}
