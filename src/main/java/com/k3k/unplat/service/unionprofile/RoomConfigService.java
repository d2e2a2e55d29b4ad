/*
 * Reads and writes room configuration records through RoomConfigDAO. Each method points
 * MultipleDataSource at "gameDBDS" before its DAO call and sets it to "gameloggerDBDS" afterwards,
 * so the DAO runs against gameDBDS and callers are back on gameloggerDBDS when the method ends.
 * The two write methods do that reset in a finally block. The class-level @Transactional with
 * rollbackFor Exception makes checked exceptions roll back as well, while findPage opts out of
 * transactions.
 */
package com.k3k.unplat.service.unionprofile;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.unionprofile.RoomConfigDAO;
import com.k3k.unplat.entity.unionprofile.RoomConfig;
import com.k3k.unplat.utils.Page;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 游戏房间配置服务
 *
 */
@Service
@Transactional(rollbackFor = {Exception.class})
public class RoomConfigService {
    
    @Autowired
    private RoomConfigDAO roomConfigDAO;
    
    public RoomConfig findById(int id) {
        
        // 切换数据源
        MultipleDataSource.setDataSourceKey("gameDBDS");
        
        // The result is held in ret so the key can be switched back before returning.
        RoomConfig ret = roomConfigDAO.findById(id);
        
        // 切换数据源
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        
        return ret;
    }
    
    // NOT_SUPPORTED runs this paged read without a transaction and suspends any transaction the
    // caller holds.
    @Transactional(propagation = Propagation.NOT_SUPPORTED)
    public Page<RoomConfig> findPage(Page<RoomConfig> page) {
        
        // 切换数据源
        MultipleDataSource.setDataSourceKey("gameDBDS");
        
        page = roomConfigDAO.findPage(page);
        
        // 切换数据源
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        
        return page;
    }
    
    public void insertOrUpdate(RoomConfig conf, boolean insert) throws Exception {
        
        try {
            // 切换数据源
            MultipleDataSource.setDataSourceKey("gameDBDS");
            
            // A true flag inserts conf as a new row; false updates the existing row.
            if (insert) {
                roomConfigDAO.insert(conf);
            } else {
                roomConfigDAO.update(conf);
            }
            
        } catch (Exception e) {
            throw e;
        } finally {
            // 切换数据源
            MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        }
    }
    
    public void delete(int id) throws Exception {
        try {
            // 切换数据源
            MultipleDataSource.setDataSourceKey("gameDBDS");
            
            roomConfigDAO.delete(id);
            
        } catch (Exception e) {
            throw e;
        } finally {
            // 切换数据源
            MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        }
    }
}
