/*
 * Pages tasks and task reward logs, and writes or deletes single tasks. Every method first points
 * MultipleDataSource at the gameloggerDBDS key, then makes exactly one DAO call. The class runs
 * each public method in a transaction that rolls back on any Exception, and the two page queries
 * are marked read-only.
 */
package com.k3k.unplat.service.payment;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.payment.TaskDao;
import com.k3k.unplat.entity.payment.Task;
import com.k3k.unplat.entity.payment.Tasklog;
import com.k3k.unplat.utils.Page;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 任务及任务奖励记录
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class TaskService {

	@Autowired
	private TaskDao taskDao;

	@Transactional(readOnly = true)
	public Page<Task> findPage(Page<Task> page, Task filter) {
		// Set before the DAO call so the query runs against the logger database, whatever key an
		// earlier call left behind.
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return taskDao.findPage(page, filter);
	}

	/**
	 * The insert flag goes to the DAO unchanged, and no check is made here that the task exists.
	 */
	public void insertOrUpdateTask(Task task, boolean insert) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		taskDao.insertOrUpdateTask(task, insert);
	}

	public void deleteTaskById(String id) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		taskDao.deleteTaskById(id);
	}

	@Transactional(readOnly = true)
	public Page<Tasklog> findLogPage(Page<Tasklog> page, Tasklog filter) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return taskDao.findLogPage(page, filter);
	}
}
