/*
 * Reads room-entry records from gameDBDS for a paged table. query returns one page filtered by
 * game id, category, query text, and start and end dates passed as strings. queryPageSize counts
 * the rows under the same filters. Both methods set the data source key first.
 */
package com.k3k.unplat.service.gamemanage;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.gamemanage.EnterRoomMapper;
import com.k3k.unplat.entity.gamemanage.EnterRoom;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EnterRoomService {
    @Autowired
    private EnterRoomMapper enterRoomMapper;

    public List<EnterRoom> query(String gameid, String cate, String queryInfo, String sDate,String eDate, int iTotalRecords, int iDisplayLength) {
        MultipleDataSource.setDataSourceKey("gameDBDS");

        return enterRoomMapper.query(gameid, cate, queryInfo, sDate, eDate, iTotalRecords, iDisplayLength);
    }

    public int queryPageSize(String gameid, String cate, String queryInfo, String sDate,String eDate) {
        MultipleDataSource.setDataSourceKey("gameDBDS");

        return enterRoomMapper.queryPageSize(gameid, cate, queryInfo, sDate, eDate);
    }
}
