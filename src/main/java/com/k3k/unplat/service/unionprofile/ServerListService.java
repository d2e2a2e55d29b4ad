/*
 * Loads every game server list entry through ServerListDao, switching MultipleDataSource to
 * "gameDBDS" for the call and back to "gameloggerDBDS" before returning.
 */
package com.k3k.unplat.service.unionprofile;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.unionprofile.ServerListDao;
import com.k3k.unplat.entity.unionprofile.ServerList;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 联运渠道游戏服
 */
@Service
@Transactional(rollbackFor = {Exception.class})
public class ServerListService {
    
    @Autowired
    private ServerListDao serverListDao;
    
    
    // This read runs outside any transaction and suspends one the caller holds. The list is kept
    // in ret so the key can be reset first.
    @Transactional(propagation = Propagation.NOT_SUPPORTED)
    public List<ServerList> findAll() {
        // 切换数据源
        MultipleDataSource.setDataSourceKey("gameDBDS");
        
        List<ServerList> ret = serverListDao.findAll();
        
        // 切换数据源
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        
        return ret;
    }
}
