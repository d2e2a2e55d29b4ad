/*
 * Inserts, updates and looks up StatisticVO rows through StatisticDao under the "gameloggerDBDS"
 * key. Inserts and updates share the class-level transaction, which rolls back on any Exception.
 * The lookup by cookie string is read-only.
 */
package com.k3k.unplat.service.sem;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.sem.StatisticDao;
import com.k3k.unplat.entity.sem.StatisticVO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class StatisticService {

	@Autowired
	private StatisticDao statisticDao;

	public int insert(StatisticVO vo) throws Exception {
		try {
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
			return statisticDao.insert(vo);
		} catch (Exception e) {
			throw e;
		}
	}

	public void update(StatisticVO vo) throws Exception {
		try {
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
			statisticDao.update(vo);
		} catch (Exception e) {
			throw e;
		}
	}

	@Transactional(readOnly = true)
	public StatisticVO findByCookies(String cookieStr) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return statisticDao.findByCookies(cookieStr);
	}
	
	/**
	 * NOT_SUPPORTED suspends any transaction the caller holds and runs this lookup outside it.
	 * findByCookies, by contrast, joins the caller's transaction as read-only.
	 */
	@Transactional(propagation=Propagation.NOT_SUPPORTED)
	public StatisticVO findByAutoId(String autoId){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return statisticDao.findByAutoId(autoId);
	}

}
