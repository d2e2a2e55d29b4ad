/*
 * Maps one game-leave log row to a RecordUserLeave: score and revenue, play and online time
 * counts, leave time and client IP, plus the joined account, nickname, game and room names.
 */
package com.k3k.unplat.dao.user.rowmapper;

import com.k3k.unplat.entity.user.RecordUserLeave;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class RecordUserLeaveRowMapper  implements RowMapper<RecordUserLeave> {

	@Override
	public RecordUserLeave mapRow(ResultSet rs, int rowNum) throws SQLException {
		RecordUserLeave o = new RecordUserLeave();
		o.setLogId(rs.getLong("LogID"));
		// Unlike the entry mapper, UserID and GameID are read as long here, so a NULL gives 0,
		// while KindID and ServerID stay strings.
		o.setUserId(rs.getLong("UserID"));
		o.setScore(rs.getLong("Score"));
		o.setRevenue(rs.getLong("Revenue"));
		o.setKindId(rs.getString("KindID"));
		o.setServerId(rs.getString("ServerID"));
		o.setPlayTimeCount(rs.getInt("PlayTimeCount"));
		o.setOnLineTimeCount(rs.getInt("OnLineTimeCount"));
		o.setLeaveTime(rs.getTimestamp("LeaveTime"));
		o.setClientIP(rs.getString("ClientIP"));		
		o.setGameId(rs.getLong("GameID"));
		o.setAccount(rs.getString("Account"));
		o.setNickName(rs.getString("NickName"));
		o.setGameName(rs.getString("GameName"));
		o.setRoomName(rs.getString("RoomName"));
		return o;
	}

}
