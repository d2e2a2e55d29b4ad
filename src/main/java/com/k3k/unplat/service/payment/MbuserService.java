/*
 * Serves mobile-user statistics, date comparisons, paged user details and breakdowns by promotion
 * channel, game kind and phone type. Each method first switches MultipleDataSource to
 * "gameloggerDBDS" and then delegates to MbuserDao, so the data-source switch always comes before
 * the query. Transaction settings differ: the first three methods are read-only, and the last
 * three run with NOT_SUPPORTED, outside any transaction.
 */
package com.k3k.unplat.service.payment;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.payment.MbuserDao;
import com.k3k.unplat.entity.payment.MobileUser;
import com.k3k.unplat.entity.payment.MobileUserStatis;
import com.k3k.unplat.utils.Page;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 移动用户分析服务类
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class MbuserService {

    private static final Log LOGGER = LogFactory.getLog(MbuserService.class);
    /**
     * Injected by Spring; every method uses it only after choosing the data source.
     */
    @Autowired
    private MbuserDao mbuserDao;

    /**
     * 移动用户数据统计
     * 
     * @param filter
     * @param isMarket
     * @return
     * @throws Exception
     */
    @Transactional(readOnly = true)
    public List<MobileUserStatis> mbuserStatis(MobileUserStatis filter,
            boolean isMarket) throws Exception {
        // The exception is rethrown unchanged, so callers see the DAO's error as is. The
        // method-level annotation replaces the class-level one, so rollbackFor does not apply
        // here.
        try {
            MultipleDataSource.setDataSourceKey("gameloggerDBDS");
            // Logs the market flag at info level on every call, before the query runs.
            LOGGER.info("isMarket : " + isMarket);
            return mbuserDao.mbuserStatis(filter, isMarket);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 对比移动用户数据
     * 
     * @param dateList
     * @param filter
     * @return
     */
    @Transactional(readOnly = true)
    public Map<String, List<MobileUserStatis>> mbuserContrast(
            List<String> dateList, MobileUserStatis filter) {
        // The dates are passed through unchanged; the DAO decides the map's keys and grouping.
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return mbuserDao.mbuserContrast(dateList, filter);
    }

    /**
     * 分页查询用户详情
     * 
     * @param page
     * @param filter
     * @param isMarket
     * @return
     */
    @Transactional(readOnly = true)
    public Page<MobileUser> findPage(Page<MobileUser> page, MobileUser filter,
            boolean isMarket) {
        // Returns the Page the DAO builds from the given page and filter; isMarket is passed on as
        // given.
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return mbuserDao.findPage(page, filter, isMarket);
    }

    /**
     * 按渠道进行统计分析
     * 
     * @param filter
     * @return
     */
    @Transactional(propagation = Propagation.NOT_SUPPORTED)
    public List<MobileUserStatis> mbuserStatisByPromotion(
            MobileUserStatis filter) {
        // NOT_SUPPORTED suspends any transaction the caller holds and runs this query without one.
        // The same applies to the game-kind and phone-type statistics below.
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return mbuserDao.mbuserStatisByPromotion(filter);
    }

    /**
     * 按游戏进行统计分析
     * 
     * @param filter
     * @return
     */
    @Transactional(propagation = Propagation.NOT_SUPPORTED)
    public List<MobileUserStatis> mbuserStatisByKindID(MobileUserStatis filter) {
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return mbuserDao.mbuserStatisByKindID(filter);
    }

    /**
     * 根据手机类型分类统计
     * 
     * @param filter
     * @return
     * @throws Exception
     */
    @Transactional(propagation = Propagation.NOT_SUPPORTED)
    public List<MobileUserStatis> mbtypeStatis(MobileUserStatis filter)
            throws Exception {
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return mbuserDao.mbtypeStatis(filter);
    }
}
