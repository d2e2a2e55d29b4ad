/*
 * Reads and inserts keyword rows and builds keyword traffic, registration and payment reports from
 * statistic and payment tables through Spring JDBC. Most report methods take a KeywordStatistic as
 * a filter. They turn its text fields (yyyy-MM-dd dates, numeric search engine and site ids) into
 * inlined SQL fragments or bound values, run one or more queries, and map the rows into
 * KeywordStatistic or KeywordPay objects. The payment methods run separate PC and mobile queries
 * and merge them into one map keyed by country or keyword id. The only shared state is the
 * injected jdbcTemplate, and several methods wrap its data source in a new
 * NamedParameterJdbcTemplate on each call. Markers such as #keywordText, #conditions1 or #sdate
 * are plain text that is replaced before execution.
 */
package com.k3k.unplat.dao.sem;

import com.k3k.unplat.common.Constants;
import com.k3k.unplat.dao.sem.rowmapper.KeywordPayRowMapper;
import com.k3k.unplat.dao.sem.rowmapper.KeywordRowMapper;
import com.k3k.unplat.dao.sem.rowmapper.KeywordStatisticRowMapper;
import com.k3k.unplat.entity.sem.Keyword;
import com.k3k.unplat.entity.sem.KeywordPay;
import com.k3k.unplat.entity.sem.KeywordStatistic;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementCallback;
import org.springframework.jdbc.core.PreparedStatementCreator;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.stereotype.Repository;

/**
 *
 * Keyword Dao
 */
@Repository
public class KeywordDao {

    /**
     * Records every generated SQL string at info level and date parse failures at error level.
     */
    private static final Log LOGGER = LogFactory.getLog(KeywordDao.class);

    /**
     * Injected by the container and the only shared state; named-parameter queries reuse its data
     * source.
     */
    @Resource
    private JdbcTemplate    jdbcTemplate;

    /**
     * Exact text match on the Keyword column; each row is mapped by KeywordRowMapper.
     */
    private static final String SQL_KEYWORD_FIND_BY_KEYWORD = "SELECT * FROM statistic_schema.keyword where Keyword = ?";
    /**
     * Only the Keyword column is written; the AutoID key is generated by the database and read
     * back by insert.
     */
    private static final String SQL_KEYWORD_INSERT = "INSERT INTO statistic_schema.keyword (Keyword) values (?)";
    /**
     * Stored procedure call with three string arguments: start date, end date and an SQL condition
     * fragment built in keywordContrast.
     */
    private static final String SQL_KEYWORD_CONTRAST = "call statistic_schema.websp_keyword_contrast(?,?,?)";
    
    /**
     * keywordContrast
     * 
     * @param filter
     * @return
     */
    public List<KeywordStatistic> keywordContrast(final KeywordStatistic filter){
    	// Runs the procedure through a PreparedStatementCallback, so the parameters are set and
    	// the result set is read on the same statement. Each result row becomes one
    	// KeywordStatistic holding a day and that day's visit and registration counts.
    	return jdbcTemplate.execute(SQL_KEYWORD_CONTRAST, new PreparedStatementCallback<List<KeywordStatistic>>(){
			@Override
			public List<KeywordStatistic> doInPreparedStatement(PreparedStatement ps)
					throws SQLException, DataAccessException {
				List<KeywordStatistic> ret = new ArrayList<KeywordStatistic>();
				ps.setString(1, filter.getStartDate());
				ps.setString(2, filter.getEndDate());
				// Collects zero or more " AND column=value" pieces; with no filter fields set, the
				// third argument is an empty string. For example, searchEngine " 2 " and siteId
				// "5" give " AND ReferrerID=2 AND SiteID=5".
				StringBuilder conditions = new StringBuilder();
				if(StringUtils.isNotBlank(filter.getSearchEngine())){
					// trim then Integer.parseInt, so surrounding blanks are accepted but
					// non-numeric text throws NumberFormatException out of execute.
					conditions.append(new StringBuilder(" AND ReferrerID=").append(Integer.parseInt(filter.getSearchEngine().trim())).toString());
				}
				if(StringUtils.isNotBlank(filter.getSiteId())){
					conditions.append(new StringBuilder(" AND SiteID=").append(Integer.parseInt(filter.getSiteId().trim())).toString());
				}
				if(StringUtils.isNotBlank(filter.getKeywordText())){
					// Resolves the keyword text to its AutoID with a second query before the
					// procedure runs. If no keyword row matches, queryForObject throws
					// EmptyResultDataAccessException and the whole call fails instead of returning
					// an empty list.
					String keywordId = jdbcTemplate.queryForObject("SELECT AutoID FROM statistic_schema.keyword where Keyword=?", new Object[]{filter.getKeywordText()}, String.class);
					conditions.append(new StringBuilder(" AND KeywordID=").append(keywordId).toString());
				}
				LOGGER.info(new StringBuilder("conditions : ").append(conditions.toString()).toString());
				// The fragment is passed as a string value, empty when no optional filter was
				// given.
				ps.setString(3, conditions.toString());
				ResultSet rs = ps.executeQuery();
				while(rs.next()){
					KeywordStatistic obj = new KeywordStatistic();
					// The row's DateID goes into startDate, so in the result startDate holds each
					// row's own day, not the filter's start date.
					obj.setStartDate(rs.getString("DateID"));
					// VisitCount is stored as the client IP count, and PCReg and MBReg as the PC
					// and mobile registration counts.
					obj.setNumberOfClientIP(rs.getInt("VisitCount"));
					obj.setNumberOfRegisterPC(rs.getInt("PCReg"));
					obj.setNumberOfRegisterMB(rs.getInt("MBReg"));
					ret.add(obj);
				}
				return ret;
			}
    		
    	});
    }

