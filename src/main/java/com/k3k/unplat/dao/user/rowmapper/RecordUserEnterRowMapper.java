/*
 * Maps one game-entry log row to a RecordUserEnter, pairing the log's user, scores, kind, server,
 * client IP and time with the joined account, nickname, game and room names.
 */
package com.k3k.unplat.dao.user.rowmapper;

import com.k3k.unplat.entity.user.RecordUserEnter;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * 用户开始游戏记录
 *
 */
public class RecordUserEnterRowMapper  implements RowMapper<RecordUserEnter> {

	@Override
	public RecordUserEnter mapRow(ResultSet rs, int rowNum) throws SQLException {
		RecordUserEnter o = new RecordUserEnter();
		o.setLogId(rs.getLong("LogID"));
		// UserID, KindID, ServerID and GameID are taken as strings, whereas LogID and both scores
		// are longs, where NULL reads as 0.
		o.setUserId(rs.getString("UserID"));
		o.setInsureScore(rs.getLong("InsureScore"));
		o.setScore(rs.getLong("Score"));
		o.setKindId(rs.getString("KindID"));
		o.setGameName(rs.getString("GameName"));
		o.setServerId(rs.getString("ServerID"));
		o.setRoomName(rs.getString("RoomName"));
		o.setClientIp(rs.getString("ClientIP"));
		o.setCollectDate(rs.getTimestamp("CollectDate"));
		o.setGameId(rs.getString("GameID"));
		o.setAccount(rs.getString("Account"));
		o.setNickName(rs.getString("NickName"));
		return o;
	}

}
