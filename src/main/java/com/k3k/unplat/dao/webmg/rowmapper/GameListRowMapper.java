/*
 * Maps a game list row to GameList by copying kindid, gamecategoryid, gamename and sortid
 * unchanged; NULL integer columns come through as 0 and a NULL gamename as null.
 */
package com.k3k.unplat.dao.webmg.rowmapper;

import com.k3k.unplat.entity.webmg.GameList;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class GameListRowMapper implements RowMapper<GameList> {
	
	@Override
	public GameList mapRow(ResultSet rs, int rowNum) throws SQLException {
		GameList gameList = new GameList();
		gameList.setKindid(rs.getInt("kindid"));
		gameList.setGamecategoryid(rs.getInt("gamecategoryid"));
		gameList.setGamename(rs.getString("gamename"));
		gameList.setSortid(rs.getInt("sortid"));
		return gameList;
	}
}
