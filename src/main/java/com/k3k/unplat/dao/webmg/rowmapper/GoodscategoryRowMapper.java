/*
 * Maps a goods category row into Goodscategory, keeping id, goodcatename, sortid and topcateid as
 * read; NULL integer columns become 0.
 */
package com.k3k.unplat.dao.webmg.rowmapper;

import com.k3k.unplat.entity.webmg.Goodscategory;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class GoodscategoryRowMapper implements RowMapper<Goodscategory> {
	@Override
	public Goodscategory mapRow(ResultSet rs, int rowNum) throws SQLException {
		Goodscategory gc = new Goodscategory();
		gc.setId(rs.getInt("id"));
		gc.setGoodcatename(rs.getString("goodcatename"));
		gc.setSortid(rs.getInt("sortid"));
		gc.setTopcateid(rs.getInt("topcateid"));
		return gc;
	}
}
