/*
 * Loads every union configuration row, ordered by UNION_ID, through a JdbcTemplate and
 * UnConfigRowMapper. It catches nothing, so database errors reach the caller.
 */
package com.k3k.unplat.dao.devcontext;

import com.k3k.unplat.entity.devcontext.UnConfig;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class UnConfigDao {
	@Resource
	private JdbcTemplate jdbcTemplate;
	private static final Log LOGGER = LogFactory.getLog(UnConfigDao.class);
	
	private static final String SQL_SYSTEM_CONFIG_FIND_ALL 
	 = "SELECT * FROM union_promote.union_system_config order by UNION_ID";
	
	public List<UnConfig> findAll() {
		return jdbcTemplate.query(SQL_SYSTEM_CONFIG_FIND_ALL, new UnConfigRowMapper());
	}
}
