/*
 * Reads successful recharge orders, recharge totals for a time span, amount-band counts, and one
 * payment's member order log, all from gameDBDS. Each method sets that key, keeps the DAO result
 * in a local, restores gameloggerDBDS, and only then returns. None of them is marked read-only, so
 * all run in the class-level transaction that rolls back on any Exception.
 */
package com.k3k.unplat.service.payment.supers;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.payment.supers.PayMemberOrderLogDAO;
import com.k3k.unplat.dao.payment.supers.PaySuccDAO;
import com.k3k.unplat.entity.payment.supers.PayBlockCount;
import com.k3k.unplat.entity.payment.supers.PayDayCount;
import com.k3k.unplat.entity.payment.supers.PayMemberOrderLog;
import com.k3k.unplat.entity.payment.supers.PaySucc;
import com.k3k.unplat.utils.Page;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 充值成功订单及充值统计
 */
@Service
@Transactional(rollbackFor = {Exception.class})
public class PaySuccService {

	@Autowired
	private PaySuccDAO paySuccDAO;

	@Autowired
	private PayMemberOrderLogDAO payMemberOrderLogDAO;

	/**
	 * 成功列表（分页）
	 */
	public Page<PaySucc> findPage(Page<PaySucc> page, PaySucc filter) {
		MultipleDataSource.setDataSourceKey("gameDBDS");
		Page<PaySucc> ret = paySuccDAO.findPage(page, filter);
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return ret;
	}

	/**
	 * 时间段内充值统计
	 */
	public List<PayDayCount> getPayDayCount(PayDayCount filter) {
		MultipleDataSource.setDataSourceKey("gameDBDS");
		List<PayDayCount> ret = paySuccDAO.getPayDayCount(filter);
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return ret;
	}

	/**
	 * 时间段内充值统计(真)
	 */
	public List<PayDayCount> getPayDayCountTrue(PayDayCount filter) {
		// Takes the same filter and returns the same row type as getPayDayCount, but calls a
		// different DAO query. Which figures differ is decided in that query.
		MultipleDataSource.setDataSourceKey("gameDBDS");
		List<PayDayCount> ret = paySuccDAO.getPayDayCountTrue(filter);
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return ret;
	}

	/**
	 * 时间段内充值区间统计
	 */
	public List<PayBlockCount> getPayBlockCount(PayDayCount filter) {
		// Takes a PayDayCount as its filter, while the rows it returns are PayBlockCount.
		MultipleDataSource.setDataSourceKey("gameDBDS");
		List<PayBlockCount> ret = paySuccDAO.getPayBlockCount(filter);
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return ret;
	}

	/**
	 * 会员订单日志, null when the payment has none.
	 */
	public PayMemberOrderLog findMemberById(int payId) {
		MultipleDataSource.setDataSourceKey("gameDBDS");
		// This is the only method here that uses payMemberOrderLogDAO. It looks up the log by the
		// payment's int id.
		PayMemberOrderLog ret = payMemberOrderLogDAO.findById(payId);
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return ret;
	}
}
