/*
 * Reads and writes activity log records through ActivityLogDao on the "gameloggerDBDS" data
 * source. The class-level transaction rolls back on any Exception, and the two reads override it
 * with read-only transactions.
 */
package com.k3k.unplat.service.payment;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.payment.ActivityLogDao;
import com.k3k.unplat.entity.payment.ActivityLog;
import com.k3k.unplat.utils.Page;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = {Exception.class})
public class ActivityLogService {

	@Autowired
	private ActivityLogDao activityLogDao;

	@Transactional(readOnly = true)
	public Page<ActivityLog> findPage(Page<ActivityLog> page, ActivityLog filter){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return activityLogDao.findPage(page,filter);
	}

	@Transactional(readOnly = true)
	public int findCountByUseridAndActivityid(String userid,String activityid){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return activityLogDao.findCountByUseridAndActivityid(userid,activityid);
	}
	
	// The insert flag goes to the DAO unchanged. Any exception is rethrown as it is, so the
	// transaction rolls back.
	public void insertOrUpdate(ActivityLog log, boolean insert) throws Exception{
		try{
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
			activityLogDao.insertOrUpdate(log,insert);
		}catch(Exception e){
			throw e;
		}
	}
}
