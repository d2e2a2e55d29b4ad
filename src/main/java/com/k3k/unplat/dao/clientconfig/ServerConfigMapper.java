/*
 * Declares a paged query, an argument-free int query, delete by string ID, and insert and update
 * taking old and new IP and port plus an int show flag.
 */
package com.k3k.unplat.dao.clientconfig;

import com.k3k.unplat.entity.unionprofile.ServerList;

import java.util.List;

public interface ServerConfigMapper {

	public List<ServerList> query(int startIndex, int pageSize);

	public int queryPageSize();

	public int delete(String ID);

	public int update(String ID, String oIP, String oPort, String nIP, String nPort, int isShow);

	public int insert(String oIP, String oPort, String nIP, String nPort, int isShow);
}
