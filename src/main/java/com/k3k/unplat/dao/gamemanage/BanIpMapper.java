/*
 * Mapper for disabled-IP rows: a paged query with its matching size call, plus insert, update and
 * delete. With no @Param names, MyBatis binds the arguments by position.
 */
package com.k3k.unplat.dao.gamemanage;

import com.k3k.unplat.entity.gamemanage.Disableip;

import java.util.List;

public interface BanIpMapper {

	public List<Disableip> query(String ip, int iTotalRecords, int iDisplayLength);

	public int queryPageSize(String ip);

	public int delete(String id);

	public int insert(String disabledip, String note,String addtime, long enableip);

	public int update(String id, String disabledip, String note,long enableip);

}
