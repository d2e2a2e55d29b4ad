/*
 * Pages bank records from the gameDBDS store. When the filter names both a field and a value,
 * findPage first resolves the account through AccountsLoginDao and, on a match, rewrites the
 * filter to a user-ID search before recordInsureDao runs; the key then returns to gameloggerDBDS.
 */
package com.k3k.unplat.service.user;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.user.AccountsLoginDao;
import com.k3k.unplat.dao.user.RecordInsureDao;
import com.k3k.unplat.entity.user.AccountsLogin;
import com.k3k.unplat.entity.user.RecordInsure;
import com.k3k.unplat.utils.Page;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 银行记录Service
 */
@Service
@Transactional(rollbackFor=Exception.class)
public class RecordInsureService  {

	@Autowired
	private AccountsLoginDao accountsLoginDao;

	@Autowired
	private RecordInsureDao recordInsureDao;
	
	@Transactional(readOnly=true)
	public Page<RecordInsure> findPage(Page<RecordInsure> page, RecordInsure filter) {
		//使用数据源
		MultipleDataSource.setDataSourceKey("gameDBDS");
		// 如果填写了查询条件
		if (StringUtils.isNotBlank(filter.getFilterField()) && StringUtils.isNotBlank(filter.getFilterValue())) {

			// Codes 1 to 4 pick account, nickname, user ID or game ID; a non-numeric code throws
			// NumberFormatException.
			int field = Integer.parseInt(filter.getFilterField());

			AccountsLogin accFilter = new AccountsLogin();

			// 设置过滤条件
			if (field == 1) {// 账号
				accFilter.setAccount(filter.getFilterValue());

			} else if (field == 2) {// 昵称
				accFilter.setNickName(filter.getFilterValue());

			} else if (field == 3) {// 用户ID
				accFilter.setUserId(filter.getFilterValue());

			} else if (field == 4) {// 游戏ID
				accFilter.setGameId(filter.getFilterValue());
			}

			AccountsLogin accObj = accountsLoginDao.findObject(accFilter);
			if (accObj != null) {
				// The caller's filter is changed in place: field 2 matching a row with user ID
				// 1001 becomes field 3, value 1001. With no match it is left as typed.
				filter.setFilterField("3");
				filter.setFilterValue(accObj.getUserId());
			}
		}
			page = recordInsureDao.findPage(page, filter);
		//还原数据源
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return page;
	}

}
