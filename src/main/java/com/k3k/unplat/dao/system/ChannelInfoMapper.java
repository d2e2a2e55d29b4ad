/*
 * Declares channel-info data access: list all channels, change a channel's name by id, and get the
 * channel names tied to a user id as one string.
 */
package com.k3k.unplat.dao.system;

import com.k3k.unplat.entity.system.ChannelInfo;

import java.util.List;

public interface ChannelInfoMapper {

	/**
	 * 获取渠道信息列表
	 * @return
	 */
   
	public List<ChannelInfo> queryList();
	
	public int editChannle(String name,String id);
	/**
	 * 根据用户查询渠道名称
	 * @param userId
	 * @return
	 */
	public String queryUserChannelList(String userId);
	
}
