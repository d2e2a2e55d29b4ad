/*
 * Reads, pages, inserts, updates and deletes rows of the mbgames table. Every read maps rows
 * through GameRowMapper. Writes bind each Game field by position into fixed INSERT or UPDATE
 * statements, and a boolean chooses which one runs.
 */
package com.k3k.unplat.dao.payment;

import com.k3k.unplat.dao.payment.rowmapper.GameRowMapper;
import com.k3k.unplat.entity.payment.Game;
import com.k3k.unplat.utils.Page;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.stereotype.Repository;

@Repository
public class GameDao {
	@Resource
	private JdbcTemplate jdbcTemplate;
	
	private static final String SQL_GAME_FIND_BY_ID = "SELECT * FROM mbgames where id=?";
	private static final String SQL_GAME_FIND_ALL = "select * from mbgames order by id asc";
	private static final String SQL_GAME_FIND_PAGE = "SELECT * FROM mbgames order by id asc limit ?,?";
	private static final String SQL_GAME_FIND_TOTAL = "SELECT COUNT(*) FROM mbgames";
	private static final String SQL_GAME_FIND_BY_KINDID = "select * from mbgames where kindid=?";
	private static final String SQL_GAME_INSERT = "INSERT INTO mbgames (kindid,gameName,gameText,downloadURL,anysdkPrivateKey,anysdkEnhancedKey,loginServerAddr,version,uVersion,uContent,isHall) values (?,?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_GAME_UPDATE = "UPDATE mbgames set kindid=?,gameName=?,gameText=?,downloadURL=?,anysdkPrivateKey=?,anysdkEnhancedKey=?,loginServerAddr=?,version=?,uVersion=?,uContent=?,isHall=? where id=?";
	private static final String SQL_GAME_DELETE = "DELETE FROM mbgames where id=?";
	
	/**
	 * Unlike findByKindid, this method catches no exception. An id with no row makes
	 * queryForObject throw EmptyResultDataAccessException to the caller.
	 */
	public Game findById(String id) {
		return (Game) jdbcTemplate.queryForObject(SQL_GAME_FIND_BY_ID, new Object[]{
				id
		}, new GameRowMapper());
	}
	
	/**
	 * Counts all games, then fetches one slice in ascending id order. The page's start index is
	 * the offset and its size is the row count, so start 20 with size 10 returns the 21st to 30th
	 * games. Both results are stored on the passed page, which is then returned.
	 */
	public Page<Game> findPage(Page<Game> page) {
		int totalrows = jdbcTemplate.queryForInt(SQL_GAME_FIND_TOTAL);
		List<Game> results = jdbcTemplate.query(SQL_GAME_FIND_PAGE,new Object[]{
			page.getStartIndex(),page.getPageSize()
		} , new GameRowMapper());
		
		page.setTotalRows(totalrows);
		page.setResults(results);
		
		return page;
	}
	
	/**
	 * Returns null when no game has this kindid. If several rows share it, Spring's
	 * IncorrectResultSizeDataAccessException is not caught and reaches the caller.
	 */
	public Game findByKindid(String kindid) {
		try {
			return (Game) jdbcTemplate.queryForObject(SQL_GAME_FIND_BY_KINDID, new Object[]{
				kindid
		}, new GameRowMapper());
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<Game> findAll() {
		return jdbcTemplate.query(SQL_GAME_FIND_ALL, new GameRowMapper());
	}
	
	/**
	 * The insert flag picks the statement. true adds a new row without binding an id, and false
	 * rewrites all eleven columns of the row whose id matches game.getId().
	 */
	public void insertOrUpdate(final Game game, final boolean insert) {
		if(insert) {
			jdbcTemplate.update(SQL_GAME_INSERT, new PreparedStatementSetter(){
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setString(1, game.getKindid());
					ps.setString(2, game.getGameName());
					ps.setString(3, game.getGameText());
					ps.setString(4, game.getDownloadURL());
					ps.setString(5, game.getAnysdkPrivateKey());
					ps.setString(6, game.getAnysdkEnhancedKey());
					ps.setString(7, game.getLoginServerAddr());
					ps.setString(8, game.getVersion());
					ps.setString(9, game.getuVersion());
					ps.setString(10, game.getuContent());
					ps.setString(11, game.getIsHall());
				}});
		}else {
			jdbcTemplate.update(SQL_GAME_UPDATE, new PreparedStatementSetter(){
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setString(1, game.getKindid());
					ps.setString(2, game.getGameName());
					ps.setString(3, game.getGameText());
					ps.setString(4, game.getDownloadURL());
					ps.setString(5, game.getAnysdkPrivateKey());
					ps.setString(6, game.getAnysdkEnhancedKey());
					ps.setString(7, game.getLoginServerAddr());
					ps.setString(8, game.getVersion());
					ps.setString(9, game.getuVersion());
					ps.setString(10, game.getuContent());
					ps.setString(11, game.getIsHall());
					// The twelfth placeholder is the WHERE id, so the game must carry its id for
					// an update to reach any row.
					ps.setString(12, game.getId());
				}});
		}
	}
	
	/**
	 * Deletes by id; an unknown id simply affects no rows.
	 */
	public void deleteById(final String id) {
		jdbcTemplate.update(SQL_GAME_DELETE, new PreparedStatementSetter(){
			public void setValues(PreparedStatement ps) throws SQLException {
				ps.setString(1, id);
			}});
	}
}
