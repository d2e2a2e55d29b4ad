/*
 * Stores and looks up registration IP whitelist entries in the qpextenddbs.regip_whitelist table
 * through an injected JdbcTemplate. Records go in one at a time, are found by exact IP match or
 * listed in full, and are removed by numeric id. The two readers build WhiteList objects from the
 * same four columns.
 */
package com.k3k.unplat.dao.devcontext;

import com.k3k.unplat.entity.devcontext.WhiteList;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class WhiteListDao {

	@Resource
	private JdbcTemplate jdbcTemplate;

	/**
	 * desc is quoted with backticks because DESC is an SQL keyword and would otherwise break the
	 * statement.
	 */
	private static final String SQL_WHITE_LIST_INSERT = "insert into qpextenddbs.regip_whitelist (regip, addtime, `desc`) values (?,?,?)";
	private static final String SQL_WHITE_LIST_FIND_BY_IP = "select * from qpextenddbs.regip_whitelist where regip = ?";
	private static final String SQL_WHITE_LIST_DELETE = "delete from qpextenddbs.regip_whitelist where id=?";
	private static final String SQL_WHITE_LIST_FIND_ALL = "select * from qpextenddbs.regip_whitelist";

	/**
	 * 添加ip白名单记录
	 * 
	 * @param obj
	 * @param insert
	 */
	public void insertOrUpdate(final WhiteList obj, boolean insert) {
		// Only the insert case runs a statement; when insert is false nothing is written.
		if (insert) {
			jdbcTemplate.update(SQL_WHITE_LIST_INSERT, new PreparedStatementSetter() {

				@Override
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setString(1, obj.getRegip());
					// addTime must be non-null, since its millisecond value is copied into a
					// Timestamp that keeps the time of day.
					ps.setTimestamp(2, new Timestamp(obj.getAddtime().getTime()));
					ps.setString(3, obj.getDesc());
				}
			});
		}
	}

	/**
	 * 根据ip查找ip白名单记录
	 * 
	 * @param regip
	 * @return
	 */
	public WhiteList findByIP(String regip) {
		// queryForObject expects exactly one row. No match raises EmptyResultDataAccessException,
		// which becomes null here, while more than one match is not caught and propagates.
		try {
			return jdbcTemplate.queryForObject(SQL_WHITE_LIST_FIND_BY_IP, new Object[] { regip }, new RowMapper<WhiteList>() {

				@Override
				public WhiteList mapRow(ResultSet rs, int rowNum) throws SQLException {
					WhiteList o = new WhiteList();
					o.setId(rs.getInt("id"));
					o.setRegip(rs.getString("regip"));
					o.setAddtime(rs.getTimestamp("addtime"));
					o.setDesc(rs.getString("desc"));
					return o;
				}
			});
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}

	/**
	 * 获取所有ip白名单记录
	 * 
	 * @return
	 */
	public List<WhiteList> findAll() {
		// Returns every row in database order, or an empty list when the table is empty.
		return jdbcTemplate.query(SQL_WHITE_LIST_FIND_ALL, new RowMapper<WhiteList>() {

			@Override
			public WhiteList mapRow(ResultSet rs, int rowNum) throws SQLException {
				WhiteList o = new WhiteList();
				o.setId(rs.getInt("id"));
				o.setRegip(rs.getString("regip"));
				o.setAddtime(rs.getTimestamp("addtime"));
				o.setDesc(rs.getString("desc"));
				return o;
			}
		});
	}

	/**
	 * 删除ip白名单
	 * 
	 * @param id
	 */
	public void deleteById(int id) {
		// An id with no matching row deletes nothing and raises no error.
		jdbcTemplate.update(SQL_WHITE_LIST_DELETE, id);
	}

}
