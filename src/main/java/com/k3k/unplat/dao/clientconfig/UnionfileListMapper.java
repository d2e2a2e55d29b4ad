/*
 * Declares a paged query, an argument-free int query, delete by string log ID and insert by name.
 */
package com.k3k.unplat.dao.clientconfig;

import com.k3k.unplat.entity.clientconfig.UnionfileList;

import java.util.List;

public interface UnionfileListMapper {

	public List<UnionfileList> query(int startIndex, int pageSize);

	public int queryPageSize();

	public int delete(String logID);

	public int insert(String UnionfileListName);

}
