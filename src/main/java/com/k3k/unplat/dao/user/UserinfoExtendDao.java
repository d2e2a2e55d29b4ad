/*
 * Looks up the single extension row for a user by UserID, returning null instead of throwing when
 * no row exists.
 */
package com.k3k.unplat.dao.user;

import com.k3k.unplat.dao.user.rowmapper.UserinfoExtendRowMapper;
import com.k3k.unplat.entity.user.UserinfoExtend;

import javax.annotation.Resource;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * 用户扩展信息
 * @ClassName: UserinfoExtendDao
 */
@Repository
public class UserinfoExtendDao {
	@Resource
	private JdbcTemplate jdbcTemplate;

	/**
	 * 根据用户id查询扩展信息
	 * @param userid
	 * @return 扩展信息，不存在时返回 null
	 */
	public UserinfoExtend findByUserID(long userid){
		String sql="select * from qpaccounts.userinfoextend where UserID=?";
		try{
			UserinfoExtend extend = jdbcTemplate.queryForObject(sql,new Object[]{userid},new UserinfoExtendRowMapper());
			return extend;
		}catch (EmptyResultDataAccessException e) {
			return null;
		}
	}
	
}
