/*
 * Stores and reads business channels and the game channels tied to them in the union_promote
 * schema, using an injected JdbcTemplate. Writes go through insert, which makes sure a
 * businesschannel row exists for the given name and then adds one gamechannel row pointing at that
 * row's id. The finders map rows by hand into BizChannel or GameChannelEntity and fill only the
 * columns each query needs. The single-row lookups turn an empty result into null.
 */
package com.k3k.unplat.dao.payment;

import com.k3k.unplat.entity.GameChannelEntity;
import com.k3k.unplat.entity.payment.BizChannel;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementCreator;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.stereotype.Repository;

@Repository
public class BizChannelDao {
	@Resource
	private JdbcTemplate jdbcTemplate;
	
	private static final String SQL_BIZ_CHANNEL_FIND_ALL = "select * from union_promote.businesschannel";
	private static final String SQL_BIZ_CHANNEL_FIND_IN = "select * from union_promote.businesschannel where id in #ids";
	private static final String SQL_BIZ_CHANNEL_FIND_BY_BIZID = "select * from union_promote.gamechannel where bizchannelid=?";
	private static final String SQL_GAME_CHANNEL_FIND_BY_BIZID_AND_KINDID = "SELECT * FROM union_promote.gamechannel where bizchannelid=? and kindid=?";
	private static final String SQL_BIZCHANNEL_FIND_BY_NAME = "SELECT * from union_promote.businesschannel where name=?";
	private static final String SQL_BIZCHANNEL_INSERT = "INSERT INTO union_promote.businesschannel (name) values (?)";
	private static final String SQL_GAMECHANNEL_INSERT = "INSERT INTO union_promote.gamechannel (kindid,bizchannelid,unionid,childunionid,gamedesc,channeldesc,platform) values (?,?,?,?,?,?,?)";
	
	@SuppressWarnings("unchecked")
	public void insert(final BizChannel c) {

		// Looks up the channel by name first. queryForObject throws EmptyResultDataAccessException
		// when no row matches, and that is caught to mean the channel is not yet present. Two or
		// more rows with the same name raise an exception that is not caught here.
		BizChannel existObj = null;
		try {
		existObj = jdbcTemplate.queryForObject(SQL_BIZCHANNEL_FIND_BY_NAME, new Object[]{
					c.getBizChannelName()
			}, new RowMapper<BizChannel>(){
				@Override
				public BizChannel mapRow(ResultSet rs, int rowNum)
						throws SQLException {
					BizChannel o = new BizChannel();
					o.setBizChannelId(rs.getString("id"));
					o.setBizChannelName(rs.getString("name"));
					return o;
				}});
		} catch (EmptyResultDataAccessException e) {
			existObj = null;
		}
		
		// The key holder is only filled when the insert below runs, so it is read only in that
		// branch.
		KeyHolder keyHolder = new GeneratedKeyHolder();
		if(existObj == null) {
			jdbcTemplate.update(new PreparedStatementCreator() {  
				               
				public PreparedStatement createPreparedStatement(Connection connection) throws SQLException
				{
					// RETURN_GENERATED_KEYS lets the driver return the new row's id into
					// keyHolder.
					PreparedStatement ps =connection.prepareStatement(SQL_BIZCHANNEL_INSERT, Statement.RETURN_GENERATED_KEYS);
					ps.setString(1, c.getBizChannelName()); 
					return ps;
				}             
				
			}, keyHolder);
		}
		
		// Chooses the parent id for the game channel: the generated key of a fresh insert, or the
		// existing row's id parsed from its string form. For example, an existing id "12" gives pk
		// 12.
		final int pk = existObj == null ? keyHolder.getKey().intValue() : Integer.parseInt(existObj.getBizChannelId());
		
		jdbcTemplate.update(SQL_GAMECHANNEL_INSERT, new PreparedStatementSetter(){
			public void setValues(PreparedStatement ps) throws SQLException {
				ps.setString(1, c.getKindId());
				ps.setInt(2, pk);
				ps.setString(3, c.getUnionId());
				ps.setString(4, c.getChildUnid());
				// gamedesc takes the game name, while channeldesc repeats the business channel
				// name.
				ps.setString(5, c.getGameName());
				ps.setString(6, c.getBizChannelName());
				ps.setInt(7, c.getPlatform());
			}});
	}
	
	
	@SuppressWarnings("unchecked")
	public BizChannel findByKindIdAndBizId(String bizId, String kindId) {
		try{
		 return jdbcTemplate.queryForObject(SQL_GAME_CHANNEL_FIND_BY_BIZID_AND_KINDID, new Object[]{
				 bizId, kindId
		}, new RowMapper<BizChannel>(){

			@Override
			public BizChannel mapRow(ResultSet rs, int rowNum)
					throws SQLException {
				BizChannel bc = new BizChannel();
				bc.setBizChannelId(rs.getString("bizchannelid"));
				bc.setKindId(rs.getString("kindid"));
				bc.setUnionId(rs.getString("unionid"));
				bc.setChildUnid(rs.getString("childunionid"));
				
				return bc;
			}});
		}catch(EmptyResultDataAccessException e) {
			return null;
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<BizChannel> findAllBizChannel() {
		return jdbcTemplate.query(SQL_BIZ_CHANNEL_FIND_ALL, new RowMapper<BizChannel>(){
			@Override
			public BizChannel mapRow(ResultSet rs, int rowNum)
					throws SQLException {
				BizChannel bc = new BizChannel();
				bc.setBizChannelId(rs.getString("id"));
				bc.setBizChannelName(rs.getString("name"));
				return bc;
			}});
	}
	
	@SuppressWarnings("unchecked")
	public List<GameChannelEntity> findByBizid(String bizId) {
		return jdbcTemplate.query(SQL_BIZ_CHANNEL_FIND_BY_BIZID,new Object[]{
			bizId
		}, new RowMapper<GameChannelEntity>(){
			@Override
			public GameChannelEntity mapRow(ResultSet rs, int rowNum)
					throws SQLException {
				GameChannelEntity o = new GameChannelEntity();
				o.setId(rs.getInt("id"));
				o.setKindId(rs.getInt("kindid"));
				o.setChannelId(rs.getInt("bizchannelid"));
				o.setUnionId(rs.getInt("unionid"));
				o.setChildunId(rs.getInt("childunionid"));
				return o;
			}});
	}
	
	@SuppressWarnings("unchecked")
	public List<BizChannel> findIn(String conditions) {
		// the id list is spliced into the SQL, so only allow characters of a plain id list
		if (!conditions.matches("[0-9\\s,()']*")) {
			throw new IllegalArgumentException("invalid id list");
		}
		// The caller supplies the whole parenthesised list, so "(1,2,3)" turns the query into "...
		// where id in (1,2,3)". Any other character, such as a letter or semicolon, has already
		// thrown IllegalArgumentException above.
		String sql = SQL_BIZ_CHANNEL_FIND_IN.replace("#ids", conditions);
		return jdbcTemplate.query(sql, new RowMapper<BizChannel>(){

			@Override
			public BizChannel mapRow(ResultSet rs, int rowNum)
					throws SQLException {
				BizChannel bc = new BizChannel();
				bc.setBizChannelId(rs.getString("id"));
				bc.setBizChannelName(rs.getString("name"));
				return bc;
			}});
	}
}
