/*
 * Builds per-keyword traffic, registration and payment statistics for one search-engine referrer
 * and site by running native SQL through Spring JDBC. The two visit methods group a statistics
 * view by client IP, then by keyword, and return one KeywordStatistic per keyword. The two pay
 * methods first read the distinct keyword IDs seen in the requested window. They splice those IDs
 * into a templated SQL string, sum payments of users registered under each keyword over four
 * windows, and return KeywordPay objects keyed by keyword ID string. Every method builds its own
 * named-parameter template from the injected JdbcTemplate's DataSource and keeps no state between
 * calls.
 */
package com.k3k.unplat.dao.sem;

import com.k3k.unplat.entity.sem.KeywordPay;
import com.k3k.unplat.entity.sem.KeywordStatistic;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * 关键词 访问数/注册数/付费 统计
 *
 */
@Repository("keywordLiveStatisticDao")
public class KeywordLiveStatisticDao {

	/**
	 * Shared logger; the query methods log the SQL they run at info level, and the pay methods
	 * also log their bound parameters.
	 */
	final static private Log LOGGER = LogFactory.getLog(KeywordLiveStatisticDao.class);

	/**
	 * Injected template; the methods use only its DataSource, wrapping it in a
	 * NamedParameterJdbcTemplate so that the :name placeholders in the SQL can be bound.
	 */
	@Resource
	private JdbcTemplate jdbcTemplate;

	/**
	 * Returns one KeywordStatistic per keyword with distinct client IPs, total page views and PC
	 * and mobile registration counts for visits in [startDate, endDate). The list is empty when no
	 * visit matches.
	 */
	public List<KeywordStatistic> findByFilter(final KeywordStatistic filter) {

		// The inner query collapses visits to one row per ClientIP, summing PV and taking CountNum
		// and MobileNum. The outer query then groups those rows by keyword, so COUNT(*) counts
		// client IPs, not page views. KeywordID 1 gets a fixed label instead of its stored Keyword
		// text.
		String sql = "SELECT x.KeywordID,x.Keyword AS KeywordText,SUM(x.TotalVisitNum) AS TotalVisitNum, COUNT(*) AS VisitNum, SUM(x.RegistNumPC) as RegistNumPC, SUM(x.MobileNum) as MobileNum FROM("
				+ "		select AutoID,KeywordID,CASE WHEN KeywordID=1 THEN '未获取到关键词' ELSE Keyword END AS Keyword,SUM(PV) AS TotalVisitNum, COUNT(*) AS VisitNum,CountNum as RegistNumPC, MobileNum from statistic_schema.visit_static_view"
				+ "			where VisitTime>=:sTime and VisitTime<:eTime"
				+ "						and ReferrerID=:referrerId AND SiteID=:siteId GROUP BY ClientIP"
				+ "		) x GROUP BY KeywordID";

		// Logs the SQL with its :name placeholders unresolved; the bound values are not included
		// in the log.
		LOGGER.info(new StringBuilder("[KeywordLive] ").append(sql).toString());
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new
				NamedParameterJdbcTemplate(jdbcTemplate.getDataSource());
		Map<String, Object> params = new HashMap<String, Object>();

		// The window is half-open: visits at exactly the end time are excluded, so consecutive
		// ranges do not double count.
		params.put("sTime", filter.getStartDate());
		params.put("eTime", filter.getEndDate());
		// The referrer and site IDs are bound as the filter returns them, unlike the pay methods,
		// which parse them to int first.
		params.put("referrerId", filter.getSearchEngine());
		params.put("siteId", filter.getSiteId());
		return namedParameterJdbcTemplate.query(
			sql, params, new RowMapper<KeywordStatistic>() {
			@Override
			public KeywordStatistic mapRow(ResultSet rs, int rowNum)
					throws SQLException {
				KeywordStatistic obj = new KeywordStatistic();
				obj.setKeywordId(rs.getInt("KeywordID"));
				obj.setKeywordText(rs.getString("KeywordText"));
				// VisitNum is the outer COUNT(*), i.e. the number of per-IP rows, so it becomes
				// the client IP count. TotalVisitNum carries the summed PV.
				obj.setNumberOfClientIP(rs.getInt("VisitNum"));
				obj.setNumberOfTotalVisit(rs.getInt("TotalVisitNum"));
				obj.setNumberOfRegisterPC(rs.getInt("RegistNumPC"));
				obj.setNumberOfRegisterMB(rs.getInt("MobileNum"));
				return obj;
			}
		});
	}

