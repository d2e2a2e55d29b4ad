/*
 * Turns one joined lottery-log result row into a DrawLotterylog for display. It copies the raw
 * columns and adds two derived text fields: a formatted collect time and a yes/no label for
 * states.
 */
package com.k3k.unplat.dao.webmg.rowmapper;

import com.k3k.unplat.entity.webmg.DrawLotterylog;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;

import org.springframework.jdbc.core.RowMapper;

/**
 * 彩票夺宝实体类对象映射
 *
 */
public class DrawLotterylogRowMapper implements RowMapper<DrawLotterylog> {

	@Override
	public DrawLotterylog mapRow(ResultSet rs, int rowNum) throws SQLException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		DrawLotterylog drawLotterylog = new DrawLotterylog();
		drawLotterylog.setId(rs.getInt("id"));
		drawLotterylog.setLotteryname(rs.getString("lotteryname"));
		drawLotterylog.setLotterys(rs.getInt("lotterys"));
		drawLotterylog.setCollectdate(rs.getTimestamp("collectdate"));
		drawLotterylog.setIps(rs.getString("ips"));
		// Formats the timestamp just set rather than re-reading the column, so collectdate must be
		// non-null for this call to succeed.
		drawLotterylog.setDate(sdf.format(drawLotterylog.getCollectdate()));
		drawLotterylog.setPlaytimecount(rs.getInt("playtimecount"));
		drawLotterylog.setStates(rs.getInt("states"));
		// Only states equal to 1 yields the first label. A 0, any other value, or a SQL NULL (read
		// as 0 by getInt) yields the second.
		if(drawLotterylog.getStates()==1){
			drawLotterylog.setCstates("是");
		}else{
			drawLotterylog.setCstates("否");
		}
		drawLotterylog.setNickname(rs.getString("NickName"));
		// GameID and UserID are read as long and stored as text, so a NULL column becomes "0".
		drawLotterylog.setGameid(String.valueOf(rs.getLong("GameID")));
		drawLotterylog.setAccount(rs.getString("Account"));
		drawLotterylog.setUserid(String.valueOf(rs.getLong("UserID")));
		return drawLotterylog;
	}
	
}
