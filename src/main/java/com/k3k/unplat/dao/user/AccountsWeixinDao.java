/*
 * Reads the qpaccounts.accountsweixin row for a UserID, mapped by AccountsWeixinRowMapper. The
 * result is null when no row exists, and IncorrectResultSizeDataAccessException is thrown when
 * several match.
 */
package com.k3k.unplat.dao.user;

import com.k3k.unplat.dao.user.rowmapper.AccountsWeixinRowMapper;
import com.k3k.unplat.entity.user.AccountsWeixin;

import javax.annotation.Resource;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class AccountsWeixinDao {
	@Resource
	private JdbcTemplate jdbcTemplate;
	
	/**
	 * @effect 在qpaccounts.accountsweixin选择相关用户id的数据
	 * @param userid
	 * @return
	 */
	public AccountsWeixin findByUserID(final long userid){
		final String sql = "select * from qpaccounts.accountsweixin where UserID=?";
		try{
			return jdbcTemplate.queryForObject(sql, new Object[]{userid},
					new AccountsWeixinRowMapper());
		}catch(EmptyResultDataAccessException e){
			return null;
		}
	}
}
