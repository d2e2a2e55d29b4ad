/*
 * Reads and writes game servers and game server items through two mappers. Each method sets the
 * MultipleDataSource key to gameDBDS before its mapper call and back to gameloggerDBDS after it,
 * so the reset happens only when the call returns without throwing. The class-level annotation
 * rolls back on any exception for methods that are not read-only.
 */
package com.k3k.unplat.service;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.GameServerItemMapper;
import com.k3k.unplat.dao.GameServerMapper;
import com.k3k.unplat.entity.GameServer;
import com.k3k.unplat.entity.GameServerItem;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class GameServerService {

    @Autowired
    private GameServerMapper gameServerMapper;

    @Autowired
    private GameServerItemMapper gameServerItemMapper;

    /**
     * Read-only transaction returning every item from selectAll.
     */
    @Transactional(readOnly = true)
    public List<GameServerItem> findAll() {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        List<GameServerItem> ret = gameServerItemMapper.selectAll();
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return ret;
    }

    /**
     * Returns GameServer rows for the kind id, while the next method returns GameServerItem rows
     * for the same id.
     */
    public List<GameServer> getGameServerListByKindid(Integer kindId) {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        List<GameServer> gameServerList = gameServerMapper.selectByKindid(kindId);
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return gameServerList;
    }

    public List<GameServerItem> getGameServerItemListByKindid(Integer kindId) {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        List<GameServerItem> gameServerList = gameServerItemMapper.selectByKindid(kindId);
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return gameServerList;
    }

    /**
     * Inserts, deletes and updates below go through gameServerItemMapper only, inside the
     * class-level transaction.
     */
    public void insertGameServerItem(GameServerItem gameServerItem) {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        gameServerItemMapper.insert(gameServerItem);
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
    }

    /**
     * pk is the item's primary key, also used by findByPrimarykey.
     */
    public void delGameServerItem(Integer pk) {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        gameServerItemMapper.deleteByPrimaryKey(pk);
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
    }

    public void updateGameServerItem(GameServerItem gameServerItem) {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        gameServerItemMapper.updateByPrimaryKey(gameServerItem);
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
    }

    public GameServerItem findByPrimarykey(Integer pk) {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        GameServerItem result = gameServerItemMapper.selectByPrimaryKey(pk);
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return result;
    }
}
