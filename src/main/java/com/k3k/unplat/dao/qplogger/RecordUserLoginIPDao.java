/*
 * Reads and deletes a user's login-IP record in qploggers.recorduserloginips, keyed by UserID. A
 * found row is turned into an entity by RecordUserLoginIPRowMapper.
 */
package com.k3k.unplat.dao.qplogger;

import com.k3k.unplat.dao.qplogger.rowmapper.RecordUserLoginIPRowMapper;
import com.k3k.unplat.entity.qploggers.RecordUserLoginIP;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.annotation.Resource;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.stereotype.Repository;

@Repository
public class RecordUserLoginIPDao {
	@Resource
	private JdbcTemplate jdbcTemplate;
	
	
	/**
	 * When no row matches, this returns null rather than throwing. queryForObject still throws if
	 * more than one row has the same UserID.
	 */
	public RecordUserLoginIP findByUserID(long userid){
		String sql = "select * from qploggers.recorduserloginips where UserID=?";
		try{
			return jdbcTemplate.queryForObject(sql, new Object[]{userid}, new RecordUserLoginIPRowMapper());
		}catch(EmptyResultDataAccessException e){
			return null;
		}
	}
	
	/**
	 * Removes every row for that user; an unknown user simply affects zero rows.
	 */
	public void delete(final long userid){
		String sql = "delete from qploggers.recorduserloginips where UserID=?";
		jdbcTemplate.update(sql, new PreparedStatementSetter(){

			public void setValues(PreparedStatement ps) throws SQLException {
				ps.setLong(1, userid);
			}
			
		});
	}
}
