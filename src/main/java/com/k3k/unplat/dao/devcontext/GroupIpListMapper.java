/*
 * Declares delete by string ID, insert and update of an old and new IP pair, a paged query and an
 * argument-free int query.
 */
package com.k3k.unplat.dao.devcontext;

import com.k3k.unplat.entity.devcontext.GroupIp;

import java.util.List;

public interface GroupIpListMapper {

	public int delete(String ID);
	
	public int insert(String oIP, String nip);
	
	public int update(String ID,String oIP,String nIP);
	
	public List<GroupIp> query(int startIndex, int pageSize);
	
	public int queryPageSize();
	
}
