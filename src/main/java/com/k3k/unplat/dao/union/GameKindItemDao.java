/*
 * Loads every row of union_promote.gamekinditem and maps each with GameKindItemRowMapper; there is
 * no filter or paging, so each call returns the whole table.
 */
package com.k3k.unplat.dao.union;

import com.k3k.unplat.dao.union.rowmapper.GameKindItemRowMapper;
import com.k3k.unplat.entity.union.GameKindItem;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class GameKindItemDao {

	@Resource
	private JdbcTemplate jdbcTemplate;

	private static final String SQL_GAME_KIND_ITEM_FIND_ALL = "SELECT * FROM union_promote.gamekinditem";

	/**
	 * 获取所有玩法
	 * 
	 * @return {@link List}
	 */
	public List<GameKindItem> findAll() {
		List<GameKindItem> gameKindItems = jdbcTemplate.query(SQL_GAME_KIND_ITEM_FIND_ALL, new GameKindItemRowMapper());
		return gameKindItems;
	}
}
