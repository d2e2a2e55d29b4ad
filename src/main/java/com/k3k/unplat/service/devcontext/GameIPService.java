/*
 * Maintains GameIP entries, each a group id paired with a server IP list string, in "gameDBDS"
 * through a paged query, a count, insert, update and delete. Each method sets "gameDBDS" before
 * its single GameIPMapper call and "gameloggerDBDS" after it, returning the result held in a
 * local.
 */
package com.k3k.unplat.service.devcontext;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.devcontext.GameIPMapper;
import com.k3k.unplat.entity.devcontext.GameIP;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GameIPService {
    @Autowired
    private GameIPMapper gameIPMapper;


    public List<GameIP> query(int iTotalRecords, int iDisplayLength) {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        List<GameIP> re =  gameIPMapper.query(iTotalRecords, iDisplayLength);
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return re;
    }

    public int queryPageSize() {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        int code =  gameIPMapper.queryPageSize();
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return code;
    }

    public int delete(String id) {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        // If the mapper throws, the key switch below is skipped and "gameDBDS" stays set.
        int code =  gameIPMapper.delete(id);
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return code;
    }

    /**
     * serverIPList is passed as a single string, not a collection, so its format is whatever the
     * caller sends.
     */
    public int update(String id, String groupId,String serverIPList) {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        int code =  gameIPMapper.update(id,groupId, serverIPList);
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return code;
    }

    public int insert(String groupId,String serverIPList) {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        int code =  gameIPMapper.insert(groupId, serverIPList);
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return code;
    }

}
