/*
 * Maintains banned MAC addresses in the gameDBDS data source, with a paged query and count by mac,
 * and delete, insert and update keyed by id. Each method sets the data source key, forwards its
 * arguments to BanMacMapper and returns the mapper's result as is.
 */
package com.k3k.unplat.service.gamemanage;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.gamemanage.BanMacMapper;
import com.k3k.unplat.entity.gamemanage.BanMac;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BanMacService {
    @Autowired
    private BanMacMapper banMacMapper;

    public List<BanMac> query(String mac, int iTotalRecords, int iDisplayLength) {
        MultipleDataSource.setDataSourceKey("gameDBDS");

        return banMacMapper.query(mac, iTotalRecords, iDisplayLength);
    }

    public int queryPageSize(String mac) {
        MultipleDataSource.setDataSourceKey("gameDBDS");

        return banMacMapper.queryPageSize(mac);
    }

    public int delete (String id) {
        MultipleDataSource.setDataSourceKey("gameDBDS");

        return banMacMapper.delete(id);
    }

    public int insert(String strMac, String reason, String admin){
        MultipleDataSource.setDataSourceKey("gameDBDS");

        return  banMacMapper.insert(strMac, reason, admin);
    }

    /**
     * Unlike insert, update takes no reason, so the mapper's update receives only the id, the
     * address and the admin.
     */
    public int update(String id, String strMac, String admin){
        MultipleDataSource.setDataSourceKey("gameDBDS");

        return banMacMapper.update(id, strMac, admin);
    }
}
