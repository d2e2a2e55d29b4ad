/*
 * Fetches the accountsright row for a UserID, mapped by AccountsRightRowMapper. A missing row
 * yields null, while more than one row makes queryForObject throw
 * IncorrectResultSizeDataAccessException, which reaches the caller.
 */
package com.k3k.unplat.dao.user;

import com.k3k.unplat.dao.user.rowmapper.AccountsRightRowMapper;
import com.k3k.unplat.entity.user.AccountsRight;

import javax.annotation.Resource;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class AccountsRightDao {
	@Resource
	private JdbcTemplate jdbcTemplate;
	
	/**
	 * @effect 通过用户id，获取该帐号的相关权限信息
	 * @param userid
	 * @return
	 */
	public AccountsRight findByUserID(final long userid){
		final String sql = "SELECT * FROM qpaccounts.accountsright where UserID=?";
		try{
			return (AccountsRight) jdbcTemplate.queryForObject(sql,
					new Object[] { userid }, new AccountsRightRowMapper());
		}catch(EmptyResultDataAccessException e){
			return null;
		}
	}
}
