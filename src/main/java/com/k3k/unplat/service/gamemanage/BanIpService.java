/*
 * Maintains banned IP addresses in the gameDBDS data source, with a paged query and count by ip,
 * and delete, insert and update by id. Each method sets the data source key first and returns the
 * mapper's result unchanged, which is an int for every method except query.
 */
package com.k3k.unplat.service.gamemanage;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.gamemanage.BanIpMapper;
import com.k3k.unplat.entity.gamemanage.Disableip;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BanIpService {
    @Autowired
    private BanIpMapper banIpMapper;

    public List<Disableip> query(String ip, int iTotalRecords, int iDisplayLength) {
        MultipleDataSource.setDataSourceKey("gameDBDS");

        return banIpMapper.query(ip, iTotalRecords, iDisplayLength);
    }

    public int queryPageSize(String ip) {
        MultipleDataSource.setDataSourceKey("gameDBDS");

        return banIpMapper.queryPageSize(ip);
    }

    public int delete (String id) {
        MultipleDataSource.setDataSourceKey("gameDBDS");

        return banIpMapper.delete(id);
    }

    /**
     * The text form strIp and the numeric form intIp are both passed on as given; nothing here
     * derives one from the other, so the caller must supply values that match.
     */
    public int insert(String strIp, String reason, String admin, long intIp){
        MultipleDataSource.setDataSourceKey("gameDBDS");

        return  banIpMapper.insert(strIp, reason, admin, intIp);
    }

    public int update(String id, String strIp, String admin, long intIp){
        MultipleDataSource.setDataSourceKey("gameDBDS");

        return  banIpMapper.update(id, strIp, admin, intIp);
    }

}
