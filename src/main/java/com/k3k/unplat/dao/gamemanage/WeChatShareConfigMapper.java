/*
 * MyBatis mapper for WeChat share settings: a paged query and size call filtered by unid and
 * childunid, delete by id, insert of the five share fields, and an update that sets enable and
 * path for one id.
 */
package com.k3k.unplat.dao.gamemanage;

import com.k3k.unplat.entity.devcontext.WeChatShare;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface WeChatShareConfigMapper {

	public int delete(String id);

	public List<WeChatShare> query(@Param("unid") String unid, @Param("childunid") String childunid,
			@Param("iTotalRecords") int iTotalRecords, @Param("iDisplayLength") int iDisplayLength);

	public int queryPageSize(@Param("unid") String unid, @Param("childunid") String childunid);

	public int insert(String enable, String name, String sharetitle, String sharedesc,
			String shareimgurl);

	public int update(String id, String enable, String path);

}
