/*
 * Pages gift-score records from the gameDBDS store, then resets the data source key to
 * gameloggerDBDS so later calls that rely on the current key use the logger store again.
 */
package com.k3k.unplat.service.user;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.user.RecordGiftScoreDao;
import com.k3k.unplat.entity.user.RecordGiftScore;
import com.k3k.unplat.utils.Page;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 *  赠送分数记录Service
 */
@Service
@Transactional(rollbackFor=Exception.class)
public class RecordGiftScoreService   {

	@Autowired
	private RecordGiftScoreDao recordGiftScoreDao;
	
	@Transactional(readOnly=true)
	public Page<RecordGiftScore> findPage(Page<RecordGiftScore> page, RecordGiftScore filter) {
		//使用数据源
		MultipleDataSource.setDataSourceKey("gameDBDS");
		// The DAO fills and returns the page; reassigning page keeps that result across the key
		// reset below.
		page = recordGiftScoreDao.findPage(page, filter);
		//还原数据源
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return page;
	}

}
