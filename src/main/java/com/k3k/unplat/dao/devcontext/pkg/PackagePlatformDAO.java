/*
 * Lists all package platform rows from qp_accounts.pkg_platform in ascending id order, as a list
 * of PackagePlatform objects.
 */
package com.k3k.unplat.dao.devcontext.pkg;

import com.k3k.unplat.entity.devcontext.pkg.PackagePlatform;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class PackagePlatformDAO {
	
	@Resource
	private JdbcTemplate jdbcTemplate;
	
	/**
	 * @return List<PackagePlatform>
	 */
	public List<PackagePlatform> findAll() {
		String sql = "SELECT * FROM qp_accounts.pkg_platform order by id";
		// Properties of PackagePlatform are filled from columns with matching names, and unmatched
		// columns are left out.
		return jdbcTemplate.query(sql, new BeanPropertyRowMapper<PackagePlatform>(PackagePlatform.class));
	}
}
