/*
 * Pages leave-game records from the gameDBDS store outside any transaction, then resets the data
 * source key to gameloggerDBDS.
 */
package com.k3k.unplat.service.user;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.user.RecordUserLeaveDao;
import com.k3k.unplat.entity.user.RecordUserLeave;
import com.k3k.unplat.utils.Page;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 离开游戏记录Service
 */
@Service
@Transactional(rollbackFor=Exception.class)
public class RecordUserLeaveService {
    @Autowired
    private RecordUserLeaveDao recordUserLeaveDao;

    /**
     * NOT_SUPPORTED suspends any caller transaction while the query runs, so the method neither
     * joins nor opens one.
     */
    @Transactional(propagation= Propagation.NOT_SUPPORTED)
    public Page<RecordUserLeave> findPage(Page<RecordUserLeave> page, RecordUserLeave filter) {
        //使用数据源
        MultipleDataSource.setDataSourceKey("gameDBDS");
        // The finally block restores gameloggerDBDS even when the DAO throws, so the gameDBDS key
        // does not carry over to the next call.
        try {
            page = recordUserLeaveDao.findPage(page, filter);
        } finally {
            //还原数据源
            MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        }
        return page;
    }

}
