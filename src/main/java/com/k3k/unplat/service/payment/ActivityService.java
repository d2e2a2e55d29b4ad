/*
 * Lists, pages, saves and deletes activities through ActivityDao on the "gameloggerDBDS" data
 * source. Reads run read-only, while writes run in the class-level transaction, which rolls back
 * on any Exception, checked ones included.
 */
package com.k3k.unplat.service.payment;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.payment.ActivityDao;
import com.k3k.unplat.entity.payment.Activity;
import com.k3k.unplat.utils.Page;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = {Exception.class})
public class ActivityService {

	@Autowired
	private ActivityDao activityDao;

	@Transactional(readOnly = true)
	public List<Activity> findByKindid(String kindid){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return activityDao.findByKindid(kindid);
	}

	@Transactional(readOnly = true)
	public Page<Activity> findPage(Page<Activity> page, Activity filter){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return activityDao.findPage(page,filter);
	}
	
	// The insert flag is passed unchanged to the DAO. The catch rethrows the same exception, so
	// the transaction still rolls back.
	public void insertOrUpdate(Activity act, boolean insert) throws Exception{
		try{
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
			activityDao.insertOrUpdate(act,insert);
		}catch(Exception e){
			throw e;
		}
	}
	
	public void deleteById(String id) throws Exception{
		try{
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
			activityDao.deleteById(id);
		}catch(Exception e){
			throw e;
		}
	}
}
