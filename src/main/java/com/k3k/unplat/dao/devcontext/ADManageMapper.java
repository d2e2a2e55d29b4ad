/*
 * Declares a paged query and an int query for channel entries, delete by string ID, and insert and
 * update taking a channel name with iOS, Android and web URLs.
 */
package com.k3k.unplat.dao.devcontext;

import com.k3k.unplat.entity.devcontext.ADManage;

import java.util.List;

public interface ADManageMapper {

	public List<ADManage> query(int startIndex, int pageSize);

	public int queryPageSize();

	public int delete(String ID);
	
	public int insert(String channelName,String iosUrl,String androidUrl,String webUrl);
	
	public int update(String ID,String channelName,String iosUrl,String androidUrl,String webUrl);
	
}
