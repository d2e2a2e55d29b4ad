/*
 * Copies one game introduction row (kind id, title, keywords, description, click count, download
 * URL) into Gameintros with no derived fields; a NULL kindid or clicknum arrives as 0.
 */
package com.k3k.unplat.dao.webmg.rowmapper;

import com.k3k.unplat.entity.webmg.Gameintros;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class GameintrosRowMapper implements RowMapper<Gameintros> {
	@Override
	public Gameintros mapRow(ResultSet rs, int rowNum) throws SQLException {
		Gameintros gameIntros = new Gameintros();
		gameIntros.setKindid(rs.getInt("kindid"));
		gameIntros.setTitle(rs.getString("title"));
		gameIntros.setKeywords(rs.getString("keywords"));
		gameIntros.setDescription(rs.getString("description"));
		gameIntros.setClicknum(rs.getInt("clicknum"));
		gameIntros.setDownurl(rs.getString("downurl"));
		return gameIntros;
	}
}
