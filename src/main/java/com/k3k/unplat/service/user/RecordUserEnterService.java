/*
 * Pages enter-game records from the gameDBDS store, then resets the data source key to
 * gameloggerDBDS.
 */
package com.k3k.unplat.service.user;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.user.RecordUserEnterDao;
import com.k3k.unplat.entity.user.RecordUserEnter;
import com.k3k.unplat.utils.Page;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 进入游戏游戏记录Service
 */
@Service
@Transactional(rollbackFor=Exception.class)
public class RecordUserEnterService   {
    @Autowired
    private RecordUserEnterDao recordUserEnterDao;

    /**
     * NOT_SUPPORTED runs the query outside any transaction, suspending a caller's transaction for
     * the duration instead of joining it or opening a read-only one.
     */
    @Transactional(propagation= Propagation.NOT_SUPPORTED)
    public Page<RecordUserEnter> findPage(Page<RecordUserEnter> page, RecordUserEnter filter) {
        //使用数据源
        MultipleDataSource.setDataSourceKey("gameDBDS");
        // Reassigning page keeps the DAO's result across the key reset.
        page = recordUserEnterDao.findPage(page, filter);
        //还原数据源
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return page;
    }

}
