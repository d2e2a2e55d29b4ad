/*
 * Looks up a room name by numeric room id in gameDBDS, setting the data source key first and
 * returning the mapper's string as is.
 */
package com.k3k.unplat.service.gamemanage;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.gamemanage.RoomListMapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RoomListService {
    @Autowired
    private RoomListMapper roomListMapper;

    public String queryRoomName(int roomid) {
        MultipleDataSource.setDataSourceKey("gameDBDS");

        return roomListMapper.queryRoomName(roomid);
    }

}
