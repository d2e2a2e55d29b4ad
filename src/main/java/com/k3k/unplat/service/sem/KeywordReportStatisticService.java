/*
 * Runs the keyword report statistics query for a filter against the "gameloggerDBDS" source in a
 * read-only transaction and returns the DAO's rows unchanged.
 */
package com.k3k.unplat.service.sem;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.sem.KeywordReportStatisticDao;
import com.k3k.unplat.entity.sem.KeywordReportStatistic;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 关键字报表统计
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class KeywordReportStatisticService {

	@Autowired
	private KeywordReportStatisticDao keywordReportStatisticDao;

	@Transactional(readOnly = true)
	public List<KeywordReportStatistic> kwdSts(KeywordReportStatistic filter) {
		// The key is set right before the DAO call so that the query uses this source.
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return keywordReportStatisticDao.kwdSts(filter);
	}
}
