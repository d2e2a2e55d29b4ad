/*
 * Maps one row into a Referrer holding its AutoID and SearchEngine columns; the id is read as an
 * int, so SQL NULL becomes 0.
 */
package com.k3k.unplat.dao.sem.rowmapper;

import com.k3k.unplat.entity.sem.Referrer;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class ReferrerRowMapper implements RowMapper<Referrer> {
	@Override
	public Referrer mapRow(ResultSet rs, int rowNum) throws SQLException {
		Referrer o = new Referrer();
		o.setAutoId(rs.getInt("AutoID"));
		o.setSearchEngine(rs.getString("SearchEngine"));
		return o;
	}
}
