/*
 * Spring service over ChannelInfoMapper that lists channel records, edits a user's channel link
 * and reads a user's channel list as a single string, forwarding every call and result unchanged.
 */
package com.k3k.unplat.service.sysmanage;

import com.k3k.unplat.dao.system.ChannelInfoMapper;
import com.k3k.unplat.entity.system.ChannelInfo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ChannelInfoService {
	
	@Autowired
	private ChannelInfoMapper channelInfoMapper;
	
	public List<ChannelInfo>  queryList(){//查询渠道信息
		return  channelInfoMapper.queryList();
	}
	
	/**
	 * Returns whatever int the mapper's editChannle reports.
	 */
	public int  editChannel(String userid,String channelid){
		return channelInfoMapper.editChannle(userid, channelid);
	}
	
	public String queryUserChannelList(String userid){
		return channelInfoMapper.queryUserChannelList(userid);
	}
}