	/**
	 * Same two-level aggregation as findByFilter, run against the zhibo visit view. This query has
	 * no PC registration column; the view's CountNum is exposed as MobileNum.
	 */
	public List<KeywordStatistic> findZhiboByFilter(final KeywordStatistic filter) {

		// The inner query aliases CountNum as MobileNum, so the outer SUM(x.MobileNum) totals that
		// view's registration counts per keyword.
		String sql = "SELECT x.KeywordID,x.Keyword AS KeywordText,SUM(x.TotalVisitNum) AS TotalVisitNum, COUNT(*) AS VisitNum, SUM(x.MobileNum) as MobileNum FROM("
				+ "		select AutoID,KeywordID,CASE WHEN KeywordID=1 THEN '未获取到关键词' ELSE Keyword END AS Keyword,SUM(PV) AS TotalVisitNum, COUNT(*) AS VisitNum,CountNum as MobileNum from statistic_schema.visit_static_view_zhibo"
				+ "			where VisitTime>=:sTime and VisitTime<:eTime"
				+ "						and ReferrerID=:referrerId AND SiteID=:siteId GROUP BY ClientIP"
				+ "		) x GROUP BY KeywordID";

		LOGGER.info(new StringBuilder("[KeywordLive] ").append(sql).toString());
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new
				NamedParameterJdbcTemplate(jdbcTemplate.getDataSource());
		Map<String, Object> params = new HashMap<String, Object>();

		params.put("sTime", filter.getStartDate());
		params.put("eTime", filter.getEndDate());
		params.put("referrerId", filter.getSearchEngine());
		params.put("siteId", filter.getSiteId());
		return namedParameterJdbcTemplate.query(
				sql, params, new RowMapper<KeywordStatistic>() {
					@Override
					public KeywordStatistic mapRow(ResultSet rs, int rowNum)
							throws SQLException {
						KeywordStatistic obj = new KeywordStatistic();
						obj.setKeywordId(rs.getInt("KeywordID"));
						obj.setKeywordText(rs.getString("KeywordText"));
						obj.setNumberOfClientIP(rs.getInt("VisitNum"));
						obj.setNumberOfTotalVisit(rs.getInt("TotalVisitNum"));
						// Only the mobile registration count is set here; the PC count keeps
						// whatever default KeywordStatistic gives it.
						obj.setNumberOfRegisterMB(rs.getInt("MobileNum"));
						return obj;
					}
				});
	}

