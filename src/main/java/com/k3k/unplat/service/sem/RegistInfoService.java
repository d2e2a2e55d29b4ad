/*
 * Counts registrations that match a registration time and IP through RegistInfoDao after setting
 * the "gameloggerDBDS" key; no Spring transaction is declared here.
 */
package com.k3k.unplat.service.sem;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.sem.RegistInfoDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RegistInfoService {

	@Autowired
	private RegistInfoDao registInfoDao;
	
	public int findCountByRegTimerAndRegIP(String regTimer, String regIP){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return registInfoDao.findCountByRegTimeAndRegIP(regTimer, regIP);
	}
}
