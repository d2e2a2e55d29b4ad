/*
 * Pages lottery-draw log rows from the gameloggerDBDS store. findPage sets that data source key,
 * then hands the caller's page and filter to the DAO in a read-only transaction and returns its
 * result.
 */
package com.k3k.unplat.service.webmg;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.webmg.DrawLotterylogDao;
import com.k3k.unplat.entity.webmg.DrawLotterylog;
import com.k3k.unplat.utils.Page;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 *  抽奖记录管理Service
 */
@Service
@Transactional(rollbackFor=Exception.class)
public class DrawLotterylogService   {
	
	@Autowired
	private DrawLotterylogDao drawLotterylogDao;
	@Transactional(readOnly=true)
	public Page<DrawLotterylog> findPage(Page<DrawLotterylog> page, DrawLotterylog filter) {
		//使用数据源
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		Page<DrawLotterylog> result = drawLotterylogDao.findPage(page, filter);
		return result;
	}
	
	
}
