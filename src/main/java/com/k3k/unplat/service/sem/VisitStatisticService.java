/*
 * Runs visit and stay-time statistic queries through StatisticDao, each after setting the
 * "gameloggerDBDS" key.
 */
package com.k3k.unplat.service.sem;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.sem.StatisticDao;
import com.k3k.unplat.entity.sem.StatisticVO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class VisitStatisticService {

	@Autowired
	private StatisticDao statisticDao;

	/**
	 * Both queries use NOT_SUPPORTED, so they run outside any transaction even though the class
	 * default would start one that rolls back on any Exception. A caller's transaction is
	 * suspended while they run.
	 */
	@Transactional(propagation=Propagation.NOT_SUPPORTED)
	public List<StatisticVO> visitStatis(StatisticVO filter) throws Exception{
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return statisticDao.visitStatis(filter);
	}
	
	@Transactional(propagation=Propagation.NOT_SUPPORTED)
	public List<StatisticVO> staytimeStatis(StatisticVO filter) throws Exception{
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return statisticDao.stayTimeStatis(filter);
	}
}
