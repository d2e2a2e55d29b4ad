/*
 * Maps one online-count record to an OnlineUserStatistic and labels its platform type for display.
 */
package com.k3k.unplat.dao.user.rowmapper;

import com.k3k.unplat.entity.user.OnlineUserStatistic;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * 在线统计Rowmapper取实时在线玩家及在数据库中的记录
 *
 */
public class OnlineUserStatisticRowmapper implements RowMapper<OnlineUserStatistic> {

	@Override
	public OnlineUserStatistic mapRow(ResultSet rs, int rowNum) throws SQLException {
		OnlineUserStatistic o = new OnlineUserStatistic();
		o.setId(rs.getInt("id"));
		o.setKid(rs.getInt("kindid"));
		// java.sql.Timestamp keeps both the date and the time of day.
		o.setCreatetime(rs.getTimestamp("createtime"));
		o.setOnlineuser(rs.getInt("onlineuser"));
		o.setTypeid(rs.getInt("type"));
		// Only type 1 is labelled PC; every other value, including a NULL that getInt reads as 0,
		// is labelled mobile.
		if(rs.getInt("type") == 1)
		{
			o.setTypeStr("PC");
		}else
		{
			o.setTypeStr("手机");
		}
		return o;
	}

}
