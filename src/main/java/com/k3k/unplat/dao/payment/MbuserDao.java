/*
 * Serves registered mobile accounts: it pages filtered account rows and builds registration and
 * payment statistics by day, device type, business channel and game. Queries are built as SQL
 * text. Values from the filter are bound as named or positional parameters, except in the
 * condition fragments handed to stored procedures, where they are quoted with sqlLiteral. A
 * business channel id is turned into its union and child-union pairs, either as a filter clause
 * or, in the per-channel reports, as comma-joined pair lists that are matched in Java against
 * "union-child" keys. getDateTime supplies the day window that the payment queries use. The only
 * state is the injected jdbcTemplate, and no method depends on another having been called first.
 */
package com.k3k.unplat.dao.payment;

import com.k3k.unplat.common.Constants;
import com.k3k.unplat.common.KeyAndValue;
import com.k3k.unplat.dao.payment.rowmapper.MobileUserRowMapper;
import com.k3k.unplat.entity.payment.BizChannel;
import com.k3k.unplat.entity.payment.MobileUser;
import com.k3k.unplat.entity.payment.MobileUserStatis;
import com.k3k.unplat.utils.Page;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementCallback;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * Holds no per-request state, so one Spring bean instance can serve every caller.
 */
@Repository
public class MbuserDao{
	private static final Log LOGGER = LogFactory.getLog(MbuserDao.class);
	/**
	 * Besides its own queries, its DataSource backs the NamedParameterJdbcTemplate created inside
	 * findPage and mbtypeStatis.
	 */
	@Resource private JdbcTemplate jdbcTemplate;
	
	
	
	/**
	 * The left joins keep accounts that have no union or child-union config row, and "where 1=1"
	 * lets each filter be added as " and ...". The count query below has no joins, so any clause
	 * added to both must name only columns of the account table.
	 */
	private static final String SQL_MBUSER_FIND_PAGE = "select a.*, b.UNION_NAME, c.CHILD_UNION_NAME from qp_accounts.reg_mobile_accounts a "+
													"left join union_promote.union_system_config b on a.UnionID = b.UNION_ID "+
													"left join union_promote.union_system_account c on a.UnionID=c.UNION_ID and a.ChindUnionID=c.CHILD_UNION_ID  where 1=1 ";
	private static final String SQL_MBUSER_FIND_TOTAL = "select count(*) from qp_accounts.reg_mobile_accounts a where 1=1 ";
	
	/**
	 * Takes start date, end date and three condition fragments, all built in mbuserStatis. The
	 * fragments go in as strings, not as bound values inside the procedure's SQL.
	 */
	private static final String SQL_MBUSER_STATIS = "call qp_accounts.websp_reg_mobile_statis(?,?,?,?,?)";

	/**
	 * Takes one date and one condition fragment, and is called once per date by mbuserContrast.
	 */
	private static final String SQL_MBUSER_CONTRAST="call qp_accounts.websp_reg_mobile_contrast(?,?)";
	
	/**
	 * Returns every union and child-union pair mapped to one business channel, or no rows for an
	 * unknown id.
	 */
	private static final String SQL_BIZ_CHANNEL_FIND_BY_ID = "SELECT * FROM union_promote.gamechannel where bizchannelid=?";
	
	/**
	 * Doubles each backslash and each single quote, then wraps the result in quotes, so O'B\x
	 * becomes 'O''B\\x'. A null value throws, and every caller passes only non-blank values.
	 */
	private static String sqlLiteral(String value){
		return new StringBuilder("'").append(value.replace("\\", "\\\\").replace("'", "''")).append("'").toString();
	}
	
