/*
 * Room-entry record lookup through MyBatis: query returns a page filtered by game id, category,
 * free-text queryInfo and an sDate to eDate range. queryPageSize accepts the same five filters
 * without the paging arguments.
 */
package com.k3k.unplat.dao.gamemanage;

import com.k3k.unplat.entity.gamemanage.EnterRoom;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface EnterRoomMapper {

	public List<EnterRoom> query(@Param("gameid") String gameid, 
			@Param("cate") String cate,
			@Param("queryInfo") String queryInfo,
			@Param("sDate") String sDate,
			@Param("eDate") String eDate, 
			@Param("iTotalRecords")int iTotalRecords,
			@Param("iDisplayLength")int iDisplayLength);

	public int queryPageSize(@Param("gameid") String gameid, 
			@Param("cate") String cate,
			@Param("queryInfo") String queryInfo,
			@Param("sDate") String sDate,
			@Param("eDate") String eDate);

}
