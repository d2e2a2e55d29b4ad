/*
 * Lists all package channel rows from qp_accounts.pkg_channel in ascending id order, for use
 * wherever the full channel set is needed.
 */
package com.k3k.unplat.dao.devcontext.pkg;

import com.k3k.unplat.entity.devcontext.pkg.PackageChannel;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class PackageChannelDAO {

	@Resource
	private JdbcTemplate jdbcTemplate;

	/**
	 * @return List<PackageChannel>
	 */
	public List<PackageChannel> findAll() {
		String sql = "select * from qp_accounts.pkg_channel order by id";
		// BeanPropertyRowMapper fills PackageChannel by matching column names to its property
		// names, so a column with no matching property is skipped.
		return jdbcTemplate.query(sql, new BeanPropertyRowMapper<PackageChannel>(PackageChannel.class));
	}

}
