/*
 * Lists all package game rows from qp_accounts.pkg_game in ascending id order, returning an empty
 * list when the table has none.
 */
package com.k3k.unplat.dao.devcontext.pkg;

import com.k3k.unplat.entity.devcontext.pkg.PackageGame;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class PackageGameDAO {

	@Resource
	private JdbcTemplate jdbcTemplate;

	/**
	 * @return List<PackageGame>
	 */
	public List<PackageGame> findAll() {
		String sql = "select * from qp_accounts.pkg_game order by id";
		// Columns are matched by name to PackageGame properties, so renaming either side drops
		// that value without an error.
		return jdbcTemplate.query(sql, new BeanPropertyRowMapper<PackageGame>(PackageGame.class));
	}

}
