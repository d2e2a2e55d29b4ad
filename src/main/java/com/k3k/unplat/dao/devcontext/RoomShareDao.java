/*
 * Manages share title rows in mb_appitfservice.mb_room_share_title. Every write here that sets
 * state 1 first runs closeByUnion to put all rows of the same union and child pair into state 0,
 * then writes the new state, so the written row is left as the pair's only row in state 1. getPage
 * counts and lists filtered rows the same way RoomActivityDao.getPage does, with active rows
 * first. closeByUnion and closeByID have no catch of their own, so their exceptions reach the
 * caller.
 */
package com.k3k.unplat.dao.devcontext;

import com.k3k.unplat.entity.devcontext.RoomShare;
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
public class RoomShareDao {
	@Resource
	private JdbcTemplate jdbcTemplate;
	
	private static final Log LOGGER = LogFactory.getLog(RoomShareDao.class);
	
	private static final String SQL_ROOM_SHARE_GET_PAGE = "SELECT * FROM mb_appitfservice.mb_room_share_title WHERE 1=1 ";
	
	private static final String SQL_ROOM_SHARE_GET_ALL = "SELECT COUNT(1) FROM mb_appitfservice.mb_room_share_title WHERE 1=1 ";
	
	private static final String SQL_ROOM_SHARE_INSERT = "INSERT INTO mb_appitfservice.mb_room_share_title(UnionId,ChildId,State,Title) VALUES (?,?,?,?)";
	
	private static final String SQL_ROOM_SHARE_UPDATE = "UPDATE  mb_appitfservice.mb_room_share_title set UnionId = ?,ChildId = ?,State = ?,Title = ? WHERE id = ?";
	
	private static final String SQL_ROOM_SHARE_DELETE = "DELETE FROM  mb_appitfservice.mb_room_share_title WHERE id = ?";
	
	/**
	 * This closes every row of the pair, including the row about to be updated or opened; the
	 * statement that follows sets that row back to 1.
	 */
	private static final String SQL_ROOM_SHARE_CLOSE_BY_UNION = "UPDATE mb_appitfservice.mb_room_share_title set state = 0 WHERE UnionId = ? AND ChildId = ? ";
	
	private static final String SQL_ROOM_SHARE_OPEN = "UPDATE mb_appitfservice.mb_room_share_title set state = 1 WHERE id = ? ";
	
	private static final String SQL_ROOM_SHARE_CLOSE_BY_ID = "UPDATE mb_appitfservice.mb_room_share_title set state = 0 WHERE id = ? ";
	
	public Page<RoomShare> getPage(final RoomShare filter,Page<RoomShare> page){
		StringBuilder sql = new StringBuilder(SQL_ROOM_SHARE_GET_PAGE);
		StringBuilder count = new StringBuilder(SQL_ROOM_SHARE_GET_ALL);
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
		// state DESC places rows in state 1 ahead of rows in state 0; within the same state, the
		// database picks the order.
		sql.append(" ORDER BY state DESC LIMIT ?,? ");
		LOGGER.info(new StringBuilder("GET PAGE SQL:").append(sql.toString()).toString());
		LOGGER.info(new StringBuilder("GET ALL SQL:").append(count.toString()).toString());
		try{
			//查询总行数
			int totalRows = jdbcTemplate.queryForInt(count.toString(), params.toArray());
			//查询当前结果
			params.add(page.getStartIndex());
			// Offset and size are appended after the filter params to match placeholder order; the
			// count query has already run with the filter params alone.
			params.add(page.getPageSize());
			List<RoomShare> results = jdbcTemplate.query(sql.toString(), params.toArray(), new RoomShareRowMapper());
			page.setTotalRows(totalRows);
			page.setResults(results);
		}catch(Exception e){
			LOGGER.error(e.getMessage(),e);
		}
		return page;
	}
	
public void insert(final RoomShare filter){
		
		try{
			// Closing runs before the insert so the new active row is not closed along with the
			// others. A blank or non-numeric union or child id throws here, and then nothing is
			// written.
			if(filter.getState()==1){
				closeByUnion(Integer.valueOf(filter.getUnionId()),Integer.valueOf(filter.getChildId()));
			}
			jdbcTemplate.update(SQL_ROOM_SHARE_INSERT, new PreparedStatementSetter() {
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setInt(1, Integer.valueOf(filter.getUnionId()));
					ps.setInt(2,	Integer.valueOf(filter.getChildId()));
					ps.setInt(3, filter.getState());
					ps.setString(4, filter.getTitle());
				}
			});
		}catch(Exception e){
			LOGGER.error(e.getMessage(),e);
		}
	}
	
	public void update(final RoomShare filter){
		
		try{
			// The pair that gets closed comes from filter, not from the row's stored values. For
			// example, moving row 7 from pair (1,2) to (3,4) with state 1 closes all of (3,4) and
			// leaves row 7 active there, while (1,2) is untouched.
			if(filter.getState()==1){
				closeByUnion(Integer.valueOf(filter.getUnionId()),Integer.valueOf(filter.getChildId()));
			}
			jdbcTemplate.update(SQL_ROOM_SHARE_UPDATE, new PreparedStatementSetter() {
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setInt(1, Integer.valueOf(filter.getUnionId()));
					ps.setInt(2,	Integer.valueOf(filter.getChildId()));
					ps.setInt(3, filter.getState());
					ps.setString(4, filter.getTitle());
					ps.setInt(5,	filter.getId());
				}
			});
		}catch(Exception e){
			LOGGER.error(e.getMessage(),e);
		}
	}
	
	/**
	 * unionId and childId choose which rows are closed, while id alone chooses the row opened; if
	 * they name another pair, the row's own pair keeps its other active rows.
	 */
	public void open(final int id,final int unionId,final int childId){
		
		try{
			closeByUnion(unionId,childId);
			jdbcTemplate.update(SQL_ROOM_SHARE_OPEN, new PreparedStatementSetter() {
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setInt(1, id);
				}
			});
		}catch(Exception e){
			LOGGER.error(e.getMessage(),e);
		}
	}
	
/**
 * A database error here propagates, so inside insert, update and open it skips the following write
 * and lands in their catch.
 */
public void closeByUnion(final int unionId,final int childId){
		
	jdbcTemplate.update(SQL_ROOM_SHARE_CLOSE_BY_UNION, new PreparedStatementSetter() {
			public void setValues(PreparedStatement ps) throws SQLException {
				ps.setInt(1, unionId);
				ps.setInt(2,	childId);
			}
		});
	}
	
	/**
	 * Sets a single row to state 0 without touching the other rows of its pair; errors propagate
	 * to the caller.
	 */
	public void closeByID(final int id){
		
		jdbcTemplate.update(SQL_ROOM_SHARE_CLOSE_BY_ID, new PreparedStatementSetter() {
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setInt(1, id);
				}
			});
	}
	
	/**
	 * Removes the row whatever its state; deleting the active row leaves its pair with no row in
	 * state 1.
	 */
	public void delete(final int id){
		
		try{
			jdbcTemplate.update(SQL_ROOM_SHARE_DELETE, new PreparedStatementSetter() {
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setInt(1,	id);
				}
			});
		}catch(Exception e){
			LOGGER.error(e.getMessage(),e);
		}
	}
}
