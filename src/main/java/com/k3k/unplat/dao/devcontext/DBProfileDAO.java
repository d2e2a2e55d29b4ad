/*
 * Reads all configured database sources into DBProfile beans, adding one synthetic entry with ID 0
 * for the non-shared choice.
 */
package com.k3k.unplat.dao.devcontext;

import com.k3k.unplat.entity.devcontext.profiles.DBProfile;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * DB源管理
 * @className	：DBProfileDAO
*/
@Repository
public class DBProfileDAO {
	@Resource
	private JdbcTemplate jdbcTemplate;
	
	/**
	 * 查询所有库
	 * @return
	 */
	public List<DBProfile> findAll(){
		// The fixed row with empty connection fields is unioned with every db_profile row, whose
		// description gets the shared prefix; sorting ascends by ID, so the fixed row leads unless
		// a stored ID is 0 or lower, and UNION drops exact duplicate rows.
		String sql = "SELECT 0 AS DBProfileID, '非共享库' AS Description, '' AS DBAddr, 0 AS DBType, '' AS DBPort, '' AS DBUser, '' AS DBPass, '' AS DBName "
				+"\t\t\tUNION  "
				+"SELECT DBProfileID,CONCAT('[共享库]',Description) AS Description,DBAddr,DBType,DBPort,DBUser,DBPass,DBName FROM qpgameprofile.db_profile ORDER BY DBProfileID ASC";
		return jdbcTemplate.query(sql, new BeanPropertyRowMapper<DBProfile>(DBProfile.class));
	}
}