	/**
	 * Sums PC and mobile payments per keyword over four windows and returns a map from keyword ID
	 * string to KeywordPay. When both platforms have a row for a keyword, they are merged into one
	 * object. It returns an empty map when the referrer and site had no keywords in the requested
	 * window.
	 */
	public Map<String, Object> findKeywordPayByFilter(final KeywordStatistic filter) {
		// Template with two markers that are replaced before execution. #keywordString becomes the
		// comma-separated ID list and #keywordText becomes = or <>. "total" sums all payments of
		// users registered under each keyword. "actual" sums payments from the live registration
		// table inside [sTime, eTime). "seven" and "thirty" sum registrations and payments inside
		// the trailing windows. Because total uses INNER JOIN, only keywords with at least one
		// payment appear. The LEFT JOINs with IFNULL turn windows that have no payments into 0.
		String pcSql = "SELECT total.*, IFNULL(actual.payOfActualPC,0) AS payOfActualPC,IFNULL(seven.payOfSevenDaysPC,0) as payOfSevenDaysPC,IFNULL(thirty.payOfThirtyDaysPC,0) as payOfThirtyDaysPC from ("
		+ "					SELECT IFNULL(SUM(PAY_MONEY),0) AS payOfTotalPC,KeywordID FROM union_promote.union_game_pay a INNER JOIN ( "
		+ "						SELECT UserID,KeywordID FROM statistic_schema.statistic_regist_user WHERE KeywordID IN (#keywordString) AND ReferrerID=:referrerId AND SiteID=:siteId AND KeywordID #keywordText 1  "
		+ "					) b on a.USER_ID=b.UserID GROUP BY KeywordID "
		+ "				) total LEFT JOIN  "
		+ "			 	(    SELECT IFNULL(SUM(PAY_MONEY),0) AS payOfActualPC,KeywordID FROM union_promote.union_game_pay a INNER JOIN ( "
		+ "						SELECT UserID,KeywordID FROM statistic_schema.statistic_regist_user_live WHERE KeywordID IN (#keywordString) AND ReferrerID=:referrerId AND SiteID=:siteId AND KeywordID #keywordText 1 AND VisitTime>=:sTime AND VisitTime<:eTime "
		+ "					) b on a.USER_ID=b.UserID WHERE a.ADD_TIME>=:sTime and a.ADD_TIME<:eTime GROUP BY KeywordID "
		+ "				) actual on total.KeywordID=actual.KeywordID				  LEFT JOIN"
		+ "					( "
		+ "					SELECT IFNULL(SUM(PAY_MONEY),0) AS payOfSevenDaysPC,KeywordID FROM union_promote.union_game_pay a INNER JOIN ( "
		+ "						SELECT UserID,KeywordID FROM statistic_schema.statistic_regist_user WHERE KeywordID IN (#keywordString) AND ReferrerID=:referrerId AND SiteID=:siteId AND KeywordID #keywordText 1 AND VisitTime>=:sdate AND VisitTime<:edate "
		+ "					) b on a.USER_ID=b.UserID WHERE a.ADD_TIME>=:sdate and a.ADD_TIME<:edate GROUP BY KeywordID "
		+ "				) seven on total.KeywordID=seven.KeywordID "
		+ "				  LEFT JOIN  "
		+ "				( "
		+ "					SELECT IFNULL(SUM(PAY_MONEY),0) AS payOfThirtyDaysPC,KeywordID FROM union_promote.union_game_pay a INNER JOIN ( "
		+ "						SELECT UserID,KeywordID FROM statistic_schema.statistic_regist_user WHERE KeywordID IN (#keywordString) AND ReferrerID=:referrerId AND SiteID=:siteId AND KeywordID #keywordText 1 AND VisitTime>=:thirty AND VisitTime<:edate "
		+ "					) b on a.USER_ID=b.UserID WHERE a.ADD_TIME>=:thirty and a.ADD_TIME<:edate GROUP BY KeywordID "
		+ "				)thirty on total.KeywordID=thirty.KeywordID";

		// Same four-window structure as pcSql, but it reads the mobile payment list using its
		// userid, tpaymoney and addtime columns.
		String mbSql = "SELECT total.*,IFNULL(actual.payOfActualMB,0) AS payOfActualMB,IFNULL(seven.payOfSevenDaysMB,0) as payOfSevenDaysMB,IFNULL(thirty.payOfThirtyDaysMB,0) as payOfThirtyDaysMB from ( " 
		+ "					SELECT IFNULL(SUM(tpaymoney),0) AS payOfTotalMB,KeywordID FROM mb_appitfservice.mbpaylist a INNER JOIN ( "
		+ "						SELECT UserID,KeywordID FROM statistic_schema.statistic_regist_user WHERE KeywordID IN (#keywordString) AND ReferrerID=:referrerId AND SiteID=:siteId AND KeywordID #keywordText 1  "
		+ "					) b on a.userid=b.UserID GROUP BY KeywordID "
		+ "				) total LEFT JOIN  "
		+ "				( "
		+ "					SELECT IFNULL(SUM(tpaymoney),0) AS payOfActualMB,KeywordID FROM mb_appitfservice.mbpaylist a INNER JOIN ( "
		+ "						SELECT UserID,KeywordID FROM statistic_schema.statistic_regist_user_live WHERE KeywordID IN (#keywordString) AND ReferrerID=:referrerId AND SiteID=:siteId AND KeywordID #keywordText 1 AND VisitTime>=:sTime AND VisitTime<:eTime "
		+ "					) b on a.userid=b.UserID WHERE a.addtime>=:sTime and a.addtime<:eTime GROUP BY KeywordID "
		+ "				) actual on total.KeywordID=actual.KeywordID "
		+ "				  LEFT JOIN  "
		+ "				( "
		+ "					SELECT IFNULL(SUM(tpaymoney),0) AS payOfSevenDaysMB,KeywordID FROM mb_appitfservice.mbpaylist a INNER JOIN ( "
		+ "						SELECT UserID,KeywordID FROM statistic_schema.statistic_regist_user WHERE KeywordID IN (#keywordString) AND ReferrerID=:referrerId AND SiteID=:siteId AND KeywordID #keywordText 1 AND VisitTime>=:sdate AND VisitTime<:edate "
		+ "					) b on a.userid=b.UserID WHERE a.addtime>=:sdate and a.addtime<:edate GROUP BY KeywordID "
		+ "				) seven on total.KeywordID=seven.KeywordID "
		+ "				  LEFT JOIN  "
		+ "				( "
		+ "					SELECT IFNULL(SUM(tpaymoney),0) AS payOfThirtyDaysMB,KeywordID FROM mb_appitfservice.mbpaylist a INNER JOIN ( "
		+ "						SELECT UserID,KeywordID FROM statistic_schema.statistic_regist_user WHERE KeywordID IN (#keywordString) AND ReferrerID=:referrerId AND SiteID=:siteId AND KeywordID #keywordText 1 AND VisitTime>=:thirty AND VisitTime<:edate "
		+ "					) b on a.userid=b.UserID WHERE a.addtime>=:thirty and a.addtime<:edate GROUP BY KeywordID "
		+ "				)thirty on total.KeywordID=thirty.KeywordID";

		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource());
		Map<String, Object> params = new HashMap<String, Object>();
		
