/*
 * Lists, pages and saves union channel site settings through UnionWebConfigDAO. Each method
 * switches MultipleDataSource to "gameDBDS" before the DAO call and back to "gameloggerDBDS" after
 * it, so callers continue on gameloggerDBDS. The two reads use NOT_SUPPORTED and run outside any
 * transaction. insertOrUpdate runs in the class-level transaction, which rolls back on checked
 * exceptions as well.
 */
package com.k3k.unplat.service.unionsite;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.unionsite.UnionWebConfigDAO;
import com.k3k.unplat.entity.unionsite.UnionWebConfig;
import com.k3k.unplat.utils.Page;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 联运渠道设置
 *
 */
@Service
@Transactional(rollbackFor = {Exception.class})
public class UnionWebConfigService {
    
    @Autowired
    private UnionWebConfigDAO unionWebConfigDAO;
    
    
    @Transactional(propagation = Propagation.NOT_SUPPORTED)
    public List<UnionWebConfig> findAll() {
        
        // 切换数据源
        MultipleDataSource.setDataSourceKey("gameDBDS");
        
        // findAll returns the DAO's full list, while findPage below returns a single page.
        List<UnionWebConfig> ret = unionWebConfigDAO.findAll();
        
        // 切换数据源
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        
        return ret;
    }
    
    
    @Transactional(propagation = Propagation.NOT_SUPPORTED)
    public Page<UnionWebConfig> findPage(Page<UnionWebConfig> page) {
        // 切换数据源
        MultipleDataSource.setDataSourceKey("gameDBDS");
        
        page = unionWebConfigDAO.findPage(page);
        
        // 切换数据源
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        
        return page;
    }
    
    
    public void insertOrUpdate(UnionWebConfig obj, boolean insert) throws Exception {
        try {
            // 切换数据源
            MultipleDataSource.setDataSourceKey("gameDBDS");
            
            // The insert flag goes to the DAO unchanged, and any exception is rethrown as is.
            unionWebConfigDAO.insertOrUpdate(obj, insert);
            
            // 切换数据源
            MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        } catch (Exception e) {
            throw e;
        }
    }
}
