/*
 * Pages payment requests by the given filter. It switches MultipleDataSource to gameDBDS around
 * the DAO call and back to gameloggerDBDS before returning. It is not marked read-only, so it runs
 * in the class-level read-write transaction.
 */
package com.k3k.unplat.service.payment.supers;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.payment.supers.PayRequestDAO;
import com.k3k.unplat.entity.payment.supers.PayRequest;
import com.k3k.unplat.utils.Page;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 支付请求
 */
@Service
@Transactional(rollbackFor = {Exception.class})
public class PayRequestService {

	@Autowired
	private PayRequestDAO payRequestDAO;

	/**
	 * 查询列表（分页）
	 */
	public Page<PayRequest> findPage(Page<PayRequest> page, PayRequest filter) {
		MultipleDataSource.setDataSourceKey("gameDBDS");
		// The result is held in a local so the key can be restored before the return.
		Page<PayRequest> ret = payRequestDAO.findPage(page, filter);
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return ret;
	}
}
