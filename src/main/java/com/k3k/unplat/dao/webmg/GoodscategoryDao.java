/*
 * Lists, adds and deletes goods categories and reads their topcateid values with Spring's
 * JdbcTemplate. A row whose topcateid is 0 is what getTopGoodcategory returns, and getTopcateByID
 * reads the topcateid of one category. findPage pages through categories with an optional
 * topcateid filter. getAllGoodcategory reuses the same base query without a limit to return every
 * row. Read and insert methods log failures and return a fallback or nothing, whereas deleteById
 * lets exceptions reach the caller.
 */
package com.k3k.unplat.dao.webmg;

import com.k3k.unplat.dao.webmg.rowmapper.GoodscategoryRowMapper;
import com.k3k.unplat.entity.webmg.Goodscategory;
import com.k3k.unplat.utils.Page;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.stereotype.Repository;

@Repository
public class GoodscategoryDao {

	private static final Log LOGGER = LogFactory.getLog(GoodscategoryDao.class);

	private static final String SQL_GOODSCATEGORY_LIST_PAGE = "SELECT * FROM db_56yule_main_site.goodscategory WHERE 1=1 ";

	private static final String SQL_GOODSCATEGORY_LIST_TOTAL = "SELECT COUNT(1) FROM db_56yule_main_site.goodscategory WHERE 1=1";

	private static final String SQL_GOODSCATEGORY_TOPCATE = "SELECT * FROM db_56yule_main_site.goodscategory WHERE 1=1 and topcateid = 0";
	

	private static final String SQL_GOODCATEGORY_INSERT = "INSERT INTO db_56yule_main_site.goodscategory (goodcatename,topcateid,sortid) values (?,?,?)";

	private static final String SQL_GOODCATEGORY_DELETE = "DELETE FROM db_56yule_main_site.goodscategory where id = ?";
	
	/**
	 * The statement ends in "id = " so that getTopcateByID can append the numeric id directly
	 * after it.
	 */
	private static final String SQL_GET_GOODSCATEFORY_TOPCATE_BY_ID = "SELECT topcateid FROM db_56yule_main_site.goodscategory WHERE 1=1 and id = ";

	@Resource
	private JdbcTemplate jdbcTemplate;

	public Page<Goodscategory> findPage(Page<Goodscategory> page, Goodscategory filter) {

		StringBuilder resultSql = new StringBuilder(SQL_GOODSCATEGORY_LIST_PAGE);
		StringBuilder findall = new StringBuilder(SQL_GOODSCATEGORY_LIST_TOTAL);

		// A non-zero topcateid both filters and orders by sortid; with 0 there is no filter and no
		// ORDER BY, so the database decides the row order.
		if (filter.getTopcateid() != 0) {
			resultSql.append(new StringBuilder(" and topcateid = ").append(filter.getTopcateid()).toString());
			findall.append(new StringBuilder(" and topcateid = ").append(filter.getTopcateid()).toString());
			// ORDER BY must come before the limit clause appended below, which is why it is added
			// here, before paging.
			resultSql.append(" ORDER BY sortid ");
		}

		// 加入分页
		resultSql.append(" limit ?,? ");
		LOGGER.info(new StringBuilder("GET GOODCATEGORY LIST SQL : ").append(resultSql).toString());
		LOGGER.info(new StringBuilder("GET GOODCATEGORY LIST FIND ALL : ").append(findall).toString());

		try {
			int totalrows = jdbcTemplate.queryForInt(findall.toString());
			// The limit placeholders take the start index then the page size; on error the page is
			// returned without its total or results being set here.
			List<Goodscategory> results = jdbcTemplate.query(resultSql.toString(), new Object[] { page.getStartIndex(), page.getPageSize() }, new GoodscategoryRowMapper());
			LOGGER.info(new StringBuilder("TotalRows:").append(totalrows).append("; Result Size:").append(results.size()).toString());
			page.setTotalRows(totalrows);
			page.setResults(results);
		} catch (Exception e) {
			LOGGER.error(e);
		}
		return page;

	}
	
	/**
	 * A failed query returns null rather than an empty list, so callers must check for null; no
	 * matching rows gives an empty list.
	 */
	public List<Goodscategory> getTopGoodcategory(){
		StringBuilder resultSql = new StringBuilder(SQL_GOODSCATEGORY_TOPCATE);
		
		LOGGER.info(new StringBuilder("GET GOODCATEGORY TOPCATE  SQL : ").append(resultSql).toString());
		try {
			List<Goodscategory> results = jdbcTemplate.query(resultSql.toString(), new GoodscategoryRowMapper());
			LOGGER.info(new StringBuilder("Cate Size:").append(results.size()).toString());
			return results;
		} catch (Exception e) {
			LOGGER.error(e);
			return null;
		}
		
	}
	
	/**
	 * This method uses the paging base query without any limit clause, so it loads the whole
	 * category table, and a failure returns null.
	 */
	public List<Goodscategory> getAllGoodcategory(){
		StringBuilder resultSql = new StringBuilder(SQL_GOODSCATEGORY_LIST_PAGE);
		
		LOGGER.info(new StringBuilder("GET ALL CATE  SQL : ").append(resultSql).toString());
		try {
			List<Goodscategory> results = jdbcTemplate.query(resultSql.toString(), new GoodscategoryRowMapper());
			LOGGER.info(new StringBuilder("Cate Size:").append(results.size()).toString());
			return results;
		} catch (Exception e) {
			LOGGER.error(e);
			return null;
		}
	}
	
	/**
	 * queryForInt throws when no category has this id, and that case and any database error both
	 * return 0, the same value a top-level category's topcateid holds.
	 */
	public int getTopcateByID(int id){
		StringBuilder resSql = new StringBuilder(SQL_GET_GOODSCATEFORY_TOPCATE_BY_ID);
		resSql.append(id);
		LOGGER.info(new StringBuilder("GET TOP CATE SQL:").append(resSql.toString()).toString());
		try {
			int topcateid = jdbcTemplate.queryForInt(resSql.toString());
			return topcateid;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(),e);
			return 0;
		}
	}

	/**
	 * Binds the name, topcateid and sort order in column order; a failed insert is logged, and the
	 * method returns normally.
	 */
	public void addGoodcategory(final Goodscategory goodscategory) {
		try {
			jdbcTemplate.update(SQL_GOODCATEGORY_INSERT, new PreparedStatementSetter() {
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setString(1, goodscategory.getGoodcatename());
					ps.setInt(2, goodscategory.getTopcateid());
					ps.setInt(3, goodscategory.getSortid());
				}
			});
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
	};

	/**
	 * There is no try block here, so a non-numeric id or a database error propagates to the
	 * caller; an id with no row deletes nothing.
	 */
	public void deleteById(final String id) {
		jdbcTemplate.update(SQL_GOODCATEGORY_DELETE, new PreparedStatementSetter() {
			public void setValues(PreparedStatement ps) throws SQLException {
				ps.setInt(1, Integer.valueOf(id));
			}
		});
	}
}
