/*
 * Pages orders from the game database using the given filter. The data source key is switched to
 * the game database for the query and back to the logger database before the page is returned.
 */
package com.k3k.unplat.service.agent;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.agent.OrderDao;
import com.k3k.unplat.entity.agent.Order;
import com.k3k.unplat.utils.Page;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = {Exception.class})
public class OrderService {
	
	private static final Log LOGGER = LogFactory.getLog(OrderService.class);
	
	@Autowired
	private OrderDao orderDao;
	
	// This overrides the class-level transaction with a read-only one, since the method only
	// issues a paged query.
	@Transactional(readOnly = true)
	public Page<Order> findPage(Page<Order> page, Order filter) {
		MultipleDataSource.setDataSourceKey("gameDBDS");
		Page<Order> result = orderDao.findPage(page, filter);
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return result;
	}

}
