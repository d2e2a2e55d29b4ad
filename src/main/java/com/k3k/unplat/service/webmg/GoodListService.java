/*
 * Pages, adds and edits goods in the gameloggerDBDS store. Each method first sets that data source
 * key, then makes one DAO call; findPage is read-only, and addGoods and editGoods share the
 * class-level transaction, which rolls back on any exception.
 */
package com.k3k.unplat.service.webmg;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.webmg.GoodsListDao;
import com.k3k.unplat.entity.webmg.GoodsList;
import com.k3k.unplat.utils.Page;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 *  商品管理Service
 */
@Service
@Transactional(rollbackFor=Exception.class)
public class GoodListService   {
	
	@Autowired
	private GoodsListDao goodsListDao;
	
	@Transactional(readOnly=true)
	public Page<GoodsList> findPage(Page<GoodsList> page, GoodsList filter) {
		//使用数据源
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		Page<GoodsList> result = goodsListDao.findPage(page, filter);
		return result;
	}
	public void addGoods(GoodsList goodsList) {
		//使用数据源
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		// The entity is passed to the DAO as given; nothing is validated here.
		goodsListDao.addGoods(goodsList);
	}
	public void editGoods(GoodsList goodsList) {
		//使用数据源
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		goodsListDao.editGoods(goodsList);
	}
}
