/*
 * Builds a RoomShare from one share title row, keeping the ids as strings and adding a display
 * label for State.
 */
package com.k3k.unplat.dao.devcontext;

import com.k3k.unplat.entity.devcontext.RoomShare;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class RoomShareRowMapper implements RowMapper<RoomShare> {

	@Override
	public RoomShare mapRow(ResultSet rs, int rowNum) throws SQLException {
		RoomShare o = new RoomShare();
		o.setId(rs.getInt("id"));
		o.setUnionId(String.valueOf(rs.getInt("UnionId")));
		o.setChildId(String.valueOf(rs.getInt("ChildId")));
		o.setState(rs.getInt("State"));
		o.setTitle(rs.getString("Title"));
		// Only State 1 gets the enabled label; every other value, including a NULL read as 0, gets
		// the disabled one.
		if(o.getState()==1){
			o.setCstate("启用中");
		}else{
			o.setCstate("禁用中");
		}
		return o;
	}
}
