/*
 * Loads every row of the game list table through Spring's JdbcTemplate and turns each row into a
 * GameItem with GameItemRowMapper.
 */
package com.k3k.unplat.dao;

import com.k3k.unplat.dao.rowmapper.GameItemRowMapper;
import com.k3k.unplat.entity.GameItem;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class GameItemDao {
	@Resource
	private JdbcTemplate jdbcTemplate;
	
	/**
	 * Selects all columns, so GameItemRowMapper alone decides which ones are read.
	 */
	private static final String SQL_GAME_ITEM_FIND_ALL = "SELECT * FROM db_56yule_main_site.gamelist";
	
	public List<GameItem> findAll(){
		List<GameItem> result = jdbcTemplate
				.query(SQL_GAME_ITEM_FIND_ALL, new GameItemRowMapper());
		return result;
	}

}
