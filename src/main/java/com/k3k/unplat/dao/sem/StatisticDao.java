/*
 * Reads and writes visit records in statistic_schema.statistic through an injected JdbcTemplate
 * and builds filtered, paged or grouped statistical queries over them. insert, update and the
 * single-row finders bind the record's fields by position. findByFilter and findForExport build
 * SQL text from the filter's non-blank fields, bind the values as named parameters, and join the
 * result to referrer, keyword, site and union tables for display names. visitStatis and
 * stayTimeStatis count visits within a one-day window, grouped by a chosen column or by stay-time
 * bucket.
 */
package com.k3k.unplat.dao.sem;

import com.k3k.unplat.common.Constants;
import com.k3k.unplat.dao.sem.rowmapper.StatisticRowMapper;
import com.k3k.unplat.entity.sem.StatisticVO;
import com.k3k.unplat.utils.Page;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementCreator;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.stereotype.Repository;

@Repository
public class StatisticDao {
	/**
	 * Injected by the container. The single-row methods use it directly; every named-parameter
	 * query wraps its DataSource in a new NamedParameterJdbcTemplate.
	 */
	@Resource
	private JdbcTemplate jdbcTemplate;

	/**
	 * The 22 placeholders follow this column order, and insert binds indexes 1 to 22 in the same
	 * order; a column added here needs a matching setter call there.
	 */
	private static final String SQL_STATISTIC_INSERT = "INSERT INTO statistic_schema.statistic (KeywordID,ClientIP,ReferrerID,SiteID,VisitTime,UnionID,IfRegist,Cookies,PV,DayID,IPCountry,IPArea,Browser,BVersion,OS,DeviceType,Screen,Isp,DevicePixel,MobileModel,LeaveTime,StayTime) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_STATISTIC_FIND_BY_COOKIES = "SELECT * FROM statistic_schema.statistic where Cookies = ?";
	private static final String SQL_STATISTIC_FIND_BY_AUTOID = "SELECT * FROM statistic_schema.statistic where AutoID=?";
	/**
	 * Uses the same first 22 positions as the insert, plus a 23rd placeholder for AutoID in the
	 * WHERE clause.
	 */
	private static final String SQL_STATISTIC_UPDATE = "UPDATE statistic_schema.statistic SET KeywordID=?,ClientIP=?,ReferrerID=?,SiteID=?,VisitTime=?,UnionID=?,IfRegist=?,Cookies=?,PV=?,DayID=?,IPCountry=?,IPArea=?,Browser=?,BVersion=?,OS=?,DeviceType=?,Screen=?,Isp=?,DevicePixel=?,MobileModel=?,LeaveTime=?,StayTime=? WHERE AutoID=?";
	
	//取得原始数据SQL
			private static final String SQL_STATISTIC_FIND_BY_FILTER = "SELECT a.*,b.SearchEngine,c.Keyword,d.SiteName,e.UNION_NAME FROM (SELECT * FROM statistic_schema.visit_static_view WHERE 1=1 ";

 			//取得查询结果总数量的SQL
			private static final String SQL_STATISTIC_FIND_BY_FILTER_TOTAL = "SELECT COUNT(*) FROM (SELECT * FROM statistic_schema.visit_static_view WHERE 1=1 ";
			/**
			 * Maps a short code from the filter to the SQL operator applied to CountNum in the
			 * filter queries.
			 */
			public enum CompareType {
				EQUALS("eq", "="), GRATER_THAN("gt", ">"), LESS_THAN("lt",
						"<");

				private String code;
				private String symbol;

				CompareType(String code, String symbol) {
					this.code = code;
					this.symbol = symbol;
				}

				public String getCode() {
					return code;
				}

				public String getSymbol() {
					return symbol;
				}

