/*
 * Maintains ClientIP entries, each a single client IP with no group id, in "gameDBDS" through a
 * paged query, a count, insert, update and delete. As in BlackIPService, each method sets
 * "gameDBDS" before its ClientIPMapper call and "gameloggerDBDS" after it. The result is held in a
 * local so it can be returned once the second key is set.
 */
package com.k3k.unplat.service.devcontext;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.devcontext.ClientIPMapper;
import com.k3k.unplat.entity.devcontext.ClientIP;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ClientIPService {
    @Autowired
    private ClientIPMapper clientIPMapper;


    /**
     * The two ints reach the mapper's paged query unchanged; nothing here checks that they are
     * non-negative.
     */
    public List<ClientIP> query(int iTotalRecords, int iDisplayLength) {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        List<ClientIP> re = clientIPMapper.query(iTotalRecords, iDisplayLength);
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return re;
    }

    public int queryPageSize() {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        int code = clientIPMapper.queryPageSize();
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return code;
    }

    public int delete(String id) {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        int code =  clientIPMapper.delete(id);
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return code;
    }

    /**
     * The mapper receives just the row id and the new IP, both as strings.
     */
    public int update(String id, String clientIp) {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        int code =  clientIPMapper.update(id, clientIp);
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return code;
    }

    public int insert(String clientIP) {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        int code =  clientIPMapper.insert(clientIP);
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return code;
    }
}
