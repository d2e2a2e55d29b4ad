/*
 * Maps one game row to a GameItem by column label. kindid is read as a string, while sortid and
 * gamecategoryid are read as ints, so SQL NULL gives 0 for them.
 */
package com.k3k.unplat.dao.rowmapper;

import com.k3k.unplat.entity.GameItem;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class GameItemRowMapper implements RowMapper<GameItem> {

	@Override
	public GameItem mapRow(ResultSet rs, int rowNum) throws SQLException {
		GameItem o = new GameItem();
		o.setKindid(rs.getString("kindid"));
		o.setGamename(rs.getString("gamename"));
		o.setSortid(rs.getInt("sortid"));
		o.setGamecategoryid(rs.getInt("gamecategoryid"));
		return o;
	}

}
