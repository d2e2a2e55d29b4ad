/*
 * Builds a GamePay from one payment row: ids, player fields, amount, channel, order serial and
 * time. The query must expose every column label read here, including the mixed-case GameID and
 * Nickname.
 */
package com.k3k.unplat.dao.union.rowmapper;

import com.k3k.unplat.entity.union.GamePay;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class GamePayRowMapper implements RowMapper<GamePay> {

	@Override
	public GamePay mapRow(ResultSet rs, int rowNum) throws SQLException {
		GamePay obj = new GamePay();
		obj.setId(rs.getInt("ID"));
		obj.setUserId(rs.getString("USER_ID"));
		obj.setUnionId(rs.getString("UNION_ID"));
		obj.setChildUnionId(rs.getString("CHILD_UNION_ID"));
		obj.setGameId(rs.getString("GameID"));
		obj.setNickName(rs.getString("Nickname"));
		// getBigDecimal keeps the stored scale of the amount and returns null when the column is
		// NULL.
		obj.setPayMoney(rs.getBigDecimal("PAY_MONEY"));
		obj.setChannelId(rs.getString("CHANNEL_ID"));
		obj.setChannelName(rs.getString("CHANNEL_NAME"));
		obj.setOrderSerial(rs.getString("ORDER_SERIAL"));
		obj.setAddTime(rs.getTimestamp("ADD_TIME"));
		return obj;
	}

}
