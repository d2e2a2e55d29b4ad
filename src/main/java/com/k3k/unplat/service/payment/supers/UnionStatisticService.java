/*
 * Returns each day's registrations and recharge totals for a filter by running the DAO query under
 * the "gameDBDS" key, then setting the key back to "gameloggerDBDS", the key every other service
 * in this document selects.
 */
package com.k3k.unplat.service.payment.supers;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.payment.supers.UnionStatisticDAO;
import com.k3k.unplat.entity.payment.supers.UnionStatistic;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 渠道数据统计
 */
@Service
@Transactional(rollbackFor = {Exception.class})
public class UnionStatisticService {

	@Autowired
	private UnionStatisticDAO unionStatisticDAO;

	/**
	 * 联盟统计摘要: 每天的注册数和充值额
	 */
	public List<UnionStatistic> unStatis(UnionStatistic filter) {
		MultipleDataSource.setDataSourceKey("gameDBDS");
		List<UnionStatistic> ret = unionStatisticDAO.statis(filter);
		// Restored after the query so later calls on this thread do not run against "gameDBDS".
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return ret;
	}
}
