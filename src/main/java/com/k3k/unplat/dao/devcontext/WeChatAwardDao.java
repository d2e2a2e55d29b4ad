/*
 * Pages, inserts, updates and deletes rows of qpextenddbs.wechatshareawardsconfig through a
 * JdbcTemplate, mapping rows with WeChatAwardRowMapper. getPage builds matching count and page
 * queries from the non-blank union fields of the filter, and the write methods bind the award
 * fields by position. Every method logs a failure and rethrows it unchanged, so callers see the
 * original exception.
 */
package com.k3k.unplat.dao.devcontext;

import com.k3k.unplat.entity.devcontext.WeChatAward;
import com.k3k.unplat.utils.Page;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.stereotype.Repository;

@Repository
public class WeChatAwardDao {
	@Resource
	private JdbcTemplate jdbcTemplate;
	private static final Log LOGGER = LogFactory.getLog(WeChatAwardDao.class);
	
	private static final String SQL_WECHAT_AWARD_GET_PAGE
		= "SELECT * FROM qpextenddbs.wechatshareawardsconfig WHERE 1=1 ";
	
	/**
	 * Count statement that getPage extends with the same clauses as the page query.
	 */
	private static final String SQL_WECHAT_AWARD_GET_ALL 
		= "SELECT COUNT(1) FROM qpextenddbs.wechatshareawardsconfig WHERE 1=1 ";
	
	private static final String SQL_WECHAT_AWARD_INSERT
		= "INSERT INTO qpextenddbs.wechatshareawardsconfig"
			+ "(unid,childunid,propid,regpropnum,sharepropnum,recommendpropnum,recommendregpropnum,addtime) VALUES"
			+ " (?,?,?,?,?,?,?,CURTIME())";
	
	private static final String SQL_WECHAT_AWARD_UPDATE
		= "UPDATE qpextenddbs.wechatshareawardsconfig set unid = ?,childunid = ?,propid = ?,"
				+ "regpropnum = ?,sharepropnum = ?,recommendpropnum = ?,recommendregpropnum = ? WHERE id = ?";
	
	private static final String SQL_WECHAT_AWARD_DELETE
		= "DELETE FROM qpextenddbs.wechatshareawardsconfig WHERE id = ?";
	
	
	/**
	 * Fills page with one page of awards and the total count. filter must not be null, since its
	 * fields are read directly. No ORDER BY is added, so rows come back in whatever order the
	 * database gives. For example, unid "7" with startIndex 0 and pageSize 15 binds [7] to the
	 * count and [7, 0, 15] to the page query.
	 */
	public Page<WeChatAward> getPage(WeChatAward filter, Page<WeChatAward> page) {
		StringBuilder sql = new StringBuilder(SQL_WECHAT_AWARD_GET_PAGE);
		StringBuilder count = new StringBuilder(SQL_WECHAT_AWARD_GET_ALL);
		List<Object> params = new ArrayList<>();
		
		if (StringUtils.isNotBlank(filter.getUnid())) {
			sql.append(" and unid = ?");
			count.append(" and unid = ?");
			params.add(filter.getUnid());
		}
		
		if (StringUtils.isNotBlank(filter.getChildunid())) {
			sql.append(" and childunid = ?");
			count.append(" and childunid = ?");
			params.add(filter.getChildunid());
		}
		
		sql.append(" LIMIT ?,?");
		
		LOGGER.info(new StringBuilder("GET PAGE SQL:").append(sql.toString()).toString());
		LOGGER.info(new StringBuilder("GET ALL SQL:").append(count.toString()).toString());
		
		try {
			// The count runs before the two paging values are added because its SQL has no LIMIT
			// placeholders.
			int totalRows = jdbcTemplate.queryForInt(count.toString(), params.toArray());
			params.add(page.getStartIndex());
			params.add(page.getPageSize());
			List<WeChatAward> results = jdbcTemplate.query(sql.toString(),
					params.toArray(), new WeChatAwardRowMapper());
			page.setTotalRows(totalRows);
			page.setResults(results);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw e;
		}
		
		return page;
	}
	
	/**
	 * Adds one award row, with addtime set by the database's CURTIME() rather than a bound value.
	 * unid and childunid are parsed with Integer.valueOf, so a blank or non-numeric value throws
	 * NumberFormatException, which is logged and rethrown.
	 */
	public void insert(final WeChatAward filter) {
		
		try {
			jdbcTemplate.update(
					SQL_WECHAT_AWARD_INSERT, 
					new PreparedStatementSetter() {
						@Override
						public void setValues(PreparedStatement ps) throws SQLException {
							ps.setInt(1, Integer.valueOf(filter.getUnid()));
							ps.setInt(2, Integer.valueOf(filter.getChildunid()));
							ps.setInt(3, filter.getPropid());
							ps.setInt(4, filter.getRegpropnum());
							ps.setInt(5, filter.getSharepropnum());
							// recpropnum and recregpropnum fill the recommendpropnum and
							// recommendregpropnum columns.
							ps.setInt(6, filter.getRecpropnum());
							ps.setInt(7, filter.getRecregpropnum());
						}
					});
		} catch (Exception e) {
			LOGGER.error(e.getMessage(),e);
			throw e;
		}
		
	}
	
	/**
	 * Overwrites all award fields of the row whose id equals filter.getId() and leaves addtime
	 * unchanged; an unknown id updates no rows and raises no error.
	 */
	public void update(final WeChatAward filter) {
		try {
			jdbcTemplate.update(SQL_WECHAT_AWARD_UPDATE, 
					new PreparedStatementSetter() {
						@Override
						public void setValues(PreparedStatement ps) throws SQLException {
							ps.setInt(1, Integer.valueOf(filter.getUnid()));
							ps.setInt(2, Integer.valueOf(filter.getChildunid()));
							ps.setInt(3, filter.getPropid());
							ps.setInt(4, filter.getRegpropnum());
							ps.setInt(5, filter.getSharepropnum());
							ps.setInt(6, filter.getRecpropnum());
							ps.setInt(7, filter.getRecregpropnum());
							ps.setInt(8, filter.getId());
						}
					});
		} catch (Exception e) {
			LOGGER.error(e.getMessage(),e);
			throw e;
		}
	}
	
	/**
	 * Removes the award row with the given id; an unknown id deletes nothing.
	 */
	public void delete(final int id) {
		try {
			jdbcTemplate.update(SQL_WECHAT_AWARD_DELETE, 
					new PreparedStatementSetter() {
						@Override
						public void setValues(PreparedStatement ps) throws SQLException {
							ps.setInt(1, id);
						}
					});
		} catch (Exception e) {
			LOGGER.error(e.getMessage(),e);
			throw e;
		}
	}
}
