/*
 * Spring repository that reports on mbpaylist_ios_unique_identifier, which pairs iOS device
 * identifiers with user ids. One method pages identifiers ranked by how many distinct users share
 * each one, using the number of distinct identifiers as the total. The other lists, for a single
 * identifier, one row per user with that user's row count. Inline RowMappers fill
 * IOSUniqueIdentInfo from each result.
 */
package com.k3k.unplat.dao.payment;

import com.k3k.unplat.entity.payment.IOSUniqueIdentInfo;
import com.k3k.unplat.utils.Page;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class IOSUniqueIdentDao {

	@Resource
	private JdbcTemplate jdbcTemplate;

	/**
	 * #startIndex and #pageSize are text markers that findPage replaces with numbers; they are not
	 * JDBC parameters.
	 */
	private static final String SQL_IOS_IDENT_FIND_PAGE = "SELECT * FROM (SELECT unique_identifier,COUNT(DISTINCT(userid)) as numOfUser from mbpaylist_ios_unique_identifier GROUP BY unique_identifier) a ORDER BY a.numOfUser DESC limit #startIndex,#pageSize";
	
	/**
	 * Counts the grouped rows, that is, the number of distinct identifiers.
	 */
	private static final String SQL_IOS_IDENT_FIND_TOTAL = "SELECT COUNT(*) from (SELECT unique_identifier,count(distinct(userid)) as numOfUser from mbpaylist_ios_unique_identifier GROUP BY unique_identifier) a";

	/**
	 * Grouping by userid gives one row per user; numOfOrder is that user's row count for the
	 * identifier, and the other SELECT * columns come from some row of that group.
	 */
	private static final String SQL_IOS_IDENT_FIND_BY_UNIQUEIDENT = "SELECT *,COUNT(1) as numOfOrder FROM mbpaylist_ios_unique_identifier WHERE unique_identifier=? GROUP BY userid";  
	
	public Page<IOSUniqueIdentInfo> findPage(Page<IOSUniqueIdentInfo> page) {
		int totalRows = jdbcTemplate.queryForInt(SQL_IOS_IDENT_FIND_TOTAL);
		
		// Example: startIndex 40 and pageSize 20 turn the tail into limit 40,20, the 41st to 60th
		// identifiers by user count.
		String resultSql = SQL_IOS_IDENT_FIND_PAGE.replace("#startIndex", String.valueOf(page.getStartIndex()))
												  .replace("#pageSize", String.valueOf(page.getPageSize()));
		
		List<IOSUniqueIdentInfo> results = jdbcTemplate.query(resultSql, new RowMapper<IOSUniqueIdentInfo>(){
			@Override
			public IOSUniqueIdentInfo mapRow(ResultSet rs, int rowNum)
					throws SQLException {
				IOSUniqueIdentInfo o = new IOSUniqueIdentInfo();
				o.setUniqueIdentifier(rs.getString("unique_identifier"));
				// Only the identifier and its distinct-user count are set; the user and
				// order-count fields stay at their defaults.
				o.setNumOfUser(rs.getInt("numOfUser"));
				return o;
			}
		});
		
		page.setTotalRows(totalRows);
		page.setResults(results);
		return page;
	}
	
	/**
	 * 查询某唯一标识码对应的用户
	 * @param uniqueIdent
	 * @return
	 */
	public List<IOSUniqueIdentInfo> findByUniqueIdent(String uniqueIdent) {
		return jdbcTemplate.query(SQL_IOS_IDENT_FIND_BY_UNIQUEIDENT, new Object[] {uniqueIdent}, new RowMapper<IOSUniqueIdentInfo>(){
			@Override
			public IOSUniqueIdentInfo mapRow(ResultSet rs, int rowNum)
					throws SQLException {
				IOSUniqueIdentInfo o = new IOSUniqueIdentInfo();
				o.setUserId(rs.getString("userid"));
				o.setUniqueIdentifier(rs.getString("unique_identifier"));
				o.setNumOfOrder(rs.getInt("numOfOrder"));
				return o;
			}
		});
	}
}
