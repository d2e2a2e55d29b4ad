/*
 * Pages through the goods table and inserts or updates single goods rows with Spring's
 * JdbcTemplate. findPage pairs a list query, left-joined to the category table so each row carries
 * its category name, with a count query over goods alone. Both queries get the same optional
 * category filter before the page bounds are bound. addGoods and editGoods bind the same ten
 * fields in the same order, and editGoods adds the row id as an eleventh value for its WHERE
 * clause. Every method logs database errors and returns normally instead of rethrowing.
 */
package com.k3k.unplat.dao.webmg;

import com.k3k.unplat.dao.webmg.rowmapper.GoodsListRowMapper;
import com.k3k.unplat.entity.webmg.GoodsList;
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
public class GoodsListDao {
	
	private static final Log LOGGER = LogFactory.getLog(GoodsListDao.class);
	
	/**
	 * The LEFT JOIN keeps goods whose category id matches no category row; their category name
	 * column comes back null.
	 */
	private static final String SQL_GOODS_LIST_PAGE = "SELECT a.* , b.goodcatename FROM db_56yule_main_site.goodslist a LEFT JOIN db_56yule_main_site.goodscategory b ON a.categoryid = b.id WHERE 1=1 ";
	
	private static final String SQL_GOODS_LIST_TOTAL = "SELECT COUNT(1) FROM db_56yule_main_site.goodslist WHERE 1=1";
	
	/**
	 * This column order fixes placeholder indexes 1 to 10 in addGoods, and the update statement
	 * lists the same fields in the same order so both setters use one mapping.
	 */
	private static final String SQL_GOODS_INSERT = "INSERT INTO db_56yule_main_site.goodslist (goodsname,goodintros,categoryid,topcategoryid,costmoney,"
			+ "postmethods,unionid,states,stockquantity,costcount) values (?,?,?,?,?,?,?,?,?,?)";
	
	private static final String SQL_GOODS_UPDATE = "UPDATE db_56yule_main_site.goodslist set goodsname = ?,goodintros = ?,categoryid = ?,topcategoryid = ?"
			+ ",costmoney = ?,postmethods = ?,unionid = ?,states = ?,stockquantity = ?,costcount = ? WHERE id = ?";
	
	@Resource
	private JdbcTemplate jdbcTemplate;
	
	public Page<GoodsList> findPage (Page<GoodsList> page,GoodsList filter){
		
		StringBuilder resultSql = new StringBuilder(SQL_GOODS_LIST_PAGE);
		StringBuilder findall = new StringBuilder(SQL_GOODS_LIST_TOTAL);
		
		// A category id of 0 adds no filter, so every goods row is listed and counted.
		if(filter.getCategoryid()!=0){
			resultSql.append(new StringBuilder(" and categoryid = ").append(filter.getCategoryid()).toString());
			findall.append(new StringBuilder(" and categoryid = ").append(filter.getCategoryid()).toString());
		}
		
		// 加入分页
		resultSql.append(" limit ?,? ");
		LOGGER.info(new StringBuilder("GET AGENT LIST SQL : ").append(resultSql).toString());
		LOGGER.info(new StringBuilder("GET AGENT LIST FIND ALL : ").append(findall).toString());
		try {
			int totalrows = jdbcTemplate.queryForInt(findall.toString());
			// Start index and page size fill the limit placeholders in that order.
			List<GoodsList> results = jdbcTemplate.query(resultSql.toString(), new Object[] { page.getStartIndex(), page.getPageSize() }, new GoodsListRowMapper());
			LOGGER.info(new StringBuilder("TotalRows:").append(totalrows).append("; Result Size:").append(results.size()).toString());
			page.setTotalRows(totalrows);
			page.setResults(results);
		} catch (Exception e) {
			LOGGER.error(e);
		}
		return page;
	}

	/**
	 * The cost, union id, stock and cost-count values go through Integer.valueOf before binding;
	 * an exception from that step or from the insert is logged, and no row is added.
	 */
	public void addGoods(final GoodsList goodsList) {
		try {
			jdbcTemplate.update(SQL_GOODS_INSERT, new PreparedStatementSetter() {
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setString(1, goodsList.getGoodsname());
					ps.setString(2, goodsList.getGoodintros());
					ps.setInt(3, goodsList.getCategoryid());
					ps.setInt(4, goodsList.getTopcategoryid());
					ps.setInt(5, Integer.valueOf(goodsList.getCostmoney()));
					ps.setString(6, goodsList.getPostmethods());
					ps.setInt(7, Integer.valueOf(goodsList.getUnionid()));
					ps.setInt(8, goodsList.getStates());
					ps.setInt(9, Integer.valueOf(goodsList.getStockquantity()));
					ps.setInt(10, Integer.valueOf(goodsList.getCostcount()));
				}
			});
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
	};
	
	/**
	 * Binding matches addGoods with getId added at index 11 for the WHERE clause; an id that
	 * matches no row updates nothing and raises no error.
	 */
	public void editGoods(final GoodsList goodsList){
		try {
			jdbcTemplate.update(SQL_GOODS_UPDATE,new PreparedStatementSetter() {
				public void setValues(java.sql.PreparedStatement ps) throws java.sql.SQLException {
					ps.setString(1, goodsList.getGoodsname());
					ps.setString(2, goodsList.getGoodintros());
					ps.setInt(3, goodsList.getCategoryid());
					ps.setInt(4, goodsList.getTopcategoryid());
					ps.setInt(5, Integer.valueOf(goodsList.getCostmoney()));
					ps.setString(6, goodsList.getPostmethods());
					ps.setInt(7, Integer.valueOf(goodsList.getUnionid()));
					ps.setInt(8, goodsList.getStates());
					ps.setInt(9, Integer.valueOf(goodsList.getStockquantity()));
					ps.setInt(10, Integer.valueOf(goodsList.getCostcount()));
					ps.setInt(11, goodsList.getId());
				}
			});
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
	};
}