    /**
     *
     * findByKeyword
     * 
     * @param keyword
     * @return
     */
    public Keyword findByKeyword(String keyword) {
        // queryForObject expects exactly one row. Zero rows are turned into null below. More than
        // one matching row still throws.
        try {
            return (Keyword) this.jdbcTemplate.queryForObject(SQL_KEYWORD_FIND_BY_KEYWORD, new Object[] { keyword },
                new KeywordRowMapper());
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    /**
     *
     * insert and return primary key
     * 
     * @param vo
     * @return
     */
    public int insert(final Keyword vo) {
        // Collects the key the database generates for the new row.
        KeyHolder keyHolder = new GeneratedKeyHolder();
        this.jdbcTemplate.update(new PreparedStatementCreator() {
            public PreparedStatement createPreparedStatement(Connection con) throws SQLException {
                // RETURN_GENERATED_KEYS is required; without it the driver returns no key and
                // keyHolder stays empty.
                PreparedStatement ps = con.prepareStatement(SQL_KEYWORD_INSERT, Statement.RETURN_GENERATED_KEYS);
                ps.setString(1, vo.getKeyword());
                return ps;
            }
        }, keyHolder);
        // The generated key arrives as a Number and is narrowed to int.
        return keyHolder.getKey().intValue();
    }
    
    /**
     * Builds one day's per-keyword visit and registration report for one search engine and site.
     * The result also includes keyword_report rows for keywords that had no visits that day.
     */
    public List<KeywordStatistic> findKeywordStatisticByFilter(final KeywordStatistic filter){
    	
    	// First branch: the inner query groups by ClientIP, so each client yields one row with its
    	// PV sum. The outer GROUP BY KeywordID then gives VisitNum as distinct clients and
    	// TotalVisitNum as the summed PV, joined to the keyword text and the day's keyword_report
    	// row. The second branch, after UNION ALL, lists keyword_report rows whose keyword_text
    	// matched no visit row, with zeroed counts and NULL KeywordID. The constant completeNum
    	// and uncompleteNum columns keep both branches the same width as the delay variants, so
    	// one KeywordStatisticRowMapper reads them all.
    	final String sql1 = "select * from (SELECT tempc.*,k.Keyword as KeywordText,kr.* from ( SELECT tempa.* FROM (" + " " + 
   			 " SELECT SUM(TotalVisitNum) AS TotalVisitNum,COUNT(*) AS VisitNum,KeywordID,SUM(CountNum) AS RegistNumPC, SUM(MobileNum) AS MobileNum,0 as completeNum, 0 as uncompleteNum FROM ( select *,SUM(PV) AS TotalVisitNum from statistic_schema.visit_static_view where ReferrerID=:referrerId AND SiteID=:siteId AND DayID=:dayID AND KeywordID #keywordText 1 GROUP BY ClientIP ) a " + " " +
    		"  GROUP By KeywordID" + " " +
   			 " ) tempa" + " " +
   			 "  ) tempc" + " " +
   			 " left join statistic_schema.keyword k on tempc.KeywordID = k.AutoID" + " " +
   			 " left join (SELECT * FROM statistic_schema.keyword_report WHERE dayid=:dayID AND referrer_id=:referrerId AND site_id=:siteId GROUP BY keyword_text) kr on k.Keyword = kr.keyword_text" + " " +
   			 " order by VisitNum desc,RegistNumPC desc ) x1" + " " +
   			 " UNION ALL" + " " +
   			 " select * from " + " " + 
   			 " (SELECT 0 AS TotalVisitNum,0 as VisitNum,NULL as KeywordID,0 as RegistNumPC, 0 as MobileNum,0 as completeNum, 0 as uncompleteNum, NULL as KeywordText,kr.* FROM ( " + " " +
   			 " 			SELECT * FROM statistic_schema.keyword_report WHERE dayid=:dayID AND referrer_id=:referrerId AND site_id=:siteId GROUP BY keyword_text   " + " " +
   			 " ) kr" + " " +
   			 " left join  " + " " +
				 " (  " + " " +
			 "    select * from statistic_schema.visit_static_view where ReferrerID=:referrerId AND SiteID=:siteId AND DayID=:dayID AND KeywordID #keywordText 1 GROUP BY ClientIP   " + " " +
			 "  ) a" + " " +
			 " on kr.keyword_text = a.Keyword WHERE a.AutoID is NULL ORDER BY kr.hit_num desc " + " " +
   			 " ) x2";
    	
    	// A new named-parameter wrapper on each call, so :dayID, :referrerId and :siteId can
    	// appear several times and each binds from one map entry.
    	NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource());
    	Map<String,Object> params = new HashMap<String, Object>();
		
		// Removing the dashes turns a yyyy-MM-dd start date into the integer yyyyMMdd that DayID
		// and dayid are compared with. A null start date throws NullPointerException, and other
		// formats throw NumberFormatException.
		params.put("dayID", Integer.parseInt(filter.getStartDate().replace("-", "")));
		// searchEngine and siteId must be numeric text; null or blank values throw
		// NumberFormatException before any query runs.
		params.put("referrerId", Integer.parseInt(filter.getSearchEngine()));
		params.put("siteId", Integer.parseInt(filter.getSiteId()));
		
		// #keywordText becomes "=" when the search engine is "1", giving KeywordID = 1; any other
		// engine gives KeywordID <> 1. Both occurrences in the SQL are replaced.
		return namedParameterJdbcTemplate.query("1".equals(filter.getSearchEngine())?sql1.replace("#keywordText", "="):sql1.replace("#keywordText", "<>"), params, new KeywordStatisticRowMapper());
    }
    
    /**
     * Same report shape as findKeywordStatisticByFilter, but read from visit_static_view_delay.
     * Each client is also left-joined to that day's download records by IP. completeNum counts
     * joined rows with download_status 1 and uncompleteNum counts rows with any other non-null
     * status. A client with no download record has NULL status, so the IF yields null and the
     * client is counted in neither.
     */
    public List<KeywordStatistic> findKeywordStatisticByFilterDelay(final KeywordStatistic filter){
    	
    	final String sql1 = "select * from (SELECT tempc.*,k.Keyword as KeywordText,kr.* from ( SELECT tempa.* FROM (" + " " + 
	   			 " SELECT SUM(TotalVisitNum) AS TotalVisitNum,COUNT(*) AS VisitNum,KeywordID,SUM(CountNum) AS RegistNumPC, SUM(MobileNum) AS MobileNum,COUNT(IF(download_status=1,true,null)) AS completeNum, count(IF(download_status<>1,true,null)) AS uncompleteNum FROM (" + " " +
	   			 "SELECT * FROM" + " (" + " " +
	   			 "     select *,SUM(PV) AS TotalVisitNum from statistic_schema.visit_static_view_delay where ReferrerID=:referrerId AND SiteID=:siteId AND DayID=:dayID AND KeywordID #keywordText 1 GROUP BY ClientIP" + " " +
	   			 "   ) sub" + " " +
	   			 " LEFT JOIN (select * from statistic_schema.aliyun_whether_download where vtime>=:sdate and vtime<:edate) ali on sub.ClientIP=ali.res_ip) a" + " " +
	    		"  GROUP By KeywordID" + " " +
	   			 " ) tempa" + " " +
	   			 "  ) tempc" + " " +
	   			 " left join statistic_schema.keyword k on tempc.KeywordID = k.AutoID" + " " +
	   			 " left join (SELECT * FROM statistic_schema.keyword_report WHERE dayid=:dayID AND referrer_id=:referrerId AND site_id=:siteId GROUP BY keyword_text) kr on k.Keyword = kr.keyword_text" + " " +
	   			 " order by VisitNum desc,RegistNumPC desc ) x1" + " " +
	   			 " UNION ALL" + " " +
	   			 " select * from " + " " + 
	   			 " (SELECT 0 AS TotalVisitNum,0 as VisitNum,NULL as KeywordID,0 as RegistNumPC, 0 as MobileNum,0 as completeNum, 0 as uncompleteNum, NULL as KeywordText,kr.* FROM ( " + " " +
	   			 " 			SELECT * FROM statistic_schema.keyword_report WHERE dayid=:dayID AND referrer_id=:referrerId AND site_id=:siteId GROUP BY keyword_text   " + " " +
	   			 " ) kr" + " " +
	   			 " left join  " + " " +
					 " (  " + " " +
				 "    select * from statistic_schema.visit_static_view_delay where ReferrerID=:referrerId AND SiteID=:siteId AND DayID=:dayID AND KeywordID #keywordText 1 GROUP BY ClientIP   " + " " +
				 "  ) a" + " " +
				 " on kr.keyword_text = a.Keyword WHERE a.AutoID is NULL ORDER BY kr.hit_num desc " + " " +
	   			 " ) x2";
    	
    	NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource());
    	Map<String,Object> params = new HashMap<String, Object>();
    	
    	// The download window starts at the raw start date string and ends, exclusive, one day
    	// later (edate below).
    	params.put("sdate", filter.getStartDate());
    	
    	// Calendar.getInstance starts at the current time. If parsing fails, the error is only
    	// logged and edate is computed from now instead of from the start date.
    	Calendar instance = Calendar.getInstance();
		try {
			instance.setTime(Constants.DATE_FORMAT.parse(filter.getStartDate()));
		} catch (ParseException e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		// Calendar.add rolls over month and year ends, so the last day of a month yields the first
		// day of the next month.
		instance.add(Calendar.DATE, 1);
		params.put("edate", Constants.DATE_FORMAT.format(instance.getTime()));
		
		// dayID, referrerId and siteId are derived exactly as in findKeywordStatisticByFilter.
		params.put("dayID", Integer.parseInt(filter.getStartDate().replace("-", "")));
		params.put("referrerId", Integer.parseInt(filter.getSearchEngine()));
		params.put("siteId", Integer.parseInt(filter.getSiteId()));
		
		// Same "=" or "<>" selection on the literal 1 as in findKeywordStatisticByFilter.
		String fetchSql = "1".equals(filter.getSearchEngine())?sql1.replace("#keywordText", "="):sql1.replace("#keywordText", "<>");
		
		// The SQL is logged with its :name placeholders still unbound.
		LOGGER.info(new StringBuilder("[findKeywordStatisticByFilterDelay] [").append(fetchSql).append("]").toString());
		
		return namedParameterJdbcTemplate.query(fetchSql, params, new KeywordStatisticRowMapper());
    }

    /**
     * 
     * findZhiboKeywordStatisticByFilterDelay
     * 
     * @param filter
     * @return
     */
    public List<KeywordStatistic> findZhiboKeywordStatisticByFilterDelay(final KeywordStatistic filter){
    	
    	// Differs from findKeywordStatisticByFilterDelay by reading visit_static_view_zhibo_delay.
    	// It also reports RegistNumPC as a constant 0 and puts SUM(CountNum) into MobileNum, and
    	// its first branch is ordered by VisitNum then MobileNum.
    	final String sql1 = "select * from (SELECT tempc.*,k.Keyword as KeywordText,kr.* from ( SELECT tempa.* FROM (" + " " + 
	   			 " SELECT SUM(TotalVisitNum) AS TotalVisitNum,COUNT(*) AS VisitNum,KeywordID,0 as RegistNumPC,SUM(CountNum) AS MobileNum,COUNT(IF(download_status=1,true,null)) AS completeNum, count(IF(download_status<>1,true,null)) AS uncompleteNum FROM (" + " " +
	   			 "SELECT * FROM" + " (" + " " +
	   			 "     select *,SUM(PV) AS TotalVisitNum from statistic_schema.visit_static_view_zhibo_delay where ReferrerID=:referrerId AND SiteID=:siteId AND DayID=:dayID AND KeywordID #keywordText 1 GROUP BY ClientIP" + " " +
	   			 "   ) sub" + " " +
	   			 " LEFT JOIN (select * from statistic_schema.aliyun_whether_download where vtime>=:sdate and vtime<:edate) ali on sub.ClientIP=ali.res_ip) a" + " " +
	    		"  GROUP By KeywordID" + " " +
	   			 " ) tempa" + " " +
	   			 "  ) tempc" + " " +
	   			 " left join statistic_schema.keyword k on tempc.KeywordID = k.AutoID" + " " +
	   			 " left join (SELECT * FROM statistic_schema.keyword_report WHERE dayid=:dayID AND referrer_id=:referrerId AND site_id=:siteId GROUP BY keyword_text) kr on k.Keyword = kr.keyword_text" + " " +
	   			 " order by VisitNum desc,MobileNum desc ) x1" + " " +
	   			 " UNION ALL" + " " +
	   			 " select * from " + " " + 
	   			 " (SELECT 0 AS TotalVisitNum,0 as VisitNum,NULL as KeywordID,0 as RegistNumPC, 0 as MobileNum,0 as completeNum, 0 as uncompleteNum, NULL as KeywordText,kr.* FROM ( " + " " +
	   			 " 			SELECT * FROM statistic_schema.keyword_report WHERE dayid=:dayID AND referrer_id=:referrerId AND site_id=:siteId GROUP BY keyword_text   " + " " +
	   			 " ) kr" + " " +
	   			 " left join  " + " " +
					 " (  " + " " +
				 "    select * from statistic_schema.visit_static_view_zhibo_delay where ReferrerID=:referrerId AND SiteID=:siteId AND DayID=:dayID AND KeywordID #keywordText 1 GROUP BY ClientIP   " + " " +
				 "  ) a" + " " +
				 " on kr.keyword_text = a.Keyword WHERE a.AutoID is NULL ORDER BY kr.hit_num desc " + " " +
	   			 " ) x2";
    	
    	// Parameter building below follows the same steps as findKeywordStatisticByFilterDelay:
    	// sdate, next-day edate, then the yyyyMMdd day id and the numeric ids.
    	NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource());
    	Map<String,Object> params = new HashMap<String, Object>();
    	
    	params.put("sdate", filter.getStartDate());
    	
    	// On a parse failure the calendar keeps the current time, as in the other delay method.
    	Calendar instance = Calendar.getInstance();
		try {
			instance.setTime(Constants.DATE_FORMAT.parse(filter.getStartDate()));
		} catch (ParseException e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		instance.add(Calendar.DATE, 1);
		params.put("edate", Constants.DATE_FORMAT.format(instance.getTime()));
		
		params.put("dayID", Integer.parseInt(filter.getStartDate().replace("-", "")));
		params.put("referrerId", Integer.parseInt(filter.getSearchEngine()));
		params.put("siteId", Integer.parseInt(filter.getSiteId()));
		
		// The "=" or "<>" replacement on the literal 1 follows the same rule used throughout the
		// class.
		String fetchSql = "1".equals(filter.getSearchEngine())?sql1.replace("#keywordText", "="):sql1.replace("#keywordText", "<>");
				
		LOGGER.info(new StringBuilder("[findZhiboKeywordStatisticByFilterDelay] [").append(fetchSql).append("]").toString());
		
		return namedParameterJdbcTemplate.query(fetchSql, params, new KeywordStatisticRowMapper());
    }
    
    /**
     * 
     * findPayDetailByFilterDelay
     * 
     * @param filter
     * @return
     */
    public Map<String,Object> findPayDetailByFilterDelay(KeywordStatistic filter){
    	// Sums mobile payment amounts per IPCountry for users whose registration row matches
    	// #conditions1; #conditions2 limits payment time. Because the grouping is by IPCountry,
    	// the KeywordID column carries one value per group and is not mapped.
    	String mbSql = "SELECT IFNULL(SUM(tpaymoney),0) AS payOfMB,KeywordID,IPCountry FROM " + 
    	" mb_appitfservice.mbpaylist a INNER JOIN (  " +
    			" SELECT UserID,KeywordID,IPCountry FROM statistic_schema.statistic_regist_user WHERE 1=1 #conditions1  " +
    		" ) b on a.userid=b.UserID WHERE 1=1 #conditions2 GROUP BY IPCountry";
    	
    	// The PC counterpart, with the payment time limit in #conditions3. Both queries share the
    	// registration filter in #conditions1.
    	final String pcSql = "SELECT IFNULL(SUM(PAY_MONEY),0) AS payOfPC,KeywordID,IPCountry FROM union_promote.union_game_pay a INNER JOIN ( " + 
    	" SELECT UserID,KeywordID,IPCountry FROM statistic_schema.statistic_regist_user WHERE 1=1 #conditions1 " +
" 				) b on a.USER_ID=b.UserID WHERE 1=1 #conditions3 GROUP BY IPCountry";
    	
    	// buff1 filters registrations. buff2 and buff3 hold the same payment time range for the
    	// mobile and PC tables, whose time columns are named differently, so one args2 list serves
    	// both.
    	StringBuilder buff1 = new StringBuilder(),buff2 = new StringBuilder(),buff3 = new StringBuilder();
    	// bind values for the conditions of buff1 and of buff2/buff3, in placeholder order
    	List<Object> args1 = new ArrayList<Object>(), args2 = new ArrayList<Object>();
    	
		// A keyword id of 0 means no keyword filter. Otherwise the id is written into the SQL as a
		// number and needs no bind value.
		if (filter.getKeywordId() != 0) {
			buff1.append(new StringBuilder(" and KeywordID=").append(filter.getKeywordId()).toString());
		}

		// The search engine and site ids are bound as strings, in the order their ? markers appear
		// in buff1.
		if (StringUtils.isNotBlank(filter.getSearchEngine())) {
			buff1.append(" and ReferrerID=?");
			args1.add(filter.getSearchEngine());
		}

		if (StringUtils.isNotBlank(filter.getSiteId())) {
			buff1.append(" and SiteID=?");
			args1.add(filter.getSiteId());
		}

		// Builds a new formatter on each call, so no SimpleDateFormat instance is shared between
		// threads.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Calendar instance = Calendar.getInstance();
		try {
			// A parse failure is only logged and the calendar stays at now, so the windows below
			// would count back from the current time.
			instance.setTime(df.parse(filter.getStartDate()));
		} catch (ParseException e) {
			LOGGER.error(e.getMessage(), e);
		}

		// sType "3" gives the 30 days before the start date, start excluded, and sType "2" gives
		// the 7 days before it. For any other sType no time condition is added and args2 stays
		// empty. Both visit time and payment time must fall in the window.
		if ("3".equals(filter.getsType())) {
			instance.add(Calendar.DAY_OF_MONTH, -30);
			buff1.append(" and VisitTime>=? and VisitTime<?");
			buff2.append(" and a.addtime>=? and a.addtime<?");
			buff3.append(" and a.ADD_TIME>=? and a.ADD_TIME<?");
			args1.add(df.format(instance.getTime()));
			args1.add(filter.getStartDate());
			args2.add(df.format(instance.getTime()));
			args2.add(filter.getStartDate());
		} else if ("2".equals(filter.getsType())) {
			instance.add(Calendar.DAY_OF_MONTH, -7);
			buff1.append(" and VisitTime>=? and VisitTime<?");
			buff2.append(" and a.addtime>=? and a.addtime<?");
			buff3.append(" and a.ADD_TIME>=? and a.ADD_TIME<?");
			args1.add(df.format(instance.getTime()));
			args1.add(filter.getStartDate());
			args2.add(df.format(instance.getTime()));
			args2.add(filter.getStartDate());
		}
		
		// args1 comes first because #conditions1 sits in the subquery, textually before
		// #conditions2 or #conditions3 in the outer WHERE. This keeps positional binding correct
		// for both queries with the same array.
		List<Object> args = new ArrayList<Object>(args1);
		args.addAll(args2);
		
		// Logs the SQL with its ? markers unfilled.
		LOGGER.info(new StringBuilder("MobileSql ==> ").append(mbSql.replace("#conditions1", buff1.toString()).replace(
				"#conditions2", buff2.toString())).toString());
		// Each mobile row keeps only its country and amount.
		List<KeywordStatistic> mbpay = jdbcTemplate.query(mbSql.replace("#conditions1", buff1.toString()).replace(
				"#conditions2", buff2.toString()), args.toArray(), new RowMapper<KeywordStatistic>() {

			public KeywordStatistic mapRow(ResultSet rs, int rowNum) throws SQLException {
				KeywordStatistic o = new KeywordStatistic();
				o.setIpCountry(rs.getString("IPCountry"));
				o.setPayOfMB(rs.getDouble("payOfMB"));
				return o;
			}
		});

		LOGGER.info(new StringBuilder("PCSql ==> ").append(pcSql.replace("#conditions1", buff1.toString()).replace(
				"#conditions3", buff3.toString())).toString());
		// Each PC row keeps only its country and amount.
		List<KeywordStatistic> pcpay = jdbcTemplate.query(pcSql.replace("#conditions1", buff1.toString()).replace(
				"#conditions3", buff3.toString()), args.toArray(), new RowMapper<KeywordStatistic>() {

			public KeywordStatistic mapRow(ResultSet rs, int rowNum) throws SQLException {
				KeywordStatistic o = new KeywordStatistic();
				o.setIpCountry(rs.getString("IPCountry"));
				o.setPayOfPC(rs.getDouble("payOfPC"));
				return o;
			}
		});

		// Merges by country: PC rows go in first, then each mobile row either sets payOfMB on the
		// PC entry for the same country or is added on its own. For example, PC {A:100} and mobile
		// {A:40, B:10} give A with PC 100 and MB 40, and B with only MB 10.
		Map<String, Object> map = new HashMap<String, Object>();
		for (KeywordStatistic o : pcpay) {
			map.put(o.getIpCountry(), o);
		}

		for (KeywordStatistic o : mbpay) {
			if (map.containsKey(o.getIpCountry())) {
				KeywordStatistic ks = (KeywordStatistic) map.get(o.getIpCountry());
				ks.setPayOfMB(o.getPayOfMB());
			} else {
				map.put(o.getIpCountry(), o);
			}
		}
		
		return map;
    }
    
    /**
     * 
     * findKeywordPayByFilterDelay
     * 
     * @param filter
     * @return
     */
    public Map<String,Object> findKeywordPayByFilterDelay(KeywordStatistic filter){
		
		// For each listed keyword: all-time PC payment total, plus 7-day and 30-day totals where
		// both the visit and the payment fall in the window. total uses INNER JOIN, so keywords
		// with no payment at all are absent. The windows are LEFT JOINed, and IFNULL turns a
		// missing window into 0.
		final String pcSql = 
				" SELECT total.*,IFNULL(seven.payOfSevenDaysPC,0) as payOfSevenDaysPC,IFNULL(thirty.payOfThirtyDaysPC,0) as payOfThirtyDaysPC from ( " + " " +
			" 				SELECT IFNULL(SUM(PAY_MONEY),0) AS payOfTotalPC,KeywordID FROM union_promote.union_game_pay a INNER JOIN ( " + " " +
			" 					SELECT UserID,KeywordID FROM statistic_schema.statistic_regist_user WHERE KeywordID IN (#keywordString) AND ReferrerID=:referrerId AND SiteID=:siteId AND KeywordID #keywordText 1  	 " + " " +		
			" 				) b on a.USER_ID=b.UserID GROUP BY KeywordID " + " " +				
			" 			) total LEFT JOIN  " + " " +
			" 			( " + " " +
			" 				SELECT IFNULL(SUM(PAY_MONEY),0) AS payOfSevenDaysPC,KeywordID FROM union_promote.union_game_pay a INNER JOIN ( " + " " +
			" 					SELECT UserID,KeywordID FROM statistic_schema.statistic_regist_user WHERE KeywordID IN (#keywordString) AND ReferrerID=:referrerId AND SiteID=:siteId AND KeywordID #keywordText 1 AND VisitTime>=:sdate AND VisitTime<:edate	 " + " " +		
			" 				) b on a.USER_ID=b.UserID WHERE a.ADD_TIME>=:sdate and a.ADD_TIME<:edate GROUP BY KeywordID " + " " +				
			" 			) seven on total.KeywordID=seven.KeywordID " + " " +
			" 			  LEFT JOIN  " + " " +
			" 			( " + " " +
			" 				SELECT IFNULL(SUM(PAY_MONEY),0) AS payOfThirtyDaysPC,KeywordID FROM union_promote.union_game_pay a INNER JOIN ( " + " " +
			" 					SELECT UserID,KeywordID FROM statistic_schema.statistic_regist_user WHERE KeywordID IN (#keywordString) AND ReferrerID=:referrerId AND SiteID=:siteId AND KeywordID #keywordText 1 AND VisitTime>=:thirty AND VisitTime<:edate	 " + " " +		
			" 				) b on a.USER_ID=b.UserID WHERE a.ADD_TIME>=:thirty and a.ADD_TIME<:edate GROUP BY KeywordID " + " " +				
			" 			)thirty on total.KeywordID=thirty.KeywordID";
		
		// Mobile counterpart with the same three columns over the mobile payment table and its
		// addtime column.
		final String mbSql =
				" SELECT total.*,IFNULL(seven.payOfSevenDaysMB,0) as payOfSevenDaysMB,IFNULL(thirty.payOfThirtyDaysMB,0) as payOfThirtyDaysMB from ( " + " " +
			" 				SELECT IFNULL(SUM(tpaymoney),0) AS payOfTotalMB,KeywordID FROM mb_appitfservice.mbpaylist a INNER JOIN ( " + " " +
			" 					SELECT UserID,KeywordID FROM statistic_schema.statistic_regist_user WHERE KeywordID IN (#keywordString) AND ReferrerID=:referrerId AND SiteID=:siteId AND KeywordID #keywordText 1  	 " + " " +		
			" 				) b on a.userid=b.UserID GROUP BY KeywordID " + " " +				
			" 			) total LEFT JOIN  " + " " +
			" 			( " + " " +
			" 				SELECT IFNULL(SUM(tpaymoney),0) AS payOfSevenDaysMB,KeywordID FROM mb_appitfservice.mbpaylist a INNER JOIN ( " + " " +
			" 					SELECT UserID,KeywordID FROM statistic_schema.statistic_regist_user WHERE KeywordID IN (#keywordString) AND ReferrerID=:referrerId AND SiteID=:siteId AND KeywordID #keywordText 1 AND VisitTime>=:sdate AND VisitTime<:edate	 " + " " +		
			" 				) b on a.userid=b.UserID WHERE a.addtime>=:sdate and a.addtime<:edate GROUP BY KeywordID " + " " +				
			" 			) seven on total.KeywordID=seven.KeywordID " + " " +
			" 			  LEFT JOIN  " + " " +
			" 			( " + " " +
			" 				SELECT IFNULL(SUM(tpaymoney),0) AS payOfThirtyDaysMB,KeywordID FROM mb_appitfservice.mbpaylist a INNER JOIN ( " + " " +
			" 					SELECT UserID,KeywordID FROM statistic_schema.statistic_regist_user WHERE KeywordID IN (#keywordString) AND ReferrerID=:referrerId AND SiteID=:siteId AND KeywordID #keywordText 1 AND VisitTime>=:thirty AND VisitTime<:edate	 " + " " +		
			" 				) b on a.userid=b.UserID WHERE a.addtime>=:thirty and a.addtime<:edate GROUP BY KeywordID " + " " +				
			" 			)thirty on total.KeywordID=thirty.KeywordID";
    	
    	
    	NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource());
    	Map<String,Object> params = new HashMap<String, Object>();
    	
    	// dayId (yyyyMMdd) is referenced only by kwSql; the payment queries use the date strings.
    	params.put("dayId", Integer.parseInt(filter.getStartDate().replace("-", "")));
    	
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Calendar instance = Calendar.getInstance();
		try {
			instance.setTime(df.parse(filter.getStartDate()));
		} catch (ParseException e) {
			LOGGER.error(e.getMessage(), e);
		}
		// sdate is start minus 7 days and edate is the start date itself; the next step moves back
		// 23 more days, so thirty is start minus 30. The windows are [start-7, start) and
		// [start-30, start).
		instance.add(Calendar.DAY_OF_MONTH, -7);
		params.put("sdate", df.format(instance.getTime()));
		params.put("edate", filter.getStartDate());
		instance.add(Calendar.DAY_OF_MONTH, -23);
		
		params.put("thirty", df.format(instance.getTime()));
    	
		params.put("referrerId", Integer.parseInt(filter.getSearchEngine()));
		params.put("siteId", Integer.parseInt(filter.getSiteId()));
		
		// Finds the distinct keyword ids with statistic rows for that day, engine and site, using
		// the same "=" or "<>" selection on the literal 1.
		String kwSql = "SELECT DISTINCT(KeywordID) AS KeywordID FROM statistic_schema.statistic where DayID=:dayId AND ReferrerID=:referrerId and SiteID=:siteId AND KeywordID #keywordText 1";
		
		List<String> keywordList = namedParameterJdbcTemplate.query(
				"1".equals(filter.getSearchEngine()) ? kwSql.replace("#keywordText", "=") : kwSql.replace("#keywordText", "<>"), 
						params, new RowMapper<String>(){

							public String mapRow(ResultSet rs, int rowNum)
									throws SQLException {
								return rs.getString("KeywordID");
							}
			
		});
		
		// With no keywords, an empty map is returned and no payment query runs, which also avoids
		// building an empty IN () list.
		if (keywordList.isEmpty()) {
			return new HashMap<String, Object>();
		}
		// List.toString yields "[3, 7, 12]"; removing the first and last characters leaves "3, 7,
		// 12", which is pasted into each IN (#keywordString).
		String kwStr = keywordList.toString();
		kwStr = kwStr.substring(1,kwStr.length()-1);
		
		// The calendar now sits at the 30-day start, so the second logged value is the thirty
		// bound.
		LOGGER.info(new StringBuilder("[Param] : ").append(params.get("sdate")).append(", ").append(df.format(instance.getTime())).append(", ").append(filter.getStartDate()).append(", ").append(filter.getSearchEngine()).append(", ").append(filter.getSiteId()).toString());
		
		LOGGER.info(new StringBuilder("[PCSQL] : ").append("1".equals(filter.getSearchEngine()) ? pcSql.replace("#keywordText", "=").replace("#keywordString", kwStr) : pcSql.replace("#keywordText", "<>").replace("#keywordString", kwStr)).toString());
		
		// PC payments for the listed keywords, one KeywordPay per keyword.
		List<KeywordPay> pcpay = namedParameterJdbcTemplate.query(
				"1".equals(filter.getSearchEngine()) ? pcSql.replace("#keywordText", "=").replace("#keywordString", kwStr) : pcSql.replace("#keywordText", "<>").replace("#keywordString", kwStr),
				params, 
						new RowMapper<KeywordPay>(){

							public KeywordPay mapRow(ResultSet rs, int rowNum)
									throws SQLException {
								KeywordPay o = new KeywordPay();
								o.setKeywordId(rs.getInt("KeywordID"));
								o.setPayOfTotalPC(rs.getDouble("payOfTotalPC"));
								o.setPayOfSevenDayPC(rs.getDouble("payOfSevenDaysPC"));
								o.setPayOfThirtyDayPC(rs.getDouble("payOfThirtyDaysPC"));
								return o;
							}
			
		});
		
		LOGGER.info(new StringBuilder("[MBSQL] : ").append("1".equals(filter.getSearchEngine()) ? mbSql.replace("#keywordText", "=").replace("#keywordString", kwStr) : mbSql.replace("#keywordText", "<>").replace("#keywordString", kwStr)).toString());
		
		// Mobile payments for the same keywords and windows.
		List<KeywordPay> mbpay = namedParameterJdbcTemplate.query(
				"1".equals(filter.getSearchEngine()) ? mbSql.replace("#keywordText", "=").replace("#keywordString", kwStr) : mbSql.replace("#keywordText", "<>").replace("#keywordString", kwStr),
				params, 
						new RowMapper<KeywordPay>(){

							public KeywordPay mapRow(ResultSet rs, int rowNum)
									throws SQLException {
								KeywordPay o = new KeywordPay();
								o.setKeywordId(rs.getInt("KeywordID"));
								o.setPayOfTotalMB(rs.getDouble("payOfTotalMB"));
								o.setPayOfSevenDayMB(rs.getDouble("payOfSevenDaysMB"));
								o.setPayOfThirtyDayMB(rs.getDouble("payOfThirtyDaysMB"));
								return o;
							}
			
		});
		
		// Keys are keyword ids as strings. PC entries go in first, then mobile rows fill the three
		// MB fields of a matching entry or are added on their own, so a keyword paid only on one
		// side still appears.
		Map<String,Object> map = new HashMap<String, Object>();
		for (KeywordPay pc : pcpay) {
			map.put(String.valueOf(pc.getKeywordId()), pc);
		}
		
		for (KeywordPay mb : mbpay) {
			if (map.containsKey(String.valueOf(mb.getKeywordId()))) {
				KeywordPay kp = (KeywordPay) map.get(String.valueOf(mb.getKeywordId()));
				kp.setPayOfTotalMB(mb.getPayOfTotalMB());
				kp.setPayOfSevenDayMB(mb.getPayOfSevenDayMB());
				kp.setPayOfThirtyDayMB(mb.getPayOfThirtyDayMB());
			} else {
				map.put(String.valueOf(mb.getKeywordId()), mb);
			}
		}
		
		return map;
    }

