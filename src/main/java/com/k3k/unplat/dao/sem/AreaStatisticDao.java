/*
 * Builds per-region (IPCountry) statistics from statistic_schema views and tables. Each query
 * method assembles its SQL from optional filter fields (start and end date, site, sort column and
 * direction) and binds the values as named parameters. It then runs the SQL through a
 * NamedParameterJdbcTemplate created from the injected JdbcTemplate's DataSource. findByFilter
 * counts visits and sums registrations and mobile registrations. findByFilterDelay adds download
 * completion counts, and findAreaPayByFilterDelay sums PC and mobile payments in total and over
 * seven- and thirty-day windows.
 */
package com.k3k.unplat.dao.sem;

import com.k3k.unplat.common.Constants;
import com.k3k.unplat.dao.sem.rowmapper.AreaPayRowMapper;
import com.k3k.unplat.dao.sem.rowmapper.AreaStatisticRowMapper;
import com.k3k.unplat.entity.sem.AreaPay;
import com.k3k.unplat.entity.sem.AreaStatistic;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class AreaStatisticDao {
	/**
	 * Logs every generated SQL statement at info level and any query failure at error level.
	 */
	private static final Log LOGGER = LogFactory.getLog(AreaStatisticDao.class);
	
	@Resource
	private JdbcTemplate jdbcTemplate;
	
	/**
	 * The trailing "is not null" condition lets each optional filter below be appended as a plain
	 * " AND ..." clause.
	 */
	private static final String SQL_AREA_STATISTIC_FIND_BY_FILTER = "SELECT IPCountry,COUNT(*) as VisitNum, SUM(CountNum) AS RegistNum, SUM(MobileNum) AS MbNum FROM statistic_schema.visit_static_view where IPCountry is not null ";
	
	// only a plain sort direction may be appended to an ORDER BY clause
	private static String sortOrder(String order){
		// For example, " DESC " trims to "DESC" and yields "desc", while null, blank or any other
		// text yields "asc".
		return "desc".equalsIgnoreCase(StringUtils.trim(order)) ? "desc" : "asc";
	}
	
	public List<AreaStatistic> findByFilter(AreaStatistic filter){
		// A new named-parameter template is built on each call around the same DataSource as the
		// injected JdbcTemplate.
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource());
		Map<String, Object> params = new HashMap<String, Object>();
		StringBuilder sql = new StringBuilder(SQL_AREA_STATISTIC_FIND_BY_FILTER);
		
		// With a null filter, the query has no conditions and no ordering, only the grouping.
		if(filter != null){
			if(StringUtils.isNotBlank(filter.getStartDate())){
				sql.append(" AND DayID >= :sdate");
				// Dashes are stripped, so a yyyy-MM-dd date is compared against DayID as digits
				// only. The end date below gets the same treatment.
				params.put("sdate", filter.getStartDate().replace("-", ""));
			}
			if(StringUtils.isNotBlank(filter.getEndDate())){
				sql.append(" AND DayID <= :edate");
				params.put("edate", filter.getEndDate().replace("-", ""));
			}
			if(StringUtils.isNotBlank(filter.getSiteId())){
				sql.append(" AND SiteID = :siteId");
				params.put("siteId", filter.getSiteId());
			}
			
			// GROUP BY must come after every WHERE condition and before any ORDER BY.
			sql.append(" GROUP BY IPCountry ");
			
			// Only the four known sort names pick a fixed column alias. Any other name adds no
			// ORDER BY, so the caller's sort text never enters the SQL.
			if(StringUtils.isNotBlank(filter.getSort())){
				if(filter.getSort().equals("area")){
					sql.append(new StringBuilder(" ORDER BY IPCountry ").append(sortOrder(filter.getOrder())).toString());
				}else if(filter.getSort().equals("visitNum")){
					sql.append(new StringBuilder(" ORDER BY VisitNum ").append(sortOrder(filter.getOrder())).toString());
				}else if(filter.getSort().equals("registNum")){
					sql.append(new StringBuilder(" ORDER BY RegistNum ").append(sortOrder(filter.getOrder())).toString());
				}else if(filter.getSort().equals("mbNum")){
					sql.append(new StringBuilder(" ORDER BY MbNum ").append(sortOrder(filter.getOrder())).toString());
				}
			}
		}else{
			sql.append(" GROUP BY IPCountry ");
		}
		LOGGER.info(sql.toString());
		try{
			return namedParameterJdbcTemplate.query(sql.toString(), params, new AreaStatisticRowMapper());
		}catch(DataAccessException e){
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}
	
	/**
	 * Filters visit_static_view_delay like findByFilter, then left-joins each visit to
	 * aliyun_whether_download rows with the same client IP. completeNum counts joined rows with
	 * download_status 1 and uncompleteNum counts those with any other non-null status. Visits with
	 * no matching download row add to neither count.
	 */
	public List<AreaStatistic> findByFilterDelay(AreaStatistic filter){
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource());
		Map<String, Object> params = new HashMap<String, Object>();
		StringBuilder sql = new StringBuilder("")
		.append("SELECT IPCountry,COUNT(*) as VisitNum, SUM(CountNum) AS RegistNum, SUM(MobileNum) AS MbNum, ")
		.append("  Count(IF(download_status=1,true,null)) as completeNum, COUNT(IF(download_status<>1,true,null)) as uncompleteNum ")
		.append("FROM( ")
		.append("\t\tSELECT * FROM statistic_schema.visit_static_view_delay where IPCountry is not null");
		
		if(filter != null){
			if(StringUtils.isNotBlank(filter.getStartDate())){
				sql.append(" AND DayID >= :sdate");
				params.put("sdate", filter.getStartDate().replace("-", ""));
			}
			if(StringUtils.isNotBlank(filter.getEndDate())){
				sql.append(" AND DayID <= :edate");
				params.put("edate", filter.getEndDate().replace("-", ""));
			}
			if(StringUtils.isNotBlank(filter.getSiteId())){
				sql.append(" AND SiteID = :siteId");
				params.put("siteId", filter.getSiteId());
			}
			
			// The filtered visits become subquery x. When a start date is given, download rows are
			// narrowed to a one-day vtime window beginning at that date.
			sql.append(") x LEFT JOIN ")
			.append("(")
			.append(StringUtils.isNotBlank(filter.getStartDate()) ? "\tSELECT * FROM statistic_schema.aliyun_whether_download where vtime>=:sday and vtime<:eday " : "\tSELECT * FROM statistic_schema.aliyun_whether_download ")
			.append(") ali on x.ClientIP=ali.res_ip ");
			
			// eday is the start date plus one day. If parsing fails, the error is only logged and
			// the calendar keeps the current time, so eday becomes the current date instead.
			if(StringUtils.isNotBlank(filter.getStartDate())){
				Calendar instance = Calendar.getInstance();
				try {
					instance.setTime(Constants.DATE_FORMAT.parse(filter.getStartDate()));
					instance.add(Calendar.DATE, 1);
				} catch (ParseException e) {
					LOGGER.error(e.getMessage(), e);
				}
				// sday keeps the raw start date with its dashes, unlike sdate, which was stripped
				// for the DayID comparison.
				params.put("sday", filter.getStartDate());
				params.put("eday", Constants.DATE_FORMAT.format(instance.getTime()));
			}
			
			// As in findByFilter, grouping follows the join, and ordering only uses one of the
			// four fixed aliases.
			sql.append(" GROUP BY IPCountry ");
			
			if(StringUtils.isNotBlank(filter.getSort())){
				if(filter.getSort().equals("area")){
					sql.append(new StringBuilder(" ORDER BY IPCountry ").append(sortOrder(filter.getOrder())).toString());
				}else if(filter.getSort().equals("visitNum")){
					sql.append(new StringBuilder(" ORDER BY VisitNum ").append(sortOrder(filter.getOrder())).toString());
				}else if(filter.getSort().equals("registNum")){
					sql.append(new StringBuilder(" ORDER BY RegistNum ").append(sortOrder(filter.getOrder())).toString());
				}else if(filter.getSort().equals("mbNum")){
					sql.append(new StringBuilder(" ORDER BY MbNum ").append(sortOrder(filter.getOrder())).toString());
				}
			}
		}else{
			// With no filter, every visit is joined against the whole download table.
			sql.append(") x LEFT JOIN ")
			.append("(")
			.append("\tSELECT * FROM statistic_schema.aliyun_whether_download ")
			.append(") ali on x.ClientIP=ali.res_ip ");
			sql.append(" GROUP BY IPCountry ");
		}
		LOGGER.info(sql.toString());
		try{
			// An inline mapper is used because this query also returns completeNum and
			// uncompleteNum.
			return namedParameterJdbcTemplate.query(sql.toString(), params, new RowMapper<AreaStatistic>(){
				@Override
				public AreaStatistic mapRow(ResultSet rs, int rowNum) throws SQLException {
					AreaStatistic o = new AreaStatistic();
					o.setArea(rs.getString("IPCountry"));
					o.setVisitNum(rs.getInt("VisitNum"));
					o.setCompleteNum(rs.getInt("completeNum"));
					o.setUncompleteNum(rs.getInt("uncompleteNum"));
					o.setRegistNum(rs.getInt("RegistNum"));
					o.setMbNum(rs.getInt("MbNum"));
					return o;
				}
			});
		}catch(DataAccessException e){
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}
	
	/**
	 * Builds three grouped subqueries over registered users: s1 sums all PC (union_game_pay) and
	 * mobile (mbpaylist) payments, s2 those within a seven-day window, and s3 those within a
	 * thirty-day window. s2 and s3 are then left-joined to s1 by IPCountry.
	 */
	public List<AreaPay> findAreaPayByFilterDelay(AreaStatistic filter){
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = null;
		Map<String, Object> params = null;
		// #sdate, #edate and #SiteId are replaced with optional conditions below
		String sql = "SELECT s1.*,s2.payOfSevenDaysPC,s2.payOfSevenDaysMB,s3.payOfThirtyDaysPC,s3.payOfThirtyDaysMB FROM "+
			"\t(  "+
			"\t\tSELECT IPCountry,IFNULL(sum(PAY_MONEY),0) as payOfTotalPC, IFNULL(sum(tpaymoney),0) as payOfTotalMB FROM( "+
			"\t\t\tSELECT * FROM statistic_schema.statistic_regist_user WHERE 1=1 #sdate #edate #SiteId "+
			"\t\t) a LEFT JOIN union_promote.union_game_pay up on a.UserID=up.USER_ID "+
			"\t\t\t\tLEFT JOIN mb_appitfservice.mbpaylist c on a.UserID=c.userid GROUP BY IPCountry "+
			"\t) s1 LEFT JOIN  "+
			"\t( "+
			"\t\tSELECT IPCountry,IFNULL(sum(PAY_MONEY),0) as payOfSevenDaysPC, IFNULL(sum(tpaymoney),0) as payOfSevenDaysMB FROM( "+
			"\t\t\tSELECT * FROM statistic_schema.statistic_regist_user WHERE 1=1 #sdate #edate #SiteId "+
			"\t\t) a LEFT JOIN union_promote.union_game_pay up on a.UserID=up.USER_ID and up.ADD_TIME>:sevBeg AND up.ADD_TIME<:sevEnd "+
			"\t\t\t\tLEFT JOIN mb_appitfservice.mbpaylist c on a.UserID=c.userid and c.addtime>:sevBeg AND c.addtime<:sevEnd GROUP BY IPCountry "+
			"\t) s2 ON s1.IPCountry=s2.IPCountry LEFT JOIN "+
			"\t( "+
			"\t\tSELECT IPCountry,IFNULL(sum(PAY_MONEY),0) as payOfThirtyDaysPC, IFNULL(sum(tpaymoney),0) as payOfThirtyDaysMB FROM(  "+
			"\t\t\tSELECT * FROM statistic_schema.statistic_regist_user WHERE 1=1 #sdate #edate #SiteId  "+
			"\t\t) a LEFT JOIN union_promote.union_game_pay up on a.UserID=up.USER_ID and up.ADD_TIME>:thirBeg AND up.ADD_TIME<:sevEnd  "+
			"\t\t\t\tLEFT JOIN mb_appitfservice.mbpaylist c on a.UserID=c.userid and c.addtime>:thirBeg AND c.addtime<:sevEnd GROUP BY IPCountry  "+
			"\t) s3 ON s1.IPCountry=s3.IPCountry";
		try{
			namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource());
			params = new HashMap<String, Object>();
			
			// The end date must parse as yyyy-MM-dd. A parse failure is caught below and rethrown
			// as IllegalArgumentException.
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			Calendar instance = Calendar.getInstance();
			
			// String.replace swaps every occurrence, so each of the three subqueries gets the same
			// site condition or none.
			if(filter != null && StringUtils.isNotBlank(filter.getSiteId())){
				sql = sql.replace("#SiteId", " AND SiteID=:siteId");
				params.put("siteId", filter.getSiteId());
			}else{
				sql = sql.replace("#SiteId", "");
			}
			
			// Here the start date is compared with VisitTime as given, dashes included.
			if(filter != null && StringUtils.isNotBlank(filter.getStartDate())){
				sql = sql.replace("#sdate", " AND VisitTime>=:sdate");
				params.put("sdate", filter.getStartDate());
			}else{
				sql = sql.replace("#sdate", "");
			}
			
			if(filter != null && StringUtils.isNotBlank(filter.getEndDate())){
				// The end bound is moved one day forward while the condition stays <=. For an end
				// date D, edate is D+1, so VisitTime values up to D+1 itself pass.
				instance.setTime(df.parse(filter.getEndDate()));
				instance.add(Calendar.DATE, 1);
				params.put("edate", df.format(instance.getTime()));
				sql = sql.replace("#edate", " AND VisitTime<=:edate");
				
				// For end date D, sevEnd is D+1, sevBeg is D-6 (D+1 minus 7), and thirBeg is D-29
				// (a further 23 days back). The payment joins compare strictly, using > on the
				// begin date and < on sevEnd.
				params.put("sevEnd", df.format(instance.getTime()));
				instance.add(Calendar.DATE, -7);
				params.put("sevBeg", df.format(instance.getTime()));
				instance.add(Calendar.DATE, -23);
				params.put("thirBeg", df.format(instance.getTime()));
			}else{
				// Without an end date, the windows are anchored at the current date: sevEnd is
				// today, sevBeg is seven days back, and thirBeg is thirty days back.
				sql = sql.replace("#edate", "");
				
				params.put("sevEnd", df.format(instance.getTime()));
				instance.add(Calendar.DATE, -7);
				params.put("sevBeg", df.format(instance.getTime()));
				instance.add(Calendar.DATE, -23);
				params.put("thirBeg", df.format(instance.getTime()));
			}
			
			LOGGER.info(new StringBuilder("[SQL] : ").append(sql).toString());
			// Logs the window bounds and raw filter values alongside the SQL, since the SQL text
			// itself shows only placeholder names.
			LOGGER.info(new StringBuilder("[Params] : ").append(params.get("sevBeg")).append(", ")
					.append(params.get("sevEnd")).append(", ")
					.append(filter != null ? filter.getSiteId() : null).append(", ")
					.append(filter != null ? filter.getStartDate() : null).append(", ")
					.append(filter != null ? filter.getEndDate() : null).toString());
		}catch(Exception e){
			LOGGER.error(e.getMessage(), e);
			throw new IllegalArgumentException(e.getMessage(), e);
		}
		// Query errors here are not caught and reach the caller as Spring DataAccessExceptions,
		// unlike the two methods above, which return null.
		return namedParameterJdbcTemplate.query(sql, params, new AreaPayRowMapper());
	}
	
	/**
	 * Prints the string with every #SiteId token replaced, then the original, which String.replace
	 * leaves unchanged because it returns a new string.
	 */
	public static void main(String[] args){
		String st = "(PCUserID>0 OR MBUserID>0) #SiteId  GROUP (PCUserID>0 OR MBUserID>0) #SiteId  GROUP";
		
		System.out.println(st.replace("#SiteId", " "));
		
		System.out.println(st);
	}
}