				/**
				 * Any unknown or null code falls back to EQUALS, so a registNum filter is always
				 * applied with some operator.
				 */
				public static CompareType get(String code) {
					if (EQUALS.getCode().equals(code)) {
						return EQUALS;
					}

					if (GRATER_THAN.getCode().equals(code)) {
						return GRATER_THAN;
					}

					if (LESS_THAN.getCode().equals(code)) {
						return LESS_THAN;
					}

					return EQUALS;
				}
			}

	/**
	 * 排序方向只允许 ASC / DESC
	 */
	private static String sortDirection(String order) {
		// The result is pasted straight into ORDER BY text. Only "desc" in any case, ignoring
		// surrounding spaces, gives DESC; null, blank or anything else gives ASC.
		return "desc".equalsIgnoreCase(StringUtils.trim(order)) ? "DESC" : "ASC";
	}

	/**
	 * 根据主键获取数据
	 * 
	 * @param autoId
	 * @return
	 */
	public StatisticVO findByAutoId(String autoId) {
		try {
			// queryForObject expects exactly one row. No row raises
			// EmptyResultDataAccessException, which becomes null here; more than one row raises a
			// different exception that is not caught.
			return this.jdbcTemplate.queryForObject(
					SQL_STATISTIC_FIND_BY_AUTOID, new Object[] { autoId },
					new StatisticRowMapper());
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}

	/**
	 * 插入一条数据
	 * 
	 * @param obj
	 * @return 返回主键
	 */
	public int insert(final StatisticVO obj) {
		// Receives the key the driver returns for the inserted row, read back below as the
		// method's result.
		KeyHolder keyHolder = new GeneratedKeyHolder();
		this.jdbcTemplate.update(new PreparedStatementCreator() {
			public PreparedStatement createPreparedStatement(Connection con) throws SQLException {
				// RETURN_GENERATED_KEYS is needed for keyHolder to be filled. Without it, getKey()
				// has nothing to return.
				PreparedStatement ps = con.prepareStatement(SQL_STATISTIC_INSERT, Statement.RETURN_GENERATED_KEYS);
				ps.setString(1, obj.getKeywords());
				ps.setString(2, obj.getClientIP());
				ps.setString(3, obj.getReferrer());
				ps.setString(4, obj.getSiteId());
				ps.setString(5, obj.getVisitTime());
				ps.setString(6, obj.getUnionId());
				ps.setString(7, obj.getIfRegist());
				ps.setString(8, obj.getCookies());
				ps.setInt(9, obj.getPv());
				ps.setInt(10, obj.getDayId());
				ps.setString(11, obj.getIpCountry());
				ps.setString(12, obj.getIpArea());
				ps.setString(13, obj.getBrowser());
				ps.setString(14, obj.getbVersion());
				ps.setString(15, obj.getOs());
				ps.setString(16, obj.getDeviceType());
				ps.setString(17, obj.getScreen());
				ps.setString(18, obj.getIsp());
				ps.setString(19, obj.getDevicePixel());
				ps.setString(20, obj.getMobileModel());
				ps.setString(21, obj.getLeaveTime());
				// StayTime is optional. setLong cannot take a null, so a missing value is bound as
				// SQL NULL of type BIGINT.
				if(obj.getStayTime()==null){
					ps.setNull(22, Types.BIGINT);
				}else{
					ps.setLong(22,obj.getStayTime());
				}
				return ps;
			}
		}, keyHolder);
		// getKey() expects a single numeric key. Its value is narrowed to int.
		return keyHolder.getKey().intValue();
	}

	/**
	 * 根据COOKIES值取得一条数据
	 * 
	 * @param cookieStr
	 * @return
	 */
	public StatisticVO findByCookies(String cookieStr) {
		try {
			// Same single-row contract as findByAutoId: null when no record has this cookie value,
			// and an uncaught exception when several do.
			return this.jdbcTemplate.queryForObject(
					SQL_STATISTIC_FIND_BY_COOKIES,
					new Object[] { cookieStr }, new StatisticRowMapper());
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}
	/**
	 * 根据主键更新一条数据
	 * 
	 * @param obj
	 * @return
	 */
	public void update(final StatisticVO obj) {
		// Overwrites every column of the row whose AutoID matches obj.getAutoId(). The number of
		// affected rows is not checked, so an unknown AutoID changes nothing without an error.
		this.jdbcTemplate.update(SQL_STATISTIC_UPDATE,
				new PreparedStatementSetter() {
			@Override
					public void setValues(PreparedStatement ps)
							throws SQLException {
						ps.setString(1, obj.getKeywords());
						ps.setString(2, obj.getClientIP());
						ps.setString(3, obj.getReferrer());
						ps.setString(4, obj.getSiteId());
						ps.setString(5, obj.getVisitTime());
						ps.setString(6, obj.getUnionId());
						ps.setString(7, obj.getIfRegist());
						ps.setString(8, obj.getCookies());
						ps.setInt(9, obj.getPv());
						ps.setInt(10, obj.getDayId());
						ps.setString(11, obj.getIpCountry());
						ps.setString(12, obj.getIpArea());
						ps.setString(13, obj.getBrowser());
						ps.setString(14, obj.getbVersion());
						ps.setString(15, obj.getOs());
						ps.setString(16, obj.getDeviceType());
						ps.setString(17, obj.getScreen());
						ps.setString(18, obj.getIsp());
						ps.setString(19, obj.getDevicePixel());
						ps.setString(20, obj.getMobileModel());
						ps.setString(21, obj.getLeaveTime());
						if (obj.getStayTime() == null) {
							ps.setNull(22, Types.BIGINT);
						} else {
							ps.setLong(22, obj.getStayTime());
						}
						// The 23rd position binds the WHERE AutoID key, not a data column.
						ps.setInt(23, obj.getAutoId());
					}
				});
	}


	/**
	 * 取得查询和统计的原始数据
	 * 不包括统计内容
	 * @param page
	 * @param filter
	 * @return
	 * @throws Exception
	 */
	public Page<StatisticVO> findByFilter(Page<StatisticVO> page,
			StatisticVO filter) throws Exception {
		try {
			// The named-parameter template is created per call from the shared DataSource, so it
			// holds no state between calls.
			NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
					jdbcTemplate.getDataSource());
			Map<String, Object> params = new HashMap<String, Object>();

			// Both builders start inside an open subquery on visit_static_view ending in "WHERE
			// 1=1", so every condition can start with "and". Each condition must go to both
			// builders so the count matches the filtered rows.
			StringBuilder resultSql = new StringBuilder(
					SQL_STATISTIC_FIND_BY_FILTER);
			StringBuilder totalSql = new StringBuilder(
					SQL_STATISTIC_FIND_BY_FILTER_TOTAL);

			/* 过滤条件 */
			if (null!=filter) {
				// Each condition is added only for a non-blank filter field. Its value goes into
				// params under the name used in the SQL, never into the SQL text.
				if (StringUtils.isNotBlank(filter.getUnionId())) {
					resultSql.append(" and UnionID = :unionId");
					totalSql.append(" and UnionID = :unionId");
						params.put("unionId", filter.getUnionId());
				}

				if (StringUtils.isNotBlank(filter.getReferrer())) {
					// A referrer value of exactly "1" also requires KeywordID=1; any other
					// referrer requires KeywordID<>1. Both branches bind the same referrerId.
					if(filter.getReferrer().equals("1")){
						resultSql.append(" and ReferrerID = :referrerId AND KeywordID=1");
						totalSql.append(" and ReferrerID = :referrerId AND KeywordID=1");
					}else{
						resultSql.append(" and ReferrerID = :referrerId AND KeywordID<>1");
						totalSql.append(" and ReferrerID = :referrerId AND KeywordID<>1");
					}
						params.put("referrerId", filter.getReferrer());
				}
				if (StringUtils.isNotBlank(filter.getSiteId())) {
					resultSql.append(" and SiteID = :siteId");
					totalSql.append(" and SiteID = :siteId");
						params.put("siteId", filter.getSiteId());
				}
				if (StringUtils.isNotBlank(filter.getClientIP())) {
					resultSql.append(" and ClientIP like :clientIP");
					totalSql.append(" and ClientIP like :clientIP");
						// Wraps the input in % on both sides for a substring match, e.g. "10.2"
						// becomes "%10.2%".
						params.put("clientIP", new StringBuilder("%").append(
								filter.getClientIP()).append("%").toString());
				}
				if (StringUtils.isNotBlank(filter.getRegistNum())) {
					// The operator comes from CompareType, so only =, > or < can appear in the
					// text; the number itself stays a bound parameter.
					resultSql.append(new StringBuilder(" and CountNum ")
							.append(CompareType.get(filter.getCompareType())
									.getSymbol()).append(" :registNum")
							.toString());
					totalSql.append(new StringBuilder(" and CountNum ")
							.append(CompareType.get(filter.getCompareType())
									.getSymbol()).append(" :registNum")
							.toString());
						params.put("registNum", filter.getRegistNum());
				}
				if (StringUtils.isNotBlank(filter.getStartDate())) {
					resultSql.append(" and DayID >= :startDate");
					totalSql.append(" and DayID >= :startDate");
					// Dashes are removed and the rest is parsed as an integer to compare with
					// DayID, e.g. "2016-07-05" becomes 20160705. Text that is not digits after
					// removing dashes throws NumberFormatException.
					params.put("startDate", Integer.parseInt(filter
							.getStartDate().replace("-", "")));
				}
				if (StringUtils.isNotBlank(filter.getEndDate())) {
					resultSql.append(" and DayID <= :endDate");
					totalSql.append(" and DayID <= :endDate");
					params.put("endDate", Integer.parseInt(filter.getEndDate()
							.replace("-", "")));
				}
			}
			// Closes the filtered subquery as alias a and left-joins the name tables. Rows with no
			// match keep their visit data, with null names.
			resultSql.append(" ) a left join statistic_schema.referrer b on a.ReferrerID = b.AutoID " +
					"left join statistic_schema.keyword c on a.KeywordID = c.AutoID " +
					"left join statistic_schema.site d on a.SiteID=d.AutoID " +
					"left join union_promote.union_system_config e on a.UnionID = e.UNION_ID ");
			// The count query gets the same joins, so it counts the same rows as the page query
			// before LIMIT.
			totalSql.append(" ) a left join statistic_schema.referrer b on a.ReferrerID = b.AutoID "+
					" left join statistic_schema.keyword c on a.KeywordID = c.AutoID " +
					"left join statistic_schema.site d on a.SiteID=d.AutoID " +
					"left join union_promote.union_system_config e on a.UnionID = e.UNION_ID ");
			// Only three sort keys are recognised. Any other value adds no ORDER BY, and the
			// database chooses the row order.
			if (null != filter && StringUtils.isNotBlank(filter.getSort())) {
				if (filter.getSort().equals("visitTime")) {
					resultSql.append(new StringBuilder(" ORDER BY VisitTime ")
							.append(sortDirection(filter.getOrder())).toString());
				} else if (filter.getSort().equals("pv")) {
					resultSql.append(new StringBuilder(" ORDER BY PV ").append(
							sortDirection(filter.getOrder())).toString());
				} else if (filter.getSort().equals("registNum")) {
					resultSql.append(new StringBuilder(" ORDER BY CountNum ")
							.append(sortDirection(filter.getOrder())).toString());
				}
			}
			// Paging goes on the result query only; the count query has no LIMIT.
			resultSql.append(" limit :startIndex, :pageSize");

			// The count query gets the same map; it just does not reference these two entries.
			params.put("startIndex", page.getStartIndex());
			params.put("pageSize", page.getPageSize());
			// Runs the count first, then the page query. Both values are set on the page passed
			// in, and that same object is returned.
			int totalRows = namedParameterJdbcTemplate.queryForInt(totalSql
					.toString(), params);
			List<StatisticVO> results = namedParameterJdbcTemplate.query(
					resultSql.toString(),
					params, new RowMapper() {
						@Override
						public Object mapRow(ResultSet rs, int rowNum)
								throws SQLException {
							StatisticVO o = new StatisticVO();
							o.setAutoId(rs.getInt("AutoID"));
							o.setKeywords(rs.getString("KeywordID"));
							o.setClientIP(rs.getString("ClientIP"));
							o.setReferrer(rs.getString("ReferrerID"));
							o.setSiteId(rs.getString("SiteID"));
							o.setVisitTime(rs.getString("VisitTime"));
							o.setUnionId(rs.getString("UnionID"));
							o.setIfRegist(rs.getString("IfRegist"));
							o.setCookies(rs.getString("Cookies"));
							o.setPv(rs.getInt("PV"));
							o.setDayId(rs.getInt("DayID"));
							o.setIpCountry(rs.getString("IPCountry"));
							o.setIpArea(rs.getString("IPArea"));
							o.setRegistNum(rs.getString("CountNum"));
							o.setMobileNum(rs.getString("MobileNum"));
							o.setReferrerText(rs.getString("SearchEngine"));
							o.setKeywordText(rs.getString("Keyword"));
							o.setSiteName(rs.getString("SiteName"));
							o.setUnionName(rs.getString("UNION_NAME"));
							o.setBrowser(rs.getString("Browser"));
							o.setbVersion(rs.getString("BVersion"));
							o.setOs(rs.getString("OS"));
							o.setDeviceType(rs.getString("DeviceType"));
							o.setScreen(rs.getString("Screen"));
							o.setIsp(rs.getString("Isp"));
							o.setDevicePixel(rs.getString("DevicePixel"));
							o.setMobileModel(rs.getString("MobileModel"));
							o.setLeaveTime(rs.getString("LeaveTime"));
							// getLong returns 0 for SQL NULL, so the column is checked with
							// getObject first to keep a missing stay time as null.
							o.setStayTime(rs.getObject("StayTime")==null?null:rs.getLong("StayTime"));
							return o;
						}
					});
			page.setTotalRows(totalRows);
			page.setResults(results);
		} catch (Exception e) {
			throw e;
		}
		return page;
	}
	
	
	/**
	 * 取得查询和统计的原始数据，用于导出
	* @param filter 过滤条件
	* @return
	 */
	public List<StatisticVO> findForExport(StatisticVO filter) {
			// Builds the same filters, joins and sort as findByFilter, but runs no count query and
			// adds no LIMIT, so every matching row is loaded into the list.
			NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
					jdbcTemplate.getDataSource());
			Map<String, Object> params = new HashMap<String, Object>();

			StringBuilder resultSql = new StringBuilder(
					SQL_STATISTIC_FIND_BY_FILTER);

			/* 过滤条件 */
			if (null!=filter) {
				if (StringUtils.isNotBlank(filter.getUnionId())) {
					resultSql.append(" and UnionID = :unionId");
					params.put("unionId", filter.getUnionId());
				}

				if (StringUtils.isNotBlank(filter.getReferrer())) {
					if(filter.getReferrer().equals("1")){
						resultSql.append(" and ReferrerID = :referrerId AND KeywordID=1");
					}else{
						resultSql.append(" and ReferrerID = :referrerId AND KeywordID<>1");
					}
					params.put("referrerId", filter.getReferrer());
				}
				if (StringUtils.isNotBlank(filter.getSiteId())) {
					resultSql.append(" and SiteID = :siteId");
						params.put("siteId", filter.getSiteId());
				}
				if (StringUtils.isNotBlank(filter.getClientIP())) {
					resultSql.append(" and ClientIP like :clientIP");
						params.put("clientIP", new StringBuilder("%").append(
								filter.getClientIP()).append("%").toString());
				}
				if (StringUtils.isNotBlank(filter.getRegistNum())) {
					resultSql.append(new StringBuilder(" and CountNum ")
							.append(CompareType.get(filter.getCompareType())
									.getSymbol()).append(" :registNum")
							.toString());
						params.put("registNum", filter.getRegistNum());
				}
				if (StringUtils.isNotBlank(filter.getStartDate())) {
					resultSql.append(" and DayID >= :startDate");
					params.put("startDate", Integer.parseInt(filter
							.getStartDate().replace("-", "")));
				}
				if (StringUtils.isNotBlank(filter.getEndDate())) {
					resultSql.append(" and DayID <= :endDate");
					params.put("endDate", Integer.parseInt(filter.getEndDate()
							.replace("-", "")));
				}
			}
			// Joins identical to findByFilter, so exported rows carry the same display names as
			// the paged view.
			resultSql.append(" ) a left join statistic_schema.referrer b on a.ReferrerID = b.AutoID " +
					"left join statistic_schema.keyword c on a.KeywordID = c.AutoID " +
					"left join statistic_schema.site d on a.SiteID=d.AutoID " +
					"left join union_promote.union_system_config e on a.UnionID = e.UNION_ID ");
				if (null != filter && StringUtils.isNotBlank(filter.getSort())) {
					if (filter.getSort().equals("visitTime")) {
						resultSql.append(new StringBuilder(" ORDER BY VisitTime ")
								.append(sortDirection(filter.getOrder())).toString());
					} else if (filter.getSort().equals("pv")) {
						resultSql.append(new StringBuilder(" ORDER BY PV ").append(
								sortDirection(filter.getOrder())).toString());
					} else if (filter.getSort().equals("registNum")) {
						resultSql.append(new StringBuilder(" ORDER BY CountNum ")
								.append(sortDirection(filter.getOrder())).toString());
					}
				}

			// Same column mapping as the paged query; the two row mappers need the same changes if
			// columns change.
			List<StatisticVO> results = namedParameterJdbcTemplate.query(
					resultSql.toString(),
					params, new RowMapper() {
						@Override
						public Object mapRow(ResultSet rs, int rowNum)
								throws SQLException {
							StatisticVO o = new StatisticVO();
							o.setAutoId(rs.getInt("AutoID"));
							o.setKeywords(rs.getString("KeywordID"));
							o.setClientIP(rs.getString("ClientIP"));
							o.setReferrer(rs.getString("ReferrerID"));
							o.setSiteId(rs.getString("SiteID"));
							o.setVisitTime(rs.getString("VisitTime"));
							o.setUnionId(rs.getString("UnionID"));
							o.setIfRegist(rs.getString("IfRegist"));
							o.setCookies(rs.getString("Cookies"));
							o.setPv(rs.getInt("PV"));
							o.setDayId(rs.getInt("DayID"));
							o.setIpCountry(rs.getString("IPCountry"));
							o.setIpArea(rs.getString("IPArea"));
							o.setRegistNum(rs.getString("CountNum"));
							o.setMobileNum(rs.getString("MobileNum"));
							o.setReferrerText(rs.getString("SearchEngine"));
							o.setKeywordText(rs.getString("Keyword"));
							o.setSiteName(rs.getString("SiteName"));
							o.setUnionName(rs.getString("UNION_NAME"));
							o.setBrowser(rs.getString("Browser"));
							o.setbVersion(rs.getString("BVersion"));
							o.setOs(rs.getString("OS"));
							o.setDeviceType(rs.getString("DeviceType"));
							o.setScreen(rs.getString("Screen"));
							o.setIsp(rs.getString("Isp"));
							o.setDevicePixel(rs.getString("DevicePixel"));
							o.setMobileModel(rs.getString("MobileModel"));
							o.setLeaveTime(rs.getString("LeaveTime"));
							o.setStayTime(rs.getObject("StayTime")==null?null:rs.getLong("StayTime"));
							return o;
						}
					});
		return results;
	}
	
	
	
	
	
