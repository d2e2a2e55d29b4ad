/*
 * Reads every database type row into DBType beans, highest DBType first.
 */
package com.k3k.unplat.dao.devcontext;

import com.k3k.unplat.entity.devcontext.profiles.DBType;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * DB类型dao
 * 
 * @className : DBTypeDAO
 */
@Repository
public class DBTypeDAO {
	@Resource
	private JdbcTemplate jdbcTemplate;

	/**
	 * 查询所有DB类型
	 * 
	 * @return
	 */
	public List<DBType> findAll() {
		// BeanPropertyRowMapper matches columns to bean properties by name, so a column with no
		// matching property is skipped rather than failing.
		String sql = "SELECT * FROM qpgameprofile.db_type ORDER BY DBType DESC";
		return jdbcTemplate.query(sql, new BeanPropertyRowMapper<DBType>(DBType.class));
	}
}
