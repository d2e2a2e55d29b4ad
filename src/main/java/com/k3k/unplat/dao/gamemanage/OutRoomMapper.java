/*
 * Room-exit record lookup through MyBatis: query returns a page of OutRoom rows filtered by
 * category, queryInfo, kind id, date range, room id, and a score with its scoreCate, all passed as
 * strings. queryPageSize takes the same eight filters without the two paging arguments, and the
 * @Param names are what the mapping statements refer to.
 */
package com.k3k.unplat.dao.gamemanage;

import com.k3k.unplat.entity.gamemanage.OutRoom;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface OutRoomMapper {

	public List<OutRoom> query(@Param("cate") String cate, 
			@Param("queryInfo") String queryInfo,
			@Param("kindId") String kindId,
			@Param("sDate") String sDate, 
			@Param("eDate") String eDate,
			@Param("roomId") String roomId,
			@Param("score") String score,
			@Param("scoreCate") String scoreCate,
			@Param("iTotalRecords") int iTotalRecords,
			@Param("iDisplayLength") int iDisplayLength);

	public int queryPageSize(@Param("cate") String cate, 
			@Param("queryInfo") String queryInfo,
			@Param("kindId") String kindId,
			@Param("sDate") String sDate, 
			@Param("eDate") String eDate,
			@Param("roomId") String roomId,
			@Param("score") String score,
			@Param("scoreCate") String scoreCate);

}
