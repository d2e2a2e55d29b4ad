/*
 * Pages, creates, updates, deletes and enables or disables room activities through
 * RoomActivityDao. Every method first sets the gameloggerDBDS key and does not change it back. All
 * run in the class transaction, which rolls back on any Exception.
 */
package com.k3k.unplat.service.devcontext;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.devcontext.RoomActivityDao;
import com.k3k.unplat.entity.devcontext.RoomActivity;
import com.k3k.unplat.utils.Page;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 房间活动
 *
 */
@Service
@Transactional(rollbackFor=Exception.class)
public class RoomActivityService {

	
	@Autowired
	private RoomActivityDao roomActivityDao;

	
	/**
	 * 分页
	 * @param filter
	 * @param page
	 * @return
	 */
	public Page<RoomActivity> findPage(RoomActivity filter, Page<RoomActivity> page) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return roomActivityDao.getPage(filter,page);	
	}
	
	/**
	 * 新建活动
	 * @param roomActivity
	 */
	public void insert(RoomActivity roomActivity){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		roomActivityDao.insert(roomActivity);
	}
	/**
	 * 更新活动
	 * @param roomActivity
	 */
	public void update(RoomActivity roomActivity){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		roomActivityDao.update(roomActivity);
	}
	
	/**
	 * 删除活动
	 * @param id
	 */
	public void delete(int id){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		// Only the id is passed; no existence check precedes the delete.
		roomActivityDao.delete(id);
	}
	
	
	/**
	 * 更新启用状态
	 * @param id
	 * @param state
	 */
	public void changeEnable(int id,int state){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		// state is handed to the DAO as given, with no range check here, so any int value reaches
		// the database call.
		roomActivityDao.changeEnable(id,state);
	}
}