		// Trailing windows are plain yyyy-MM-dd strings taken from the current clock. edate is
		// today, sdate is 7 days earlier and thirty is 30 days earlier. Both windows end at edate.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
        params.put("edate", df.format(calendar.getTime()));
        calendar.add(Calendar.DATE, -7);
        params.put("sdate", df.format(calendar.getTime()));
        // The calendar already stands 7 days back, so moving it another 23 days gives 7 + 23 = 30.
        // For today = day D, thirty = D−30 and sdate = D−7.
        calendar.add(Calendar.DATE, -23);
        params.put("thirty", df.format(calendar.getTime()));

		// Integer.parseInt throws NumberFormatException when the search engine or site ID is null
		// or not numeric, so the method fails before any query runs.
		params.put("referrerId", Integer.parseInt(filter.getSearchEngine()));
		params.put("siteId", Integer.parseInt(filter.getSiteId()));

		// 查询，封装PC关键词消费 和 MB关键词消费
		params.put("sTime", filter.getStartDate());
		// sTime and eTime bound the keyword lookup and the "actual" subqueries. The other windows
		// ignore them.
		params.put("eTime", filter.getEndDate());

		//获取当前搜索引擎的所有关键ID
		StringBuilder kwSql = new StringBuilder();
		
		// The two appends join into "SELECT DISTINCT(KeywordID)". The keyword filter marker is
		// replaced before the query runs.
		kwSql.append("SELECT DISTINCT");
		kwSql.append("(KeywordID) AS KeywordID");
		kwSql.append(" FROM statistic_schema.statistic where VisitTime>=:sTime AND VisitTime<:eTime AND ReferrerID=:referrerId and SiteID=:siteId AND KeywordID #keywordText 1");

		// For search engine "1", the marker becomes "=", so only keyword 1 is read. For every
		// other engine it becomes "<>", which excludes keyword 1.
		List<String> keywordList = namedParameterJdbcTemplate.query("1".equals(filter.getSearchEngine())?kwSql.toString().replace("#keywordText", "=") : kwSql.toString().replace("#keywordText","<>"), params,
				new RowMapper<String>() {
					@Override
					public String mapRow(ResultSet rs, int rowNum)
							throws SQLException {
						// IDs are read as strings only so that the list can be turned into SQL
						// text below.
						return rs.getString("KeywordID");
					}
				});

		// 没有关键词时 "IN ()" 不是合法的SQL
		if (keywordList.isEmpty()) {
			// Neither pay query runs in this case, so callers receive a map with no keys.
			return new HashMap<String, Object>();
		}

