/*
 * Maintains automatic room-opening entries through RoomShareDao: paging, create, update, delete,
 * switching an entry on with open and off with closeByID. Every method selects the gameloggerDBDS
 * key before its DAO call and leaves it set. The class transaction rolls back on any Exception.
 */
package com.k3k.unplat.service.devcontext;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.devcontext.RoomShareDao;
import com.k3k.unplat.entity.devcontext.RoomShare;
import com.k3k.unplat.utils.Page;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 自动开房
 *
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class RoomShareService {

	@Autowired
	private RoomShareDao roomShareDao;

	/**
	 * 分页
	 * 
	 * @param filter
	 * @param page
	 * @return
	 */
	public Page<RoomShare> findPage(RoomShare filter, Page<RoomShare> page) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		// The filter comes first and the page second, matching the order of the DAO's getPage.
		return roomShareDao.getPage(filter, page);
	}

	/**
	 * 新增自动开房
	 * 
	 * @param roomShare
	 */
	public void insert(RoomShare roomShare) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		roomShareDao.insert(roomShare);
	}
	
	/**
	 * 更新自动开房
	 * 
	 * @param roomShare
	 */
	public void update(RoomShare roomShare) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		roomShareDao.update(roomShare);
	}

	/**
	 * 删除自动开房
	 * 
	 * @param id
	 */
	public void delete(int id) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		roomShareDao.delete(id);
	}

	/**
	 * 开启服务
	 * 
	 * @param id
	 * @param unionId
	 * @param childId
	 */
	public void open(int id, int unionId,int childId) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		// The union and child ids are passed alongside the entry id when opening, whereas closing
		// needs only the id.
		roomShareDao.open(id,unionId,childId);
	}
	
	/**
	 * 关闭服务
	 * 
	 * @param id
	 */
	public void closeByID(int id) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		roomShareDao.closeByID(id);
	}
	

}
