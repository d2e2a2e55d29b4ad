/*
 * Maps a match list row, joined with a gamename column, into MatchList. The Id is stored as text
 * and States gets a label.
 */
package com.k3k.unplat.dao.webmg.rowmapper;

import com.k3k.unplat.entity.webmg.MatchList;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class MatchListRowMapper implements RowMapper<MatchList> {
	
	@Override
	public MatchList mapRow(ResultSet rs, int rowNum) throws SQLException {
		MatchList matchList = new MatchList();
		matchList.setId(String.valueOf(rs.getInt("Id")));
		matchList.setKindId(rs.getInt("KindId"));
		matchList.setMatchName(rs.getString("MatchName"));
		matchList.setMatchIntros(rs.getString("MatchIntros"));
		matchList.setMatchStartDate(rs.getDate("MatchStartDate"));
		matchList.setMatchEndDate(rs.getDate("MatchEndDate"));
		matchList.setGameName(rs.getString("gamename"));
		matchList.setStates(rs.getShort("States"));
		// States 0, 1 and 2 map to their own labels and every other value to the last, the same
		// labels the match detail mapper uses; a NULL States reads as 0.
		if(matchList.getStates()==0)matchList.setCstate("未审核");
		else if(matchList.getStates()==1)matchList.setCstate("公告");
		else if(matchList.getStates()==2)matchList.setCstate("开始");		
		else matchList.setCstate("结束");
		return matchList;
	}
}
