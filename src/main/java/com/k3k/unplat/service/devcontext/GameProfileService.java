/*
 * Reads and writes game profiles and lists the DB profile, DB type and game type lookup tables.
 * Every method switches MultipleDataSource to the gameDBDS key before its DAO call and sets it
 * back to gameloggerDBDS once the call returns, so later code on the same path sees gameloggerDBDS
 * again. The class-level transaction rolls back on any Exception, checked ones included. The paged
 * read and the three list reads are marked NOT_SUPPORTED and run outside a transaction.
 */
package com.k3k.unplat.service.devcontext;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.devcontext.DBProfileDAO;
import com.k3k.unplat.dao.devcontext.GameProfileDAO;
import com.k3k.unplat.entity.devcontext.GameProfile;
import com.k3k.unplat.entity.devcontext.profiles.DBProfile;
import com.k3k.unplat.entity.devcontext.profiles.DBType;
import com.k3k.unplat.entity.devcontext.profiles.GameType;
import com.k3k.unplat.utils.Page;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 游戏管理
 *
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class GameProfileService {

    @Autowired
    private GameProfileDAO gameProfileDAO;

    @Autowired
    private DBProfileDAO dbProfileDAO;
    @Autowired
    private com.k3k.unplat.dao.devcontext.DBTypeDAO dbTypeDAO;
    @Autowired
    private com.k3k.unplat.dao.devcontext.GameTypeDAO gameTypeDAO;

    public GameProfile findByProfileId(int profileId) {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        // This single-profile read is not marked NOT_SUPPORTED, so it runs inside the class
        // transaction.
        GameProfile ret = gameProfileDAO.findByProfileId(profileId);
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return  ret;
    }

    @Transactional(propagation = Propagation.NOT_SUPPORTED)
    public Page<GameProfile> findPage(Page<GameProfile> page, GameProfile filter) {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        // The method returns whatever Page the DAO hands back, so callers should use the return
        // value rather than rely on the page they passed in.
        page = gameProfileDAO.findPage(page, filter);
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return page;
    }

    public void insertOrUpdate(GameProfile obj, boolean insert) throws Exception {
        try{
            MultipleDataSource.setDataSourceKey("gameDBDS");
            // The insert flag tells the DAO whether to create or update. If the DAO throws, the
            // reset below is skipped and the key stays at gameDBDS. The catch rethrows the same
            // exception, so the class-level rollback still applies.
            gameProfileDAO.insertOrUpdate(obj, insert);
            MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        }catch (Exception e){
            throw e;
        }
    }

    @Transactional(propagation = Propagation.NOT_SUPPORTED)
    public List<DBProfile> findAllDbProfile() {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        List<DBProfile> ret = dbProfileDAO.findAll();
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return ret;
    }

    @Transactional(propagation = Propagation.NOT_SUPPORTED)
    public List<DBType> findAllDbType() {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        List<DBType> ret = dbTypeDAO.findAll();
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return ret;
    }


    @Transactional(propagation = Propagation.NOT_SUPPORTED)
    public List<GameType> findAllGameType() {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        List<GameType> ret = gameTypeDAO.findAll();
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return ret;
    }
}