    /**
     *
     * findZhiboKeywordPayByFilterDelay
     * 
     * @param filter
     * @return
     */
    public Map<String, Object> findZhiboKeywordPayByFilterDelay(KeywordStatistic filter){
		// Mobile-only variant. Payments come from the zb_pay_records table joined with
		// statistic_regist_user_zhibo, but the keyword list is still taken from
		// statistic_schema.statistic.
		final String mbSql =
				" SELECT total.*,IFNULL(seven.payOfSevenDaysMB,0) as payOfSevenDaysMB,IFNULL(thirty.payOfThirtyDaysMB,0) as payOfThirtyDaysMB from ( " + " " +
			" 				SELECT IFNULL(SUM(tpaymoney),0) AS payOfTotalMB,KeywordID FROM `youyulive-analyst`.zb_pay_records a INNER JOIN ( " + " " +
			" 					SELECT UserID,KeywordID FROM statistic_schema.statistic_regist_user_zhibo WHERE KeywordID IN (#keywordString) AND ReferrerID=:referrerId AND SiteID=:siteId AND KeywordID #keywordText 1  	 " + " " +		
			" 				) b on a.userid=b.UserID GROUP BY KeywordID " + " " +				
			" 			) total LEFT JOIN  " + " " +
			" 			( " + " " +
			" 				SELECT IFNULL(SUM(tpaymoney),0) AS payOfSevenDaysMB,KeywordID FROM `youyulive-analyst`.zb_pay_records a INNER JOIN ( " + " " +
			" 					SELECT UserID,KeywordID FROM statistic_schema.statistic_regist_user_zhibo WHERE KeywordID IN (#keywordString) AND ReferrerID=:referrerId AND SiteID=:siteId AND KeywordID #keywordText 1 AND VisitTime>=:sdate AND VisitTime<:edate	 " + " " +		
			" 				) b on a.userid=b.UserID WHERE a.addtime>=:sdate and a.addtime<:edate GROUP BY KeywordID " + " " +				
			" 			) seven on total.KeywordID=seven.KeywordID " + " " +
			" 			  LEFT JOIN  " + " " +
			" 			( " + " " +
			" 				SELECT IFNULL(SUM(tpaymoney),0) AS payOfThirtyDaysMB,KeywordID FROM `youyulive-analyst`.zb_pay_records a INNER JOIN ( " + " " +
			" 					SELECT UserID,KeywordID FROM statistic_schema.statistic_regist_user_zhibo WHERE KeywordID IN (#keywordString) AND ReferrerID=:referrerId AND SiteID=:siteId AND KeywordID #keywordText 1 AND VisitTime>=:thirty AND VisitTime<:edate	 " + " " +		
			" 				) b on a.userid=b.UserID WHERE a.addtime>=:thirty and a.addtime<:edate GROUP BY KeywordID " + " " +				
			" 			)thirty on total.KeywordID=thirty.KeywordID";
		
		// The parameters, the keyword list and the 7 and 30 day windows are built exactly as in
		// findKeywordPayByFilterDelay.
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource());
    	Map<String,Object> params = new HashMap<String, Object>();
    	params.put("dayId", Integer.parseInt(filter.getStartDate().replace("-", "")));
    	
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Calendar instance = Calendar.getInstance();
		try {
			instance.setTime(df.parse(filter.getStartDate()));
		} catch (ParseException e) {
			LOGGER.error(e.getMessage(), e);
		}
		instance.add(Calendar.DAY_OF_MONTH, -7);
		params.put("sdate", df.format(instance.getTime()));
		params.put("edate", filter.getStartDate());
		instance.add(Calendar.DAY_OF_MONTH, -23);
		
