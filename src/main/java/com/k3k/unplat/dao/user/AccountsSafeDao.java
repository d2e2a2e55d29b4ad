/*
 * Checks qpaccounts.accountssafe for a row with the user's id and returns it mapped by
 * AccountsSafeRowMapper, or null when there is none, so callers can test the result for null.
 * Several matching rows make queryForObject throw instead.
 */
package com.k3k.unplat.dao.user;

import com.k3k.unplat.dao.user.rowmapper.AccountsSafeRowMapper;
import com.k3k.unplat.entity.user.AccountsSafe;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class AccountsSafeDao {
	@Autowired
	private JdbcTemplate jdbcTemplate;
	
	/**
	 * @effect 在qpaccounts.accountssafe选择有无该用户的数据
	 * @param userId
	 * @return
	 */
	public AccountsSafe findByUserID(final long userId){
		final String sql = "SELECT * FROM qpaccounts.accountssafe where UserID=?";
		try{
			return (AccountsSafe) jdbcTemplate.queryForObject(sql,
					new Object[] { userId }, new AccountsSafeRowMapper());
		}catch(EmptyResultDataAccessException e){
			return null;
		}
	}
}
