/*
 * Reads, writes and deletes qpaccounts.accountsfreeze rows keyed by UserID through the injected
 * JdbcTemplate. insertOrUpdate never checks whether a row already exists, so the caller picks the
 * branch, for example from whether findByUserID returned null.
 */
package com.k3k.unplat.dao.user;

import com.k3k.unplat.dao.user.rowmapper.AccountsFreezeRowMapper;
import com.k3k.unplat.entity.user.AccountsFreeze;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.annotation.Resource;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.stereotype.Repository;

@Repository
public class AccountsFreezeDao {
	
	@Resource
	private JdbcTemplate jdbcTemplate;
	
	/**
	 * @effect 通过用户id，获取账号冻结信息
	 * @param userid
	 * @return
	 */
	public AccountsFreeze findByUserID(final long userid){
		final String sql = "select * from qpaccounts.accountsfreeze where UserID=?";
		try{
			// queryForObject expects exactly one row. None is turned into null below, while more
			// than one raises IncorrectResultSizeDataAccessException, which is not caught.
			return jdbcTemplate.queryForObject(sql,new Object[]{userid},new AccountsFreezeRowMapper());
		}catch(EmptyResultDataAccessException e){
			return null;
		}
	}
	
	/**
	 * The insert flag alone chooses INSERT or UPDATE. With false and no row for the UserID, the
	 * UPDATE changes nothing and raises no error. CollectDate always comes from the database's
	 * NOW(), never from obj.
	 */
	public void insertOrUpdate(final AccountsFreeze obj , boolean insert){
		String sql = null;
		if(insert){
			sql = "insert into qpaccounts.accountsfreeze (UserID, FreezeHour, ReasonID, CollectDate, Statute) values (?,?,?,NOW(),?)";
			jdbcTemplate.update(sql,new PreparedStatementSetter(){
				@Override
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setLong(1, obj.getUserId());
					ps.setInt(2, obj.getFreezeHour());
					ps.setInt(3, obj.getReasonId());
					ps.setBoolean(4, obj.getStatute());
				}});
		}else{
			sql = "update qpaccounts.accountsfreeze set FreezeHour=?,ReasonID=?,Statute=?,CollectDate=NOW() WHERE UserID=?";
			jdbcTemplate.update(sql,new PreparedStatementSetter(){
				@Override
				public void setValues(PreparedStatement ps) throws SQLException {
					// The parameter order differs from the insert because UserID binds last, to
					// the WHERE placeholder.
					ps.setInt(1, obj.getFreezeHour());
					ps.setInt(2, obj.getReasonId());
					ps.setBoolean(3, obj.getStatute());
					ps.setLong(4, obj.getUserId());
				}});
		}
	}
	
	/**
	 * Removes every accountsfreeze row for the UserID; if there is none, that is not an error.
	 */
	public void delete(final long userid){
		String sql = "delete from qpaccounts.accountsfreeze where UserID=?";
		jdbcTemplate.update(sql,new PreparedStatementSetter(){
			@Override
			public void setValues(PreparedStatement ps) throws SQLException {
				ps.setLong(1, userid);
			}});
	}

}
