/*
 * Reads and writes payment records in the mbpaylist table, and builds payment reports from it and
 * its lookup tables, through the injected Spring JdbcTemplate. The paged lookups build a result
 * query and a count query side by side from the same optional filter, share one named-parameter
 * map, and fill the caller's Page. The report methods call stored procedures, passing dates and a
 * prebuilt SQL condition string that starts with " and ". Numbers put into those condition strings
 * go through toNumberLiteral first. Business-channel filters are first expanded into the union and
 * child id pairs listed in union_promote.gamechannel, and those pairs are ORed into the condition.
 */
package com.k3k.unplat.dao.payment;

import com.k3k.unplat.common.KeyAndValue;
import com.k3k.unplat.dao.payment.rowmapper.PaymentRowMapper;
import com.k3k.unplat.entity.payment.BizChannel;
import com.k3k.unplat.entity.payment.PayApproveLog;
import com.k3k.unplat.entity.payment.PaySDK;
import com.k3k.unplat.entity.payment.Payment;
import com.k3k.unplat.entity.payment.PaymentStatis;
import com.k3k.unplat.entity.payment.PaymoneyStatis;
import com.k3k.unplat.entity.payment.PlatChannel;
import com.k3k.unplat.utils.DateUtils;
import com.k3k.unplat.utils.Page;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementCallback;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class PaymentDao {
	private static final Log LOGGER = LogFactory.getLog(PaymentDao.class);
	/**
	 * Injected by the container. Every method uses it either directly or through a
	 * NamedParameterJdbcTemplate built over its DataSource on each call.
	 */
	@Resource
	private JdbcTemplate jdbcTemplate;

	/**
	 * Has 19 placeholders. insertOrUpdate binds them strictly by position, so the column order
	 * here and the setter order there must change together.
	 */
	private static final String SQL_PAYLIST_INSERT = "insert into mbpaylist "
			+ "(reqid,userid,tpaymoney,score,channelid,unionid,childunionid,orderserial,tradestatus,addtime,notes,platid,kindid,loginServerResult,loginServerMessage,addtimeutc,receipt,issandbox,paydevicetype) "
			+ "values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Has the same 19 columns in the same order as the insert, plus Id as the 20th parameter for
	 * the where clause.
	 */
	private static final String SQL_PAYLIST_UPDATE = "update mbpaylist set "
			+ "reqid=?,userid=?,tpaymoney=?,score=?,channelid=?,unionid=?,childunionid=?,orderserial=?,tradestatus=?,addtime=?,notes=?,platid=?,kindid=?,loginServerResult=?,loginServerMessage=?,addtimeutc=?,receipt=?,issandbox=?,paydevicetype=? where Id=?";
	
	/**
	 * Uses three scalar subqueries over successful payments (tradestatus=1) for one user and kind.
	 * The outer SELECT has no FROM, so it always yields exactly one row. IFNULL turns the max and
	 * sum into 0 when the user has no payments, and COUNT is then 0.
	 */
	private static final String SQL_PAYLIST_USER_PAY_INFO = "SELECT "
			+ "(SELECT IFNULL(max(tpaymoney),0) FROM mbpaylist where userid=:userid AND kindid=:kindid AND tradestatus=1) AS pmax,"
			+ "(SELECT COUNT(1) FROM mbpaylist where userid=:userid AND kindid=:kindid AND tradestatus=1) AS pnum,"
			+ "(SELECT IFNULL(SUM(tpaymoney),0) FROM mbpaylist where userid=:userid AND kindid=:kindid AND tradestatus=1) AS psum";
	//所有游戏
	private static final String SQL_PAYLIST_USER_PAY_INFO_ALL_GAME = "SELECT "
			+ "(SELECT IFNULL(max(tpaymoney),0) FROM mbpaylist where userid=:userid AND tradestatus=1) AS pmax,"
			+ "(SELECT COUNT(1) FROM mbpaylist where userid=:userid AND tradestatus=1) AS pnum,"
			+ "(SELECT IFNULL(SUM(tpaymoney),0) FROM mbpaylist where userid=:userid AND tradestatus=1) AS psum";
	
	
	/**
	 * Left joins pull in the SDK name, the platform name and the game text, so a payment is still
	 * returned when any of those lookups is missing.
	 */
	private static final String SQL_PAYLIST_FIND_BY_ID = "SELECT * FROM mbpaylist a"
			+ " left join mbpaysdk b on a.channelid=b.SdkId"
			+ " left join mbplatchannelanysdk c on a.platid=c.PlatId"
			+ " left join mbgames d on a.kindid=d.kindid"
			+ " where a.id=?";

	/**
	 * The trivial "where 1=1" lets findPage append every filter uniformly as " and ...". IFNULL
	 * makes both sums 0 instead of NULL when no row matches.
	 */
	private static final String SQL_PAYLIST_FIND_TOTAL = "SELECT COUNT(*) as totalrows, IFNULL(SUM(tpaymoney),0) AS tpaymoney, IFNULL(SUM(score), 0) as score from mbpaylist where 1=1 ";

	/**
	 * Compares DATE(addtime) with :dateid, so dateid must be a date string that the database can
	 * compare with a DATE value, such as yyyy-MM-dd.
	 */
	private static final String SQL_PAYLIST_FIND_PAGE2 = "SELECT * FROM mbpaylist a"
			+ " left join mbpaysdk b on a.channelid=b.SdkId"
			+ " left join mbplatchannelanysdk c on a.platid=c.PlatId"
			+ " left join mbgames d on a.kindid=d.kindid"
			+ " where DATE(addtime)=:dateid";

	/**
	 * Has the same date predicate as the page query, so findPage2 can append identical amount
	 * clauses to both.
	 */
	private static final String SQL_PAYLIST_FIND_TOTAL2 = "SELECT COUNT(*) from mbpaylist where DATE(addtime)=:dateid ";
	
	private static final String SQL_PAYSDK_FINDALL = "SELECT * FROM mbpaysdk";
	
	private static final String SQL_PLATCHANNEL_FINDALL = "SELECT * FROM mbplatchannelanysdk";
	
	private static final String SQL_PLATCHANNEL_FIND_BY_ID = "SELECT * FROM mbplatchannelanysdk where PlatId=?";
	
	/**
	 * Takes four parameters: start date, end date, an extra condition string and an integer time
	 * type, bound in that order by paymentStatis.
	 */
	private static final String SQL_PAYLIST_STATISTIC = "call websp_paystatis(?,?,?,?)";
	
	/**
	 * Calls the same procedure as SQL_PAYLIST_STATISTIC, but qualified with the mb_appitfservice
	 * schema.
	 */
	private static final String SQL_PAYLIST_STATISTIC_PRO = "call mb_appitfservice.websp_paystatis(?,?,?,?)";
	
	/**
	 * Lists only the SDKs that occur as channelid in at least one payment. The per-SDK reports
	 * iterate over exactly this list.
	 */
	private static final String SQL_PAYLIST_DISTINCT_CHANNELID = "select * from mbpaysdk where SdkId in (select distinct(channelid) from mbpaylist)";
	
	/**
	 * Parameters are start date, end date, the SDK id as an int, and the condition string.
	 */
	private static final String SQL_PAYLIST_STATISTIC_CHANNEL = "call websp_paystatis_channel(?,?,?,?)";
	
	/**
	 * Parameters are a single date and the condition string. Both hourly reports and
	 * paymentContrastHour call it once per date.
	 */
	private static final String SQL_PAYLIST_STATISTIC_HOUR = "call websp_paystatis_hour(?,?)";
	//分渠道、分小时统计
	private static final String SQL_PAYLIST_STATISTIC_CHANNEL_HOUR = "call websp_paystatis_channel_hour(?,?,?)";
	
	/**
	 * Parameters are start date, end date, a payment amount as an int, and the condition string.
	 */
	private static final String SQL_PAYLIST_STATISTIC_MONEY = "call websp_paystatis_money(?,?,?,?)";
	
	private static final String SQL_PAY_APPROVE_LOG_INSERT = "INSERT INTO mbpayapprovelog (reqid,orderserial,ordertime,userid,approver,approvetime) values (?,?,?,?,?,?)";
	
	/**
	 * As with the other "1=1" queries, filters are appended as " and ..." clauses, and the count
	 * twin receives the same ones.
	 */
	private static final String SQL_PAY_APPROVE_LOG_FIND_PAGE = "SELECT * FROM mbpayapprovelog where 1=1 ";
	private static final String SQL_PAY_APPROVE_LOG_FIND_TOTAL = "SELECT COUNT(1) FROM mbpayapprovelog where 1=1 ";


	// ----------------------------------------------------------------
	public Page<PayApproveLog> findApproveLogPage(Page<PayApproveLog> page, PayApproveLog filter) {
		// The result query and the count query get identical filter clauses, so the total matches
		// the filtered set before paging. Only the result query gets the ordering and the limit.
		StringBuilder resultSql = new StringBuilder(SQL_PAY_APPROVE_LOG_FIND_PAGE);
		StringBuilder totalSql = new StringBuilder(SQL_PAY_APPROVE_LOG_FIND_TOTAL);
		// Built per call from the shared DataSource rather than held as a field.
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource());
		Map<String, Object> params = new HashMap<String, Object>();	
		// With a null filter, every approval log is paged.
		if(filter!=null){
			if (StringUtils.isNotBlank(filter.getStartDate())) {
				resultSql.append(" and DATE(approvetime) >= :sdate");
				totalSql.append(" and DATE(approvetime) >= :sdate");
				params.put("sdate", filter.getStartDate());
			}
			if (StringUtils.isNotBlank(filter.getEndDate())) {
				resultSql.append(" and DATE(approvetime) <= :edate");
				totalSql.append(" and DATE(approvetime) <= :edate");
				params.put("edate", filter.getEndDate());
			}
			if (StringUtils.isNotBlank(filter.getUserid())) {
				resultSql.append(" and userid=:userid");
				totalSql.append(" and userid=:userid");
				params.put("userid", filter.getUserid());
			}			
			if (StringUtils.isNotBlank(filter.getApprover())) {
				resultSql.append(" and approver = :approver");
				totalSql.append(" and approver = :approver");
				params.put("approver", filter.getApprover());
			}
		}
		
		// LIMIT offset,count takes its values from the page. The same params map also goes to the
		// count query, where the unused startIndex and pageSize entries are simply not referenced.
		resultSql.append(" order by approvetime desc limit :startIndex,:pageSize");
		params.put("startIndex", page.getStartIndex());
		params.put("pageSize", page.getPageSize());
		
		List<PayApproveLog> result = namedParameterJdbcTemplate.query(resultSql.toString(), params, new RowMapper<PayApproveLog>() {
			@Override
			public PayApproveLog mapRow(ResultSet rs, int rowNum)throws SQLException {
				PayApproveLog log = new PayApproveLog();
				log.setId(rs.getInt("id"));
				log.setReqid(rs.getString("reqid"));
				log.setOrderserial(rs.getString("orderserial"));
				log.setOrdertime(rs.getTimestamp("ordertime"));
				log.setUserid(rs.getString("userid"));
				log.setApprover(rs.getString("approver"));
				log.setApprovetime(rs.getTimestamp("approvetime"));
				return log;
			}				
		});

		// queryForInt reads the single COUNT(1) value. The page's results and total are then set
		// together on the caller's Page object, which is returned.
		int total = namedParameterJdbcTemplate.queryForInt(totalSql.toString(), params);
		page.setResults(result);
		page.setTotalRows(total);
		return page;
	}
	
	/**
	 * Writes one approval record. ordertime and approvetime must be non-null, because both are
	 * dereferenced to build Timestamps and a null value throws inside setValues.
	 */
	public void insertPayApproveLog(final PayApproveLog log){
		jdbcTemplate.update(SQL_PAY_APPROVE_LOG_INSERT, new PreparedStatementSetter() {			
			@Override
			public void setValues(PreparedStatement ps) throws SQLException {
				int index = 0;
				ps.setString(++index, log.getReqid());
				ps.setString(++index, log.getOrderserial());
				ps.setTimestamp(++index, new java.sql.Timestamp(log.getOrdertime().getTime()));
				ps.setString(++index, log.getUserid());
				ps.setString(++index, log.getApprover());
				ps.setTimestamp(++index, new java.sql.Timestamp(log.getApprovetime().getTime()));
			}
		});
	}
	
	/**
	 * Returns the JSON keys pmax, pnum and psum for one user and kind. The query always returns
	 * one row, so queryForObject does not throw for a user with no payments and yields zeros
	 * instead.
	 */
	public JSONObject getUserPayInfo(String userid,String kindid) {
		Map<String, Object> params = new HashMap<String, Object>();	
		params.put("userid", userid);
		params.put("kindid", kindid);
		return new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource()).queryForObject(SQL_PAYLIST_USER_PAY_INFO, params, new RowMapper<JSONObject>() {
			@Override
			public JSONObject mapRow(ResultSet rs, int rowNum)throws SQLException {
				JSONObject o = new JSONObject();
				o.put("pmax", rs.getInt("pmax"));
				o.put("pnum", rs.getInt("pnum"));
				// The sum is read with getInt, so the JSON holds int values rather than the
				// decimal amounts.
				o.put("psum", rs.getInt("psum"));
				return o;
			}				
		});
	}
	
	/**
	 * Same as the two-argument form but across every kind, using the query without the kindid
	 * predicate.
	 */
	public JSONObject getUserPayInfo(String userid) {
		Map<String, Object> params = new HashMap<String, Object>();	
		params.put("userid", userid);
		return new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource()).queryForObject(SQL_PAYLIST_USER_PAY_INFO_ALL_GAME, params, new RowMapper<JSONObject>() {
			@Override
			public JSONObject mapRow(ResultSet rs, int rowNum)throws SQLException {
				JSONObject o = new JSONObject();
				o.put("pmax", rs.getInt("pmax"));
				o.put("pnum", rs.getInt("pnum"));
				o.put("psum", rs.getInt("psum"));
				return o;
			}				
		});
	}
	
	/**
	 * Returns null when no payment has the id; Spring signals that case with
	 * EmptyResultDataAccessException.
	 */
	public Payment findByID(String id) {
		try {
			return jdbcTemplate.queryForObject(SQL_PAYLIST_FIND_BY_ID,
					new Object[] { id }, new PaymentRowMapper());
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}
	
	
	/**
	 * Pages one day's payments, optionally limited to an amount bucket. For example, 35 falls in
	 * bucket "2", and both 100 and 200 fall in bucket "3".
	 */
	public Page<Payment> findPage2(Page<Payment> page, String dateid, String compare) {
		Map<String, Object> param = new HashMap<String, Object>();
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource());
				
		StringBuilder resultSql = new StringBuilder(SQL_PAYLIST_FIND_PAGE2);
		StringBuilder totalSql = new StringBuilder(SQL_PAYLIST_FIND_TOTAL2);
		param.put("dateid", dateid);
        // compare must be non-null because equals is called on it. Any value other than "1" to "4"
        // adds no amount clause.
        if (compare.equals("1")) {
        	resultSql.append(" and tpaymoney < 35");
        	totalSql.append(" and tpaymoney < 35");
		}else if(compare.equals("2")){
			resultSql.append(" and tpaymoney >= 35 and tpaymoney < 100");
			totalSql.append(" and tpaymoney >= 35 and tpaymoney < 100");
		}else if(compare.equals("3")){
			resultSql.append(" and tpaymoney >= 100 and tpaymoney <= 200");
			totalSql.append(" and tpaymoney >= 100 and tpaymoney <= 200");
		}else if(compare.equals("4")){
			resultSql.append(" and tpaymoney > 200");
			totalSql.append(" and tpaymoney > 200");
		}
        
        // Only the result query is ordered and limited. The count query receives the same param
        // map and ignores startIndex and pageSize.
        resultSql.append(" order by a.addtime desc limit :startIndex,:pageSize");
    	param.put("startIndex", page.getStartIndex());
    	param.put("pageSize", page.getPageSize());

		List<Payment> results = namedParameterJdbcTemplate.query(resultSql.toString(), param, new PaymentRowMapper());

		int total = namedParameterJdbcTemplate.queryForInt(totalSql.toString(), param);
		page.setResults(results);
		page.setTotalRows(total);

		return page;
	}

	/**
	 * The result SQL is a nested query. The innermost SELECT filters, sorts and limits mbpaylist
	 * alone, so paging counts payments, not joined rows. The next level joins in the SDK, platform
	 * and game names, and the outer level joins gamechannel to get channeldesc. The count query
	 * applies the same filters to mbpaylist without joins.
	 */
	public Page<Payment> findPage(Page<Payment> page, Payment filter, boolean isMarket) {

		Map<String, Object> param = new HashMap<String, Object>();
		
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource());
				
		StringBuilder resultSql = new StringBuilder(
				"SELECT * FROM ("
				+ "SELECT a.*,b.SdkName,c.PlatName,d.gameText FROM (select * from mbpaylist where 1=1 ");
		StringBuilder totalSql = new StringBuilder(SQL_PAYLIST_FIND_TOTAL);

		// With a null filter, no clause is added, not even the isMarket exclusion, because that
		// check is nested inside this block.
		if (filter != null) {
			
			if (StringUtils.isNotBlank(filter.getStartDate())) {
				resultSql.append(" and addtime>=:startDate");
				totalSql.append(" and addtime>=:startDate");
				param.put("startDate", filter.getStartDate());
			}
			// The end date is inclusive for the caller. addDate moves it one day forward and the
			// comparison is strict, so the whole end day is kept. If addDate cannot parse the date
			// it returns null, and null is bound.
			if (StringUtils.isNotBlank(filter.getEndDate())) {
				resultSql.append(" and addtime<:endDate");
				totalSql.append(" and addtime<:endDate");
				param.put("endDate", addDate(filter.getEndDate(),1));
			}
			if (StringUtils.isNotBlank(filter.getReqid())) {
				resultSql.append(" and reqid=:reqid");
				totalSql.append(" and reqid=:reqid");
				param.put("reqid", filter.getReqid());
			}
			if (StringUtils.isNotBlank(filter.getOrderserial())) {
				resultSql.append(" and orderserial=:orderserial");
				totalSql.append(" and orderserial=:orderserial");
				param.put("orderserial", filter.getOrderserial());
			}
			if (StringUtils.isNotBlank(filter.getUserid())) {
				resultSql.append(" and userid=:userid");
				totalSql.append(" and userid=:userid");
				param.put("userid", filter.getUserid());
			}
			if (StringUtils.isNotBlank(filter.getKindid())) {
				resultSql.append(" and kindid=:kindid");
				totalSql.append(" and kindid=:kindid");
				param.put("kindid", filter.getKindid());
			}
			if (StringUtils.isNotBlank(filter.getChannelid())) {
				resultSql.append(" and channelid=:channelid");
				totalSql.append(" and channelid=:channelid");
				param.put("channelid", filter.getChannelid());
			}
			if (StringUtils.isNotBlank(filter.getPlatid())) {
				resultSql.append(" and platid=:platid");
				totalSql.append(" and platid=:platid");
				param.put("platid", filter.getPlatid());
			}
			// Which column the union id is matched against depends on invoicType: "1" uses unionid
			// and "2" uses regunid. For any other invoicType the parameter is still put into the
			// map, but no clause uses it, so the filter has no effect.
			if (StringUtils.isNotBlank(filter.getUnionid())) {
				if ("1".equals(filter.getInvoicType())) {
					resultSql.append(" and unionid=:unionid");
					totalSql.append(" and unionid=:unionid");
				} else if ("2".equals(filter.getInvoicType())) {
					resultSql.append(" and regunid=:unionid");
					totalSql.append(" and regunid=:unionid");
				}
				param.put("unionid", filter.getUnionid());
			}
			// Follows the same invoicType rule as the union id, using childunionid or
			// regchildunid.
			if (StringUtils.isNotBlank(filter.getChildunid())) {
				if ("1".equals(filter.getInvoicType())) {
					resultSql.append(" and childunionid=:childunid");
					totalSql.append(" and childunionid=:childunid");
				} else if ("2".equals(filter.getInvoicType())) {
					resultSql.append(" and regchildunid=:childunid");
					totalSql.append(" and regchildunid=:childunid");
				}
				param.put("childunid", filter.getChildunid());
			}
			if (filter.getTpaymoney()!=null) {
				resultSql.append(" and tpaymoney=:tpaymoney");
				totalSql.append(" and tpaymoney=:tpaymoney");
				param.put("tpaymoney", filter.getTpaymoney());
			}
			// tradestatus is compared as given, with no numeric conversion.
			if (StringUtils.isNotBlank(filter.getTradestatus())) {
				resultSql.append(" and tradestatus=:tradestatus");
				totalSql.append(" and tradestatus=:tradestatus");
				param.put("tradestatus", filter.getTradestatus());
			}
			// Wraps the value in % on both sides, so the match succeeds anywhere inside the notes
			// text.
			if (StringUtils.isNotBlank(filter.getIosUniqueIdent())) {
				resultSql.append(" and notes like :uniqueIdent");
				totalSql.append(" and notes like :uniqueIdent");
				param.put("uniqueIdent", new StringBuilder("%").append(filter.getIosUniqueIdent()).append("%").toString());
			}
			// The business channel is expanded into its (union, child) pairs, which are ORed
			// together. invoicType "1" compares against unionid/childunionid, and "2" against
			// regunid/regchildunid. If the channel has no pairs or invoicType is neither value,
			// no row matches.
			if(StringUtils.isNotBlank(filter.getBizChannelId())){
				// Reads the channel's pairs from union_promote.gamechannel in the same database
				// connection pool.
				List<BizChannel> list = jdbcTemplate.query("SELECT * FROM union_promote.gamechannel where bizchannelid=?", new Object[]{filter.getBizChannelId()}, new RowMapper<BizChannel>() {
					@Override
					public BizChannel mapRow(ResultSet rs, int rowNum)throws SQLException {
						BizChannel bc = new BizChannel();
						bc.setBizChannelId(rs.getString("bizchannelid"));
						bc.setUnionId(rs.getString("unionid"));
						bc.setChildUnid(rs.getString("childunionid"));
						return bc;
					}
				});

				//查询接入该业务分包商的所有条件
				if(list!=null&&list.size()>0){
					// Builds the OR list by concatenation. The first pair has no leading " or ",
					// so a two-pair channel gives "(unionid=a and childunionid=b) or (unionid=c
					// and childunionid=d)".
					String s = "";
					for(int i=0;i<list.size();i++) {
						BizChannel b = list.get(i);						
						if ("1".equals(filter.getInvoicType())) {
							if(i==0){
								s += "(unionid="+ b.getUnionId() + " and childunionid=" + b.getChildUnid()+ ")";
							}else{
								s += " or (unionid="+ b.getUnionId() + " and childunionid=" + b.getChildUnid() + ")";
							}
						} else if ("2".equals(filter.getInvoicType())) {
							if(i==0){
								s += "(regunid="+ b.getUnionId() + " and regchildunid=" + b.getChildUnid() + ")";
							}else{
								s += " or (regunid=" + b.getUnionId() + " and regchildunid=" + b.getChildUnid() + ")";
							}
						}						
					}
					
					LOGGER.info(s);
					if(StringUtils.isNotBlank(s)){
						resultSql.append(" and (" + s + ")");
						totalSql.append(" and (" + s + ")");
					}else{
						resultSql.append(" and 1=0");
						totalSql.append(" and 1=0");
					}
				}else{
					resultSql.append(" and 1=0");
					totalSql.append(" and 1=0");
				}
			}
			// Excludes rows whose unionid is 101, in both the result query and the count query.
			if(isMarket){
				resultSql.append(" and unionid <> 101");
				totalSql.append(" and unionid <> 101");
			}
		}
		// Closes the inner subquery after the LIMIT, then re-sorts the outer result by addtime,
		// because the joins do not preserve the inner order.
		resultSql.append(" order by addtime desc limit :startIndex,:pageSize ) a "
				+ "left join mbpaysdk b on a.channelid=b.SdkId left join mbplatchannelanysdk c on a.platid=c.PlatId left join mbgames d on a.kindid=d.kindid"
				+ ") alias"
				+ " left join union_promote.gamechannel e on alias.unionid=e.unionid and alias.childunionid=e.childunionid and alias.kindid=e.kindid order by addtime desc");
				
		LOGGER.info(new StringBuilder("resultSql : ").append(resultSql.toString()).toString());
		
		List<Payment> results = null;		
		
		// Any failure in either query, or in the mapping below, is logged, and the page is
		// returned without results or totals being set in this call.
		try{
			param.put("startIndex", page.getStartIndex());
			param.put("pageSize", page.getPageSize());
			results = namedParameterJdbcTemplate.query(resultSql.toString(), param, new RowMapper<Payment>() {
				@Override
				public Payment mapRow(ResultSet rs, int rowNum)throws SQLException {
					Payment o = new Payment();
					o.setId(rs.getString("Id"));
					o.setUserid(rs.getString("userid"));
					o.setReqid(rs.getString("reqid"));
					o.setTpaymoney(rs.getBigDecimal("tpaymoney"));
					o.setScore(rs.getBigDecimal("score"));
					o.setChannelid(rs.getString("channelid"));
					o.setChannelName(rs.getString("SdkName"));
					o.setUnionid(rs.getString("unionid"));
					o.setChildunid(rs.getString("childunionid"));
					o.setOrderserial(rs.getString("orderserial"));
					o.setTradestatus(rs.getString("tradestatus"));
					o.setAddtime(rs.getTimestamp("addtime"));
					o.setNotes(rs.getString("notes"));
					o.setPlatid(rs.getString("platid"));
					o.setPlatName(rs.getString("PlatName"));
					o.setKindid(rs.getString("kindid"));
					o.setGameText(rs.getString("gameText"));
					o.setLoginServerResult(rs.getString("loginServerResult"));
					o.setLoginServerMessage(rs.getString("loginServerMessage"));
					o.setAddtimeutc(rs.getTimestamp("addtimeutc"));
					o.setReceipt(rs.getString("receipt"));
					o.setIssandbox(rs.getString("issandbox"));
					o.setPaydevicetype(rs.getString("paydevicetype"));
					// Only for channel "2" payments whose notes start with "{": notes is parsed as
					// JSON, and the receipt's unique_identifier is copied into iosUniqueIdent.
					if("2".equals(o.getChannelid())&&o.getNotes()!=null&&o.getNotes().startsWith("{")){
						JSONObject notes = JSONObject.fromObject(o.getNotes());
						JSONObject receipt = notes.getJSONObject("receipt");				
						o.setIosUniqueIdent(receipt.getString("unique_identifier"));
					}
					// channeldesc comes from the outermost gamechannel join, which matches on
					// unionid, childunionid and kindid. It is null when no gamechannel row
					// matches.
					o.setChannelDesc(rs.getString("channeldesc"));
					return o;
				}				
			});
			
			// Returns the count query's single row as an array: the row count, the summed
			// tpaymoney and the summed score.
			BigDecimal[] total = namedParameterJdbcTemplate.queryForObject(totalSql.toString(),param, new RowMapper<BigDecimal[]>() {
				@Override
				public BigDecimal[] mapRow(ResultSet rs, int rowNum)throws SQLException {
					BigDecimal[] ret = new BigDecimal[3];
					ret[0] = rs.getBigDecimal("totalrows");
					ret[1] = rs.getBigDecimal("tpaymoney");
					ret[2] = rs.getBigDecimal("score");
					return ret;
				}				
			});

			LOGGER.info(new StringBuilder("results ").append(results.size()).append(", total ").append(total).toString());
			page.setResults(results);
			// The row count arrives as a BigDecimal and is converted to int. The summed payment
			// amount is stored through setRegCount as a long, which drops any fraction.
			page.setTotalRows(total[0].intValue());
			page.setRegCount(total[1].longValue());
			page.setTotalScore(total[2]);
		}catch(Exception e){
			LOGGER.error(e.getMessage(), e);
		}		
		return page;
	}

	/**
	 * The insert flag selects between the insert and the update statements. Both return the
	 * affected row count from JdbcTemplate.update. addtime must be non-null, because it is
	 * dereferenced. addtimeutc may be null and is then bound as SQL NULL.
	 */
	public int insertOrUpdate(final Payment pay, final boolean insert) {
		if (insert) {
			return jdbcTemplate.update(SQL_PAYLIST_INSERT,
					new PreparedStatementSetter() {
						@Override
						public void setValues(PreparedStatement ps)
								throws SQLException {
							int index = 0;
							ps.setString(++index, pay.getReqid());
							ps.setString(++index, pay.getUserid());
							ps.setBigDecimal(++index, pay.getTpaymoney());
							ps.setBigDecimal(++index, pay.getScore());
							ps.setString(++index, pay.getChannelid());
							ps.setString(++index, pay.getUnionid());
							ps.setString(++index, pay.getChildunid());
							ps.setString(++index, pay.getOrderserial());
							ps.setString(++index, pay.getTradestatus());
							ps.setTimestamp(++index, new java.sql.Timestamp(pay
									.getAddtime().getTime()));
							ps.setString(++index, pay.getNotes());
							ps.setString(++index, pay.getPlatid());
							ps.setString(++index, pay.getKindid());
							ps.setString(++index, pay.getLoginServerResult());
							ps.setString(++index, pay.getLoginServerMessage());
							ps.setTimestamp(++index, pay.getAddtimeutc()==null?null:new java.sql.Timestamp(pay
									.getAddtimeutc().getTime()));
							ps.setString(++index, pay.getReceipt());
							ps.setString(++index, pay.getIssandbox());
							ps.setString(++index, pay.getPaydevicetype());
						}
					});
		} else {
			// The update rewrites all 19 columns from the Payment object, so any field left null
			// on it is written as NULL.
			return jdbcTemplate.update(SQL_PAYLIST_UPDATE,
					new PreparedStatementSetter() {
						@Override
						public void setValues(PreparedStatement ps)
								throws SQLException {
							int index = 0;
							ps.setString(++index, pay.getReqid());
							ps.setString(++index, pay.getUserid());
							ps.setBigDecimal(++index, pay.getTpaymoney());
							ps.setBigDecimal(++index, pay.getScore());
							ps.setString(++index, pay.getChannelid());
							ps.setString(++index, pay.getUnionid());
							ps.setString(++index, pay.getChildunid());
							ps.setString(++index, pay.getOrderserial());
							ps.setString(++index, pay.getTradestatus());
							ps.setTimestamp(++index, new java.sql.Timestamp(pay
									.getAddtime().getTime()));
							ps.setString(++index, pay.getNotes());
							ps.setString(++index, pay.getPlatid());
							ps.setString(++index, pay.getKindid());
							ps.setString(++index, pay.getLoginServerResult());
							ps.setString(++index, pay.getLoginServerMessage());
							ps.setTimestamp(++index, pay.getAddtimeutc()==null?null:new java.sql.Timestamp(pay
									.getAddtimeutc().getTime()));
							ps.setString(++index, pay.getReceipt());
							ps.setString(++index, pay.getIssandbox());
							ps.setString(++index, pay.getPaydevicetype());
							// The 20th parameter feeds "where Id=?"; if no row has that id, the
							// method returns 0.
							ps.setString(++index, pay.getId());
						}
					});
		}
	}
	
	/**
	 * Lists every SDK id and name, mapped to PaySDK.
	 */
	public List<PaySDK> findAllSDK() {
		return jdbcTemplate.query(SQL_PAYSDK_FINDALL, new RowMapper<PaySDK>() {
			@Override
			public PaySDK mapRow(ResultSet rs, int rowNum)throws SQLException {
				PaySDK ret = new PaySDK();
				ret.setSdkId(rs.getString("SdkId"));
				ret.setSdkName(rs.getString("SdkName"));
				return ret;
			}				
		});
	}
	
	
	public List<PlatChannel> findAllPlat() {
		return jdbcTemplate.query(SQL_PLATCHANNEL_FINDALL, new RowMapper<PlatChannel>() {
			@Override
			public PlatChannel mapRow(ResultSet rs, int rowNum)throws SQLException {
				PlatChannel ret = new PlatChannel();
				ret.setPlatId(rs.getString("PlatId"));
				ret.setPlatName(rs.getString("PlatName"));
				ret.setPlatSerial(rs.getString("PlatSerial"));
				return ret;
			}				
		});
	}
	
	
	/**
	 * Unlike findByID, no exception is caught here, so an unknown platId makes queryForObject
	 * throw EmptyResultDataAccessException instead of returning null.
	 */
	public PlatChannel findByPlatId(String platId) {
		return jdbcTemplate.queryForObject(SQL_PLATCHANNEL_FIND_BY_ID, new Object[]{platId}, new RowMapper<PlatChannel>() {
			@Override
			public PlatChannel mapRow(ResultSet rs, int rowNum)throws SQLException {
				PlatChannel ret = new PlatChannel();
				ret.setPlatId(rs.getString("PlatId"));
				ret.setPlatName(rs.getString("PlatName"));
				ret.setPlatSerial(rs.getString("PlatSerial"));
				return ret;
			}				
		});
	}
	
	/**
	 * Runs the statistics procedure inside a PreparedStatementCallback, so the statement is
	 * managed by JdbcTemplate. The dynamic filters are passed as a single string parameter, which
	 * the procedure receives as text.
	 */
	public List<PaymentStatis> paymentStatis(final PaymentStatis filter, final boolean isMarket) {
		List<PaymentStatis> retVal = jdbcTemplate.execute(SQL_PAYLIST_STATISTIC, new PreparedStatementCallback<List<PaymentStatis>>(){
			@Override
			public List<PaymentStatis> doInPreparedStatement(PreparedStatement ps)
					throws SQLException, DataAccessException {
				List<PaymentStatis> array = new ArrayList<PaymentStatis>();
				ps.setString(1, filter.getSdate());
				ps.setString(2, filter.getEdate());
				StringBuilder conditions = new StringBuilder();
				if(StringUtils.isNotBlank(filter.getKindid())){
					// toNumberLiteral turns the value into a plain number, for example " 7 " into
					// "7". A non-numeric kindid throws NumberFormatException, which leaves the
					// callback.
					conditions.append(new StringBuilder(" and kindid = ").append(toNumberLiteral(filter.getKindid())));
				}
				if(StringUtils.isNotBlank(filter.getChannelid())){
					conditions.append(new StringBuilder(" and channelid = ").append(toNumberLiteral(filter.getChannelid())));
				}
				if(isMarket){
					conditions.append(" and unionid <> 101");
				}
				// The union id and child id filters, like in findPage, only apply when invoicType
				// is "1" or "2".
				if(StringUtils.isNotBlank(filter.getUnid())){					
					if ("1".equals(filter.getInvoicType())) {
						conditions.append(new StringBuilder(" and unionid = ").append(toNumberLiteral(filter.getUnid())));
					} else if ("2".equals(filter.getInvoicType())) {
						conditions.append(new StringBuilder(" and regunid = ").append(toNumberLiteral(filter.getUnid())));
					}
					
				}
				if(StringUtils.isNotBlank(filter.getChildunid())){
					if ("1".equals(filter.getInvoicType())) {
						conditions.append(new StringBuilder(" and childunionid = ").append(toNumberLiteral(filter.getChildunid())));
					}else if ("2".equals(filter.getInvoicType())) {
						conditions.append(new StringBuilder(" and regchildunid = ").append(toNumberLiteral(filter.getChildunid())));
					}
				}
				if(StringUtils.isNotBlank(filter.getBizChannelId())){
					
					// When a kindid is given, the pair lookup is narrowed to that game. findPage
					// and paymentStatisHour do not narrow it this way.
					String sql = "SELECT * FROM union_promote.gamechannel where bizchannelid=?";
					Object[] param = null;
					if(StringUtils.isNotBlank(filter.getKindid())){
						sql = new StringBuilder(sql).append(" and kindid=?").toString();
						param = new Object[]{filter.getBizChannelId(),filter.getKindid()};
					}else{
						param = new Object[]{filter.getBizChannelId()};
					}
					List<BizChannel> list = jdbcTemplate.query(sql, param, new RowMapper<BizChannel>() {
						@Override
						public BizChannel mapRow(ResultSet rs, int rowNum)throws SQLException {
							BizChannel bc = new BizChannel();
							bc.setBizChannelId(rs.getString("bizchannelid"));
							bc.setUnionId(rs.getString("unionid"));
							bc.setChildUnid(rs.getString("childunionid"));
							return bc;
						}
					});

					//查询接入该业务分包商的所有条件
					if(list!=null&&list.size()>0){
						String s = "";
						for(int i=0;i<list.size();i++) {
							BizChannel b = list.get(i);
							if ("1".equals(filter.getInvoicType())) {
								if(i==0){
									s += "(unionid="+ b.getUnionId() + " and childunionid=" + b.getChildUnid()+ ")";
								}else{
									s += " or (unionid="+ b.getUnionId() + " and childunionid=" + b.getChildUnid() + ")";
								}
							} else if ("2".equals(filter.getInvoicType())) {
								if(i==0){
									s += "(regunid="+ b.getUnionId() + " and regchildunid=" + b.getChildUnid() + ")";
								}else{
									s += " or (regunid=" + b.getUnionId() + " and regchildunid=" + b.getChildUnid() + ")";
								}
							}
						}						
						// If invoicType is neither "1" nor "2", the loop appends nothing and s
						// stays empty, so the condition becomes " and 1=0" and no rows match.
						if(StringUtils.isNotBlank(s)){
							conditions.append(new StringBuilder(" and (").append(s).append(")"));
						}else{
							conditions.append(" and 1=0");
						}
					}else{
						conditions.append(" and 1=0");
					}
				}
				ps.setString(3, conditions.toString());
				// timeType must parse as an int. A null or non-numeric value throws
				// NumberFormatException before the query runs.
				ps.setInt(4, Integer.parseInt(filter.getTimeType()));
				ResultSet rs = ps.executeQuery();
				while(rs.next()){
					PaymentStatis o = new PaymentStatis();
					o.setDate(rs.getString("DateID"));
					o.setNumb(rs.getInt("paycount"));
					o.setRecharge(rs.getBigDecimal("paysum"));
					o.setPayScore(rs.getLong("payscore"));
					o.setPayUserCount(rs.getInt("payusercount"));
					array.add(o);
				}
				return array;
			}
			
		});
		return retVal;
	}
	
	/**
	 * A reduced variant of paymentStatis: it filters by kindid only, always passes time type 1,
	 * and does not read payusercount.
	 */
	public List<PaymentStatis> paymentStatisPro(final PaymentStatis filter) {
		List<PaymentStatis> retVal = jdbcTemplate.execute(SQL_PAYLIST_STATISTIC_PRO, new PreparedStatementCallback<List<PaymentStatis>>(){
			@Override
			public List<PaymentStatis> doInPreparedStatement(PreparedStatement ps)
					throws SQLException, DataAccessException {
				List<PaymentStatis> array = new ArrayList<PaymentStatis>();
				ps.setString(1, filter.getSdate());
				ps.setString(2, filter.getEdate());
				StringBuilder conditions = new StringBuilder();
				if(StringUtils.isNotBlank(filter.getKindid())){
					conditions.append(new StringBuilder(" and kindid = ").append(toNumberLiteral(filter.getKindid())));
				}
				ps.setString(3, conditions.toString());
				ps.setInt(4, 1);
				ResultSet rs = ps.executeQuery();
				while(rs.next()){
					PaymentStatis o = new PaymentStatis();
					o.setDate(rs.getString("DateID"));
					o.setNumb(rs.getInt("paycount"));
					o.setRecharge(rs.getBigDecimal("paysum"));
					o.setPayScore(rs.getLong("payscore"));
					array.add(o);
				}
				return array;
			}
			
		});
		return retVal;
	}
	/**
	 * 注册充值按天对比
	 * @param dateList
	 * @param filter
	 */
	public Map<String, List<PaymentStatis>> paymentContrastHour(final List<String> dateList, final PaymentStatis filter){
		// The TreeMap uses MapKeyComparator, which reverses natural order. With yyyy-MM-dd keys,
		// the latest date therefore comes first.
		Map<String, List<PaymentStatis>> ret = new TreeMap<String, List<PaymentStatis>>(new MapKeyComparator());
		// A DataAccessException on any date ends the loop. The dates already processed stay in the
		// map that is returned.
		try{
			for(final String d : dateList){
				List<PaymentStatis> paylist = jdbcTemplate.execute(SQL_PAYLIST_STATISTIC_HOUR, new PreparedStatementCallback<List<PaymentStatis>>(){
					@Override
					public List<PaymentStatis> doInPreparedStatement(PreparedStatement ps)
							throws SQLException, DataAccessException {
						List<PaymentStatis> array = new ArrayList<PaymentStatis>();
						ps.setString(1, d);
						if(StringUtils.isNotBlank(filter.getKindid())){
							// An empty string is passed when there is no kindid filter, so the
							// procedure always gets a condition string, never NULL.
							ps.setString(2, " and kindid="+toNumberLiteral(filter.getKindid()));
						}else{
							ps.setString(2, "");
						}
						ResultSet rs = ps.executeQuery();
						while(rs.next()){
							PaymentStatis o = new PaymentStatis();
							o.setDate(rs.getString("DateID"));
							o.setNumb(rs.getInt("paycount"));
							o.setRecharge(rs.getBigDecimal("paysum"));
							o.setAccumulationNumb(rs.getInt("accumulation_count"));
							o.setAccumulationPay(rs.getBigDecimal("accumulation_pay"));
							array.add(o);
						}
						return array;
					}
					
				});			
				ret.put(d, paylist);
			}
		}catch(DataAccessException e){
			LOGGER.error(e.getMessage(), e);
		}
		return ret;
	}
	
	/**
	 * Prints the day after a fixed date string, as computed by addDate.
	 */
	public static void main(String[] args){
		System.out.println(addDate("2016-04-25",1));
	}
	
	/**
	 * 收入分小时统计
	 * @param filter
	 */
	public Map<String, List<PaymentStatis>> paymentStatisHour(final PaymentStatis filter) {
		// The condition is built once and reused for every date. Each date gets its own procedure
		// call, and the results are keyed by the date string in a HashMap, which keeps no key
		// order.
		List<String> dateList = DateUtils.getDates(filter.getSdate(),
				filter.getEdate(), "asc");
		Map<String, List<PaymentStatis>> ret = new HashMap<String, List<PaymentStatis>>();
		StringBuilder sb = new StringBuilder();
		if(StringUtils.isNotBlank(filter.getKindid())){
			sb.append(new StringBuilder(" and kindid=").append(toNumberLiteral(filter.getKindid())));
		}
		if(StringUtils.isNotBlank(filter.getChannelid())){
			sb.append(new StringBuilder(" and channelid = ").append(toNumberLiteral(filter.getChannelid())));
		}
		// Unlike the other business-channel filters, this one always matches unionid and
		// childunionid, whatever invoicType is.
		if(StringUtils.isNotBlank(filter.getBizChannelId())){
			List<BizChannel> list = jdbcTemplate.query("SELECT * FROM union_promote.gamechannel where bizchannelid=?", new Object[]{filter.getBizChannelId()}, new RowMapper<BizChannel>() {
				@Override
				public BizChannel mapRow(ResultSet rs, int rowNum)throws SQLException {
					BizChannel bc = new BizChannel();
					bc.setBizChannelId(rs.getString("bizchannelid"));
					bc.setUnionId(rs.getString("unionid"));
					bc.setChildUnid(rs.getString("childunionid"));
					return bc;
				}
			});

			//查询接入该业务分包商的所有条件
			if(list!=null&&list.size()>0){
				String s = "";
				for(int i=0;i<list.size();i++) {
					BizChannel b = list.get(i);
					if(i==0){
						s += "(unionid="+ b.getUnionId() + " and childunionid=" + b.getChildUnid()+ ")";
					}else{
						s += " or (unionid="+ b.getUnionId() + " and childunionid=" + b.getChildUnid() + ")";
					}
				}
				
				if(StringUtils.isNotBlank(s)){
					sb.append(new StringBuilder(" and (").append(s).append(")"));
				}
			}else{
				// A channel with no pairs gives " and 1=0", so every date returns the procedure's
				// rows for an impossible filter.
				sb.append(" and 1=0");
			}
		}
		final String condition = sb.toString();
		
		for(final String d : dateList){
			List<PaymentStatis> paylist = jdbcTemplate.execute(SQL_PAYLIST_STATISTIC_HOUR, new PreparedStatementCallback<List<PaymentStatis>>(){
				@Override
				public List<PaymentStatis> doInPreparedStatement(PreparedStatement ps)
						throws SQLException, DataAccessException {
					List<PaymentStatis> array = new ArrayList<PaymentStatis>();
					ps.setString(1, d);
					ps.setString(2, condition);
					ResultSet rs = ps.executeQuery();
					while(rs.next()){
						PaymentStatis o = new PaymentStatis();
						o.setDate(rs.getString("DateID"));
						o.setNumb(rs.getInt("paycount"));
						o.setRecharge(rs.getBigDecimal("paysum"));
						array.add(o);
					}
					return array;
				}
				
			});			
			ret.put(d, paylist);
		}
		return ret;
	}
	
	// 支付渠道收入分析
	public Map<String, List<PaymentStatis>> paymentStatisBySDK(final PaymentStatis filter) {
		// Makes one procedure call per SDK that appears in the payments, over the filter's date
		// range. Results are keyed by SDK name, so an SDK with the same name as an earlier one
		// replaces that entry.
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource());
		Map<String, List<PaymentStatis>> ret = new HashMap<String, List<PaymentStatis>>();
		
		StringBuilder distinctSql = new StringBuilder(SQL_PAYLIST_DISTINCT_CHANNELID);
		Map<String, Object> param = new HashMap<String, Object>();		
	
		StringBuilder sb = new StringBuilder();
		if(StringUtils.isNotBlank(filter.getKindid())){
			sb.append(new StringBuilder(" and kindid=").append(toNumberLiteral(filter.getKindid())));
		}
		List<PaymentStatis> channels = namedParameterJdbcTemplate.query(distinctSql.toString(), param, new RowMapper<PaymentStatis>() {
			@Override
			public PaymentStatis mapRow(ResultSet rs, int rowNum)throws SQLException {
				PaymentStatis p = new PaymentStatis();
				p.setChannelid(rs.getString("SdkId"));
				p.setSdkName(rs.getString("SdkName"));
				return p;
			}				
		});
		final String condition = sb.toString();
		
		for(final PaymentStatis channel : channels){
			// SDKs with a blank name are skipped and do not appear in the result map.
			if(StringUtils.isNotBlank(channel.getSdkName())){
				List<PaymentStatis> paylist = jdbcTemplate.execute(SQL_PAYLIST_STATISTIC_CHANNEL, new PreparedStatementCallback<List<PaymentStatis>>(){
					@Override
					public List<PaymentStatis> doInPreparedStatement(PreparedStatement ps)
							throws SQLException, DataAccessException {
						List<PaymentStatis> array = new ArrayList<PaymentStatis>();
						ps.setString(1, filter.getSdate());
						ps.setString(2, filter.getEdate());
						// The SdkId string must parse as an int. Otherwise NumberFormatException
						// is thrown out of the callback.
						ps.setInt(3, Integer.parseInt(channel.getChannelid()));
						ps.setString(4, condition);
						ResultSet rs = ps.executeQuery();
						while(rs.next()){
							PaymentStatis o = new PaymentStatis();
							o.setDate(rs.getString("DateID"));
							o.setNumb(rs.getInt("paycount"));
							o.setRecharge(rs.getBigDecimal("paysum"));
							o.setChannelid(channel.getChannelid());
							o.setSdkName(channel.getSdkName());
							array.add(o);
						}
						return array;
					}
					
				});			
				ret.put(channel.getSdkName(), paylist);
			}
		}
		return ret;
	}
	
	//分渠道、充值按小时统计
	public Map<String, List<PaymentStatis>> paymentStatisBySDKHour(final PaymentStatis filter) {
		// Hourly per-SDK variant. Only filter.getSdate() is passed, so the result covers a single
		// day.
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource());
		Map<String, List<PaymentStatis>> ret = new HashMap<String, List<PaymentStatis>>();
		
		StringBuilder distinctSql = new StringBuilder(SQL_PAYLIST_DISTINCT_CHANNELID);
		Map<String, Object> param = new HashMap<String, Object>();		
	
		StringBuilder sb = new StringBuilder();
		if(StringUtils.isNotBlank(filter.getKindid())){
			sb.append(new StringBuilder(" and kindid=").append(toNumberLiteral(filter.getKindid())));
		}
		List<PaymentStatis> channels = namedParameterJdbcTemplate.query(distinctSql.toString(), param, new RowMapper<PaymentStatis>() {
			@Override
			public PaymentStatis mapRow(ResultSet rs, int rowNum)throws SQLException {
				PaymentStatis p = new PaymentStatis();
				p.setChannelid(rs.getString("SdkId"));
				p.setSdkName(rs.getString("SdkName"));
				return p;
			}				
		});
		final String condition = sb.toString();
		
		for(final PaymentStatis channel : channels){
			if(StringUtils.isNotBlank(channel.getSdkName())){
				List<PaymentStatis> paylist = jdbcTemplate.execute(SQL_PAYLIST_STATISTIC_CHANNEL_HOUR, new PreparedStatementCallback<List<PaymentStatis>>(){
					@Override
					public List<PaymentStatis> doInPreparedStatement(PreparedStatement ps)
							throws SQLException, DataAccessException {
						List<PaymentStatis> array = new ArrayList<PaymentStatis>();
						ps.setString(1, filter.getSdate());
						ps.setInt(2, Integer.parseInt(channel.getChannelid()));
						ps.setString(3, condition);
						ResultSet rs = ps.executeQuery();
						while(rs.next()){
							PaymentStatis o = new PaymentStatis();
							o.setDate(rs.getString("DateID"));
							o.setNumb(rs.getInt("paycount"));
							o.setRecharge(rs.getBigDecimal("paysum"));
							o.setChannelid(channel.getChannelid());
							o.setSdkName(channel.getSdkName());
							array.add(o);
						}
						return array;
					}
					
				});			
				ret.put(channel.getSdkName(), paylist);
			}
		}
		return ret;
	}

	
	/**
	 * Builds two views of payment counts per fixed amount. "highcharts" maps a key such as "68元"
	 * to that amount's procedure rows, and "rows" holds one PaymoneyStatis per date with each
	 * amount's count in its own column.
	 */
	public Map<String,Object> paymentStatisMoney(final PaymentStatis filter) {
		Map<String,Object> ret = new HashMap<String,Object>();
		
		Map<String, List<PaymentStatis>> paymentStatis = new HashMap<String, List<PaymentStatis>>();
		
		StringBuilder sb = new StringBuilder();
		if(StringUtils.isNotBlank(filter.getKindid())){
			sb.append(new StringBuilder(" and kindid=").append(toNumberLiteral(filter.getKindid())));
		}
		if(StringUtils.isNotBlank(filter.getChannelid())){
			sb.append(new StringBuilder(" and channelid = ").append(toNumberLiteral(filter.getChannelid())));
		}
		final String condition = sb.toString();
		// Each value runs one procedure call and becomes a key with "元" appended. For example, 128
		// becomes the key "128元", which the table step below reads back by that exact key.
		int[] paymoneys = new int[]{1,3,12,25,45,68,93,128,268,588};
		
		for(final int p : paymoneys){
			List<PaymentStatis> paylist = jdbcTemplate.execute(SQL_PAYLIST_STATISTIC_MONEY, new PreparedStatementCallback<List<PaymentStatis>>(){
				@Override
				public List<PaymentStatis> doInPreparedStatement(PreparedStatement ps)
						throws SQLException, DataAccessException {
					List<PaymentStatis> array = new ArrayList<PaymentStatis>();
					ps.setString(1, filter.getSdate());
					ps.setString(2, filter.getEdate());
					ps.setInt(3, p);
					ps.setString(4, condition);
					ResultSet rs = ps.executeQuery();
					while(rs.next()){
						PaymentStatis o = new PaymentStatis();
						o.setDate(rs.getString("DateID"));
						o.setNumb(rs.getInt("paycount"));
						o.setRecharge(rs.getBigDecimal("paysum"));
						o.setPaymoney(String.valueOf(p));
						array.add(o);
					}
					return array;
				}
				
			});			
			paymentStatis.put(new StringBuilder(String.valueOf(p)).append("元").toString(), paylist);
		}
		ret.put("highcharts", paymentStatis);
		
		List<PaymoneyStatis> rows = new ArrayList<PaymoneyStatis>();
		// The table step pairs date i with element i of every amount's list. It therefore needs
		// each list to have at least as many rows as dates, in the same ascending order. Otherwise
		// get(i) throws IndexOutOfBoundsException.
		List<String> dateList = DateUtils.getDates(filter.getSdate(), filter.getEdate(), "asc");
		if(dateList!=null){
			for(int i=0;i<dateList.size();i++){
				PaymoneyStatis p = new PaymoneyStatis();
				p.setDateid(dateList.get(i));
				p.setPay1(paymentStatis.get("1元").get(i).getNumb());
				p.setPay3(paymentStatis.get("3元").get(i).getNumb());
				p.setPay12(paymentStatis.get("12元").get(i).getNumb());
				p.setPay25(paymentStatis.get("25元").get(i).getNumb());
				p.setPay45(paymentStatis.get("45元").get(i).getNumb());
				p.setPay68(paymentStatis.get("68元").get(i).getNumb());
				p.setPay93(paymentStatis.get("93元").get(i).getNumb());
				p.setPay128(paymentStatis.get("128元").get(i).getNumb());
				p.setPay268(paymentStatis.get("268元").get(i).getNumb());
				p.setPay588(paymentStatis.get("588元").get(i).getNumb());
				rows.add(p);
			}
		}
		ret.put("rows", rows);
		return ret;
	}
	//----------------------------------------------------------------	
	public List<PaymentStatis> paymentStatisByPromotion(final PaymentStatis filter) {	
		// Totals one day's payments (filter.getSdate()) per business channel. Each channel is
		// matched through its list of "unionid-childunionid" pairs. Any exception is logged and
		// whatever ret holds at that point is returned.
		LOGGER.info(" in dao ... ");
		Date b = new Date();
		List<PaymentStatis> ret = new ArrayList<PaymentStatis>();
		try {
		
			// GROUP_CONCAT joins a channel's pairs with commas, for example "3-10,3-11". A channel
			// with no gamechannel rows gets a NULL list, because CONCAT with NULL yields NULL.
			StringBuilder channelSql = new StringBuilder("SELECT id,name,GROUP_CONCAT(unids) as unids FROM"
					+ "(  SELECT  a.id,a.name,concat(b.unionid,'-',b.childunionid) as unids"
					+ " FROM union_promote.businesschannel a"
					+ " left join union_promote.gamechannel b on a.id = b.bizchannelid"
					+ " WHERE 1=1 ");
			channelSql.append(" ORDER BY a.id ) x GROUP BY id");
					
			List<BizChannel> channels = jdbcTemplate.query(channelSql.toString(),
				new RowMapper<BizChannel>() {
				        @Override
				        public BizChannel mapRow(ResultSet rs, int rowNum)
				                throws SQLException {
				        	BizChannel obj = new BizChannel();
					        obj.setBizChannelId(rs.getString("id"));
					        obj.setBizChannelName(rs.getString("name"));
					        obj.setUnionId(rs.getString("unids"));
					        return obj;
				        }						
				});
			
			final Map<String, PaymentStatis> map = new LinkedHashMap<String, PaymentStatis>();
			for (BizChannel bc : channels) {
				PaymentStatis ps = new PaymentStatis();
				ps.setBizChannelId(bc.getBizChannelId());
				ps.setBizChannelName(bc.getBizChannelName());
				ps.setRecharge(new BigDecimal("0"));
				// The map is keyed by the joined pair list and keeps channel id order. Two
				// channels with identical lists, or several with a NULL list, share one key, and
				// the later channel's PaymentStatis replaces the earlier one.
				map.put(bc.getUnionId(), ps);
			}
			
			// Produces the same "unionid-childunionid" text for each payment so it can be compared
			// with the channel lists.
			String paySql = "SELECT CONCAT(unionid,'-',childunionid)"
					+ " AS unids,tpaymoney FROM mbpaylist where DATE(addtime)=?";
			
			List<KeyAndValue> payList = jdbcTemplate.query(paySql.toString(), new Object[]{filter.getSdate()}, new RowMapper<KeyAndValue>() {
				@Override
				public KeyAndValue mapRow(ResultSet rs, int rowNum)throws SQLException {
					KeyAndValue o = new KeyAndValue();
					o.setKey(rs.getString("unids"));
					o.setValue(rs.getString("tpaymoney"));
					return o;
				}
			});
			
			// Each payment goes to the first business channel, in channel id order, whose
			// "unionid-childunionid" list contains the payment's pair as a whole entry. The break
			// stops a payment from being counted twice. A payment whose pair is in no channel's
			// list is not counted at all.
			for(KeyAndValue kv : payList){
				for(Iterator<String> it=map.keySet().iterator();it.hasNext();){
					String key = it.next();
					// Both sides are wrapped in commas so that only whole entries match. For
					// example, payment "1-2" matches the key "1-2,1-20" because ",1-2,1-20,"
					// contains ",1-2,", but it does not match the key "1-20", because ",1-20,"
					// does not contain ",1-2,".
					if(key!=null&&(","+key+",").indexOf(","+kv.getKey()+",")!=-1){
						PaymentStatis o = map.get(key);
						o.setNumb(o.getNumb()+1);
						if(o.getRecharge()==null){
							o.setRecharge(new BigDecimal(0));
						}
						// The amount is carried as a string and parsed as BigDecimal. A NULL
						// tpaymoney fails here and jumps to the catch, and ret is then still the
						// empty list created above.
						o.setRecharge(o.getRecharge().add(new BigDecimal((String) kv.getValue())));
						break;
					}
				}
			}
			
			// The result keeps the map's order, so channels come out in channel id order, each
			// with its count and summed amount.
			ret = new ArrayList<PaymentStatis>();
			for(Iterator<Map.Entry<String, PaymentStatis>> it = map.entrySet().iterator(); it.hasNext(); ) {
				Map.Entry<String, PaymentStatis> entry = it.next();
				String key = entry.getKey();
				PaymentStatis o = entry.getValue();
				LOGGER.info(new StringBuilder(String.valueOf(key)).append(" ").append(o.getBizChannelName()).append(" ").append(o.getNumb()).append(" ").append(o.getRechargeFormat()).toString());
				ret.add(o);
			}
			Date e = new Date();
			LOGGER.info(new StringBuilder("elapsed time : ").append(e.getTime()-b.getTime()).append(" ms.").toString());
			return ret;
		}catch(Exception e){
			LOGGER.error(e.getMessage(), e);
		}
		return ret;
	}
	
	
	/**
	 * Normalizes a filter value into a plain decimal literal before it is concatenated into a
	 * condition string. For example, " 12 " gives "12" and "1E+2" gives "100". A null or
	 * non-numeric value throws.
	 */
	private static String toNumberLiteral(String value) {
		return new BigDecimal(value.trim()).toPlainString();
	}
	
	/**
	 * Shifts a yyyy-MM-dd string by interval days through Calendar, so month and year boundaries
	 * roll over. Unparseable input is logged and returns null. A new SimpleDateFormat is created
	 * on each call.
	 */
	public static String addDate(String orig, int interval){		
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(df.parse(orig));
			calendar.add(Calendar.DATE, interval);
			return df.format(calendar.getTime());
		} catch (ParseException e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		} 
	}
	
	/**
	 * Orders strings in reverse natural order by swapping the arguments, so "b" sorts before "a".
	 * It is a non-static inner class, so creating one needs a PaymentDao instance. A null key
	 * throws NullPointerException.
	 */
	public class MapKeyComparator implements Comparator<String>{
		@Override
		public int compare(String o1, String o2) {
			return o2.compareTo(o1);
		}
		
	}
}
