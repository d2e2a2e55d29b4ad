/*
 * Maintains the game IP white list through WhiteListDao: insert or update, delete by id, list all,
 * and look up by IP. Every method switches to the gameDBDS key for its DAO call and switches back
 * to gameloggerDBDS only after the call returns. Writes run in the class transaction, which rolls
 * back on any Exception; reads are NOT_SUPPORTED and run without one.
 */
package com.k3k.unplat.service.devcontext;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.devcontext.WhiteListDao;
import com.k3k.unplat.entity.devcontext.WhiteList;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 游戏白名单管理
 *
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class WhiteListService {

    @Autowired
    private WhiteListDao whiteListDao;

    public void insertOrUpdate(WhiteList obj, boolean insert) throws Exception {
        try{
            MultipleDataSource.setDataSourceKey("gameDBDS");
            // If the DAO throws, the switch back below is skipped and the key stays at gameDBDS.
            // The catch rethrows the same exception, so the rollback still applies.
            whiteListDao.insertOrUpdate(obj, insert);
            MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        }catch (Exception e){
            throw e;
        }
    }

    public void deleteById(int id) throws Exception {
        try{
            MultipleDataSource.setDataSourceKey("gameDBDS");
            whiteListDao.deleteById(id);
            MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        }catch (Exception e){
            throw e;
        }
    }


    @Transactional(propagation = Propagation.NOT_SUPPORTED)
    public List<WhiteList> findAll() {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        List<WhiteList> ret = whiteListDao.findAll();
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return ret;
    }

    @Transactional(propagation = Propagation.NOT_SUPPORTED)
    public WhiteList findByIP(String regip) {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        // The DAO's result is returned as is, whatever it returns when no entry matches the IP.
        WhiteList o = whiteListDao.findByIP(regip);
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return o;
    }
}
