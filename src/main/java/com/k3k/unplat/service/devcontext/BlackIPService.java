/*
 * Maintains BlackIP entries, each a group id with a client IP, in "gameDBDS" through a paged
 * query, a count, insert, update and delete. Every method sets the key to "gameDBDS", makes one
 * BlackIPMapper call and keeps the result in a local. It then sets the key to "gameloggerDBDS"
 * before returning, which is the reverse of the pair used by ADManageService.
 */
package com.k3k.unplat.service.devcontext;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.devcontext.BlackIPMapper;
import com.k3k.unplat.entity.devcontext.BlackIP;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BlackIPService {
    @Autowired
    private BlackIPMapper blackIPMapper;

    public List<BlackIP> query(int iTotalRecords, int iDisplayLength) {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        List<BlackIP> re = blackIPMapper.query(iTotalRecords, iDisplayLength);
        // The key is switched only after the mapper returns. If the call throws, this line is not
        // reached and the key stays at "gameDBDS".
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return re;
    }

    public int queryPageSize() {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        int code = blackIPMapper.queryPageSize();
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return code;
    }

    public int delete(String id) {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        int code =  blackIPMapper.delete(id);
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return code;
    }

    public int update(String id, String groupId,String clientIp) {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        int code =  blackIPMapper.update(id,groupId, clientIp);
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return code;
    }

    public int insert(String groupId,String clientIP) {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        int code =  blackIPMapper.insert(groupId, clientIP);
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return code;
    }
}
