/*
 * Declares a paged query, an argument-free int query, and delete, update and insert of client IP
 * strings.
 */
package com.k3k.unplat.dao.devcontext;

import com.k3k.unplat.entity.devcontext.ClientIP;

import java.util.List;

public interface ClientIPMapper {

	public List<ClientIP> query(int startIndex, int pageSize);

	public int queryPageSize();

	public int delete(String ID);
	
	public int update(String ID,String userip);
	
	public int insert(String userip);
	
}