		params.put("thirty", df.format(instance.getTime()));
    	
		params.put("referrerId", Integer.parseInt(filter.getSearchEngine()));
		params.put("siteId", Integer.parseInt(filter.getSiteId()));
		
		String kwSql = "SELECT DISTINCT(KeywordID) AS KeywordID FROM statistic_schema.statistic where DayID=:dayId AND ReferrerID=:referrerId and SiteID=:siteId AND KeywordID #keywordText 1";
		List<String> keywordList = namedParameterJdbcTemplate.query(
				"1".equals(filter.getSearchEngine()) ? kwSql.replace("#keywordText", "=") : kwSql.replace("#keywordText", "<>"), 
						params, new RowMapper<String>(){

							public String mapRow(ResultSet rs, int rowNum)
									throws SQLException {
								return rs.getString("KeywordID");
							}
			
		});
		
		// An empty keyword list returns an empty map before any payment query, so no empty IN ()
		// list is produced.
		if (keywordList.isEmpty()) {
			return new HashMap<String, Object>();
		}
		// The bracket stripping turns "[3, 7]" into "3, 7" for the IN list.
		String kwStr = keywordList.toString();
		kwStr = kwStr.substring(1,kwStr.length()-1);
		
		LOGGER.info(new StringBuilder("[Param] : ").append(params.get("sdate")).append(", ").append(df.format(instance.getTime())).append(", ").append(filter.getStartDate()).append(", ").append(filter.getSearchEngine()).append(", ").append(filter.getSiteId()).toString());
		
