/*
 * Maps one row of a user's score-change history to a RecordGiftScore: when it happened, the user
 * and game ids, the amount, its type and the nickname.
 */
package com.k3k.unplat.dao.user.rowmapper;

import com.k3k.unplat.entity.user.RecordGiftScore;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * 用户修改游戏币记录
 *
 */
public class RecordGiftScoreRowMapper  implements RowMapper<RecordGiftScore> {

	@Override
	public RecordGiftScore mapRow(ResultSet rs, int rowNum) throws SQLException {
		RecordGiftScore o = new RecordGiftScore();
		o.setActiontime(rs.getTimestamp("actiontime"));
		// User and game ids are read as strings here, so a NULL stays null rather than becoming 0.
		o.setUserid(rs.getString("userid"));
		o.setScore(rs.getLong("score"));
		o.setType(rs.getString("type"));
		o.setGameid(rs.getString("gameid"));
		o.setNickName(rs.getString("nickName"));
		return o;
	}

}