	/**
	 * Builds the data query and the count query side by side with the same filter clauses and one
	 * shared parameter map. Sorting and the limit go only on the data query. With a null filter,
	 * only the limit is added. The page passed in must not be null, and that same object is
	 * returned with its total and result list filled in.
	 */
	public Page<MobileUser> findPage(Page<MobileUser> page, final MobileUser filter, boolean isMarket){
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource());
		Map<String, Object> params = new HashMap<String, Object>();		
		StringBuilder sql = new StringBuilder(SQL_MBUSER_FIND_PAGE);
		StringBuilder count = new StringBuilder(SQL_MBUSER_FIND_TOTAL);
		if(filter != null){
			if(StringUtils.isNotBlank(filter.getUserId())){
				sql.append(" and a.UserID = :userId");
				count.append(" and a.UserID = :userId");
				params.put("userId", filter.getUserId());
			}
			if(StringUtils.isNotBlank(filter.getGameId())){
				sql.append(" and a.GameID = :gameId");
				count.append(" and a.GameID = :gameId");
				params.put("gameId", filter.getGameId());
			}
			if(StringUtils.isNotBlank(filter.getNickName())){
				sql.append(" and UPPER(a.Nickname) like :nickName");
				count.append(" and UPPER(a.Nickname) like :nickName");
				// Upper-casing both sides makes this a case-insensitive contains match: "ab" is
				// bound as "%AB%".
				params.put("nickName", new StringBuilder("%").append(filter.getNickName().toUpperCase()).append("%").toString());
			}
			
			if(StringUtils.isNotBlank(filter.getRegIP())){
				sql.append(" and a.RegIP = :regIP");
				count.append(" and a.RegIP = :regIP");
				params.put("regIP", filter.getRegIP());
			}

			if(StringUtils.isNotBlank(filter.getKindid())){
				sql.append(" and a.RegKindid = :kindid");
				count.append(" and a.RegKindid = :kindid");
				params.put("kindid", filter.getKindid());
			}
			if(StringUtils.isNotBlank(filter.getUnionId())){
				sql.append(" and a.UnionID = :unid");
				count.append(" and a.UnionID = :unid");
				params.put("unid", filter.getUnionId());
			}
			if(StringUtils.isNotBlank(filter.getChildUnionId())){
				sql.append(" and a.ChindUnionID = :childunid");
				count.append(" and a.ChindUnionID = :childunid");
				params.put("childunid", filter.getChildUnionId());
			}
			
			// Every union and child pair of the business channel is ORed into one clause, e.g.
			// rows (5,1),(5,2) give " and ((UnionID=5 and ChindUnionID=1) or (UnionID=5 and
			// ChindUnionID=2))". When the channel id has no rows, no row matches.
			if(StringUtils.isNotBlank(filter.getBizChannelId())){
				
				// Bound positionally through jdbcTemplate, not through the named parameter map,
				// because it is a separate lookup that runs before the page query.
				List<BizChannel> list = jdbcTemplate.query(SQL_BIZ_CHANNEL_FIND_BY_ID, new Object[]{filter.getBizChannelId()}, new RowMapper<BizChannel>(){

					@Override
					public BizChannel mapRow(ResultSet rs, int rowNum)
							throws SQLException {
						BizChannel bc = new BizChannel();
						bc.setBizChannelId(rs.getString("bizchannelid"));
						bc.setUnionId(rs.getString("unionid"));
						bc.setChildUnid(rs.getString("childunionid"));
						return bc;
					}
					
				});
				
				if(list!=null && list.size()>0){
					String s = "";
					for(int i=0 ; i<list.size() ; i++){
						BizChannel b = list.get(i);
						if(i==0){
							s+="(UnionID="+b.getUnionId()+" and ChindUnionID="+b.getChildUnid()+")";
						}else{
							s+=" or (UnionID="+b.getUnionId()+" and ChindUnionID="+b.getChildUnid()+")";
						}
					}
					if(StringUtils.isNotBlank(s)){
						sql.append(new StringBuilder(" and (").append(s).append(")").toString());
						count.append(new StringBuilder(" and (").append(s).append(")").toString());
					}
					
				}else{
					// Placed on both queries, so the total is zero as well as the page.
					sql.append(" and 1=0");
					count.append(" and 1=0");
				}
				
				
			}
			
			if(isMarket){
				sql.append(" and a.UnionID <> 101");
				count.append(" and a.UnionID <> 101");
			}
			
			// DATE() drops the time of day, so both bounds include the whole day. For example,
			// start and end "2016-01-25" match every registration on that day.
			if(StringUtils.isNotBlank(filter.getStartDate())){
				sql.append(" and DATE(a.RegTimer) >= :startDate");
				count.append(" and DATE(a.RegTimer) >= :startDate");
				params.put("startDate", filter.getStartDate());
			}
			
			if(StringUtils.isNotBlank(filter.getEndDate())){
				sql.append(" and DATE(a.RegTimer) <= :endDate");
				count.append(" and DATE(a.RegTimer) <= :endDate");
				params.put("endDate", filter.getEndDate());
			}
			
			if(StringUtils.isNotBlank(filter.getSort())){
				// only a sort direction may reach the SQL text
				String order = "desc".equalsIgnoreCase(filter.getOrder()) ? "desc" : "asc";
				// A sort name other than these two adds no ORDER BY, and the rows come back in
				// whatever order the database returns them.
				if(filter.getSort().equals("regTimerFormat")){
					sql.append(new StringBuilder(" order by a.RegTimer ").append(order).toString());
				}else if(filter.getSort().equals("childNameWithId")){
					sql.append(new StringBuilder(" order by a.ChindUnionID ").append(order).toString());
				}
				
			}

		}
		// Must come after any ORDER BY. startIndex is the row offset and pageSize the row count,
		// both taken from the page.
		sql.append("  limit :startIndex,:pageSize");
		params.put("startIndex", page.getStartIndex());
		params.put("pageSize", page.getPageSize());
		LOGGER.info(new StringBuilder("totalSQL : ").append(count.toString()).toString());
		// The count query runs with the same map. The startIndex and pageSize entries are there
		// but are not referenced by its SQL.
		int totalRows = namedParameterJdbcTemplate.queryForInt(count.toString(), params);
		
