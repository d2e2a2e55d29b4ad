/*
 * Serves registration statistics from two DAOs: RegistStatisticDao for an unpaged filter query,
 * and StatisticDao for a paged list and an export list. Every method sets the "gameloggerDBDS" key
 * before its DAO call. The class has no @Transactional, so only the two StatisticDao reads run in
 * read-only transactions.
 */
package com.k3k.unplat.service.sem;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.sem.RegistStatisticDao;
import com.k3k.unplat.dao.sem.StatisticDao;
import com.k3k.unplat.entity.sem.RegistStatistic;
import com.k3k.unplat.entity.sem.StatisticVO;
import com.k3k.unplat.utils.Page;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RegistStatisticService {

	@Autowired
	private RegistStatisticDao registStatisticDao;
	
	@Autowired
	private StatisticDao statisticDao;
	
	/**
	 * Runs without a declared transaction; the overload below takes a Page and a StatisticVO
	 * instead.
	 */
	public List<RegistStatistic> findByFilter(RegistStatistic filter){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return registStatisticDao.findByFilter(filter);
	}
	
	@Transactional(readOnly = true)
	public Page<StatisticVO> findByFilter(Page<StatisticVO> page,StatisticVO filter) throws Exception{
		try{
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
			return statisticDao.findByFilter(page, filter);
		}catch(Exception e){
			throw e;
		}
	}
	
	@Transactional(readOnly = true)
	public List<StatisticVO> findForExport(StatisticVO filter){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return statisticDao.findForExport(filter);
	}
	
}
