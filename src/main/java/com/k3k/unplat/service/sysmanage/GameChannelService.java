/*
 * Spring service that reads game channel entries and a user's permission rows, each after setting
 * the "gameloggerDBDS" key on MultipleDataSource so the key is in place when the mapper runs. The
 * class-level @Transactional rolls back on any Exception, checked ones included.
 */
package com.k3k.unplat.service.sysmanage;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.GameChannelMapper;
import com.k3k.unplat.dao.UserPermissionMapper;
import com.k3k.unplat.entity.GameChannelEntity;
import com.k3k.unplat.entity.UserPermission;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class GameChannelService {

	@Autowired
	private GameChannelMapper gameChannelMapper;
	@Autowired
	private UserPermissionMapper userPermissionMapper;

	public List<GameChannelEntity> getGameChannelList(){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		List<GameChannelEntity> gclist = gameChannelMapper.selectGamechannelList();
		return gclist;
	}

	/**
	 * The user id arrives as a plain int, so no parsing happens here.
	 */
	public List<UserPermission> getUserPermissionList(int userid){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		List<UserPermission> userPerList = userPermissionMapper.selectListByUserid(userid);
		return userPerList;
	}

}
