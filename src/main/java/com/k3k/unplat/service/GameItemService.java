/*
 * Reads the full game item list through GameItemDao, with the MultipleDataSource key set to
 * gameDBDS for the call and set back to gameloggerDBDS afterwards.
 */
package com.k3k.unplat.service;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.GameItemDao;
import com.k3k.unplat.entity.GameItem;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class GameItemService {

    @Autowired
    private GameItemDao gameItemDao;

    /**
     * Runs outside any transaction; the key is reset only when the DAO returns normally.
     */
    @Transactional(propagation = Propagation.NOT_SUPPORTED)
    public List<GameItem> findAll() {
        MultipleDataSource.setDataSourceKey("gameDBDS");

        List<GameItem> ret = gameItemDao.findAll();
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return ret;
    }
}
