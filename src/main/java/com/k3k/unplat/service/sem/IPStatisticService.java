/*
 * Counts today's PC and mobile registrations for an uploaded IP list by staging the IPs in a table
 * and querying that table by day.
 */
package com.k3k.unplat.service.sem;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.sem.IPStatisticDao;
import com.k3k.unplat.entity.sem.IPStatistic;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * IP注册统计：上传的IP列表在当日的PC与手机注册数
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class IPStatisticService {

	@Autowired
	private IPStatisticDao ipStatisticDao;

	/**
	 * Empties the staging table, loads the given IPs and counts their registrations of today
	 * (RegTimerID as yyyyMMdd).
	 */
	public List<IPStatistic> statistic(List<String> ipList) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		// Clearing first leaves only this call's IPs in the staging table, so the counts cover
		// just the given list.
		ipStatisticDao.truncate();
		ipStatisticDao.batchInsert(ipList);
		// The yyyyMMdd text parsed as an int gives the eight-digit day number the query matches.
		int dayId = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date()));
		return ipStatisticDao.findByDate(dayId);
	}
}
