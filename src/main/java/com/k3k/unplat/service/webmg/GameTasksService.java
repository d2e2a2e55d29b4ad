/*
 * Lists and edits game tasks in the gameloggerDBDS store; each method sets that data source key
 * before its one DAO call. findPage runs read-only, while the two updates use the class-level
 * transaction, which rolls back on any exception.
 */
package com.k3k.unplat.service.webmg;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.webmg.GameTasksDao;
import com.k3k.unplat.entity.webmg.GameTasks;
import com.k3k.unplat.utils.Page;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 *  游戏任务管理Service
 */
@Service
@Transactional(rollbackFor=Exception.class)
public class GameTasksService   {
	
	@Autowired
	private GameTasksDao gameTasksDao;
	@Transactional(readOnly=true)
	public Page<GameTasks> findPage(Page<GameTasks> page, GameTasks filter) {
		//使用数据源
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		Page<GameTasks> result = gameTasksDao.findPage(page, filter);
		return result;
	}

	public void enableUpdate(String enable,String id) {
		//使用数据源
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		// Passes enable and id straight to the DAO, in that order; neither value is checked here.
		gameTasksDao.enableUpadte(enable,id);
	}
	public void tasksUpdate(GameTasks filter) {
		//使用数据源
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		gameTasksDao.taskUpdate(filter);
	}
	
	
}
