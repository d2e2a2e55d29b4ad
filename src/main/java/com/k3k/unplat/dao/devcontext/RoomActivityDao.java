/*
 * Reads and writes rows of mb_appitfservice.mb_room_activities through the injected JdbcTemplate,
 * with RoomActivityRowMapper turning query rows into RoomActivity objects. getPage runs a count
 * query and a page query with the same optional filters and fills the caller's Page with both.
 * Each method logs and swallows any exception raised by its statement, so callers get no signal
 * that a write failed.
 */
package com.k3k.unplat.dao.devcontext;

import com.k3k.unplat.entity.devcontext.RoomActivity;
import com.k3k.unplat.utils.Page;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.stereotype.Repository;

@Repository
public class RoomActivityDao {
	@Resource
	private JdbcTemplate jdbcTemplate;
	
	private static final Log LOGGER = LogFactory.getLog(RoomActivityDao.class);
	
	/**
	 * "WHERE 1=1" lets each optional filter be appended as " and ..." whether or not an earlier
	 * filter was added.
	 */
	private static final String SQL_ROOM_ACTIVITY_GET_PAGE = "SELECT * FROM mb_appitfservice.mb_room_activities WHERE 1=1";
	
	private static final String SQL_ROOM_ACTIVITY_GET_ALL = "SELECT COUNT(1) FROM mb_appitfservice.mb_room_activities WHERE 1=1 ";
	
	private static final String SQL_ROOM_ACTIVITY_INSERT = "INSERT INTO mb_appitfservice.mb_room_activities(Content,IconUrl,ButtonState,ShareImageUrl,UnionId,ChildId,KindId,Enable) VALUES (?,?,?,?,?,?,?,?)";
	
	private static final String SQL_ROOM_ACTIVITY_UPDATE = "UPDATE  mb_appitfservice.mb_room_activities set Content = ?,IconUrl = ?,ButtonState = ?,ShareImageUrl = ?,UnionId = ?,ChildId = ?,Enable = ? WHERE id = ?";
	
	private static final String SQL_ROOM_ACTIVITY_DELETE = "DELETE FROM  mb_appitfservice.mb_room_activities WHERE id = ?";
	
	private static final String SQL_ROOM_ACTIVITY_UPDATE_ENABLE = "UPDATE mb_appitfservice.mb_room_activities set Enable = ? WHERE id = ?";
	
	/**
	 * A filter applies only when the union or child id is not blank, and it goes into both queries
	 * so the total matches the listed rows.
	 */
	public Page<RoomActivity> getPage(final RoomActivity filter,Page<RoomActivity> page){
		StringBuilder sql = new StringBuilder(SQL_ROOM_ACTIVITY_GET_PAGE);
		StringBuilder count = new StringBuilder(SQL_ROOM_ACTIVITY_GET_ALL);
		List<Object> params = new ArrayList<Object>();
		if(StringUtils.isNotBlank(filter.getUnionId())){
			sql.append(" and UnionId = ?");
			count.append(" and UnionId = ?");
			params.add(filter.getUnionId());
		}
		if(StringUtils.isNotBlank(filter.getChildId())){
			sql.append(" and ChildId = ?");
			count.append(" and ChildId = ?");
			params.add(filter.getChildId());
		}
		// MySQL "LIMIT offset,count" is added only to the page query, so the count spans every
		// matching row.
		sql.append(" LIMIT ?,?");
		LOGGER.info(new StringBuilder("GET PAGE SQL:").append(sql.toString()).toString());
		LOGGER.info(new StringBuilder("GET ALL SQL:").append(count.toString()).toString());
		try{
			//查询总行数
			int totalRows = jdbcTemplate.queryForInt(count.toString(), params.toArray());
			//查询当前结果
			params.add(page.getStartIndex());
			// The paging values are appended after the count has run, so the count query gets only
			// the filter params. For example, with unionId "5", startIndex 20 and pageSize 10, the
			// page query is bound to ["5", 20, 10].
			params.add(page.getPageSize());
			List<RoomActivity> results = jdbcTemplate.query(sql.toString(), params.toArray(), new RoomActivityRowMapper());
			page.setTotalRows(totalRows);
			page.setResults(results);
		}catch(Exception e){
			LOGGER.error(e.getMessage(),e);
		}
		return page;
	}
	
	/**
	 * Integer.valueOf throws on a blank or non-numeric buttonState, unionId or childId, so nothing
	 * is inserted and the error is only logged. KindId is always written as 0.
	 */
	public void insert(final RoomActivity filter){
		try{
			jdbcTemplate.update(SQL_ROOM_ACTIVITY_INSERT, new PreparedStatementSetter() {
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setString(1, filter.getContent());
					ps.setString(2, filter.getIconUrl());
					ps.setInt(3,	Integer.valueOf(filter.getButtonState()));
					ps.setString(4, filter.getShareImageUrl());
					ps.setInt(5, Integer.valueOf(filter.getUnionId()));
					ps.setInt(6, Integer.valueOf(filter.getChildId()));
					ps.setInt(7,0);
					ps.setInt(8, filter.getEnable());
				}
			});
		}catch(Exception e){
			LOGGER.error(e.getMessage(),e);
		}
	}
	
	/**
	 * The bindings match insert except for KindId, which this statement leaves unchanged. An id
	 * that matches no row updates nothing and raises no error.
	 */
	public void update(final RoomActivity filter){
		try{
			jdbcTemplate.update(SQL_ROOM_ACTIVITY_UPDATE, new PreparedStatementSetter() {
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setString(1, filter.getContent());
					ps.setString(2, filter.getIconUrl());
					ps.setInt(3,	Integer.valueOf(filter.getButtonState()));
					ps.setString(4, filter.getShareImageUrl());
					ps.setInt(5, Integer.valueOf(filter.getUnionId()));
					ps.setInt(6, Integer.valueOf(filter.getChildId()));
					ps.setInt(7, filter.getEnable());
					ps.setInt(8, filter.getId());
				}
			});
		}catch(Exception e){
			LOGGER.error(e.getMessage(),e);
		}
	}
	
	public void delete(final int id){
		try{
			jdbcTemplate.update(SQL_ROOM_ACTIVITY_DELETE, new PreparedStatementSetter() {
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setInt(1,	id);
				}
			});
		}catch(Exception e){
			LOGGER.error(e.getMessage(),e);
		}
	}
	
	/**
	 * The state is written to Enable as given; RoomActivityRowMapper treats only 1 as enabled.
	 */
	public void changeEnable(final int id,final int state){
		try{
			jdbcTemplate.update(SQL_ROOM_ACTIVITY_UPDATE_ENABLE, new PreparedStatementSetter() {
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setInt(1,	state);
					ps.setInt(2,	id);
				}
			});
		}catch(Exception e){
			LOGGER.error(e.getMessage(),e);
		}
	}
}
