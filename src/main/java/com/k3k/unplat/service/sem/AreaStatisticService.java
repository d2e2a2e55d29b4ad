/*
 * Reads area visits, registrations and recharges from the "gameloggerDBDS" source, each method
 * setting that key and then passing its filter unchanged to one DAO query. findByFilter serves the
 * live view and the two Delay methods serve the delayed view, one returning AreaStatistic rows and
 * the other AreaPay rows.
 */
package com.k3k.unplat.service.sem;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.sem.AreaStatisticDao;
import com.k3k.unplat.entity.sem.AreaPay;
import com.k3k.unplat.entity.sem.AreaStatistic;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 地域统计：实时视图与延时视图的访问、注册及充值
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class AreaStatisticService {

	@Autowired
	private AreaStatisticDao areaStatisticDao;

	/**
	 * The method-level annotation replaces the class one, so this query runs in a read-only
	 * transaction.
	 */
	@Transactional(readOnly = true)
	public List<AreaStatistic> findByFilter(AreaStatistic filter) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return areaStatisticDao.findByFilter(filter);
	}

	@Transactional(readOnly = true)
	public List<AreaStatistic> findByFilterDelay(AreaStatistic filter) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return areaStatisticDao.findByFilterDelay(filter);
	}

	@Transactional(readOnly = true)
	public List<AreaPay> findAreaPayByFilterDelay(AreaStatistic filter) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return areaStatisticDao.findAreaPayByFilterDelay(filter);
	}
}
