/*
 * Passes group and port-list records to GroupIpListMapper for delete, insert, update, paged query
 * and count. Each method selects the gameDBDS key first and never sets it back, and the class
 * carries no transaction annotation.
 */
package com.k3k.unplat.service.devcontext;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.devcontext.GroupIpListMapper;
import com.k3k.unplat.entity.devcontext.GroupIp;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GroupIpListService
{
	@Autowired
	private GroupIpListMapper groupIpListMapper;
	
	public int delete(String id)
	{
		MultipleDataSource.setDataSourceKey("gameDBDS");
		return groupIpListMapper.delete(id);
	}
	
	public int insert(String groupId , String portList)
	{
		MultipleDataSource.setDataSourceKey("gameDBDS");
		return groupIpListMapper.insert(groupId,portList);
	}
	public int update(String id ,  String groupId , String portList)
	{
		MultipleDataSource.setDataSourceKey("gameDBDS");
		return groupIpListMapper.update(id,groupId,portList);
	}
	/**
	 * Both paging numbers go to the mapper unchanged. How they bound the result is decided by the
	 * mapper's query, not here.
	 */
	public List<GroupIp> query(int iTotalRecords, int iDisplayLength)
	{
		MultipleDataSource.setDataSourceKey("gameDBDS");
		return groupIpListMapper.query(iTotalRecords, iDisplayLength);
	}
	public int queryPageSize()
	{
		MultipleDataSource.setDataSourceKey("gameDBDS");
		return groupIpListMapper.queryPageSize();
	}

}
