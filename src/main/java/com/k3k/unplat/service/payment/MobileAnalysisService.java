/*
 * Answers read-only mobile analysis queries: a keyed map of results for a filter, and the list of
 * provinces. Each method switches MultipleDataSource to "gameloggerDBDS" and then delegates to
 * MobileAnalysisDao.
 */
package com.k3k.unplat.service.payment;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.payment.MobileAnalysisDao;
import com.k3k.unplat.entity.payment.MobileAnalysis;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 手机应用分类分析
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class MobileAnalysisService {

    @Autowired
    private MobileAnalysisDao mobileAnalysisDao;

    /**
     * 根据手机型号匹配top10游戏用户统计
     * 
     * @param filter
     * @return
     */
    @Transactional(readOnly = true)
    public Map<String, List<MobileAnalysis>> findByFilter(
            MobileAnalysis filter) {
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return mobileAnalysisDao.findByFilter(filter);
    }

    /**
     * 获得所有省份
     * 
     * @return
     */
    @Transactional(readOnly = true)
    public List<String[]> findProvinces() {
        // Each province comes back as a String array whose layout is set by the DAO. The data
        // source is switched first, as in findByFilter.
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return mobileAnalysisDao.findProvinces();
    }

}
