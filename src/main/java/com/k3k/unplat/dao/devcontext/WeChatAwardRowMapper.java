/*
 * Turns one row of a WeChat award query into a WeChatAward object, read by column name, so the
 * query needs every column read here, including recommendpropnum and recommendregpropnum, which
 * fill the rec and recreg fields.
 */
package com.k3k.unplat.dao.devcontext;

import com.k3k.unplat.entity.devcontext.WeChatAward;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class WeChatAwardRowMapper implements RowMapper<WeChatAward> {

	@Override
	public WeChatAward mapRow(ResultSet rs, int rowNum) throws SQLException {
		WeChatAward award = new WeChatAward();
		award.setId(rs.getInt("id"));
		// unid and childunid are read as ints and stored as strings, so a SQL NULL becomes the
		// text "0".
		award.setUnid(String.valueOf(rs.getInt("unid")));
		award.setChildunid(String.valueOf(rs.getInt("childunid")));
		award.setPropid(rs.getInt("propid"));
		// prop is a fixed literal for every row, not read from any column.
		award.setProp("房卡");
		award.setRegpropnum(rs.getInt("regpropnum"));
		award.setSharepropnum(rs.getInt("sharepropnum"));
		award.setRecpropnum(rs.getInt("recommendpropnum"));
		award.setRecregpropnum(rs.getInt("recommendregpropnum"));
		award.setAddtime(rs.getDate("addtime"));
		return award;
	}
	
}
