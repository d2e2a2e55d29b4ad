/*
 * Declares a paged query, an int query, delete by string ID, and insert and update of an IP with
 * an enable flag passed as text.
 */
package com.k3k.unplat.dao.devcontext;

import com.k3k.unplat.entity.devcontext.BlackIP;

import java.util.List;

public interface BlackIPMapper {

	public List<BlackIP> query(int startIndex, int pageSize);

	public int queryPageSize();

	public int delete(String ID);
	
	public int update(String ID,String userip,String isenable);
	
	public int insert(String userip,String isenable);
	
}
