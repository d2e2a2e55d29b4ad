/*
 * Reads user statistics from the gameloggerDBDS store: findPage pages online-user rows through
 * OnlineUserDao, and activeUserStatistics returns the full active-user list from ActiveUserDao.
 * Each method sets the data source key itself before its query and runs read-only.
 */
package com.k3k.unplat.service.user;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.user.ActiveUserDao;
import com.k3k.unplat.dao.user.OnlineUserDao;
import com.k3k.unplat.entity.user.ActiveUserStatistic;
import com.k3k.unplat.entity.user.OnlineUserStatistic;
import com.k3k.unplat.utils.Page;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 *  用户统计Service
 */
@Service
@Transactional(rollbackFor=Exception.class)
public class UserStatisticService   {
	
	private  static final Log LOGGER = LogFactory.getLog(UserStatisticService.class);
	
	@Autowired
	private OnlineUserDao onlineUserDao;

	@Autowired
	private ActiveUserDao activeUserDao;
	
	@Transactional(readOnly=true)
	public Page<OnlineUserStatistic> findPage(Page<OnlineUserStatistic> page, OnlineUserStatistic filter) {
		//使用数据源
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		// The page and filter go to the DAO unchanged, and its result is returned directly.
		return onlineUserDao.findPage(page, filter);
	}

	@Transactional(readOnly=true)
	public List<ActiveUserStatistic> activeUserStatistics(ActiveUserStatistic filter) throws Exception {
		// The catch rethrows the same exception untouched, so callers see the DAO's own exception,
		// checked or not, as the throws clause allows.
		try {
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
			return this.activeUserDao.activeuserstatis(filter);	
		} catch (Exception e) {
			throw e;
		}
	}
	

}
