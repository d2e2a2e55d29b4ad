/*
 * Lists online users for the watch view. It copies the filter's conditions into a parameter map,
 * runs the online-user query against the game database, and switches back to the logger database
 * before returning.
 */
package com.k3k.unplat.service;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.FishHardLockerMapper;
import com.k3k.unplat.dto.OnlineWatchDto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = {Exception.class})
public class WatchOnlineService {

	@Autowired
	private FishHardLockerMapper fishHardLockerMapper;
	
	public List<OnlineWatchDto> onlineWatchUsers(OnlineWatchDto filter){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("paycond", filter.getPaycond());
		params.put("ordercond", filter.getOrdercond());
		params.put("minscore", filter.getMinscore());
		// The map keys are the names the mapper query reads, so lockip goes in as ips and
		// fishlevel as hardlevel. The guid-repeat flag is passed as its string form, and kindid is
		// fixed at 404 whatever the filter holds.
		params.put("showguidrepeat", filter.getShowguidrepeat()+"");
		params.put("ips", filter.getLockip());
		params.put("hardlevel", filter.getFishlevel());
		params.put("kindid", 404);
		params.put("memberorder", filter.getMemberorder());
		
		// online users are read from the game database, then the logger database is restored
		MultipleDataSource.setDataSourceKey("gameDBDS");
		List<OnlineWatchDto> onlineUsers = fishHardLockerMapper.findOnlineUsers(params);
		
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return onlineUsers;
	}
}