		// List.toString gives "[3, 17, 42]". Stripping the first and last characters leaves "3,
		// 17, 42", which is spliced into each IN (...) clause.
		String kwStr = keywordList.toString();
		kwStr = kwStr.substring(1, kwStr.length() - 1);
		
		List<KeywordPay> pcpay;
		// The second logged date is the 30-day start, because the calendar was last moved back to
		// thirty.
		LOGGER.info(new StringBuilder("[KeywordLiveStatistic Param] : ").append(params.get("sdate")).append(", ").append(df.format(calendar.getTime())).append(", ").append(filter.getStartDate()).append(", ").append(filter.getEndDate()).append(", ").append(filter.getSearchEngine()).append(", ").append(filter.getSiteId()).toString());
		LOGGER.info(new StringBuilder("[KeywordLiveStatistic PCSQL] : ").append("1".equals(filter.getSearchEngine())?pcSql.replace("#keywordText", "=").replace("#keywordString",kwStr) : pcSql.replace("#keywordText","<>").replace("#keywordString",kwStr)).toString());
		// The same marker replacement rule as the keyword lookup is applied. It must match that
		// rule so the IN list and the KeywordID condition select the same keywords.
		pcpay = namedParameterJdbcTemplate.query("1".equals(filter.getSearchEngine())?pcSql.replace("#keywordText", "=").replace("#keywordString",kwStr) : pcSql.replace("#keywordText","<>").replace("#keywordString",kwStr), params,
				new RowMapper<KeywordPay>() {
					@Override
					public KeywordPay mapRow(ResultSet rs, int rowNum)
							throws SQLException {
						KeywordPay o = new KeywordPay();
						o.setKeywordId(rs.getInt("KeywordID"));
						// Window columns are already 0 through IFNULL when a keyword had no
						// payments in that window, so getDouble never sees SQL NULL here.
						o.setPayOfActualPC(rs.getDouble("payOfActualPC"));
						o.setPayOfTotalPC(rs.getDouble("payOfTotalPC"));
						o.setPayOfSevenDayPC(rs.getDouble("payOfSevenDaysPC"));
						o.setPayOfThirtyDayPC(rs.getDouble("payOfThirtyDaysPC"));
						return o;
					}
				});
		LOGGER.info(new StringBuilder("[KeywordLiveStatistic MBSQL] : ").append("1".equals(filter.getSearchEngine())?mbSql.replace("#keywordText", "=").replace("#keywordString",kwStr) : mbSql.replace("#keywordText","<>").replace("#keywordString",kwStr)).toString());
		// The mobile query runs with the same parameters and the same keyword list as the PC
		// query.
		List<KeywordPay> mbpay = namedParameterJdbcTemplate.query("1".equals(filter.getSearchEngine())?mbSql.replace("#keywordText", "=").replace("#keywordString",kwStr) : mbSql.replace("#keywordText","<>").replace("#keywordString",kwStr), params,
				new RowMapper<KeywordPay>() {
					@Override
					public KeywordPay mapRow(ResultSet rs, int rowNum)
							throws SQLException {
						KeywordPay o = new KeywordPay();
						o.setKeywordId(rs.getInt("KeywordID"));
						o.setPayOfActualMB(rs.getDouble("payOfActualMB"));
						o.setPayOfTotalMB(rs.getDouble("payOfTotalMB"));
						o.setPayOfSevenDayMB(rs.getDouble("payOfSevenDaysMB"));
						o.setPayOfThirtyDayMB(rs.getDouble("payOfThirtyDaysMB"));
						return o;
					}
				});

