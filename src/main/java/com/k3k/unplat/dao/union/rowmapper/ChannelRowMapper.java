/*
 * Turns one channel result row into a Channel by reading four columns by label. The query must
 * return ID, CHANNEL_NAME, CHANNEL_PROVIDER and CHANNEL_PERCENT, or the getters throw
 * SQLException.
 */
package com.k3k.unplat.dao.union.rowmapper;

import com.k3k.unplat.entity.union.Channel;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class ChannelRowMapper implements RowMapper<Channel> {
	public Channel mapRow(ResultSet rs, int rowNum) throws SQLException {
		Channel obj = new Channel();
		obj.setId(rs.getInt("ID"));
		obj.setChannelName(rs.getString("CHANNEL_NAME"));
		obj.setChannelProvider(rs.getString("CHANNEL_PROVIDER"));
		obj.setChannelPercent(rs.getString("CHANNEL_PERCENT"));
		return obj;
	}

}
