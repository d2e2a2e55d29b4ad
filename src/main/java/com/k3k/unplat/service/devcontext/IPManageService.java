/*
 * Manages IP records (ip, group id, location) through IPManageMapper with paged query, count,
 * insert, delete and update. Every method switches to the gameDBDS key, calls the mapper, then
 * sets the key to gameloggerDBDS before returning the mapper's result. The class carries no
 * transaction annotation.
 */
package com.k3k.unplat.service.devcontext;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.devcontext.IPManageMapper;
import com.k3k.unplat.entity.devcontext.IPManage;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class IPManageService {

	@Autowired
	private IPManageMapper ipManageMapper;
	
	public List<IPManage> query(int iTotalRecords, int iDisplayLength) 
	{
		MultipleDataSource.setDataSourceKey("gameDBDS");
		// The result is held in a local so the key can be switched back before returning. An
		// exception from the mapper skips that switch and leaves the key at gameDBDS.
		List<IPManage> list = ipManageMapper.query(iTotalRecords, iDisplayLength);
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return list;
	}

	public int queryPageSize()
	{
		MultipleDataSource.setDataSourceKey("gameDBDS");
		int code = ipManageMapper.queryPageSize();
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return code;
	}
	
	public int insert(String ip,String groupId,String location)
	{
		MultipleDataSource.setDataSourceKey("gameDBDS");
		// code is the mapper's int result, returned as is without any check.
		int code = ipManageMapper.insert(ip, groupId, location);
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return code;
	}
	
	public int delete(String id)
	{
		MultipleDataSource.setDataSourceKey("gameDBDS");
		int code = ipManageMapper.delete(id);
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return code;
	}
	
	public int update(String id , String ip , String groupId , String location)
	{
		MultipleDataSource.setDataSourceKey("gameDBDS");
		int code = ipManageMapper.update(id,ip, groupId, location);
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return code;
	}
	
}
