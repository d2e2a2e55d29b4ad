/*
 * Declares a paged query, an int query, delete by string ID, and insert and update of an IP with
 * from and to times passed as strings.
 */
package com.k3k.unplat.dao.devcontext;

import com.k3k.unplat.entity.devcontext.IPManage;

import java.util.List;

public interface IPManageMapper {

	public List<IPManage> query(int startIndex, int pageSize);

	public int queryPageSize();
	
	public int insert(String userip,String fromtime,String totime);

	public int delete(String ID);
	
	public int update(String ID,String userip,String fromtime,String totime);
	

}