		LOGGER.info(new StringBuilder("[MBSQL] : ").append("1".equals(filter.getSearchEngine()) ? mbSql.replace("#keywordText", "=").replace("#keywordString", kwStr) : mbSql.replace("#keywordText", "<>").replace("#keywordString", kwStr)).toString());
		
		List<KeywordPay> mbpay = namedParameterJdbcTemplate.query(
				"1".equals(filter.getSearchEngine()) ? mbSql.replace("#keywordText", "=").replace("#keywordString", kwStr) : mbSql.replace("#keywordText", "<>").replace("#keywordString", kwStr),
				params, 
						new RowMapper<KeywordPay>(){

							public KeywordPay mapRow(ResultSet rs, int rowNum)
									throws SQLException {
								KeywordPay o = new KeywordPay();
								o.setKeywordId(rs.getInt("KeywordID"));
								o.setPayOfTotalMB(rs.getDouble("payOfTotalMB"));
								o.setPayOfSevenDayMB(rs.getDouble("payOfSevenDaysMB"));
								o.setPayOfThirtyDayMB(rs.getDouble("payOfThirtyDaysMB"));
								return o;
							}
			
		});
		
		// Keyed by keyword id string; with no PC side there is nothing to merge.
		Map<String,Object> map = new HashMap<String, Object>();
		
