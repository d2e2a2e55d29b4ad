/*
 * Reads room-exit records from gameDBDS for a paged table. query returns one page filtered by
 * category, query text, kind id, date range, room id, and a score with its scoreCate, all passed
 * as strings. queryPageSize counts the rows under the same filters. Both methods set the data
 * source key first.
 */
package com.k3k.unplat.service.gamemanage;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.gamemanage.OutRoomMapper;
import com.k3k.unplat.entity.gamemanage.OutRoom;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OutRoomSerivce {
    @Autowired
    private OutRoomMapper outRoomMapper;

    public List<OutRoom> query(String cate, String queryInfo, String kindId, String sDate, String eDate, String roomId, String score, String scoreCate, int iTotalRecords, int iDisplayLength) {
        MultipleDataSource.setDataSourceKey("gameDBDS");

        return outRoomMapper.query(cate, queryInfo, kindId, sDate, eDate, roomId, score, scoreCate, iTotalRecords, iDisplayLength);
    }

    public int queryPageSize(String cate, String queryInfo, String kindId, String sDate, String eDate, String roomId, String score, String scoreCate) {
        MultipleDataSource.setDataSourceKey("gameDBDS");

        return outRoomMapper.queryPageSize(cate, queryInfo, kindId, sDate, eDate, roomId, score, scoreCate);
    }

}
