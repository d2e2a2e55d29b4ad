/*
 * Maps a notice row to Notice, copying text columns as strings and newscount, popup and deleted as
 * ints.
 */
package com.k3k.unplat.dao.payment.rowmapper;

import com.k3k.unplat.entity.payment.Notice;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * 通知
 *
 */
public class NoticeRowMapper implements RowMapper<Notice> {

	@Override
	public Notice mapRow(ResultSet rs, int rowNum) throws SQLException {
		Notice o = new Notice();
		o.setId(rs.getString("id"));
		o.setTitle(rs.getString("title"));
		o.setContent(rs.getString("content"));
		o.setKindid(rs.getString("kindid"));
		o.setGameText(rs.getString("gameText"));
		o.setType(rs.getString("type"));
		o.setIs_official(rs.getString("is_official"));
		// These int columns read as 0 when NULL, so a NULL deleted flag maps to 0, the same as a
		// stored 0.
		o.setNewscount(rs.getInt("newscount"));
		o.setPopup(rs.getInt("popup"));
		o.setDeleted(rs.getInt("deleted"));

		return o;
	}

}
