/*
 * Reads and saves a union channel's bank card payment settings through UnionBankPayDAO, keyed by
 * union id. Both methods switch MultipleDataSource to "gameDBDS" for the DAO call and to
 * "gameloggerDBDS" afterwards. They run inside the class-level transaction, which rolls back on
 * any Exception.
 */
package com.k3k.unplat.service.unionsite;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.unionsite.UnionBankPayDAO;
import com.k3k.unplat.entity.unionsite.UnionBankPay;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 联运渠道银行卡支付设置
 *
 */
@Service
@Transactional(rollbackFor = {Exception.class})
public class UnionBankPayService {
    
    @Autowired
    private UnionBankPayDAO unionBankPayDAO;
    
    
    public UnionBankPay findByUnid(int unionid) {
        // 切换数据源
        MultipleDataSource.setDataSourceKey("gameDBDS");
        
        // findByUnid passes its argument to the DAO's findByUnionId. The result is held so the key
        // can be reset before returning.
        UnionBankPay ret = unionBankPayDAO.findByUnionId(unionid);
        
        // 切换数据源
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        
        return ret;
    }
    
    
    public void insertOrUpdate(UnionBankPay obj, boolean insert) throws Exception {
        try {
            // 切换数据源
            MultipleDataSource.setDataSourceKey("gameDBDS");
            
            unionBankPayDAO.insertOrUpdate(obj, insert);
            
            // 切换数据源
            MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        } catch (Exception e) {
            throw e;
        }
    }
}
