/*
 * Pages channel statistics from the store behind the gameloggerDBDS key. findPage sets that key
 * through MultipleDataSource, then passes the caller's page and filter unchanged to the DAO inside
 * a read-only transaction.
 */
package com.k3k.unplat.service.user;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.user.ChannelStatisticDao;
import com.k3k.unplat.entity.ChannelStatistic;
import com.k3k.unplat.utils.Page;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 渠道统计
 */
@Service
@Transactional(rollbackFor=Exception.class)
public class ChannelStatisticService   {
	
	@Autowired
	private ChannelStatisticDao channelStatisticDao;
	
	@Transactional(readOnly=true)
	public Page<ChannelStatistic> findPage(Page<ChannelStatistic> page, ChannelStatistic filter) {
		//使用数据源
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		// The key stays at gameloggerDBDS afterwards, which is the value the other services here
		// reset to.
		return channelStatisticDao.findPage(page, filter);
	}

}
