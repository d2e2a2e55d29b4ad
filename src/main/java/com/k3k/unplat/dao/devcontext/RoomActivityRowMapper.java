/*
 * Builds a RoomActivity from one activity row, storing ButtonState, UnionId and ChildId as strings
 * and adding a display label derived from Enable.
 */
package com.k3k.unplat.dao.devcontext;

import com.k3k.unplat.entity.devcontext.RoomActivity;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class RoomActivityRowMapper implements RowMapper<RoomActivity> {
	@Override
	public RoomActivity mapRow(ResultSet rs, int rowNum) throws SQLException {
		RoomActivity o = new RoomActivity();
		o.setId(rs.getInt("id"));
		o.setContent(rs.getString("Content"));
		o.setIconUrl(rs.getString("IconUrl"));
		// getInt maps SQL NULL to 0, so these fields hold "0" rather than null.
		o.setButtonState(String.valueOf(rs.getInt("ButtonState")));
		o.setShareImageUrl(rs.getString("ShareImageUrl"));
		o.setUnionId(String.valueOf(rs.getInt("UnionId")));
		o.setChildId(String.valueOf(rs.getInt("ChildId")));
		o.setEnable(rs.getInt("Enable"));
		// Only Enable equal to 1 gets the started label; any other value gets the not-started
		// label.
		if(o.getEnable()==1){
			o.setCenable("启动");
		}else{
			o.setCenable("未启动");
		}
		o.setKindId(rs.getInt("KindId"));
		return o;
	}
}
