/*
 * Reads and writes rows of the mbgameshotupdate table. Reads go through GameHallRowMapper.
 * insertOrUpdate binds fifteen fields in column order and returns how many rows changed. Deletes
 * are keyed on the id column, which the entity exposes as hid.
 */
package com.k3k.unplat.dao.payment;

import com.k3k.unplat.dao.payment.rowmapper.GameHallRowMapper;
import com.k3k.unplat.entity.payment.GameHallInfo;
import com.k3k.unplat.utils.Page;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.stereotype.Repository;

@Repository
public class GameHallInfoDao {
	@Resource
	private JdbcTemplate jdbcTemplate;
	
	private static final String SQL_GAME_HALL_FIND_ALL = "SELECT * FROM mbgameshotupdate ";
	private static final String SQL_GAME_HALL_FIND_PAGE = "SELECT * FROM mbgameshotupdate limit ?,?";
	private static final String SQL_GAME_HALL_FIND_TOTAL = "SELECT COUNT(*) FROM mbgameshotupdate";
	private static final String SQL_GAME_HALL_INSERT = "INSERT into mbgameshotupdate (gameName,kindid,unid,childunid,pic,hotupdateurl,version,isShowHall,directory,hotupdateitf,dwurl,latestversion,channel,isHotGame,haveMatch) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_GAME_HALL_UPDATE = "UPDATE mbgameshotupdate set gameName=?,kindid=?,unid=?,childunid=?,pic=?,hotupdateurl=?,version=?,isShowHall=?,directory=?,hotupdateitf=?,dwurl=?,latestversion=?,channel=?,isHotGame=?,haveMatch=? where id=?";
	private static final String SQL_GAME_HALL_DELETE = "DELETE FROM mbgameshotupdate where id=?";
	
	@SuppressWarnings("all")
	public Page<GameHallInfo> findPage(Page<GameHallInfo> page) {
		
		int totalRows = jdbcTemplate.queryForInt(SQL_GAME_HALL_FIND_TOTAL);
		List<GameHallInfo> results  = jdbcTemplate.query(SQL_GAME_HALL_FIND_PAGE, new Object[]{
			page.getStartIndex(),page.getPageSize()
		}, new GameHallRowMapper());
		
		page.setTotalRows(totalRows);
		page.setResults(results);
		
		return page;
	}
	
	@SuppressWarnings("all")
	public List<GameHallInfo> findAll() {
		return jdbcTemplate.query(SQL_GAME_HALL_FIND_ALL, new GameHallRowMapper());
	}
	
	/**
	 * Returns the row count from JdbcTemplate.update, so 0 after an update means no row had the
	 * given hid.
	 */
	public int insertOrUpdate(final GameHallInfo game, final boolean insert) {
		if(insert) {
			return jdbcTemplate.update(SQL_GAME_HALL_INSERT, new PreparedStatementSetter(){
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setString(1, game.getGameName());
					ps.setString(2, game.getKindid());
					ps.setString(3, game.getUnid());
					ps.setString(4, game.getChildunid());
					ps.setString(5, game.getPic());
					// The h-prefixed getters fill the hotupdateurl, version, hotupdateitf, dwurl
					// and latestversion columns, and getIsHot feeds isHotGame.
					ps.setString(6, game.gethUpdateUrl());
					ps.setString(7, game.gethVersion());
					ps.setString(8, game.getIsShowHall());
					ps.setString(9, game.getDirectory());
					ps.setString(10, game.gethUpdateItf());
					ps.setString(11, game.gethDwUrl());
					ps.setString(12, game.gethLatestVersion());
					ps.setString(13, game.getChannel());
					ps.setString(14, game.getIsHot());
					ps.setString(15, game.getHaveMatch());
				}});
		}else {
			return jdbcTemplate.update(SQL_GAME_HALL_UPDATE, new PreparedStatementSetter(){
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setString(1, game.getGameName());
					ps.setString(2, game.getKindid());
					ps.setString(3, game.getUnid());
					ps.setString(4, game.getChildunid());
					ps.setString(5, game.getPic());
					ps.setString(6, game.gethUpdateUrl());
					ps.setString(7, game.gethVersion());
					ps.setString(8, game.getIsShowHall());
					ps.setString(9, game.getDirectory());
					ps.setString(10, game.gethUpdateItf());
					ps.setString(11, game.gethDwUrl());
					ps.setString(12, game.gethLatestVersion());
					ps.setString(13, game.getChannel());
					ps.setString(14, game.getIsHot());
					ps.setString(15, game.getHaveMatch());
					// hid binds the sixteenth placeholder, the WHERE id, after the fifteen SET
					// columns that mirror the insert.
					ps.setString(16, game.getHid());
				}});
		}
		
	}
	
	public void delete(String hid) {
		// Passes hid in a plain argument array, which JdbcTemplate binds to the id placeholder.
		jdbcTemplate.update(SQL_GAME_HALL_DELETE, new Object[]{hid});
	}
}
