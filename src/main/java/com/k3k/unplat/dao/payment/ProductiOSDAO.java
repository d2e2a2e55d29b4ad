/*
 * Lists, adds and deletes rows of mbiosproducts through a Spring JdbcTemplate, qualifying the
 * table with a schema chosen once when the class loads. findPage runs a count query and a page
 * query and fills the given Page with both.
 */
package com.k3k.unplat.dao.payment;

import com.k3k.unplat.entity.devcontext.ProductiOS;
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
public class ProductiOSDAO {
	
	@Resource
	private JdbcTemplate jdbcTemplate;
	
	/**
	 * system.env equal to "true" selects mb_appitfservice; any other value selects
	 * mb_appitfservice_test.
	 */
	private static String catalog = AppConfig.getValue("system.env").equals("true") ? "mb_appitfservice" : "mb_appitfservice_test";
	
	public Page<ProductiOS> findPage(Page<ProductiOS> page) {
		String sql = null;
		sql = new StringBuilder("SELECT COUNT(*) FROM ").append(catalog).append(".mbiosproducts").toString();
		int total = jdbcTemplate.queryForInt(sql);
		sql = new StringBuilder("SELECT * FROM ").append(catalog).append(".mbiosproducts ORDER BY id desc limit ?,?").toString();
		// BeanPropertyRowMapper fills ProductiOS properties from columns with matching names. With
		// startIndex 0 and pageSize 10, the query returns the ten rows with the highest ids.
		List<ProductiOS> result = jdbcTemplate.query(sql, new Object[]{page.getStartIndex(),page.getPageSize()}, (RowMapper) new BeanPropertyRowMapper(ProductiOS.class));
		page.setTotalRows(total);
		page.setResults(result);
		return page;
	}
	
	public void insert(final ProductiOS obj) {
		// Only ProductId and Amount are written, and Amount is bound as a string.
		String sql = new StringBuilder("INSERT INTO ").append(catalog).append(".mbiosproducts (ProductId,Amount) VALUES (?,?)").toString();
		jdbcTemplate.update(sql, new PreparedStatementSetter(){
			@Override
			public void setValues(PreparedStatement ps) throws SQLException {
				ps.setString(1, obj.getProductId());
				ps.setString(2, obj.getAmount());
			}
		});
	}
	
	/**
	 * Removes the row with this id; an id with no row changes nothing.
	 */
	public void delete(final int id) {
		String sql = new StringBuilder("delete from ").append(catalog).append(".mbiosproducts where id=?").toString();
		jdbcTemplate.update(sql, new PreparedStatementSetter() {
			@Override
			public void setValues(PreparedStatement ps) throws SQLException {
				ps.setInt(1, id);
			}
		});
	}

}
