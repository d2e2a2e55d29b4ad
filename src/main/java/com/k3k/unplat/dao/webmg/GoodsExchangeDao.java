/*
 * Reads and updates goods-exchange records through Spring's JdbcTemplate. findPage builds a list
 * query and a count query, joining the list query to the goods table for the goods name. It
 * applies the same optional state filter to both queries, then fills the caller's Page with the
 * total and one page of rows. update sets the state of one record by id, and both methods log
 * database errors instead of rethrowing them.
 */
package com.k3k.unplat.dao.webmg;

import com.k3k.unplat.dao.webmg.rowmapper.GoodsExchangeRowMapper;
import com.k3k.unplat.entity.webmg.GoodsExchange;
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
public class GoodsExchangeDao {
	
	private static final Log LOGGER = LogFactory.getLog(GoodsExchangeDao.class);
	
	/**
	 * WHERE 1=1 lets each optional filter be appended as an " and ..." clause without tracking
	 * whether it is the first condition.
	 */
	private static final String SQL_GOODSEXCHANGE_LIST_PAGE = "SELECT a.* ,b.goodsname FROM qploggers.recordgoodsexchange a INNER JOIN db_56yule_main_site.goodslist b ON a.goodid = b.id WHERE 1=1 ";
	
	private static final String SQL_GOODSEXCHANGE_FIND_ALL = "SELECT count(1) FROM qploggers.recordgoodsexchange WHERE 1=1 ";
	
	private static final String SQL_GOODSEXCHANGE_UPDATE = "UPDATE  qploggers.recordgoodsexchange SET states = ?  WHERE id = ? ";
	
	@Resource
	private JdbcTemplate jdbcTemplate;
	
	public Page<GoodsExchange> findPage (Page<GoodsExchange> page,GoodsExchange filter){

		StringBuilder resultSql = new StringBuilder(SQL_GOODSEXCHANGE_LIST_PAGE);
		StringBuilder findall = new StringBuilder(SQL_GOODSEXCHANGE_FIND_ALL);
		// a state of 10 means no state filter
		if(filter.getStates()!=10){
			resultSql.append(new StringBuilder(" and a.states = ").append(filter.getStates()).toString());
			findall.append(new StringBuilder(" and states = ").append(filter.getStates()).toString());
		}
		
		// 加入分页
		resultSql.append(" limit ?,? ");
		LOGGER.info(new StringBuilder("GET GOODSEXCHANGE LIST SQL : ").append(resultSql).toString());
		LOGGER.info(new StringBuilder("GET GOODSEXCHANGE LIST FIND ALL : ").append(findall).toString());
		try {
			int totalrows = jdbcTemplate.queryForInt(findall.toString());
			// The two limit placeholders take the start index then the page size, so start 20 and
			// size 10 return rows 21 to 30.
			List<GoodsExchange> results = jdbcTemplate.query(resultSql.toString(), new Object[] { page.getStartIndex(), page.getPageSize() }, new GoodsExchangeRowMapper());
			LOGGER.info(new StringBuilder("TotalRows:").append(totalrows).append("; Result Size:").append(results.size()).toString());
			page.setTotalRows(totalrows);
			page.setResults(results);
		} catch (Exception e) {
			LOGGER.error(e);
		}
		return page;
	
	}

	/**
	 * id and states are parsed with Integer.valueOf inside the setter; a null or non-numeric value
	 * throws there, is caught below along with any database error, and no row changes.
	 */
	public void update(final String id, final String states) {
		LOGGER.info(new StringBuilder("UPDATE GOODSEXCHANGE STATE ID:").append(id).append(" STATE:").append(states).toString());
		try {
			jdbcTemplate.update(SQL_GOODSEXCHANGE_UPDATE, new PreparedStatementSetter(){
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setInt(1, Integer.valueOf(states));
					ps.setInt(2, Integer.valueOf(id));
				}
			});
		} catch (Exception e) {
			LOGGER.error(e.getMessage(),e);
		}
	}


}
