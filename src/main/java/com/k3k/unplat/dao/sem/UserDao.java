/*
 * Looks up one user row from statistic_schema.users by exact username, mapped by UserVORowMapper,
 * and returns null when no row matches. The JdbcTemplate is injected by the container and is the
 * class's only state.
 */
package com.k3k.unplat.dao.sem;

import com.k3k.unplat.dao.sem.rowmapper.UserVORowMapper;
import com.k3k.unplat.entity.sem.UserVO;

import javax.annotation.Resource;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class UserDao {
	@Resource
	private JdbcTemplate jdbcTemplate;

	private static final String SQL_USER_FIND_BY_USERNAME = "SELECT * FROM statistic_schema.users where Username = ?";

	/**
	 * 根据用户名查找用户
	 * 
	 * @param username
	 *            用户名
	 * @return 用户对象
	 */
	public UserVO findByUsername(String username) {
		try {
			// Only an empty result becomes null; two users with the same name raise an exception
			// that is not caught here.
			return jdbcTemplate.queryForObject(SQL_USER_FIND_BY_USERNAME,
					new Object[] { username }, new UserVORowMapper());
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}
}
