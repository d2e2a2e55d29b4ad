/*
 * Maps one game-kind row to a GameKindItem holding its kind id, name and default flag; Spring
 * calls mapRow once per row.
 */
package com.k3k.unplat.dao.union.rowmapper;

import com.k3k.unplat.entity.union.GameKindItem;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class GameKindItemRowMapper implements RowMapper<GameKindItem> {

	@Override
	public GameKindItem mapRow(ResultSet rs, int rowNum) throws SQLException {
		GameKindItem o = new GameKindItem();
        o.setKindId(rs.getInt("KindID"));
        o.setKindName(rs.getString("KindName"));
        // getBoolean turns a SQL NULL in IsDefault into false, and getInt above turns a NULL
        // KindID into 0.
        o.setDefaultItem(rs.getBoolean("IsDefault"));
		return o;
	}


}
