/*
 * Manages rows of the mbiosbundles table: a paged listing, single inserts and deletes by id. The
 * schema name is picked once at class load and spliced into every statement, so all three methods
 * use the same schema.
 */
package com.k3k.unplat.dao.payment;

import com.k3k.unplat.entity.devcontext.BundleId;
import com.k3k.unplat.utils.AppConfig;
import com.k3k.unplat.utils.Page;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class BundleIdDAO {
	@Resource
	private JdbcTemplate jdbcTemplate;

	/**
	 * A system.env value of "true" selects the mb_appitfservice schema, and any other value
	 * selects mb_appitfservice_test.
	 */
	private static String catalog = AppConfig.getValue("system.env").equals("true") ?
			"mb_appitfservice" : "mb_appitfservice_test";
	
	/**
	 * Runs a COUNT(*) for the total and a second query for one page, newest id first. The limit
	 * offset and row count come from the page. BeanPropertyRowMapper fills BundleId properties by
	 * matching column names.
	 */
	public Page<BundleId> findPage(Page<BundleId> page) {
		String sql = null;
		sql = new StringBuilder("SELECT COUNT(*) FROM ").append(catalog).append(".mbiosbundles").toString();
		int total = jdbcTemplate.queryForInt(sql);
		
		sql = new StringBuilder("SELECT * FROM ").append(catalog).append(".mbiosbundles ORDER BY id desc limit ?,?").toString();
		List<BundleId> result = jdbcTemplate.query(sql, new Object[]{
			page.getStartIndex(), page.getPageSize()
		}, (RowMapper) new BeanPropertyRowMapper(BundleId.class));
		
		page.setTotalRows(total);
		page.setResults(result);
		
		return page;
	}
	
	public void insert(final BundleId obj) {
		String sql = new StringBuilder("INSERT INTO ").append(catalog).append(".mbiosbundles (BundleId) VALUES (?)").toString();
		jdbcTemplate.update(sql, new PreparedStatementSetter(){
			public void setValues(PreparedStatement ps) throws SQLException {
				ps.setString(1, obj.getBundleId());
			}
		});
	}
	
	/**
	 * Removes the row whose id matches. If no row matches, update simply affects zero rows and no
	 * error is raised.
	 */
	public void delete(final int id) {
		String sql = new StringBuilder("delete from ").append(catalog).append(".mbiosbundles where id=?").toString();
		jdbcTemplate.update(sql, new PreparedStatementSetter(){
			public void setValues(PreparedStatement ps) throws SQLException {
				ps.setInt(1, id);
			}
		});
	}
}
