/*
 * Looks up, pages and saves union channel records through UnionConfigDAO. Each method sets
 * MultipleDataSource to "gameDBDS" before its DAO call and to "gameloggerDBDS" after the call
 * returns. The single lookup and the save share the class-level transaction, which rolls back on
 * any Exception; findPage runs without one.
 */
package com.k3k.unplat.service.unionsite;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.unionsite.UnionConfigDAO;
import com.k3k.unplat.entity.unionsite.UnionConfig;
import com.k3k.unplat.utils.Page;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 联运渠道
 *
 */
@Service
@Transactional(rollbackFor = {Exception.class})
public class UnionConfigService {
    
    @Autowired
    private UnionConfigDAO unionConfigDAO;
    
    
    public UnionConfig findByUnionId(int unionId) {
        // 切换数据源
        MultipleDataSource.setDataSourceKey("gameDBDS");
        
        // The service's findByUnionId delegates to the DAO's findByUnid with the same int.
        UnionConfig ret = unionConfigDAO.findByUnid(unionId);
        
        // 切换数据源
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        
        return ret;
    }
    
    @Transactional(propagation = Propagation.NOT_SUPPORTED)
    public Page<UnionConfig> findPage(Page<UnionConfig> page) {
        
        // 切换数据源
        MultipleDataSource.setDataSourceKey("gameDBDS");
        
        // The page the DAO returns replaces the argument and is what the caller receives.
        page = unionConfigDAO.findPage(page);
        
        // 切换数据源
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        
        return page;
    }
    
    
    public void insertOrUpdate(UnionConfig obj, boolean insert) throws Exception {
        try {
            // 切换数据源
            MultipleDataSource.setDataSourceKey("gameDBDS");
            
            // The insert flag is handed to the DAO unchanged. The catch rethrows e, so the
            // transaction still sees it and rolls back.
            unionConfigDAO.insertOrUpdate(obj, insert);
            
            // 切换数据源
            MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        } catch (Exception e) {
            throw e;
        }
    }
}
