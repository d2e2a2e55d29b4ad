/*
 * Declares a lookup of one FishHardLocker by Integer user id and a map-parameterised query that
 * returns OnlineWatchDto rows.
 */
package com.k3k.unplat.dao;

import com.k3k.unplat.dto.OnlineWatchDto;
import com.k3k.unplat.entity.FishHardLocker;

import java.util.List;
import java.util.Map;

public interface FishHardLockerMapper {

    FishHardLocker selectByPrimaryKey(Integer userid);

    List<OnlineWatchDto> findOnlineUsers(Map<String,Object> param);
}
