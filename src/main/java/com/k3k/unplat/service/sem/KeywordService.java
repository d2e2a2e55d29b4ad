/*
 * Serves keyword statistics from the "gameloggerDBDS" source through three DAOs: KeywordDao for
 * contrast, delayed, payment and per-area queries, KeywordLiveStatisticDao for live figures and
 * payments, and KeywordReportDao for importing report rows. Each method sets the data source key
 * first, then hands its filter straight to one DAO call and returns the result unchanged. Every
 * read runs in a read-only transaction. The report import runs under the class-level transaction,
 * which rolls back on any exception.
 */
package com.k3k.unplat.service.sem;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.sem.KeywordDao;
import com.k3k.unplat.dao.sem.KeywordLiveStatisticDao;
import com.k3k.unplat.dao.sem.KeywordReportDao;
import com.k3k.unplat.entity.sem.KeywordPay;
import com.k3k.unplat.entity.sem.KeywordReport;
import com.k3k.unplat.entity.sem.KeywordStatistic;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 关键字统计：对比、实时/延时统计、充值、地域明细及报表导入
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class KeywordService {

	@Autowired
	private KeywordDao keywordDao;

	@Autowired
	private KeywordLiveStatisticDao keywordLiveStatisticDao;

	@Autowired
	private KeywordReportDao keywordReportDao;

	@Transactional(readOnly = true)
	public List<KeywordStatistic> keywordContrast(KeywordStatistic filter) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return keywordDao.keywordContrast(filter);
	}

	@Transactional(readOnly = true)
	public List<KeywordStatistic> findKeywordStatisticByFilter(KeywordStatistic filter) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return keywordDao.findKeywordStatisticByFilter(filter);
	}

	@Transactional(readOnly = true)
	public List<KeywordStatistic> findKeywordStatisticByFilterDelay(KeywordStatistic filter) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return keywordDao.findKeywordStatisticByFilterDelay(filter);
	}

	/**
	 * Values are KeywordPay.
	 */
	@Transactional(readOnly = true)
	public Map<String, Object> findKeywordPayByFilterDelay(KeywordStatistic filter) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return keywordDao.findKeywordPayByFilterDelay(filter);
	}

	/**
	 * Values are KeywordStatistic.
	 */
	@Transactional(readOnly = true)
	public Map<String, Object> findPayDetailByFilterDelay(KeywordStatistic filter) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return keywordDao.findPayDetailByFilterDelay(filter);
	}

	/**
	 * allProvince is passed through as is; the DAO query decides what it selects.
	 */
	@Transactional(readOnly = true)
	public List<KeywordStatistic> findKSByArea(KeywordStatistic filter, boolean allProvince) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return keywordDao.findKeywordStatisticByArea(filter, allProvince);
	}

	@Transactional(readOnly = true)
	public List<KeywordPay> findKPByAreaDelay(KeywordStatistic filter, boolean allProvince) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return keywordDao.findKPByAreaDelay(filter, allProvince);
	}

	/**
	 * Live figures come from KeywordLiveStatisticDao, while the Delay methods above read through
	 * KeywordDao.
	 */
	@Transactional(readOnly = true)
	public List<KeywordStatistic> findLive(KeywordStatistic filter) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return keywordLiveStatisticDao.findByFilter(filter);
	}

	/**
	 * Values are KeywordPay.
	 */
	@Transactional(readOnly = true)
	public Map<String, Object> findLivePay(KeywordStatistic filter) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return keywordLiveStatisticDao.findKeywordPayByFilter(filter);
	}

	/**
	 * Without readOnly this method uses the class-level transaction, so an exception from the
	 * batch insert rolls that transaction back.
	 */
	public void batchInsertKeywordReport(List<KeywordReport> krlist) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		keywordReportDao.batchInsert(krlist);
	}
}
