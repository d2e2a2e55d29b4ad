/*
 * Maps a game task row, joined with a gamename column, into GameTasks and derives a status label
 * from the Enable column.
 */
package com.k3k.unplat.dao.webmg.rowmapper;

import com.k3k.unplat.entity.webmg.GameTasks;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class GameTasksRowMapper implements RowMapper<GameTasks> {

	@Override
	public GameTasks mapRow(ResultSet rs, int rowNum) throws SQLException {
		GameTasks gameTask= new GameTasks();
		gameTask.setId(rs.getInt("Id"));
		gameTask.setUnionId(rs.getInt("UnionID"));
		gameTask.setTitles(rs.getString("Titles"));
		gameTask.setNotes(rs.getString("Notes"));
		gameTask.setKindId(rs.getInt("KindID"));
		gameTask.setServerId(rs.getInt("ServerID"));
		gameTask.setNeedPlayTime(rs.getInt("NeedPlayTime"));
		gameTask.setDayLimitTime(rs.getInt("DayLimitTime"));
		gameTask.setTaskScore(rs.getLong("TaskScore"));
		gameTask.setEnable(rs.getShort("Enable"));
		// Enable values 0, 1 and 2 each get their own label. Every other value, including
		// negatives, falls to the final label, while a NULL Enable reads as 0.
		if(gameTask.getEnable()==0)gameTask.setCenable("未审核");
		else if(gameTask.getEnable()==1)gameTask.setCenable("举行中");
		else if(gameTask.getEnable()==2)gameTask.setCenable("暂停");	
		else gameTask.setCenable("结束");
		gameTask.setGameName(rs.getString("gamename"));
		return gameTask;

}
}
