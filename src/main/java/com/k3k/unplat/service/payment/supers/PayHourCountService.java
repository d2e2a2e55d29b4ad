/*
 * Fetches hourly recharge counts for the given days from gameDBDS, then restores the
 * gameloggerDBDS key before returning the list.
 */
package com.k3k.unplat.service.payment.supers;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.payment.supers.PayHourCountDAO;
import com.k3k.unplat.entity.payment.supers.PayHourCount;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 分时充值统计
 */
@Service
@Transactional(rollbackFor = {Exception.class})
public class PayHourCountService {

	@Autowired
	private PayHourCountDAO payHourCountDAO;

	/**
	 * @param dayIds dayid列表(逗号分隔, yyyyMMdd)
	 */
	public List<PayHourCount> findByDayId(String dayIds) {
		MultipleDataSource.setDataSourceKey("gameDBDS");
		// dayIds goes to the DAO as one string, such as two yyyyMMdd ids joined by a comma.
		// Nothing here splits or checks it.
		List<PayHourCount> ret = payHourCountDAO.findByDayId(dayIds);
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return ret;
	}
}
