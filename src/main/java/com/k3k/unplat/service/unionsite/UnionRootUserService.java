/*
 * Reads and saves union channel root users through UnionRootUserDAO: one user by id, all of them,
 * or an insert or update chosen by a flag. Every method points MultipleDataSource at "gameDBDS"
 * before its DAO call and at "gameloggerDBDS" after it. findAll is non-transactional, and the
 * other two methods run in the class-level transaction that rolls back on any Exception.
 */
package com.k3k.unplat.service.unionsite;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.unionsite.UnionRootUserDAO;
import com.k3k.unplat.entity.unionsite.UnionRootUser;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 联运渠道根用户
 *
 */
@Service
@Transactional(rollbackFor = {Exception.class})
public class UnionRootUserService {
    
    @Autowired
    private UnionRootUserDAO unionRootUserDAO;
    
    
    public UnionRootUser findById(int id) {
        
        // 切换数据源
        MultipleDataSource.setDataSourceKey("gameDBDS");
        
        UnionRootUser ret = unionRootUserDAO.findById(id);
        
        // 切换数据源
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        
        return ret;
    }
    
    
    // NOT_SUPPORTED suspends a caller's transaction while the full list is read.
    @Transactional(propagation = Propagation.NOT_SUPPORTED)
    public List<UnionRootUser> findAll() {
        
        // 切换数据源
        MultipleDataSource.setDataSourceKey("gameDBDS");
        
        List<UnionRootUser> ret = unionRootUserDAO.findAll();
        
        // 切换数据源
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        
        return ret;
    }
    
    
    public void insertOrUpdate(UnionRootUser obj, boolean insert) throws Exception {
        try {
            // 切换数据源
            MultipleDataSource.setDataSourceKey("gameDBDS");
            
            // Rethrowing e from the catch keeps the exception visible to the rollbackFor rule.
            unionRootUserDAO.insertOrUpdate(obj, insert);
            
            // 切换数据源
            MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        } catch (Exception e) {
            throw e;
        }
    }
}