		for (KeywordPay mb : mbpay) {
			map.put(String.valueOf(mb.getKeywordId()), mb);
		}
		
		return map;
    
    }

    /**
     * Per-keyword PC and mobile payments of clients from visit_static_view_delay with a PC or
     * mobile user id, filtered by optional day range, site and area. The 7 and 30 day columns
     * count back from today, not from the filter's dates.
     */
    public List<KeywordPay> findKPByAreaDelay(KeywordStatistic filter, boolean allProvince){
    	// Each block groups visits by ClientIP, left-joins that client's PC payments by PCUserID
    	// and mobile payments by MBUserID, then sums per KeywordID. s1 has no payment time limit.
    	// s2 and s3 only join payments strictly after :dateId and :thirty, and are joined to s1 on
    	// KeywordID. All three blocks contain every marker, and String.replace substitutes each
    	// occurrence.
    	String sql = "SELECT s1.*,s2.payOfSevenDaysPC,s2.payOfSevenDaysMB, s3.payOfThirtyDaysPC, s3.payOfThirtyDaysMB FROM ( SELECT KeywordID,keyword,IFNULL(sum(PAY_MONEY),0) as payOfTotalPC, IFNULL(sum(tpaymoney),0) as payOfTotalMB from ( SELECT a.*,up.PAY_MONEY,c.tpaymoney FROM (SELECT * FROM statistic_schema.visit_static_view_delay where (PCUserID>0 OR MBUserID>0) #sdate #edate #siteid #area GROUP BY ClientIP) a left JOIN union_promote.union_game_pay up on a.PCUserID=up.USER_ID left join mb_appitfservice.mbpaylist c on a.MBUserID=c.userid ) tempa group by tempa.KeywordID ) s1 left JOIN ( SELECT KeywordID,keyword,IFNULL(sum(PAY_MONEY),0) as payOfSevenDaysPC, IFNULL(sum(tpaymoney),0) as payOfSevenDaysMB from ( SELECT a.*,up.PAY_MONEY,c.tpaymoney FROM (SELECT * FROM statistic_schema.visit_static_view_delay where (PCUserID>0 OR MBUserID>0) #sdate #edate #siteid #area GROUP BY ClientIP) a left JOIN union_promote.union_game_pay up on a.PCUserID=up.USER_ID and up.ADD_TIME>:dateId left join mb_appitfservice.mbpaylist c on a.MBUserID=c.userid and c.addtime>:dateId ) tempb group by tempb.KeywordID ) s2 on s1.KeywordID=s2.KeywordID LEFT JOIN ( " + " " +
	"	SELECT KeywordID,keyword,IFNULL(sum(PAY_MONEY),0) as payOfThirtyDaysPC, IFNULL(sum(tpaymoney),0) as payOfThirtyDaysMB from (  	" + " " +
	"	SELECT a.*,up.PAY_MONEY,c.tpaymoney FROM (SELECT * FROM statistic_schema.visit_static_view_delay where (PCUserID>0 OR MBUserID>0) #sdate #edate #siteid #area GROUP BY ClientIP) a " + " " +
	"	left JOIN union_promote.union_game_pay up on a.PCUserID=up.USER_ID and up.ADD_TIME>:thirty 	 " + " " +
	"	left join mb_appitfservice.mbpaylist c on a.MBUserID=c.userid and c.addtime>:thirty 	 " + " " +
	"	) tempb group by tempb.KeywordID	 " + " " +
	"	) s3 ON s1.KeywordID=s3.KeywordID";
    	
    	NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource());
    	Map<String,Object> params = new HashMap<String, Object>();
    	
    	DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Calendar instance = Calendar.getInstance();
		// Counts back from the current time: dateId is today minus 7 days, and the further 23 days
		// below make thirty today minus 30.
		instance.add(Calendar.DAY_OF_MONTH, -7);
    	params.put("dateId", df.format(instance.getTime()));
    	
    	instance.add(Calendar.DAY_OF_MONTH, -23);
    	params.put("thirty", df.format(instance.getTime()));
    	
    	// Dates are inlined as yyyyMMdd integers; a blank date removes its condition entirely.
    	if (StringUtils.isNotBlank(filter.getStartDate())) {
			sql = sql.replace(
					"#sdate",
					new StringBuilder(" AND DayID>=").append(Integer.parseInt(filter.getStartDate().replace("-", "")))
							.toString());
		} else {
			sql = sql.replace("#sdate", "");
		}

		if (StringUtils.isNotBlank(filter.getEndDate())) {
			sql = sql.replace(
					"#edate",
					new StringBuilder(" AND DayID<=").append(Integer.parseInt(filter.getEndDate().replace("-", ""))).toString());
		} else {
			sql = sql.replace("#edate", "");
		}

		// siteId is bound as the raw string through :siteId; a blank site removes the condition.
		if (StringUtils.isNotBlank(filter.getSiteId())) {
			sql = sql.replace("#siteid", " AND SiteID=:siteId");
			params.put("siteId", filter.getSiteId());
		} else {
			sql = sql.replace("#siteid", "");
		}

		// With allProvince, only the text before the first space is kept and % is appended for a
		// prefix LIKE: "AAA BBB" and "AAA" both become "AAA%". Otherwise the area must equal
		// IPCountry exactly.
		if (StringUtils.isNotBlank(filter.getArea())) {
			if(allProvince){
				int index = filter.getArea().indexOf(" ");
				sql = sql.replace("#area", " AND IPCountry like :area");
				if(index != -1){
					params.put("area", filter.getArea().substring(0, index) + "%");
				}else{
					params.put("area", filter.getArea() + "%");
				}
			}else{
				sql = sql.replace("#area", " AND IPCountry=:area");
				params.put("area", filter.getArea());
			}
		} else {
			sql = sql.replace("#area", "");
		}
		
		LOGGER.info(new StringBuilder("[FindKPByAreaDelay SQL] ").append(sql).toString());
		
		// Rows are mapped by KeywordPayRowMapper.
		List<KeywordPay> ret = 
				namedParameterJdbcTemplate.query(sql,params,new KeywordPayRowMapper());
    	return ret;
    }
    
    /**
     * Per-keyword visit and registration totals from visit_static_view over an optional day range,
     * site and area, ordered by total visits in descending order.
     */
    public List<KeywordStatistic> findKeywordStatisticByArea(KeywordStatistic filter, boolean allProvince){
    	// The inner query collapses each client to one row with its PV sum. The outer query counts
    	// clients per keyword (VisitNum) and sums PV, registrations and mobile counts, then
    	// attaches the keyword text. With every filter blank, only the always-true 1=1 remains.
    	String sql = "SELECT tempa.*,k.Keyword as KeywordText FROM  ( " + 
    			" 	SELECT SUM(TotalVisitNum) AS TotalVisitNum,COUNT(*) AS VisitNum,KeywordID,SUM(CountNum) AS RegistNumPC, SUM(MobileNum) AS MobileNum FROM " + 
    			" 			( " + 
    			" 			select *,SUM(PV) AS TotalVisitNum from statistic_schema.visit_static_view where 1=1 #sdate #edate #siteid #area GROUP BY ClientIP " + 
    			" 			) a GROUP By KeywordID " + 
    			" 	) tempa " + 
    			" left join statistic_schema.keyword k on tempa.KeywordID = k.AutoID" +  
    			" ORDER BY TotalVisitNum desc" ;
    	// bind values in placeholder order
    	List<Object> args = new ArrayList<Object>();
    	
    	// Dates are inlined as integers, so only site and area add entries to args. #siteid
    	// precedes #area in the SQL, which keeps args aligned with the ? markers.
    	if(StringUtils.isNotBlank(filter.getStartDate())){
    		sql = sql.replace("#sdate", new StringBuilder(" AND DayID>=").append(Integer.parseInt(filter.getStartDate().replace("-", ""))).toString());
    	}else{
    		sql = sql.replace("#sdate", "");
    	}
    	
    	if(StringUtils.isNotBlank(filter.getEndDate())){
    		sql = sql.replace("#edate", new StringBuilder(" AND DayID<=").append(Integer.parseInt(filter.getEndDate().replace("-", ""))).toString());
    	}else{
    		sql = sql.replace("#edate", "");
    	}
    	
    	if(StringUtils.isNotBlank(filter.getSiteId())){
    		sql = sql.replace("#siteid", " AND SiteID=?");
    		args.add(filter.getSiteId());
    	}else{
    		sql = sql.replace("#siteid", "");
    	}
    	
    	// Area handling matches findKPByAreaDelay: prefix LIKE up to the first space when
    	// allProvince is true, exact match otherwise.
    	if(StringUtils.isNotBlank(filter.getArea())){
    		if(allProvince){
    			int index = filter.getArea().indexOf(" ");
    			sql = sql.replace("#area", " AND IPCountry like ?");
    			if(index != -1){
    				args.add(filter.getArea().substring(0, index) + "%");
    			}else{
    				args.add(filter.getArea() + "%");
    			}
    			
    		}else{
    			sql = sql.replace("#area", " AND IPCountry=?");
    			args.add(filter.getArea());
    		}
    	}else{
    		sql = sql.replace("#area", "");
    	}
    	
    	LOGGER.info(new StringBuilder("[FindKSByArea SQL] ").append(sql).toString());
    	
    	// One KeywordStatistic per keyword; VisitNum is read into the client IP count and
    	// TotalVisitNum into the total visit count.
    	List<KeywordStatistic> ret = jdbcTemplate.query(sql, args.toArray(), new RowMapper<KeywordStatistic>(){

			public KeywordStatistic mapRow(ResultSet rs, int rowNum)
					throws SQLException {
				KeywordStatistic obj = new KeywordStatistic();
				obj.setKeywordText(rs.getString("KeywordText"));
				obj.setNumberOfTotalVisit(rs.getInt("TotalVisitNum"));
				obj.setNumberOfClientIP(rs.getInt("VisitNum"));
				obj.setKeywordId(rs.getInt("KeywordID"));
				obj.setNumberOfRegisterPC(rs.getInt("RegistNumPC"));
				obj.setNumberOfRegisterMB(rs.getInt("MobileNum"));
				return obj;
			}
    		
    	});
    	return ret;
    }
    
    /**
     * Same as findKeywordStatisticByArea but reads visit_static_view_delay.
     */
    public List<KeywordStatistic> findKSByAreaDelay(KeywordStatistic filter, boolean allProvince){
    	String sql = "SELECT tempa.*,k.Keyword as KeywordText FROM  ( " + 
    			" 	SELECT SUM(TotalVisitNum) AS TotalVisitNum,COUNT(*) AS VisitNum,KeywordID,SUM(CountNum) AS RegistNumPC, SUM(MobileNum) AS MobileNum FROM " + 
    			" 			( " + 
    			" 			select *,SUM(PV) AS TotalVisitNum from statistic_schema.visit_static_view_delay where 1=1 #sdate #edate #siteid #area GROUP BY ClientIP " + 
    			" 			) a GROUP By KeywordID " + 
    			" 	) tempa " + 
    			" left join statistic_schema.keyword k on tempa.KeywordID = k.AutoID" +  
    			" ORDER BY TotalVisitNum desc" ;
    	// bind values in placeholder order
    	List<Object> args = new ArrayList<Object>();
    	
    	// Date bounds are inlined; site and area are bound in the order of their markers.
    	if(StringUtils.isNotBlank(filter.getStartDate())){
    		sql = sql.replace("#sdate", new StringBuilder(" AND DayID>=").append(Integer.parseInt(filter.getStartDate().replace("-", ""))).toString());
    	}else{
    		sql = sql.replace("#sdate", "");
    	}
    	
    	if(StringUtils.isNotBlank(filter.getEndDate())){
    		sql = sql.replace("#edate", new StringBuilder(" AND DayID<=").append(Integer.parseInt(filter.getEndDate().replace("-", ""))).toString());
    	}else{
    		sql = sql.replace("#edate", "");
    	}
    	
    	if(StringUtils.isNotBlank(filter.getSiteId())){
    		sql = sql.replace("#siteid", " AND SiteID=?");
    		args.add(filter.getSiteId());
    	}else{
    		sql = sql.replace("#siteid", "");
    	}
    	
    	// allProvince keeps the area text up to the first space and appends %; otherwise the area
    	// is matched exactly.
    	if(StringUtils.isNotBlank(filter.getArea())){
    		if(allProvince){
    			int index = filter.getArea().indexOf(" ");
    			sql = sql.replace("#area", " AND IPCountry like ?");
    			if(index != -1){
    				args.add(filter.getArea().substring(0, index) + "%");
    			}else{
    				args.add(filter.getArea() + "%");
    			}
    			
    		}else{
    			sql = sql.replace("#area", " AND IPCountry=?");
    			args.add(filter.getArea());
    		}
    	}else{
    		sql = sql.replace("#area", "");
    	}
    	
    	LOGGER.info(new StringBuilder("[FindKSByAreaDelay SQL] ").append(sql).toString());
    	
    	// Maps the same columns as findKeywordStatisticByArea.
    	List<KeywordStatistic> ret = jdbcTemplate.query(sql, args.toArray(), new RowMapper<KeywordStatistic>(){

			public KeywordStatistic mapRow(ResultSet rs, int rowNum)
					throws SQLException {
				KeywordStatistic obj = new KeywordStatistic();
				obj.setKeywordText(rs.getString("KeywordText"));
				obj.setNumberOfTotalVisit(rs.getInt("TotalVisitNum"));
				obj.setNumberOfClientIP(rs.getInt("VisitNum"));
				obj.setKeywordId(rs.getInt("KeywordID"));
				obj.setNumberOfRegisterPC(rs.getInt("RegistNumPC"));
				obj.setNumberOfRegisterMB(rs.getInt("MobileNum"));
				return obj;
			}
    		
    	});
    	return ret;
    }
    
    /**
     * Standalone check that needs no database. It puts a new KeywordStatistic under a
     * space-separated two-word key if the key is absent, reads it back with a cast as the merge
     * loops do, and prints its payOfPC and payOfMB separated by a space.
     */
    public static void main(String[] args){
    	Map<String,Object> map = new HashMap<String,Object>();
    	String c = "广东 广州";
    	
    	if(!map.containsKey(c)){
    		map.put(c, new KeywordStatistic());
    	}
    	
    	KeywordStatistic ks = (KeywordStatistic) map.get(c);
    	System.out.println(new StringBuilder(String.valueOf(ks.getPayOfPC())).append(" ").append(ks.getPayOfMB()).toString());
    	
    	// Ends the JVM with status 0.
    	System.exit(0);
    }
}
