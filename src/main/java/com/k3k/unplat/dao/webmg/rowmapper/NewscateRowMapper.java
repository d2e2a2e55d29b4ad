/*
 * Maps a news category row into Newscate, storing id and topid as strings; because getInt turns
 * NULL into 0, a missing topid becomes "0" rather than null.
 */
package com.k3k.unplat.dao.webmg.rowmapper;

import com.k3k.unplat.entity.webmg.Newscate;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class NewscateRowMapper implements RowMapper<Newscate> {
	@Override
	public Newscate mapRow(ResultSet rs, int rowNum) throws SQLException {
		Newscate newscate = new Newscate();
		newscate.setId(String.valueOf(rs.getInt("id")));
		newscate.setCatename(rs.getString("catename"));
		newscate.setTopid(String.valueOf(rs.getInt("topid")));		
		return newscate;
	}
}
