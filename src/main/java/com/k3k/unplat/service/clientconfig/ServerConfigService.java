/*
 * Maintains server address entries (type, WAN IP, LAN IP, port and a disable flag) in the
 * "gameDBDS" source through a page query, a row count, delete, update and insert. Each method sets
 * the data source key first and then forwards its arguments unchanged to ServerConfigMapper,
 * returning the mapper's list or int result.
 */
package com.k3k.unplat.service.clientconfig;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.clientconfig.ServerConfigMapper;
import com.k3k.unplat.entity.unionprofile.ServerList;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 用ServerIP和端口配置
 */
@Service
public class ServerConfigService {

    @Autowired
    private ServerConfigMapper serverConfigMapper;

    /**
     * Both ints reach the mapper's paged query as given; queryPageSize is the separate count call
     * made against the same source.
     */
    public List<ServerList> query(int iTotalRecords, int iDisplayLength) {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        return serverConfigMapper.query(iTotalRecords, iDisplayLength);
    }

    public int queryPageSize() {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        return serverConfigMapper.queryPageSize();
    }

    public int delete(String id) {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        return serverConfigMapper.delete(id);
    }

    /**
     * disable is a plain int handed to the mapper as-is; nothing here limits its values.
     */
    public int update(String id, String type, String wanIP, String lanIP, String port,int disable) {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        return serverConfigMapper.update(id, type, wanIP, lanIP, port,disable);
    }

    public int insert(String type, String wanIP, String lanIP, String port,int disable) {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        return serverConfigMapper.insert(type, wanIP, lanIP, port,disable);
    }
}
