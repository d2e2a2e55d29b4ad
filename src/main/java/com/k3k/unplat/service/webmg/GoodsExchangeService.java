/*
 * Pages goods-exchange records from the gameloggerDBDS store and updates the state of an exchange.
 */
package com.k3k.unplat.service.webmg;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.webmg.GoodsExchangeDao;
import com.k3k.unplat.entity.webmg.GoodsExchange;
import com.k3k.unplat.utils.Page;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor=Exception.class)
public class GoodsExchangeService {
	
	@Autowired
	private GoodsExchangeDao goodsExchangeDao;
	
	@Transactional(readOnly=true)
	public Page<GoodsExchange> findPage(Page<GoodsExchange> page, GoodsExchange filter) {

		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		Page<GoodsExchange> result = goodsExchangeDao.findPage(page, filter);
		return result;
	}
	
	/**
	 * No data source key is set here, so the update uses whichever key is current when it runs; id
	 * and states go to the DAO in that order.
	 */
	public void update(String id,String states) {
		goodsExchangeDao.update(id,states);
	}
	

}
