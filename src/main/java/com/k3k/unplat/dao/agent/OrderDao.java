/*
 * Lists successful payment records page by page, joined to prop names and agent names, with
 * optional keyword and date-range filters. A count query and a limited data query are built side
 * by side with identical conditions and share one parameter list, to which only the page query
 * adds offset and size.
 */
package com.k3k.unplat.dao.agent;

import com.k3k.unplat.dao.agent.rowmapper.OrderRowMapper;
import com.k3k.unplat.entity.agent.Order;
import com.k3k.unplat.utils.Page;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class OrderDao {

	private static final Log LOGGER = LogFactory.getLog(OrderDao.class);
	
	/**
	 * The CASE columns turn channel codes 1 and 2 and state codes 1 and 0 into display labels; any
	 * other code gives null.
	 */
	private static final String SQL_ORDER_LIST = 
			"SELECT a.*,b.prop_name,c.name," +
			"CASE WHEN a.channel = 1 THEN '支付宝' WHEN a.channel = 2 THEN '微信' END AS ch," +
			"CASE WHEN a.state = 1 THEN '成功' WHEN a.state = 0 THEN '失败' END AS cstate FROM qpagent.tbl_payrecords_succ a " +
			"LEFT JOIN qpagent.tbl_props b ON a.propid = b.prop_id " +
			"LEFT JOIN qpagent.tbl_agent c ON a.phonenum = c.phonenum " +
			"where 1=1 ";
	
	/**
	 * Repeats the list query's joins so the keyword condition on c.name is valid in the count too.
	 */
	private static final String SQL_ORDER_FIND_ALL = "SELECT count(1) FROM qpagent.tbl_payrecords_succ a " +
			"LEFT JOIN qpagent.tbl_props b ON a.propid = b.prop_id " +
			"LEFT JOIN qpagent.tbl_agent c ON a.phonenum = c.phonenum " +
			"where 1=1 ";
	
	@Resource
	private JdbcTemplate jdbcTemplate;

	/**
	 * Each filter appends the same clause to both queries and adds its value once to params,
	 * keeping placeholders in step. The start date is inclusive and the end date exclusive, so
	 * addtime must be at or after sdate and before edate.
	 */
	public Page<Order> findPage(Page<Order> page, Order filter) {
		StringBuilder resultSql = new StringBuilder(SQL_ORDER_LIST);
		StringBuilder findall = new StringBuilder(SQL_ORDER_FIND_ALL);
		List<Object> params = new ArrayList<Object>();
		if(StringUtils.isNotBlank(filter.getKeyword())){
			resultSql.append(" and (c.name like ? OR a.phonenum like ?)");
			findall.append(" and (c.name like ? OR a.phonenum like ?)");
			String like = "%" + filter.getKeyword() + "%";
			params.add(like);
			params.add(like);
		}
		if(StringUtils.isNotBlank(filter.getSdate())){
			resultSql.append(" and a.addtime >= ?");
			findall.append(" and a.addtime >= ?");
			params.add(filter.getSdate());
		}
		if(StringUtils.isNotBlank(filter.getEdate())){
			resultSql.append(" and a.addtime < ?");
			findall.append(" and a.addtime < ?");
			params.add(filter.getEdate());
		}
		resultSql.append(" limit ?,? ");
		LOGGER.info(new StringBuilder("GET ORDER LIST SQL : ").append(resultSql).toString());
		LOGGER.info(new StringBuilder("GET ORDER LIST FIND ALL : ").append(findall).toString());
		try{
			int totalrows = this.jdbcTemplate.queryForInt(findall.toString(), params.toArray());
			List<Object> queryParams = new ArrayList<Object>(params);
			queryParams.add(page.getStartIndex());
			queryParams.add(page.getPageSize());
			List<Order> results = this.jdbcTemplate.query(resultSql.toString(), queryParams.toArray(), new OrderRowMapper());
			LOGGER.info(new StringBuilder("TotalRows:").append(totalrows).append("; Result Size:").append(results.size()).toString());
			page.setTotalRows(totalrows);
			page.setResults(results);
		}catch(Exception e){
			// Unlike AgentDao, a failure here is logged and then rethrown wrapped in a
			// RuntimeException.
			LOGGER.error(e);
			throw new RuntimeException(e);
		}
		return page;
	}
}
