/*
 * Maps a game category row to Gamecate, turning the integer id and sortid into strings; a NULL in
 * either column arrives as 0 from getInt and so becomes "0".
 */
package com.k3k.unplat.dao.webmg.rowmapper;

import com.k3k.unplat.entity.webmg.Gamecate;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class GameCateRowMapper implements RowMapper<Gamecate> {
	
	@Override
	public Gamecate mapRow(ResultSet rs, int rowNum) throws SQLException {
		
		Gamecate gameCate = new Gamecate();
		gameCate.setId(String.valueOf(rs.getInt("id")));
		gameCate.setCategoryname(rs.getString("categoryname"));
		gameCate.setSortid(String.valueOf(rs.getInt("sortid")));
		return gameCate;
	}
}