		// PC rows go in first. A mobile row for the same ID then copies its four MB fields onto
		// that PC object; otherwise the mobile object is added as is. For example, PC keywords {5,
		// 8} and MB keywords {8, 9} give keys 5 (PC only), 8 (both) and 9 (MB only).
		Map<String, Object> map = new HashMap<String, Object>();
		// merge
		for (KeywordPay pc : pcpay) {
			map.put(String.valueOf(pc.getKeywordId()), pc);
		}
		for (KeywordPay mb : mbpay) {
			// Keys are string forms of the int keyword ID, so both loops must build them the same
			// way for a match to be found.
			if (map.containsKey(String.valueOf(mb.getKeywordId()))) {
				KeywordPay kp = (KeywordPay) map.get(String.valueOf(mb.getKeywordId()));
				kp.setPayOfTotalMB(mb.getPayOfTotalMB());
				kp.setPayOfActualMB(mb.getPayOfActualMB());
				kp.setPayOfSevenDayMB(mb.getPayOfSevenDayMB());
				kp.setPayOfThirtyDayMB(mb.getPayOfThirtyDayMB());
			}else{
				map.put(String.valueOf(mb.getKeywordId()), mb);
			}

		}
		return map;
	}

	/**
	 * Mobile-only counterpart of findKeywordPayByFilter for the zhibo tables. It uses the same
	 * keyword lookup, date windows and marker substitution, and returns keyword ID string to
	 * KeywordPay with only the MB fields filled in.
	 */
	public Map<String, Object> findKeywordPayZhiboByFilter(final KeywordStatistic filter) {
		// Four-window payment sum over the zhibo payment records. "total" joins the plain zhibo
		// registration table, while "actual", "seven" and "thirty" join the zhibo live
		// registration table.
		String mbSql = "SELECT total.*,IFNULL(actual.payOfActualMB,0) AS payOfActualMB,IFNULL(seven.payOfSevenDaysMB,0) as payOfSevenDaysMB,IFNULL(thirty.payOfThirtyDaysMB,0) as payOfThirtyDaysMB from ( "
				+ "					SELECT IFNULL(SUM(tpaymoney),0) AS payOfTotalMB,KeywordID FROM `youyulive-analyst`.zb_pay_records a INNER JOIN ( "
				+ "						SELECT UserID,KeywordID FROM statistic_schema.statistic_regist_user_zhibo WHERE KeywordID IN (#keywordString) AND ReferrerID=:referrerId AND SiteID=:siteId AND KeywordID #keywordText 1  "
				+ "					) b on a.userid=b.UserID GROUP BY KeywordID "
				+ "				) total LEFT JOIN  "
				+ "				( "
				+ "					SELECT IFNULL(SUM(tpaymoney),0) AS payOfActualMB,KeywordID FROM `youyulive-analyst`.zb_pay_records a INNER JOIN ( "
				+ "						SELECT UserID,KeywordID FROM statistic_schema.statistic_regist_user_zhibo_live WHERE KeywordID IN (#keywordString) AND ReferrerID=:referrerId AND SiteID=:siteId AND KeywordID #keywordText 1 AND VisitTime>=:sTime AND VisitTime<:eTime "
				+ "					) b on a.userid=b.UserID WHERE a.addtime>=:sTime and a.addtime<:eTime GROUP BY KeywordID "
				+ "				) actual on total.KeywordID=actual.KeywordID "
				+ "				  LEFT JOIN  "
				+ "				( "
				+ "					SELECT IFNULL(SUM(tpaymoney),0) AS payOfSevenDaysMB,KeywordID FROM `youyulive-analyst`.zb_pay_records a INNER JOIN ( "
				+ "						SELECT UserID,KeywordID FROM statistic_schema.statistic_regist_user_zhibo_live WHERE KeywordID IN (#keywordString) AND ReferrerID=:referrerId AND SiteID=:siteId AND KeywordID #keywordText 1 AND VisitTime>=:sdate AND VisitTime<:edate "
				+ "					) b on a.userid=b.UserID WHERE a.addtime>=:sdate and a.addtime<:edate GROUP BY KeywordID "
				+ "				) seven on total.KeywordID=seven.KeywordID "
				+ "				  LEFT JOIN  "
				+ "				( "
				+ "					SELECT IFNULL(SUM(tpaymoney),0) AS payOfThirtyDaysMB,KeywordID FROM `youyulive-analyst`.zb_pay_records a INNER JOIN ( "
				+ "						SELECT UserID,KeywordID FROM statistic_schema.statistic_regist_user_zhibo_live WHERE KeywordID IN (#keywordString) AND ReferrerID=:referrerId AND SiteID=:siteId AND KeywordID #keywordText 1 AND VisitTime>=:thirty AND VisitTime<:edate "
				+ "					) b on a.userid=b.UserID WHERE a.addtime>=:thirty and a.addtime<:edate GROUP BY KeywordID "
				+ "				)thirty on total.KeywordID=thirty.KeywordID";

		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource());
		Map<String, Object> params = new HashMap<String, Object>();

		// Same trailing windows as the PC/MB method: edate is today, sdate is 7 days back and
		// thirty is 30 days back, all as yyyy-MM-dd strings.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		params.put("edate", df.format(calendar.getTime()));
		calendar.add(Calendar.DATE, -7);
		params.put("sdate", df.format(calendar.getTime()));
		calendar.add(Calendar.DATE, -23);
		params.put("thirty", df.format(calendar.getTime()));

		// Parsing throws NumberFormatException on non-numeric input, as in findKeywordPayByFilter.
		params.put("referrerId", Integer.parseInt(filter.getSearchEngine()));
		params.put("siteId", Integer.parseInt(filter.getSiteId()));

		// 查询，封装MB关键词消费
		params.put("sTime", filter.getStartDate());
		params.put("eTime", filter.getEndDate());

		//获取当前搜索引擎的所有关键ID
		StringBuilder kwSql = new StringBuilder();

		kwSql.append("SELECT DISTINCT");
		kwSql.append("(KeywordID) AS KeywordID");
		kwSql.append(" FROM statistic_schema.statistic where VisitTime>=:sTime AND VisitTime<:eTime AND ReferrerID=:referrerId and SiteID=:siteId AND KeywordID #keywordText 1");

		// Keyword IDs still come from the shared statistic table, not a zhibo table, with the same
		// "=" or "<>" handling of keyword 1.
		List<String> keywordList = namedParameterJdbcTemplate.query("1".equals(filter.getSearchEngine())?kwSql.toString().replace("#keywordText", "=") : kwSql.toString().replace("#keywordText","<>"), params,
				new RowMapper<String>() {
					@Override
					public String mapRow(ResultSet rs, int rowNum)
							throws SQLException {
						return rs.getString("KeywordID");
					}
				});

		// 没有关键词时 "IN ()" 不是合法的SQL
		if (keywordList.isEmpty()) {
			return new HashMap<String, Object>();
		}

		// Turns the ID list into "a, b, c" for the IN clauses, as in findKeywordPayByFilter.
		String kwStr = keywordList.toString();
		kwStr = kwStr.substring(1, kwStr.length() - 1);

		LOGGER.info(new StringBuilder("[KeywordLiveStatistic Param] : ").append(params.get("sdate")).append(", ").append(df.format(calendar.getTime())).append(", ").append(filter.getStartDate()).append(", ").append(filter.getEndDate()).append(", ").append(filter.getSearchEngine()).append(", ").append(filter.getSiteId()).toString());

		LOGGER.info(new StringBuilder("[KeywordLiveStatistic MBSQL] : ").append("1".equals(filter.getSearchEngine())?mbSql.replace("#keywordText", "=").replace("#keywordString",kwStr) : mbSql.replace("#keywordText","<>").replace("#keywordString",kwStr)).toString());
		// The marker replacement here must stay consistent with the keyword lookup above, for the
		// same reason as in findKeywordPayByFilter.
		List<KeywordPay> mbpay = namedParameterJdbcTemplate.query("1".equals(filter.getSearchEngine())?mbSql.replace("#keywordText", "=").replace("#keywordString",kwStr) : mbSql.replace("#keywordText","<>").replace("#keywordString",kwStr), params,
				new RowMapper<KeywordPay>() {
					@Override
					public KeywordPay mapRow(ResultSet rs, int rowNum)
							throws SQLException {
						KeywordPay o = new KeywordPay();
						o.setKeywordId(rs.getInt("KeywordID"));
						o.setPayOfActualMB(rs.getDouble("payOfActualMB"));
						o.setPayOfTotalMB(rs.getDouble("payOfTotalMB"));
						o.setPayOfSevenDayMB(rs.getDouble("payOfSevenDaysMB"));
						o.setPayOfThirtyDayMB(rs.getDouble("payOfThirtyDaysMB"));
						return o;
					}
				});

		// Only one result set exists here, so each row becomes its own entry. The query groups by
		// KeywordID, which gives at most one row per key.
		Map<String, Object> map = new HashMap<String, Object>();
		// merge
		for (KeywordPay mb : mbpay) {
			map.put(String.valueOf(mb.getKeywordId()), mb);
		}
		return map;
	}


}
