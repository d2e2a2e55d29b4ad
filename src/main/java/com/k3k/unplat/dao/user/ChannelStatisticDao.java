/*
 * Reads channel statistics over a JdbcTemplate, both for a paged listing and for a per-date
 * report. findPage builds a data query and a count query side by side from the same optional
 * filter fields, so the two carry the same where clauses and share one argument list. The paging
 * arguments are added to that list only after the count has run. findByFilter calls a stored
 * procedure with four string arguments and copies each returned row into a MobileUserStatis by
 * column name.
 */
package com.k3k.unplat.dao.user;

import com.k3k.unplat.dao.user.rowmapper.ChannelStatisticRowmapper;
import com.k3k.unplat.entity.ChannelStatistic;
import com.k3k.unplat.entity.payment.MobileUserStatis;
import com.k3k.unplat.utils.Page;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementCallback;
import org.springframework.stereotype.Repository;

@Repository
public class ChannelStatisticDao 
{	
	private static final Log LOGGER = LogFactory.getLog(ChannelStatisticDao.class);
	
	/**
	 * Injected by the container; each method issues its SQL through it, and the class keeps no
	 * other state between calls.
	 */
	@Resource
	private JdbcTemplate jdbcTemplate;

	/**
	 * The constant 1=1 lets every optional filter be added as an " and ..." clause whether or not
	 * another clause came before it.
	 */
	private static final String SQL_CHANNEL_STATISTIC_FIND_PAGE = "SELECT * FROM qpmbanalysis.channel_statistic_new where 1=1 ";
	
	/**
	 * Must receive the same clauses as the page query, in the same order, because both queries run
	 * with the same leading arguments.
	 */
	private static final String SQL_CHANNEL_STATISTIC_TOTAL = "SELECT COUNT(*) FROM qpmbanalysis.channel_statistic_new where 1=1";
	
	public Page<ChannelStatistic> findPage(Page<ChannelStatistic> page, ChannelStatistic filter)
	{
		StringBuilder resultSql = new StringBuilder(SQL_CHANNEL_STATISTIC_FIND_PAGE);
		StringBuilder findall = new StringBuilder(SQL_CHANNEL_STATISTIC_TOTAL);
		// Holds one value per ? in the order the clauses are appended, so each clause must go to
		// both builders together or the arguments shift.
		List<Object> params = new ArrayList<Object>();
		if(StringUtils.isNotBlank(filter.getChanneldesc()))
		{
			resultSql.append(" and channeldesc like ?");
			findall.append(" and channeldesc like ?");
			// Wrapped in % on both sides for a substring match, so "abc" becomes "%abc%".
			params.add(new StringBuilder("%").append(filter.getChanneldesc()).append("%").toString());
			LOGGER.info(new StringBuilder("Search channeldesc Info: ").append(filter.getChanneldesc()).toString());
		}
		if(StringUtils.isNotBlank(String.valueOf(filter.getSdate())))
		{
			resultSql.append(" and dayid >= ?");
			findall.append(" and dayid >= ?");
			params.add(filter.getSdate());
			LOGGER.info(new StringBuilder("Search Date Info: ").append(filter.getSdate()).toString());
		}
		if(StringUtils.isNotBlank(String.valueOf(filter.getEdate())))
		{
			resultSql.append(" and dayid <= ?");
			findall.append(" and dayid <= ?");
			params.add(filter.getEdate());
			LOGGER.info(new StringBuilder("Search Date Info: ").append(filter.getEdate()).toString());
		}
		if(StringUtils.isNotBlank(filter.getUnid()))
		{
			resultSql.append(" and unionid = ?");
			findall.append(" and unionid = ?");
			params.add(filter.getUnid());
			LOGGER.info(new StringBuilder("Search unid Info: ").append(filter.getUnid()).toString());
		}
		if(StringUtils.isNotBlank(filter.getChildunid()))
		{
			resultSql.append(" and childunionid = ?");
			findall.append(" and childunionid = ?");
			params.add(filter.getChildunid());
			LOGGER.info(new StringBuilder("Search chindunid Info: ").append(filter.getChildunid()).toString());
		}
		if(StringUtils.isNotBlank(filter.getKindid()))
		{
			LOGGER.info(new StringBuilder("Search kindid Info: ").append(filter.getKindid()).toString());
			// "-1" selects every kind
			if(filter.getKindid().equals("-1"))
			{
				// No clause and no argument are added, so the number of ? still matches params.
				resultSql.append(" ");
				findall.append(" ");
			}
			else
			{
				resultSql.append(" and kindid = ?");
				findall.append(" and kindid = ?");
				params.add(filter.getKindid());
			}
		}
		
		// MySQL style limit offset,count, whose two values are bound last.
		resultSql.append(" order by dayid desc limit ?,? ");
		
		LOGGER.info(new StringBuilder("resultSQL : ").append(resultSql).toString());
		LOGGER.info(new StringBuilder("findALL : ").append(findall).toString());
		
		// Runs while params holds only the filter values; the count query has no limit
		// placeholders, so adding the paging values first would give it too many arguments.
		int totalrows = jdbcTemplate.queryForInt(findall.toString(), params.toArray());
		
		// Offset first, then size, matching limit ?,?; for example startIndex 20 and pageSize 10
		// return the 21st to 30th rows in descending dayid order.
		params.add(page.getStartIndex());
		params.add(page.getPageSize());
		List<ChannelStatistic> results = jdbcTemplate.query(resultSql.toString(),
				params.toArray(), new ChannelStatisticRowmapper());
		page.setTotalRows(totalrows);
		page.setResults(results);
		return page;	
	}
	
	public List<MobileUserStatis> findByFilter(final String sdate,final String edate,final String conditions,final String mbconditions)
	{
		// The four placeholders take sdate, edate, conditions and mbconditions in that order, all
		// bound as strings.
		String sql = "call qp_accounts.websp_reg_statis_channels(?,?,?,?)";
		return jdbcTemplate.execute(sql, new PreparedStatementCallback<List<MobileUserStatis>>() {
			public List<MobileUserStatis> doInPreparedStatement(PreparedStatement ps)
					throws SQLException, DataAccessException {
				List<MobileUserStatis> ret = new ArrayList<MobileUserStatis>();
				ps.setString(1, sdate);
				ps.setString(2, edate);
				ps.setString(3, conditions);
				ps.setString(4, mbconditions);
				ResultSet rs = ps.executeQuery();
				// Each row becomes one MobileUserStatis; a result with no rows gives an empty
				// list, not null.
				while (rs.next()) {
					MobileUserStatis o = new MobileUserStatis();
					o.setDateid(rs.getString("DateID"));
					o.setNumb(rs.getInt("regcount"));
					o.setIpUnique(rs.getInt("ipunique"));
					o.setMsUnique(rs.getInt("msunique"));
					o.setPayNumMB(rs.getInt("paycountmb"));
					o.setPayMoneyMB(rs.getBigDecimal("paymoneymb"));
					o.setPayUserCountMB(rs.getInt("payusercountmb"));
					ret.add(o);
				}
				return ret;
			}
		});
	}
}