	/**
	 * 按照日期统计量
	 * 不统计次数为0的项
	 * @param filter 过滤
	* @return
	* @throws Exception
	 */
	public List<StatisticVO> visitStatis(StatisticVO filter) throws Exception{
		// #column is a text placeholder, replaced below with a column name chosen by the filter's
		// stype. The outer SELECT sorts the grouped counts by frequency.
		String fetchSql = "SELECT * FROM (SELECT #column,COUNT(*) AS NUMB FROM statistic_schema.statistic where VisitTime>=:sdate AND VisitTime<:edate ";
		// Alternative query for stype "4": groups by ReferrerID and joins the referrer table, so
		// the first result column is SearchEngine instead of the raw ID.
		String fetchRSql = "SELECT r.SearchEngine,x.NUMB FROM (SELECT ReferrerID,COUNT(*) AS NUMB FROM statistic_schema.statistic where VisitTime>=:sdate AND VisitTime<:edate";
		Map<String,Object> param = new HashMap<String,Object>();
		   // Referrer and site conditions go into both candidate queries before the choice, so
		   // whichever query is used keeps them.
		   if(StringUtils.isNotBlank(filter.getReferrer())){
			   fetchSql += " AND ReferrerID=:refer";
			   fetchRSql += " AND ReferrerID=:refer";
			   param.put("refer", filter.getReferrer());
		   }
		   if(StringUtils.isNotBlank(filter.getSiteId())){
			fetchSql+=" AND SiteID=:siteId";
			fetchRSql+=" AND SiteID=:siteId";
			   param.put("siteId", filter.getSiteId());
		   }
		   // Grouping and ordering are appended before the placeholder is replaced, so #column
		   // appears twice and String.replace substitutes both.
		   fetchSql+=" GROUP BY #column) x ORDER BY NUMB desc";
		   fetchRSql+=" GROUP BY ReferrerID) x LEFT JOIN statistic_schema.referrer r on x.ReferrerID=r.AutoID ORDER BY x.NUMB desc";
		   // stype picks the grouping column: 1 Browser, 2 OS, 3 IPCountry, 5 Screen, 6 Isp, 7
		   // MobileModel. 4 switches to the referrer query.
		   if(StringUtils.isNotBlank(filter.getStype())){
			   if("1".equals(filter.getStype())){
				   fetchSql = fetchSql.replace("#column", "Browser");
			   }else if("2".equals(filter.getStype())){
				   fetchSql = fetchSql.replace("#column", "OS");
			   }else if("3".equals(filter.getStype())){
				   fetchSql = fetchSql.replace("#column", "IPCountry");
			   }else if("4".equals(filter.getStype())){
				   fetchSql = fetchRSql;
			   }else if("5".equals(filter.getStype())){
				   fetchSql = fetchSql.replace("#column", "Screen");
			   }else if("6".equals(filter.getStype())){
				   fetchSql = fetchSql.replace("#column", "Isp");
			   }else if("7".equals(filter.getStype())){
				   fetchSql = fetchSql.replace("#column", "MobileModel");
			   }
		   }
		// The start date is parsed with the shared date format only to compute the next day. The
		// bound sdate is the original string.
		Date s = Constants.DATE_FORMAT.parse(filter.getStartDate());
		Calendar instance = Calendar.getInstance();
		instance.setTime(s);
		instance.add(Calendar.DATE, 1);
		
		   param.put("sdate", filter.getStartDate());
		   // edate is the start date plus one day, so the window covers exactly one day. For a
		   // start of 2016-07-05 it runs from 2016-07-05 inclusive to 2016-07-06 exclusive.
		   param.put("edate", Constants.DATE_FORMAT.format(instance.getTime()));
		List<StatisticVO> ret = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource()).query(fetchSql,param, new RowMapper<StatisticVO>(){
			public StatisticVO mapRow(ResultSet rs, int rowNum) throws SQLException {
				StatisticVO ret = new StatisticVO();
				// Reads the first column by position, because its name changes with the chosen
				// grouping column or SearchEngine.
				ret.setColumnValue(rs.getString(1));
				ret.setVisitNumb(rs.getInt("NUMB"));
				return ret;
			}});
		return ret;
	}
	
	/**
	 * 统计停留时间分布比例
	 * @param filter 过滤条件
	* @return
	* @throws Exception
	 */
	public List<StatisticVO> stayTimeStatis(StatisticVO filter) throws Exception{
		// ELT turns the INTERVAL position of StayTime among the listed bounds into a label whose
		// prefix before "/" orders the buckets. The same expression is repeated in GROUP BY below.
		String sql = "SELECT ELT(INTERVAL(StayTime,NULL,0,5,10,20,40,60,100,200),'1/未获取','2/Less5','3/5-10','4/10-20','5/20-40','6/40-60','7/60-100','8/100-200','9/More200') AS StayLevel, Count(*) AS Numb  from statistic_schema.statistic where VisitTime>=:sdate AND VisitTime<:edate ";
		// Same one-day window as visitStatis: sdate is the start string, and edate is the next day
		// formatted with the same format.
		Date s = Constants.DATE_FORMAT.parse(filter.getStartDate());
		Calendar instance = Calendar.getInstance();
		instance.setTime(s);
		instance.add(Calendar.DATE, 1);
		Map<String,Object> param = new HashMap<String,Object>();
		param.put("sdate", filter.getStartDate());
		param.put("edate", Constants.DATE_FORMAT.format(instance.getTime()));
		   if(StringUtils.isNotBlank(filter.getReferrer())){
			   sql+=" AND ReferrerID=:refer";
			   param.put("refer", filter.getReferrer());
		   }
		   if(StringUtils.isNotBlank(filter.getSiteId())){
			   sql+=" AND SiteID=:siteId";
			   param.put("siteId", filter.getSiteId());
		   }
		   // Groups by the full expression, not the alias, so each bucket label gives one row with
		   // its count.
		   sql+=" GROUP BY ELT(INTERVAL(StayTime,NULL,0,5,10,20,40,60,100,200),'1/未获取','2/Less5','3/5-10','4/10-20','5/20-40','6/40-60','7/60-100','8/100-200','9/More200')";
		List<StatisticVO> ret = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource()).query(sql,param, new RowMapper<StatisticVO>(){
			@Override
			public StatisticVO mapRow(ResultSet rs, int rowNum) throws SQLException {
				StatisticVO o = new StatisticVO();
				// Keeps the text after "/", e.g. "3/5-10" becomes "5-10". A null label (ELT gives
				// NULL when the position is outside its list) is shown as 未获取.
				o.setColumnValue(StringUtils.isBlank(rs.getString("StayLevel"))?"未获取":rs.getString("StayLevel").split("/")[1]);
				o.setVisitNumb(rs.getInt("Numb"));
				return o;
			}});
		return ret;
	}
	
	/**
	 * Prints the leave and stay time of a record that has only a visit time, then the split of a
	 * sample bucket label as used in stayTimeStatis. The label case prints Less5.
	 */
	public static void main(String[] args) {
		StatisticVO sv = new StatisticVO();
		sv.setVisitTime("2016-07-05 16:00:00");
		System.out.println(sv.getLeaveTime());
		System.out.println(sv.getStayTime()==null?null:sv.getStayTime());
		String s = "2/Less5";
		System.out.println(s.split("/")[1]);
	}
}
