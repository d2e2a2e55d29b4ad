/*
 * Handles income records: statistics by channel and game, paging, listing CPS channels with their
 * percentage, and saving or deleting records. Each method switches MultipleDataSource to
 * "gameloggerDBDS" and then calls PaymentInvociDao. Reads are read-only; saving and deleting run
 * under the class-level transaction, which rolls back on any Exception.
 */
package com.k3k.unplat.service.payment;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.payment.PaymentInvociDao;
import com.k3k.unplat.entity.payment.BizChannel;
import com.k3k.unplat.entity.payment.PaymentInvoic;
import com.k3k.unplat.utils.Page;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class PaymentInvoicService {
    @Autowired
    private PaymentInvociDao paymentInvoicDao;

    /**
     * 通道、游戏收入统计
     * 
     * @param filter
     * @return
     * @throws Exception
     */
    @Transactional(readOnly = true)
    public List<PaymentInvoic> paymentInc(PaymentInvoic filter)
            throws Exception {
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        // The service method paymentInc calls the DAO's paymentInv; the filter is passed on
        // unchanged.
        return paymentInvoicDao.paymentInv(filter);
    }

    @Transactional(readOnly = true)
    public Page<PaymentInvoic> findPage(Page<PaymentInvoic> page,
            PaymentInvoic filter) {
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return paymentInvoicDao.findPage(page, filter);
    }
    
    /**
     * 查询所有CPS用户
     * 
     */
    @Transactional(readOnly = true)
    public List<BizChannel> findAllCPS() {
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return paymentInvoicDao.findAllCPS();
    }
    
    /**
     * 查询CPS用户比例
     * 
     */
    @Transactional(readOnly = true)
    public String findChannelPercent(String id) {
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        // Returns the percentage for the given id as a String, exactly as the DAO gives it.
        return paymentInvoicDao.findChannelPercent(id);
    }
    
    /**
     * 插入收益表
     * 
     * @param obj
     * @param insert
     */
    public void insertOrUpdate(PaymentInvoic obj, boolean insert)
            throws Exception {
        try {
            MultipleDataSource.setDataSourceKey("gameloggerDBDS");
            // On update, only shouldPay, realPay and remark are taken from obj, because the object
            // saved is the one loaded by id. Every other field keeps its stored value, so any
            // other field changed on obj is ignored.
            if (!insert) {
                PaymentInvoic existObj = paymentInvoicDao.findById(obj.getId());
                existObj.setShouldPay(obj.getShouldPay());
                existObj.setRealPay(obj.getRealPay());
                existObj.setRemark(obj.getRemark());
                paymentInvoicDao.insertOrUpdate(existObj, insert);
            }
            else
            {
                // On insert, the object is saved as passed, with all its fields.
                paymentInvoicDao.insertOrUpdate(obj, insert);
            }
        } catch (Exception e) {
            throw e;
        }
    }

    public void delete(String id) throws Exception {
        try {
            MultipleDataSource.setDataSourceKey("gameloggerDBDS");
            paymentInvoicDao.delete(id);
        } catch (Exception e) {
            throw e;
        }
    }

}
