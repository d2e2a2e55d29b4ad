/*
 * Maps one bank transaction row to a RecordInsure. Besides the raw record (source and target user,
 * game id and account, amounts, revenue, trade type, client IP and time), it reads joined columns:
 * nicknames and union ids for both sides, current wallet and bank balances, and game and room
 * names. Labels are matched case-insensitively, so mixed spellings such as sourceNickName work as
 * long as the query returns them.
 */
package com.k3k.unplat.dao.user.rowmapper;

import com.k3k.unplat.entity.user.RecordInsure;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * 银行操作记录
 *
 */
public class RecordInsureRowMapper implements RowMapper<RecordInsure> {

	@Override
	public RecordInsure mapRow(ResultSet rs, int rowNum) throws SQLException {
		RecordInsure o = new RecordInsure();
		o.setSourceAccounts(rs.getString("SourceAccounts"));
		o.setSourceNickName(rs.getString("sourceNickName"));
		o.setSourceUnionId(rs.getInt("sourceUnionID"));
		o.setTargetNickName(rs.getString("targetNickName"));
		o.setTargetUnionId(rs.getInt("targetUnionID"));
		o.setInsureId(rs.getLong("InsureID"));
		o.setKindId(rs.getInt("KindID"));
		o.setServerId(rs.getInt("ServerID"));
		o.setSourceUserId(rs.getLong("SourceUserID"));
		o.setSourceGameId(rs.getLong("SourceGameID"));
		o.setSourceAccounts(rs.getString("SourceAccounts"));
		o.setTargetUserId(rs.getLong("TargetUserID"));
		o.setTargetGameId(rs.getLong("TargetGameID"));
		o.setTargetAccounts(rs.getString("TargetAccounts"));
		// All amounts are read as long, so a NULL amount becomes 0, not null.
		o.setInsureScore(rs.getLong("InsureScore"));
		o.setSwapScore(rs.getLong("SwapScore"));
		o.setRevenue(rs.getLong("Revenue"));
		o.setTradeType(rs.getString("TradeType"));
		o.setClientIp(rs.getString("ClientIP"));
		o.setCollectDate(rs.getTimestamp("CollectDate"));
		o.setCollectNote(rs.getString("CollectNote"));
		o.setCurrentScore(rs.getLong("CurrentScore"));
		o.setCurrentBankScore(rs.getLong("CurrentBankScore"));
		o.setEnable(rs.getBoolean("Enable"));
		o.setGameName(rs.getString("GameName"));
		o.setRoomName(rs.getString("RoomName"));
		return o;
	}

}