		LOGGER.info(new StringBuilder("resultSQL:").append(sql.toString()).toString());
		List<MobileUser> results = namedParameterJdbcTemplate.query(sql.toString(), params, new MobileUserRowMapper());
		page.setTotalRows(totalRows);
		page.setResults(results);
		return page;
	}
	/**
	 * Counts one day's registrations per device type, largest count first. The window is [sdate,
	 * next day), built by parsing sdate with Constants.DATE_FORMAT, adding one calendar day and
	 * formatting it back. An sdate that does not match that format throws ParseException to the
	 * caller.
	 */
	public List<MobileUserStatis> mbtypeStatis(MobileUserStatis filter) throws Exception {
		String sql = "SELECT * FROM (  SELECT RegMobileType,Count(*) AS Numb from qp_accounts.reg_mobile_accounts where RegTimer>=:sdate and RegTimer<:edate ";
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("sdate",filter.getSdate());
		
		Calendar instance = Calendar.getInstance();
		instance.setTime(Constants.DATE_FORMAT.parse(filter.getSdate()));
		instance.add(Calendar.DATE, 1);
		param.put("edate",Constants.DATE_FORMAT.format(instance.getTime()));
		
		if(StringUtils.isNotBlank(filter.getKindid())){
			// Kind "9" is not matched on RegKindid. It selects RegPlat=3 instead, and no kindid
			// parameter is bound.
			if("9".equals(filter.getKindid())){
				sql = new StringBuilder(sql).append(" and RegPlat=3").toString();
			}else{
				sql = new StringBuilder(sql).append(" and RegKindid=:kindid").toString();
				param.put("kindid", filter.getKindid());
			}
		}
		if(StringUtils.isNotBlank(filter.getUnid())){
			sql = new StringBuilder(sql).append(" and UnionID = :unid").toString();
			param.put("unid", filter.getUnid());
		}
		if(StringUtils.isNotBlank(filter.getChildunid())){
			sql = new StringBuilder(sql).append(" and ChindUnionID = :childunid").toString();
			param.put("childunid", filter.getChildunid());
		}
		
		// Same channel-to-pair translation as in findPage: the pairs are ORed together, and an
		// unknown channel gives "1=0", so no rows come back.
		if(StringUtils.isNotBlank(filter.getBizChannelId())){
			
			List<BizChannel> list = jdbcTemplate.query(SQL_BIZ_CHANNEL_FIND_BY_ID, new Object[]{filter.getBizChannelId()}, new RowMapper<BizChannel>(){
				@Override
				public BizChannel mapRow(ResultSet rs, int rowNum)
						throws SQLException {
					BizChannel bc = new BizChannel();
					bc.setBizChannelId(rs.getString("bizchannelid"));
					bc.setUnionId(rs.getString("unionid"));
					bc.setChildUnid(rs.getString("childunionid"));
					return bc;
				}
			});
			
			if(list!=null && list.size()>0){
				String s = "";
				for(int i=0 ; i<list.size() ; i++){
					BizChannel b = list.get(i);
					if(i==0){
						s+="(UnionID="+b.getUnionId()+" and ChindUnionID="+b.getChildUnid()+")";
					}else{
						s+=" or (UnionID="+b.getUnionId()+" and ChindUnionID="+b.getChildUnid()+")";
					}
				}
				if(StringUtils.isNotBlank(s)){
					sql = new StringBuilder(sql).append(" and (").append(s).append(")").toString();
				}
				
			}else{
				sql = new StringBuilder(sql).append(" and 1=0").toString();
			}
		}
		
		// The grouping happens in the inner query, and the outer query only orders by the grouped
		// count.
		sql = new StringBuilder(sql).append(" GROUP BY RegMobileType ) x ORDER BY x.Numb desc").toString();
		
		LOGGER.info(new StringBuilder(sql).append(", \r\n").append(param.get("sdate")).append(",\r\n").append(param.get("edate")).toString());
		List<MobileUserStatis> ret = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource()).query(sql, param, new RowMapper<MobileUserStatis>(){

			@Override
			public MobileUserStatis mapRow(ResultSet rs, int rowNum)
					throws SQLException {
				MobileUserStatis o = new MobileUserStatis();
				// A null or empty device type is reported under a fixed label instead of a blank
				// key.
				o.setDateid(StringUtils.isBlank(rs.getString("RegMobileType"))?"未获取":rs.getString("RegMobileType"));
				o.setNumb(rs.getInt("Numb"));
				return o;
			}
			
		});
		
		LOGGER.info(ret.size());
		
		
		return ret;
	}
	
	
	/**
	 * Calls the statistics procedure once. Dates are bound as parameters 1 and 2, and three
	 * condition fragments are built here. The first fragment uses the registration columns
	 * (RegPlat, UnionID, ChindUnionID). The second uses regunid, regchildunid and kindid, and the
	 * third uses UNION_ID and CHILD_UNION_ID. Each result row gives one DateID with registration,
	 * unique and per-platform payment figures. Any failure is logged and rethrown.
	 */
	public List<MobileUserStatis> mbuserStatis(final MobileUserStatis filter, final boolean isMarket) throws Exception{
		List<MobileUserStatis> ret = new ArrayList<MobileUserStatis>() ;
		try{
			ret = jdbcTemplate.execute(SQL_MBUSER_STATIS, new PreparedStatementCallback<List<MobileUserStatis>>(){

				@Override
				public List<MobileUserStatis> doInPreparedStatement(PreparedStatement ps)
						throws SQLException, DataAccessException {
					List<MobileUserStatis> array = new ArrayList<MobileUserStatis>();
					ps.setString(1, filter.getSdate());
					ps.setString(2, filter.getEdate());
					StringBuilder conditions = new StringBuilder();
					StringBuilder mbconditions = new StringBuilder();
					StringBuilder pcconditions = new StringBuilder();
					// "1" gives RegPlat = 1, "2" gives RegPlat > 1, and any other non-blank value
					// adds nothing.
					if(StringUtils.isNotBlank(filter.getPlatType())){
						if("1".equals(filter.getPlatType())){
							conditions.append(" and RegPlat = 1");
						}else if("2".equals(filter.getPlatType())){
							conditions.append(" and RegPlat > 1");
						}
					}				
					if(StringUtils.isNotBlank(filter.getKindid())){
						
						// Kind "9" limits only the registration fragment. Any other kind limits
						// registrations to Regplat 2 plus that kind and filters the second
						// fragment by kind. The third fragment never gets a kind filter. These
						// clauses stack on the platType clause, so platType "1" with kind "5" asks
						// for RegPlat = 1 and Regplat = 2 together.
						if("9".equals(filter.getKindid())){
							conditions.append(" and RegPlat = 3");
						}else{
							conditions.append(new StringBuilder(" AND Regplat = 2 and RegKindid = ").append(sqlLiteral(filter.getKindid())).toString());
							mbconditions.append(new StringBuilder(" and kindid = ").append(sqlLiteral(filter.getKindid())).toString());
						}
					}
					if(isMarket){
						conditions.append(" and UnionID <> 101");
						mbconditions.append(" and regunid <> 101");
						pcconditions.append(" and UNION_ID <> 101");
					}
					if(StringUtils.isNotBlank(filter.getUnid())){
						conditions.append(new StringBuilder(" and UnionID = ").append(sqlLiteral(filter.getUnid())).toString());
						mbconditions.append(new StringBuilder(" and regunid  = ").append(sqlLiteral(filter.getUnid())).toString());
						pcconditions.append(new StringBuilder(" and UNION_ID  = ").append(sqlLiteral(filter.getUnid())).toString());
					}
					if(StringUtils.isNotBlank(filter.getChildunid())){
						conditions.append(new StringBuilder(" and ChindUnionID = ").append(sqlLiteral(filter.getChildunid())).toString());
						mbconditions.append(new StringBuilder(" and regchildunid  = ").append(sqlLiteral(filter.getChildunid())).toString());
						pcconditions.append(new StringBuilder(" and CHILD_UNION_ID  = ").append(sqlLiteral(filter.getChildunid())).toString());
					}
					
					// The pairs are joined into one list for FIND_IN_SET, so rows (5,1) and (5,2)
					// give '5-1,5-2'. Unlike findPage, an unknown channel id adds no condition
					// here.
					if(StringUtils.isNotBlank(filter.getBizChannelId())){
						List<BizChannel> list = jdbcTemplate.query(SQL_BIZ_CHANNEL_FIND_BY_ID, new Object[]{filter.getBizChannelId()}, new RowMapper<BizChannel>(){

							@Override
							public BizChannel mapRow(ResultSet rs, int rowNum)
									throws SQLException {
								BizChannel bc = new BizChannel();
								bc.setBizChannelId(rs.getString("bizchannelid"));
								bc.setUnionId(rs.getString("unionid"));
								bc.setChildUnid(rs.getString("childunionid"));
								return bc;
							}
							
						});
						
						if(list!=null && list.size()>0){
							String s = "";
							for(int i=0 ; i<list.size() ; i++){
								BizChannel b = list.get(i);
								// Only the last pair gets no trailing comma, so the list has no
								// empty item.
								if(i==list.size()-1){
									s+=b.getUnionId()+"-"+b.getChildUnid();
								}else{
									s+=b.getUnionId()+"-"+b.getChildUnid()+",";
								}
							}
							if(StringUtils.isNotBlank(s)){
								conditions.append(new StringBuilder(" and FIND_IN_SET(CONCAT(UnionID,'-',ChindUnionID),'").append(s).append("')").toString());
								mbconditions.append(new StringBuilder(" and FIND_IN_SET(CONCAT(regunid,'-',regchildunid),'").append(s).append("')").toString());
								pcconditions.append(new StringBuilder(" and FIND_IN_SET(CONCAT(UNION_ID,'-',CHILD_UNION_ID),'").append(s).append("')").toString());
							}
							
						}
						
						
					}
					LOGGER.info(new StringBuilder("Conditions : ").append(conditions.toString()).toString());
					LOGGER.info(new StringBuilder("mbconditions : ").append(mbconditions.toString()).toString());
					LOGGER.info(new StringBuilder("pcconditions : ").append(pcconditions.toString()).toString());
					// The fragments are bound only after they are fully built, and each one is
					// empty when no filter applies to it.
					ps.setString(3, conditions.toString());
					ps.setString(4, mbconditions.toString());
					ps.setString(5, pcconditions.toString());
					ResultSet rs = ps.executeQuery();
					while(rs.next()){
						MobileUserStatis o = new MobileUserStatis();
						o.setDateid(rs.getString("DateID"));
						o.setNumb(rs.getInt("regcount"));
						o.setIpUnique(rs.getInt("ipunique"));
						o.setMsUnique(rs.getInt("msunique"));
						
						o.setPayNumMB(rs.getInt("paycountmb"));
						o.setPayMoneyMB(rs.getBigDecimal("paymoneymb"));
						o.setPayUserCountMB(rs.getInt("payusercountmb"));
						
						o.setPayNumPC(rs.getInt("paycountpc"));
						o.setPayMoneyPC(rs.getBigDecimal("paymoneypc"));
						o.setPayUserCountPC(rs.getInt("payusercountpc"));
						
						array.add(o);
					}
					LOGGER.info(new StringBuilder("Array size : ").append(array.size()).toString());
					return array;
				}
				
			});
		}catch(Exception e){
			LOGGER.error(e.getMessage(),e);
			throw e;
		}
		return ret;
	}
	
	/**
	 * Runs the contrast procedure once per entry in dateList and returns the results keyed by
	 * date. The HashMap keeps no date order. A repeated date runs the procedure again, and the
	 * later result replaces the earlier one. An empty dateList returns an empty map with no
	 * database calls.
	 */
	public Map<String,List<MobileUserStatis>> mbuserContrast(List<String> dateList, final MobileUserStatis filter){
		final String uniqueType = filter.getUniqueType();
		Map<String,List<MobileUserStatis>> ret = new HashMap<String, List<MobileUserStatis>>();
		for(final String d:dateList){
			List<MobileUserStatis> list = jdbcTemplate.execute(SQL_MBUSER_CONTRAST, new PreparedStatementCallback<List<MobileUserStatis>>(){
				// Each date gets a new callback. These copies therefore start from the filter's
				// values every time, even though doInPreparedStatement overwrites platType.
				private String platType = filter.getPlatType();
				private String unid = filter.getUnid();
				private String childunid = filter.getChildunid();
				
				@Override
				public List<MobileUserStatis> doInPreparedStatement(PreparedStatement ps)
						throws SQLException, DataAccessException {
					// Any platType other than "1", including null or blank, gives RegPlat>1. This
					// differs from mbuserStatis, where a blank platType adds nothing.
					if("1".equals(platType)){
						platType = " and RegPlat=1 ";
					}else{
						platType = " and RegPlat>1 ";
					}
					if(StringUtils.isNotBlank(unid)){
						platType = new StringBuilder(platType).append(" and UnionID = ").append(sqlLiteral(unid)).toString();
					}
					if(StringUtils.isNotBlank(childunid)){
						platType = new StringBuilder(platType).append(" and ChindUnionID = ").append(sqlLiteral(childunid)).toString();
					}
					LOGGER.info(new StringBuilder("Condition: ").append(platType).toString());
					List<MobileUserStatis> array = new ArrayList<MobileUserStatis>();
					ps.setString(1, d);
						// The fragment also chooses the unique-count grouping. With platType "1"
						// and uniqueType "2", it becomes " and RegPlat=1  GROUP BY RegIP". Type
						// "1" and any unknown type add only a space.
						if("1".equals(uniqueType)){
							ps.setString(2, new StringBuilder(platType).append(" ").toString());
						}else if("2".equals(uniqueType)){
							ps.setString(2, new StringBuilder(platType).append(" GROUP BY RegIP").toString());
						}else if("3".equals(uniqueType)){
							ps.setString(2, new StringBuilder(platType).append(" GROUP BY MachineSerial").toString());
						}else{
							ps.setString(2, new StringBuilder(platType).append(" ").toString());
						}
						ResultSet rs = ps.executeQuery();
						while(rs.next()){
							MobileUserStatis o = new MobileUserStatis();
							o.setDateid(rs.getString("DateID"));
							o.setNumb(rs.getInt("regcount"));
							o.setAccumulationNumb(rs.getInt("accumulation_regcount"));
							array.add(o);
						}
						return array;
				}
				
			});
			
			LOGGER.info(new StringBuilder("list>>>>").append(list.size()).toString());
			
			ret.put(d, list);
		}
		
		return ret;
	}
	
	/**
	 * Builds one day's registration and payment totals for each business channel. First it loads
	 * every channel with its comma-joined pair list, keyed in channel id order. Then it adds
	 * registration counts grouped by pair, and then payment counts and sums for [day, next day). A
	 * pair goes only to the first channel whose list holds it. Any exception is logged and null is
	 * returned.
	 */
	public List<MobileUserStatis> mbuserStatisByPromotion(MobileUserStatis filter){
		try{
			Date b = new Date();
			// The left join keeps channels that have no pairs. Their concat is NULL, so
			// GROUP_CONCAT gives NULL, which becomes the empty key below.
			StringBuilder channelSql = new StringBuilder("SELECT id,name,GROUP_CONCAT(unids) as unids FROM(  SELECT  a.id,a.name,concat(b.unionid,'-',b.childunionid) as unids FROM union_promote.businesschannel a left join union_promote.gamechannel b on a.id = b.bizchannelid WHERE 1=1 ");
			
			// Turns "2016-01-25" into "20160125", the format of RegTimerID.
			String dateid = filter.getSdate().replace("-", "");
			
			StringBuilder totalSql = new StringBuilder("SELECT COUNT(1) as numb, unids from(SELECT CONCAT(UnionID,'-',ChindUnionID) as unids FROM qp_accounts.reg_mobile_accounts where RegTimerID=? ) a group by a.unids");
			
			channelSql.append(" ORDER BY a.id ) x GROUP BY id");

			

			LOGGER.info(new StringBuilder("channelSql : ").append(channelSql.toString()).toString());
			List<BizChannel> channels = jdbcTemplate.query(channelSql.toString(), new RowMapper<BizChannel>(){
				@Override
				public BizChannel mapRow(ResultSet rs, int rowNum) throws SQLException {
					BizChannel obj = new BizChannel();
					obj.setBizChannelId(rs.getString("id"));
					obj.setBizChannelName(rs.getString("name"));
					obj.setUnionId(rs.getString("unids"));
					return obj;
				}
			});
			
			Map<String,MobileUserStatis> map = new LinkedHashMap<String,MobileUserStatis>();
			for(BizChannel bc : channels){
				MobileUserStatis mus = new MobileUserStatis();
				mus.setBizChannelId(bc.getBizChannelId());
				mus.setBizChannelName(bc.getBizChannelName());
				// The key is the channel's pair list. Two channels with the same list, such as two
				// with no pairs, share one key. The later channel's object replaces the earlier
				// one but keeps the first one's position.
				map.put(StringUtils.defaultString(bc.getUnionId()), mus);
			}
			// ================= 注册数 ===================
			LOGGER.info(new StringBuilder("regTotalSql : ").append(totalSql.toString()).toString());
			List<KeyAndValue> registTotalResults = jdbcTemplate.query(totalSql.toString(), new Object[]{dateid}, new RowMapper<KeyAndValue>(){
				@Override
				public KeyAndValue mapRow(ResultSet rs, int rowNum)
						throws SQLException {
					KeyAndValue kv = new KeyAndValue();
					kv.setKey(rs.getString("unids"));
					kv.setValue(rs.getString("numb"));
					return kv;
				}
				
			});
			for(KeyAndValue unidObj : registTotalResults){
				Iterator<String> it = map.keySet().iterator();
				while(it.hasNext()){
					String key = it.next();
					LOGGER.info(new StringBuilder("[Key] : ").append(key).append("[unidObj] : ").append(unidObj).toString());
					// Matching looks for the pair as a whole item of the comma-joined pair list of a
					// channel, and the first channel in id order whose list contains the pair gets
					// the count.
					if((","+key+",").indexOf(","+unidObj.getKey()+",")!=-1){
						MobileUserStatis o = map.get(key);
						// Counts arrive as strings from the row mapper and are parsed here. Pairs
						// that no channel holds are left out of every total.
						o.setNumb(o.getNumb()+Integer.parseInt((String)unidObj.getValue()));
						break;
					}
				}
			}
			
			// ================= 支付情况 ===================			
			LOGGER.info("getDateTime ... ");
			// An unparsable date makes getDateTime return null. The next line then throws, and the
			// outer catch returns null for the whole method.
			String[] dateTime = getDateTime(filter.getSdate());
			LOGGER.info(new StringBuilder(dateTime[0]).append(" ").append(dateTime[1]).toString());
			String paySql = new StringBuilder("SELECT unids, SUM(tpaymoney) as tpaymoney, COUNT(1) as paynum FROM(SELECT CONCAT(unionid,'-',childunionid) AS unids,tpaymoney FROM mbpaylist where addtime>=?")
									.append(" and addtime < ?").append(") a GROUP BY a.unids ").toString();
							
			LOGGER.info(new StringBuilder("paySql : ").append(paySql.toString()).toString());
			
			List<KeyAndValue> payList = jdbcTemplate.query(paySql.toString(), new Object[]{dateTime[0], dateTime[1]}, new RowMapper<KeyAndValue>(){
				@Override
				public KeyAndValue mapRow(ResultSet rs, int rowNum)
						throws SQLException {
					KeyAndValue o = new KeyAndValue();
					o.setKey(rs.getString("unids"));
					o.setValue(new String[]{rs.getString("paynum"),rs.getString("tpaymoney")});
					return o;
				}
			});
			
			for(KeyAndValue kv : payList){
				String[] payinfo = (String[])kv.getValue();
				Iterator<String> it = map.keySet().iterator();
				while(it.hasNext()){
					String key = it.next();
					if((","+key+",").indexOf(","+kv.getKey()+",")!=-1){
						MobileUserStatis o = map.get(key);
						o.setPayNum(o.getPayNum()+Integer.parseInt(payinfo[0]));
						// The amount starts as null on a new object, so it is set to zero before
						// the first sum is added.
						if(o.getPayAmount()==null){
							o.setPayAmount(new BigDecimal(0));
						}
						o.setPayAmount(o.getPayAmount().add(new BigDecimal(payinfo[1])));
						break;
					}
				}
			}
			// Every channel is returned in channel id order, including channels with no
			// registrations or payments.
			List<MobileUserStatis> ret = new ArrayList<MobileUserStatis>();
			Iterator it = map.entrySet().iterator();
			while(it.hasNext()){
				Map.Entry entry = (Map.Entry)it.next();
				String key = (String)entry.getKey();
				MobileUserStatis obj = (MobileUserStatis)entry.getValue();
				LOGGER.info(new StringBuilder(String.valueOf(key)).append(" ").append(obj.getBizChannelName()).append(" ").append(obj.getNumb()).append(" ").append(obj.getIpUnique()).append(" ").append(obj.getMsUnique()).append(" ").append(obj.getPayAmount()).toString());
				ret.add(obj);
			}
			Date e = new Date();
			LOGGER.info(new StringBuilder("elapsed time : ").append(e.getTime()-b.getTime()).append(" ms.").toString());
			return ret;
		}catch(Exception e){
			LOGGER.error(e.getMessage(),e);
			return null;
		}
		
	}
	
	/**
	 * Returns one row per union pair and game kind that has registrations on the given day. Each
	 * row is labeled "channel-game" and carries the payment count and amount for the same pair and
	 * kind. Channels are loaded as in mbuserStatisByPromotion, but each row takes only the name of
	 * the first channel whose pair list holds its pair. Any exception is logged and null is
	 * returned.
	 */
	public List<MobileUserStatis> mbuserStatisByKindID(MobileUserStatis filter){
		String logID = "[Game Statis]: ";
		try{
			// ================= 注册数 ===================
			StringBuilder channelSql = new StringBuilder("SELECT id,name,GROUP_CONCAT(unids) as unids FROM(  SELECT  a.id,a.name,concat(b.unionid,'-',b.childunionid) as unids FROM union_promote.businesschannel a left join union_promote.gamechannel b on a.id = b.bizchannelid WHERE 1=1 ");
			
			String dateid = filter.getSdate().replace("-", "");
			
			StringBuilder totalSql = new StringBuilder("SELECT COUNT(1) as numb, unids , kindid ,IFNULL(kname,'') as kname from(SELECT CONCAT(b.UnionID,'-',b.ChindUnionID) as unids,b.RegKindID as kindid , c.gameName as kname FROM qp_accounts.reg_mobile_accounts b LEFT JOIN mb_appitfservice.mbgames c ON b.RegKindID = c.kindid where b.RegTimerID =? ) a group by a.unids,a.kindid");
			
			channelSql.append(" ORDER BY a.id ) x GROUP BY id");
			
			LOGGER.info(new StringBuilder(logID).append("channelSql : ").append(channelSql.toString()).toString());
			// Declared final because both row mappers below read it to label rows while the
			// queries run.
			final List<BizChannel> channels = jdbcTemplate.query(channelSql.toString(), new RowMapper<BizChannel>(){
				@Override
				public BizChannel mapRow(ResultSet rs, int rowNum) throws SQLException {
					BizChannel obj = new BizChannel();
					obj.setBizChannelId(rs.getString("id"));
					obj.setBizChannelName(rs.getString("name"));
					obj.setUnionId(rs.getString("unids"));
					return obj;
				}
			});
			
			LOGGER.info(new StringBuilder(logID).append("Channel Size : ").append(channels.size()).toString());
			
			LOGGER.info(new StringBuilder(logID).append("regSql : ").append(totalSql.toString()).toString());
			List<MobileUserStatis> registTotalResults = jdbcTemplate.query(totalSql.toString(), new Object[]{dateid}, new RowMapper<MobileUserStatis>(){
				@Override
				public MobileUserStatis mapRow(ResultSet rs, int rowNum)
						throws SQLException {
					MobileUserStatis kv = new MobileUserStatis();
					kv.setUnid(rs.getString("unids"));
					kv.setKindid(rs.getString("kindid"));
					kv.setKname(rs.getString("kname"));
					// Read as a string and then converted, so the value must be numeric text.
					kv.setNumb(Integer.valueOf(rs.getString("numb")));
					
					for(int i = 0 ; i<channels.size() ; i++){
						// The pair must be a whole item of a channel's joined pair list, so a
						// channel with several pairs also matches here.
						if((","+StringUtils.defaultString(channels.get(i).getUnionId())+",").indexOf(","+kv.getUnid()+",")!=-1){
							kv.setBizChannelName(channels.get(i).getBizChannelName());
							break;
						}
					}
					// When no channel holds the pair, the name is null, and String.valueOf turns
					// it into "null", which gives labels such as "null-Poker".
					kv.setKname(new StringBuilder(String.valueOf(kv.getBizChannelName())).append("-").append(kv.getKname()).toString());
					return kv;
				}
				
			});
			
			LOGGER.info(new StringBuilder(logID).append("Reg Size : ").append(registTotalResults.size()).toString());
			
			// ================= 支付情况 ===================			
			LOGGER.info(new StringBuilder(logID).append("getDateTime ... ").toString());
			String[] dateTime = getDateTime(filter.getSdate());
			LOGGER.info(new StringBuilder(dateTime[0]).append(" ").append(dateTime[1]).toString());
			String paySql = new StringBuilder("SELECT unids, kindid,SUM(tpaymoney) as tpaymoney, IFNULL(kname,'') as kname,COUNT(1) as paynum FROM(")
									.append("SELECT CONCAT(a.unionid,'-',a.childunionid) AS unids,a.kindid,a.tpaymoney ,b.gameName as kname ")
									.append("FROM mb_appitfservice.mbpaylist a LEFT JOIN mb_appitfservice.mbgames b ON a.kindid = b.kindid ")
									.append("where a.addtime>=?")
									.append(" and a.addtime < ?").append(") x GROUP BY x.unids ,x.kindid").toString();
							
			LOGGER.info(new StringBuilder(logID).append("paySql : ").append(paySql.toString()).toString());
			
			List<MobileUserStatis> payList = jdbcTemplate.query(paySql.toString(), new Object[]{dateTime[0], dateTime[1]}, new RowMapper<MobileUserStatis>(){
				@Override
				public MobileUserStatis mapRow(ResultSet rs, int rowNum)
						throws SQLException {
					MobileUserStatis o = new MobileUserStatis();
					o.setUnid(rs.getString("unids"));
					o.setKindid(rs.getString("kindid"));
					o.setKname(rs.getString("kname"));
					o.setPayAmount(rs.getBigDecimal("tpaymoney"));
					o.setPayNum(rs.getInt("paynum"));
					for(int i = 0 ; i<channels.size() ; i++){
						// Same whole-item match as for registrations, so a payment row is named
						// after the same channel as its registration row.
						if((","+StringUtils.defaultString(channels.get(i).getUnionId())+",").indexOf(","+o.getUnid()+",")!=-1){
							o.setBizChannelName(channels.get(i).getBizChannelName());
							break;
						}
					}
					o.setKname(new StringBuilder(String.valueOf(o.getBizChannelName())).append("-").append(o.getKname()).toString());
					return o;
				}
			});
			
			LOGGER.info(new StringBuilder(logID).append("Pay Size : ").append(payList.size()).toString());
			
			List<MobileUserStatis> ret = new ArrayList<MobileUserStatis>();
			
			// Each registration row is compared with every payment row, so the work grows with the
			// product of the two list sizes.
			for(int i=0 ; i<registTotalResults.size() ; i++){
				MobileUserStatis mb = registTotalResults.get(i);
				
				for(int j=0 ; j<payList.size() ; j++){
					MobileUserStatis mp = payList.get(j);
					// Payment rows join registration rows on the union pair and game kind, which
					// both queries group by, so at most one matches. Payment rows with no registration
					// counterpart are dropped. Registration rows with no match keep the object's
					// default pay values.
					if(StringUtils.equals(mp.getUnid(), mb.getUnid()) && StringUtils.equals(mp.getKindid(), mb.getKindid())){
						mb.setPayNum(mp.getPayNum());
						mb.setPayAmount(mp.getPayAmount());
						break;
					}
				}
				ret.add(mb);
			}
			
			return ret;
		}catch(Exception e){
			LOGGER.error(new StringBuilder(logID).append(e.getMessage()).toString(),e);
			return null;
		}
		
	}
	
	/**
	 * Parses a yyyy-MM-dd date and returns the start of that day and of the next day. "2016-01-25"
	 * gives "2016-01-25 00:00:00" and "2016-01-26 00:00:00". Calendar rolls over month and year
	 * ends, so "2016-12-31" ends at "2017-01-01 00:00:00". The first bound reuses the input text
	 * as given. Unparsable input is logged and null is returned.
	 */
	public static String[] getDateTime(String date){
		try{
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			Date pdate = df.parse(date);
			Calendar instance = Calendar.getInstance();
			instance.setTime(pdate);
			instance.add(Calendar.DATE, 1);			
			return new String[]{new StringBuilder(date).append(" 00:00:00").toString(),new StringBuilder(df.format(instance.getTime())).append(" 00:00:00").toString()};
		}catch(ParseException e){
			LOGGER.error(e.getMessage(), e);
			return null;
		}
		
	}
	/**
	 * Prints the two bounds that getDateTime produces for a fixed date, which lets the day window
	 * be checked by hand.
	 */
	public static void main(String[] args) throws ParseException {
		String date = "2016-01-25";
		
		
		String[] s = MbuserDao.getDateTime(date);
		for(String ss : s){
			System.out.println(ss);
		}
	}

}
