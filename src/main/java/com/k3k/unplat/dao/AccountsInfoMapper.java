/*
 * Declares operations on AccountsInfo records: delete and select take a Long user id, while both
 * inserts and both updates take a whole record.
 */
package com.k3k.unplat.dao;

import com.k3k.unplat.entity.AccountsInfo;

public interface AccountsInfoMapper {
	int deleteByPrimaryKey(Long userid);

	int insert(AccountsInfo record);

	int insertSelective(AccountsInfo record);

	AccountsInfo selectByPrimaryKey(Long userid);

	int updateByPrimaryKeySelective(AccountsInfo record);

	int updateByPrimaryKey(AccountsInfo record);
}
