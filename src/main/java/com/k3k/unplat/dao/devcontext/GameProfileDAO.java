/*
 * Reads and writes game profile rows, joining in display text for the shared database, database
 * type, game name and game type. findByProfileId and findPage run the same joined select, one
 * keyed by profile ID and one filtered and sliced into a caller's Page, while insertOrUpdate binds
 * one parameter list to either an insert or an update.
 */
package com.k3k.unplat.dao.devcontext;

import com.k3k.unplat.entity.devcontext.GameProfile;
import com.k3k.unplat.utils.Page;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.stereotype.Repository;

/**
 * 配置信息档案
 * @className	：GameProfileDAO
*/
@Repository
public class GameProfileDAO {
	@Resource
	private JdbcTemplate jdbcTemplate;
	
	/**
	 * The left joins keep a profile whose lookups have no match, and a missing shared-database
	 * description yields the non-shared label instead of NULL.
	 */
	public GameProfile findByProfileId(int profileId){
		String sql="SELECT a.*,CASE WHEN b.Description IS NULL THEN '非共享库' ELSE CONCAT('[共享库]',b.Description) END AS ShareDBText,c.Description as DBTypeText "
				 +"\t\t\t\t , d.gamename, e.Description as GameTypeText"
				 +"\t \tFROM qpgameprofile.game_profile a  "
				 +"\t\tLEFT JOIN qpgameprofile.db_profile b ON a.ShareDB = b.DBProfileID "
				 +"\t  LEFT JOIN qpgameprofile.db_type c ON a.DBType = c.DBType " 
				 +"\t  LEFT JOIN db_56yule_main_site.gamelist d ON a.GameKindID = d.kindid "
				 +"\t  LEFT JOIN qpgameprofile.game_type e ON a.GameType = e.GameType "
				 +"WHERE ProfileID=?";
		try{
			return (GameProfile) jdbcTemplate.queryForObject(sql, new Object[]{profileId}, new BeanPropertyRowMapper<GameProfile>(
					GameProfile.class));
		}catch(EmptyResultDataAccessException e){
			return null;
		}
	}
	
	public Page<GameProfile> findPage(Page<GameProfile> page,GameProfile filter){
		String rsql="SELECT a.*,CASE WHEN b.Description IS NULL THEN '非共享库' ELSE CONCAT('[共享库]',b.Description) END AS ShareDBText,c.Description as DBTypeText "
				 +"\t\t\t\t , d.gamename, e.Description as GameTypeText"
				 +"\t \tFROM qpgameprofile.game_profile a  "
				 +"\t\tLEFT JOIN qpgameprofile.db_profile b ON a.ShareDB = b.DBProfileID "
				 +"\t  LEFT JOIN qpgameprofile.db_type c ON a.DBType = c.DBType " 
				 +"\t  LEFT JOIN db_56yule_main_site.gamelist d ON a.GameKindID = d.kindid "
				 +"\t  LEFT JOIN qpgameprofile.game_type e ON a.GameType = e.GameType "
				 +"WHERE 1=1 ";
		// The count reads the base table only, under the same filter, and becomes the page's
		// total.
		String tsql="SELECT COUNT(*) FROM qpgameprofile.game_profile a WHERE 1=1 ";
		// A null game kind ID leaves both queries unfiltered; otherwise the number goes into both,
		// e.g. 5 adds " AND a.GameKindID=5", so the count matches the slice.
		if(filter.getGameKindId()!=null){
			rsql+=" AND a.GameKindID="+filter.getGameKindId();
			tsql+=" AND a.GameKindID="+filter.getGameKindId();
		}
		// MySQL LIMIT offset,count: start index 20 and page size 10 give rows 21 to 30, highest
		// ProfileID first.
		rsql+=" ORDER BY a.ProfileID DESC LIMIT "+(page.getStartIndex())+","+page.getPageSize();
		List<GameProfile> results=jdbcTemplate.query(rsql, new BeanPropertyRowMapper<GameProfile>(GameProfile.class));
		int total=jdbcTemplate.queryForInt(tsql);
		page.setResults(results);
		page.setTotalRows(total);
		return page;
	}
	
	/**
	 * Both statements have 14 placeholders in the same order with ProfileID last, as the insert's
	 * final column and the update's WHERE key, so the caller supplies the ID either way.
	 */
	public void insertOrUpdate(final GameProfile obj,boolean insert){
		String sql="";
		if(insert){
			sql="insert into qpgameprofile.game_profile (Enable,RoomName,GameKindID,ServerID,ShareDB,DBAddr,DBType,DBPort,DBUser,DBPass,DBName,GameType,ConfigContent,ProfileID) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		}else{
			sql="UPDATE qpgameprofile.game_profile SET Enable=?,RoomName=?,GameKindID=?,ServerID=?,ShareDB=?,DBAddr=?,DBType=?,DBPort=?,DBUser=?,DBPass=?,DBName=?,GameType=?,ConfigContent=?  WHERE ProfileID=?";
		}
		jdbcTemplate.update(sql, new PreparedStatementSetter() {
			@Override
			public void setValues(PreparedStatement ps) throws SQLException {
				ps.setBoolean(1, obj.getEnable());
				ps.setString(2, obj.getRoomName());
				// A null game kind ID here, or a null share DB, DB type or game type below, throws
				// NullPointerException while binding.
				ps.setInt(3, obj.getGameKindId());
				ps.setInt(4, obj.getServerId());
				// shortValue narrows before the int is bound, so values outside the short range
				// wrap, e.g. 70000 becomes 4464.
				ps.setInt(5, obj.getShareDb().shortValue());
				ps.setString(6, obj.getDbaddr());
				ps.setInt(7, obj.getDbtype().shortValue());
				ps.setString(8, obj.getDbport());
				ps.setString(9, obj.getDbuser());
				ps.setString(10, obj.getDbpass());
				ps.setString(11, obj.getDbname());
				ps.setInt(12, obj.getGameType().shortValue());
				ps.setString(13, obj.getConfigContent());
				ps.setInt(14, obj.getProfileId());
			}
		});
	}
}
