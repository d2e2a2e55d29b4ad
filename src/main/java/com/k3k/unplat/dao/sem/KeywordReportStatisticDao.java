/*
 * Fetches aggregated keyword statistics by calling the stored procedure websp_report_statis with a
 * date range and a condition string assembled from the optional filter fields. The callback binds
 * all four parameters, runs the query and maps each result row to a new KeywordReportStatistic,
 * returning them in row order; an empty result gives an empty list.
 */
package com.k3k.unplat.dao.sem;

import com.k3k.unplat.entity.sem.KeywordReportStatistic;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementCallback;
import org.springframework.stereotype.Repository;

/**
 * 关键字报表
 * 
 * 
 */
@Repository
public class KeywordReportStatisticDao {

	@Resource
	private JdbcTemplate jdbcTemplate;

	/* 关键字报表 */
	private static final String SQL_KEYWORD_REPORT_STATISTIC = "CALL statistic_schema.websp_report_statis(?,?,?,?)";

	public List<KeywordReportStatistic> kwdSts(
			final KeywordReportStatistic filter) {

		return (List<KeywordReportStatistic>) jdbcTemplate.execute(
				SQL_KEYWORD_REPORT_STATISTIC,
				new PreparedStatementCallback() {
					public List<KeywordReportStatistic> doInPreparedStatement(
							PreparedStatement ps) throws SQLException,
							DataAccessException {
						List<KeywordReportStatistic> ret = new ArrayList<KeywordReportStatistic>();
						
						ps.setString(1, filter.getSdate());
						ps.setString(2, filter.getEdate());
						// the procedure appends this condition text to its own query, so only numeric ids and an escaped keyword go in
						StringBuilder buffer = new StringBuilder();
						// Ids are added only when non-blank and made of digits alone, so a value
						// such as "12a" or "-1" is dropped silently and the result widens instead;
						// siteId "12" with referrerId "3" gives " and site_id=12 and
						// referrer_id=3".
						if(StringUtils.isNotBlank(filter.getSiteId()) && StringUtils.isNumeric(filter.getSiteId())){
							buffer.append(new StringBuilder(" and site_id=").append(filter.getSiteId()).toString());
						}
						if(StringUtils.isNotBlank(filter.getReferrerId()) && StringUtils.isNumeric(filter.getReferrerId())){
							buffer.append(new StringBuilder(" and referrer_id=").append(filter.getReferrerId()).toString());
						}
						if(StringUtils.isNotBlank(filter.getKeywordText())){
							// Backslashes and single quotes are both doubled so the keyword stays
							// inside its quoted literal; O'Neil becomes " and
							// keyword_text='O''Neil'".
							String keywordText = filter.getKeywordText().replace("\\", "\\\\").replace("'", "''");
							buffer.append(new StringBuilder(" and keyword_text='").append(keywordText).append("'").toString());
						}
						ps.setString(3, buffer.toString());
						// The fourth procedure argument is always passed as an empty string.
						ps.setString(4, "");
						

						ResultSet rs = ps.executeQuery();
						// A fresh object is created on every row, so no two list entries share
						// state.
						KeywordReportStatistic o = null;
						while( rs.next() ) {
							o = new KeywordReportStatistic();
							o.setDateId(rs.getString("DateID"));
							o.setShowSum(rs.getInt("showSum"));
							o.setHitNum(rs.getInt("hitNum"));
							o.setPaidSum(rs.getDouble("paidSum"));
							o.setPaidAvg(rs.getDouble("paidAvg"));
							o.setRegistPC(rs.getInt("registPC"));
							o.setRegistMB(rs.getInt("registMB"));
							o.setRegistSum(rs.getInt("registSum"));
							ret.add(o);
						}
						return ret;
					}
				});
		
	}
	
}
