/*
 * Declares a paged query, an int query, delete by string ID, and insert and update of a game IP
 * with an enable flag passed as text.
 */
package com.k3k.unplat.dao.devcontext;

import com.k3k.unplat.entity.devcontext.GameIP;

import java.util.List;

public interface GameIPMapper {

	public List<GameIP> query(int startIndex, int pageSize);

	public int queryPageSize();

	public int delete(String ID);
	
	public int update(String ID,String gameip,String isenable);
	
	public int insert(String gameip,String isenable);
	
}
