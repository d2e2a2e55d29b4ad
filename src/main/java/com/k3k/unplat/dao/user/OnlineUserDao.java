/*
 * Reads online user statistics a page at a time over a JdbcTemplate. findPage appends the same
 * optional kindid, type and createtime clauses to a data query and a count query. It runs the
 * count with the filter arguments alone, then adds the offset and size for the data query's limit.
 */
package com.k3k.unplat.dao.user;

import com.k3k.unplat.dao.user.rowmapper.OnlineUserStatisticRowmapper;
import com.k3k.unplat.entity.user.OnlineUserStatistic;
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
public class OnlineUserDao 
{	
	private static final Log LOGGER = LogFactory.getLog(OnlineUserDao.class);
	
	@Resource
	private JdbcTemplate jdbcTemplate;
	
	private static final String SQL_ACTIVE_USER_STATISTIC = "call qpmbanalysis.onlineuser_proc(?,?,?)";
	
	/**
	 * where 1=1 lets each optional filter start with " and".
	 */
	private static final String SQL_ONLINE_USER_FIND_PAGE = "SELECT * FROM qpmbanalysis.onlinestatistic where 1=1 ";
	
	private static final String SQL_ONLINE_USER__TOTAL = "SELECT COUNT(*) FROM qpmbanalysis.onlinestatistic where 1=1";
	
	public Page<OnlineUserStatistic> findPage(Page<OnlineUserStatistic> page,OnlineUserStatistic filter)
	{
		StringBuilder resultSql = new StringBuilder(SQL_ONLINE_USER_FIND_PAGE);
		StringBuilder findall = new StringBuilder(SQL_ONLINE_USER__TOTAL);
		List<Object> params = new ArrayList<Object>();
		
		if(StringUtils.isNotBlank(filter.getKindid()))
		{
			resultSql.append(" and kindid = ?");
			findall.append(" and kindid = ?");
			params.add(filter.getKindid());
		}
		
		if(StringUtils.isNotBlank(filter.getType()))
		{
			resultSql.append(" and type = ?");
			findall.append(" and type = ?");
			params.add(filter.getType());
		}
		
		// Both bounds compare with >= and <=, so rows at either end of the range are included.
		if(StringUtils.isNotBlank(filter.getSdate()))
		{
			resultSql.append(" and createtime >= ?");
			findall.append(" and createtime >= ?");
			params.add(filter.getSdate());
		}
		
		if(StringUtils.isNotBlank(filter.getEdate()))
		{
			resultSql.append(" and createtime <= ?");
			findall.append(" and createtime <= ?");
			params.add(filter.getEdate());
		}
		
		resultSql.append(" limit ?,?");
		
		LOGGER.info(new StringBuilder("resultSQL : ").append(resultSql).toString());
		LOGGER.info(new StringBuilder("findALL : ").append(findall).toString());
		
		// Runs before the paging values are added, since the count query has no limit
		// placeholders.
		int totalrows = jdbcTemplate.queryForInt(findall.toString(), params.toArray());
		
		// Offset first, then size, for limit ?,?; startIndex 0 with pageSize 15 returns the first
		// 15 rows.
		params.add(page.getStartIndex());
		params.add(page.getPageSize());
		List<OnlineUserStatistic> results = jdbcTemplate.query(resultSql.toString(),
				params.toArray(), new OnlineUserStatisticRowmapper());
		// totalrows counts every matching row, not just the rows on this page.
		page.setTotalRows(totalrows);
		page.setResults(results);
		return page;	
	}
	
}
