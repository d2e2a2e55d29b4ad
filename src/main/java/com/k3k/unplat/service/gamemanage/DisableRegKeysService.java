/*
 * Manages disallowed registration keys in gameDBDS: query returns the whole list with no paging or
 * filter, insert adds badKeys as a single string, and delete removes an entry by id. Each method
 * sets the data source key before its mapper call.
 */
package com.k3k.unplat.service.gamemanage;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.gamemanage.DisableRegKeysMapper;
import com.k3k.unplat.entity.gamemanage.DisableKey;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DisableRegKeysService {
    @Autowired
    private DisableRegKeysMapper disableRegKeysMapper;

    public List<DisableKey> query() {
        MultipleDataSource.setDataSourceKey("gameDBDS");

        return disableRegKeysMapper.query();
    }

    public int delete (String id) {
        MultipleDataSource.setDataSourceKey("gameDBDS");

        return disableRegKeysMapper.delete(id);
    }

    public int insert(String badKeys){
        MultipleDataSource.setDataSourceKey("gameDBDS");

        return  disableRegKeysMapper.insert(badKeys);
    }
}
