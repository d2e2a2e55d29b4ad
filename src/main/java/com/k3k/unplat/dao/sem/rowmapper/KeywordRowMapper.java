/*
 * Maps one row into a Keyword holding its AutoID and Keyword text; the query that feeds it must
 * select both columns under those names.
 */
package com.k3k.unplat.dao.sem.rowmapper;

import com.k3k.unplat.entity.sem.Keyword;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class KeywordRowMapper implements RowMapper<Keyword> {
	@Override
	public Keyword mapRow(ResultSet rs, int rowNum) throws SQLException {
		Keyword o = new Keyword();
		o.setAutoId(rs.getInt("AutoID"));
		o.setKeyword(rs.getString("Keyword"));
		return o;
	}
}
