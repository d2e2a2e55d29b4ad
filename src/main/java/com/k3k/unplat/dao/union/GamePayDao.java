/*
 * Reads game payment records from the union_game_pay table and serves three kinds of report: a
 * filtered, paged list with a row count and a total-amount footer; per-channel sums with a payout
 * figure derived from each channel's percentage and an account's cut; and daily recharge totals
 * from stored procedures. Each query method builds its SQL by appending conditions to constant
 * base strings, then runs it through the injected JdbcTemplate, either directly with ? parameters
 * or wrapped in a NamedParameterJdbcTemplate for :name parameters. Methods keep no state between
 * calls apart from that shared template.
 */
package com.k3k.unplat.dao.union;

import com.k3k.unplat.common.Enums;
import com.k3k.unplat.dao.union.rowmapper.GamePayRowMapper;
import com.k3k.unplat.entity.union.GamePay;
import com.k3k.unplat.entity.union.PayDateStatistic;
import com.k3k.unplat.entity.union.PayDateStatisticFilter;
import com.k3k.unplat.entity.union.Statistic;
import com.k3k.unplat.entity.union.StatisticFilter;
import com.k3k.unplat.entity.union.SystemAccount;
import com.k3k.unplat.utils.Page;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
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

@Repository
public class GamePayDao {

	/**
	 * The only shared state; every method either queries through it or builds a
	 * NamedParameterJdbcTemplate over its DataSource.
	 */
	@Resource
	private JdbcTemplate jdbcTemplate;
	private static final Log logger = LogFactory.getLog(GamePayDao.class);
	
	/**
	 * The trailing WHERE 1=1 lets each filter append " and ..." without checking whether it is the
	 * first condition. The left joins keep pay rows that have no matching account or channel, with
	 * GameID, Nickname and CHANNEL_NAME then null.
	 */
	private static final String SQL_GAME_PAY_FIND_PAGE = "SELECT a.*,b.GameID,b.Nickname,c.CHANNEL_NAME"
											+ " FROM union_promote.union_game_pay a"
											+ " left join qp_accounts.reg_accounts_info b "
											+ " on a.USER_ID = b.UserID"
											+ " left join union_promote.union_channel c"
											+ " on a.CHANNEL_ID = c.ID"
											+ " WHERE 1=1 ";
	
	
	/**
	 * Has no GROUP BY of its own; find appends one after all conditions so the result has one row
	 * per remaining channel.
	 */
	private static final String SQL_SYSTEM_PAY_STATISTICAL_WITHOUT121314 = "SELECT count(*) as NUM, CHANNEL_ID, CHANNEL_NAME, sum(PAY_MONEY) as SUM, CHANNEL_PERCENT "
			+ " FROM union_promote.union_game_pay a"
			+ "  left join union_promote.union_channel b on a.CHANNEL_ID = b.ID where a.CHANNEL_ID not in (12,13,14) ";	
	/**
	 * An aggregate with no GROUP BY always yields exactly one row, with NUM 0 when nothing
	 * matches, so the row mappers below skip rows whose NUM is 0. Together with the next query it
	 * splits channel 12 by whether ORDER_SERIAL begins with k.
	 */
	private static final String SQL_SYSTEM_PAY_STATISTICAL_WITH12_STARTWITH_K = "SELECT count(*) as NUM, CHANNEL_ID, '实体卡(虚拟)-以k开头' as CHANNEL_NAME, sum(PAY_MONEY) as SUM, CHANNEL_PERCENT "
			+ " FROM union_promote.union_game_pay a"
			+ "  left join union_promote.union_channel b on a.CHANNEL_ID = b.ID where a.CHANNEL_ID = 12 and a.ORDER_SERIAL like 'k%'";  
	private static final String SQL_SYSTEM_PAY_STATISTICAL_WITH12_NOT_STARTWITH_K = "SELECT count(*) as NUM, CHANNEL_ID, '实体卡(实体)-其他' as CHANNEL_NAME, sum(PAY_MONEY) as SUM, CHANNEL_PERCENT "
			+ " FROM union_promote.union_game_pay a"
			+ "  left join union_promote.union_channel b on a.CHANNEL_ID = b.ID where a.CHANNEL_ID = 12 and a.ORDER_SERIAL NOT like 'k%'";
	
	/**
	 * Each procedure takes a start date, an end date and, as the third argument, a SQL condition
	 * fragment that rechargeStatistic builds.
	 */
	private static final String SQL_SYSTEM_PAY_RECHARGE_STATISTIC = "call union_promote.websp_pay_sum_statis(?,?,?)";//总充值统计 
	private static final String SQL_SYSTEM_PAY_RECHARGE_USER_STATISTIC = "call union_promote.websp_pay_user_statis(?,?,?)";//总充值人数统计
	
	/**
	 * Runs a count, the page query and a sum with the same conditions, so the row total and the
	 * footer cover exactly the rows being paged. Returns page.toGridMap() plus a "footer" list
	 * holding one row whose gameId is "总计" and whose payMoney is the sum. channelType must not be
	 * null, because equals is called on it.
	 */
	public Map<String, Object> findPage(Page<GamePay> page, GamePay filter, String channelType) {
		Date s = new Date();
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource());
		Map<String, Object> params = new HashMap<String, Object>();
		StringBuilder sql = new StringBuilder(SQL_GAME_PAY_FIND_PAGE);
		StringBuilder count = new StringBuilder("SELECT COUNT(*) FROM union_promote.union_game_pay a where 1=1 ");
		StringBuilder totalSql = new StringBuilder("SELECT SUM(PAY_MONEY) as TOTAL_PAY FROM union_promote.union_game_pay a where 1=1 ");
		
		// Any channelType other than "other" forces the channel filter: "newer" gives "13", and
		// anything else, such as "old", gives "12". This overwrites any channelId already on the
		// caller's filter object. The "other" branch only excludes 13, so a channelId set on the
		// filter still applies.
		if(!channelType.equals("other"))
		{
			//newer -> 13, otherwise -> 12
			if(filter == null) filter = new GamePay();
			filter.setChannelId(channelType.equals("newer")?"13":"12");
		}
		else
		{
			sql.append(" and a.CHANNEL_ID not in (13)");
			count.append(" and a.CHANNEL_ID not in (13)");
			totalSql.append(" and a.CHANNEL_ID not in (13)");
		}
		
		// Every condition is appended to all three builders and shares one params map; this keeps
		// the count, the page and the total in step.
		if(filter!=null){
			if(StringUtils.isNotBlank(filter.getUserId())) {
				sql.append(" and a.USER_ID = :userId");
				count.append(" and a.USER_ID = :userId");
				totalSql.append(" and a.USER_ID = :userId");
				params.put("userId", filter.getUserId());	
			}			
			if(StringUtils.isNotBlank(filter.getChannelId())) {
				sql.append(" and a.CHANNEL_ID = :channelId");
				count.append(" and a.CHANNEL_ID = :channelId");
				totalSql.append(" and a.CHANNEL_ID = :channelId");
				params.put("channelId", filter.getChannelId());		
			}
			
			// Both sides are uppercased, so the match ignores case: an input of "ab12" becomes
			// "%AB12%" and matches any serial containing it.
			if(StringUtils.isNotBlank(filter.getOrderSerial())) {
				sql.append(" and UPPER(a.ORDER_SERIAL) like :orderSerial");
				count.append(" and UPPER(a.ORDER_SERIAL) like :orderSerial");
				totalSql.append(" and UPPER(a.ORDER_SERIAL) like :orderSerial");
				params.put("orderSerial", new StringBuilder("%").append(filter.getOrderSerial().toUpperCase()).append("%").toString());		
			}
			 // REGEXP '^k' matches a k only at the start of the serial. Values other
			 // than "1" and "2" add no condition.
			 if(StringUtils.isNotBlank(filter.getEntityType())){//实体卡分类 1非以k开头 2以k开头
	    		   if(filter.getEntityType().equals("1")){
	    			   sql.append(" and a.ORDER_SERIAL not REGEXP '^k'");
	    			   count.append(" and a.ORDER_SERIAL not REGEXP '^k'");
	    			   totalSql.append(" and a.ORDER_SERIAL not REGEXP '^k'");
	    		   }else if(filter.getEntityType().equals("2"))
	    		   {
	    			   sql.append(" and a.ORDER_SERIAL REGEXP '^k'");
	    			   count.append(" and a.ORDER_SERIAL REGEXP '^k'");
	    			   totalSql.append(" and a.ORDER_SERIAL REGEXP '^k'");
	    		   }
	    	   }
			if(StringUtils.isNotBlank(filter.getStartDate())) {
				sql.append(" and ADD_TIME>=:startDate");
				count.append(" and ADD_TIME>=:startDate");
				totalSql.append(" and ADD_TIME>= :startDate");
				params.put("startDate", filter.getStartDate());
			}
			if(StringUtils.isNotBlank(filter.getEndDate())) {
				sql.append(" and ADD_TIME<= :endDate");
				count.append(" and ADD_TIME <= :endDate");
				totalSql.append(" and ADD_TIME <= :endDate");
				params.put("endDate", filter.getEndDate());
			}
			
			// Sorting goes only into the page query, because the count and total return single
			// values. Sort keys are mapped to fixed columns, and an unknown key adds no ORDER BY.
			if(StringUtils.isNotBlank(filter.getSort())){
				//only a fixed sort direction goes into the SQL
				String order = "desc".equalsIgnoreCase(filter.getOrder()) ? "desc" : "asc";
				if(filter.getSort().equals("addTimeFormat")){
					sql.append(new StringBuilder(" order by a.ADD_TIME ").append(order).toString());
				}else if(filter.getSort().equals("childUnionId")){
					sql.append(new StringBuilder(" order by a.CHILD_UNION_ID ").append(order).toString());
				}else if(filter.getSort().equals("payFormat")){
					sql.append(new StringBuilder(" order by a.PAY_MONEY ").append(order).toString());
				}
			}
		}
		// LIMIT must come after any ORDER BY, so it is appended last and only to the page query.
		// The count and total queries ignore these extra entries in the shared map.
		sql.append(" limit :startIndex,:pageSize");
		params.put("startIndex", page.getStartIndex());
		params.put("pageSize", page.getPageSize());
		int totalRows = namedParameterJdbcTemplate.queryForInt(count.toString(), params);
		List<GamePay> results = namedParameterJdbcTemplate.query(sql.toString(), params, new GamePayRowMapper());
		page.setTotalRows(totalRows);
		page.setResults(results);
		List<GamePay> footer = new ArrayList<GamePay>();
		GamePay ele = new GamePay();
		ele.setGameId("总计");
		
		// SUM over zero matching rows still returns one row, holding NULL, so totalPay, and with
		// it the footer's payMoney, is null when nothing matches.
		BigDecimal totalPay = namedParameterJdbcTemplate.queryForObject(totalSql.toString(), params, new RowMapper<BigDecimal>() {
				public BigDecimal mapRow(ResultSet rs, int rowNum) throws SQLException {
					
					BigDecimal ret = rs.getBigDecimal("TOTAL_PAY");
					
					return ret;
				}
			});			
		ele.setPayMoney(totalPay);
		
		footer.add(ele);
		Map<String, Object> retMap = page.toGridMap();
		retMap.put("footer", footer);
		
		Date e = new Date();
		// Logs the wall-clock time spent between s and e, covering all three queries.
		logger.info(new StringBuilder("elapsed time : ").append(e.getTime()-s.getTime()).append(" ms.").toString());
		return retMap;
	}
	
	/**
	 * Returns channel 12's payments split into two rows, serials beginning with k and all others.
	 * Each part is a single aggregate row, and the two are combined with UNION ALL.
	 */
	public List<PayDateStatistic> findEntityStatis(PayDateStatisticFilter filter, SystemAccount currentUser)
	{
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource());
		Map<String, Object> params = new HashMap<String, Object>();
		StringBuilder sql1 = new StringBuilder(SQL_SYSTEM_PAY_STATISTICAL_WITH12_STARTWITH_K);
		StringBuilder sql2 = new StringBuilder(SQL_SYSTEM_PAY_STATISTICAL_WITH12_NOT_STARTWITH_K);

		if (filter != null) {
			if (StringUtils.isNotBlank(filter.getStartDate())) {
				// DATE_FORMAT reduces ADD_TIME to a yyyy-MM-dd string, so the bounds compare by
				// day. They work only if passed in that same form, and an end date then includes
				// every time on that day.
				sql1.append(" and DATE_FORMAT(ADD_TIME,'%Y-%m-%d') >= :startDate");	
				sql2.append(" and DATE_FORMAT(ADD_TIME,'%Y-%m-%d') >= :startDate");	
				params.put("startDate", filter.getStartDate());	
			}
			if (StringUtils.isNotBlank(filter.getEndDate())) {
				sql1.append(" and DATE_FORMAT(ADD_TIME,'%Y-%m-%d') <= :endDate");
				sql2.append(" and DATE_FORMAT(ADD_TIME,'%Y-%m-%d') <= :endDate");
				params.put("endDate", filter.getEndDate());					
			}
			// Filter and account scope share the :unionId name. For union-scoped and
			// channel-scoped accounts the later params.put overwrites the filter's value, so both
			// conditions bind the account's own union. The filter's :childUnId and the account's
			// :childUnionId have different names, so both of those conditions apply.
			if (StringUtils.isNotBlank(filter.getUnionId())) {
				sql1.append(" and UNION_ID = :unionId");
				sql2.append(" and UNION_ID = :unionId");
				params.put("unionId", filter.getUnionId());	
			}
			if (StringUtils.isNotBlank(filter.getChildUnId())) {
				sql1.append(" and CHILD_UNION_ID = :childUnId");
				sql2.append(" and CHILD_UNION_ID = :childUnId");
				params.put("childUnId", filter.getChildUnId());	
			}
		}
		//查看当前账号是否是普通账号或注册账号
		int accountType = Integer.parseInt(currentUser.getAccountType());
		// accountType must parse as an int, or NumberFormatException is thrown. Account types
		// other than these four add no scope condition.
		if(accountType ==	Enums.AccountType.COMMON_UNION.getKey() || accountType == Enums.AccountType.REGIST_UNION.getKey())
		{//联运账号只能查看本联运平台的记录
			sql1.append(" and UNION_ID = :unionId");
			sql2.append(" and UNION_ID = :unionId");
			params.put("unionId", currentUser.getUnionId());
		}else if(accountType == Enums.AccountType.COMMON_CHILD_UNION.getKey() 
				|| accountType == Enums.AccountType.REGIST_CHILD_UNION.getKey())
		{	//渠道账号只能查看本联运平台的本渠道的记录
			sql1.append(" and UNION_ID = :unionId and CHILD_UNION_ID = :childUnionId");   
			sql2.append(" and UNION_ID = :unionId and CHILD_UNION_ID = :childUnionId");
			params.put("unionId", currentUser.getUnionId());				
			params.put("childUnionId", currentUser.getChildUnionId());
		}
		//查询当前用户的排水比例
		long cut = jdbcTemplate.queryForLong("SELECT CUT FROM union_promote.union_system_account where PK_ID = ?", currentUser.getId());
				
		// cut is read just above from the current account's row by its id. queryForLong expects
		// exactly one row and fails on zero or several.
		String sql = new StringBuilder("SELECT * FROM (").append(sql1.toString()).append(" UNION ALL ").append(sql2.toString()).append(" ) x ").append("order by CHANNEL_ID ").toString();
		
		// A part with NUM 0 maps to null, and the returned list keeps that null entry in its
		// place.
		List<PayDateStatistic> results = namedParameterJdbcTemplate.query(sql.toString(), params, new RowMapper<PayDateStatistic>() {
				public PayDateStatistic mapRow(ResultSet rs, int rowNum) throws SQLException {
					if(rs.getInt("NUM") != 0)
					{				
						PayDateStatistic obj = new PayDateStatistic();							
						obj.setNum(rs.getInt("NUM"));
						obj.setChannelId(rs.getString("CHANNEL_ID"));
						obj.setChannelName(rs.getString("CHANNEL_NAME"));
						obj.setSum(rs.getBigDecimal("SUM"));	
						obj.setChannelPercent(rs.getString("CHANNEL_PERCENT"));	

						// Super accounts get no payments value. Every other account gets SUM × (1
						// − CHANNEL_PERCENT/100) × cut / 100; for example, SUM 17851, percent
						// "1.2" and cut 50 give about 8818.39. getLong drops any fractional part
						// of SUM first.
						if(!currentUser.getAccountType().equals(String.valueOf(Enums.AccountType.SUPER.getKey())))
						{
							double percent = Float.parseFloat(obj.getChannelPercent())/100;
							double d = (rs.getLong("SUM")*(1-percent)*cut)/100;
							obj.setPayments(new BigDecimal(d));								
						}	
						return obj;
					}return null;
				}	
			});		
		
		return results;
	}
	
	/**
	 * Returns one row per channel outside 12, 13 and 14, plus channel 12's k-prefixed serials as a
	 * single row, ordered by channel id.
	 */
	public List<PayDateStatistic> find(PayDateStatisticFilter filter, SystemAccount currentUser) {
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource());
		Map<String, Object> params = new HashMap<String, Object>();
		StringBuilder sql1 = new StringBuilder(SQL_SYSTEM_PAY_STATISTICAL_WITHOUT121314);
		StringBuilder sql2 = new StringBuilder(SQL_SYSTEM_PAY_STATISTICAL_WITH12_STARTWITH_K);
		
		if (filter != null) {
			if (StringUtils.isNotBlank(filter.getStartDate())) {
				sql1.append(" and DATE_FORMAT(ADD_TIME,'%Y-%m-%d') >= :startDate");	
				sql2.append(" and DATE_FORMAT(ADD_TIME,'%Y-%m-%d') >= :startDate");	
				params.put("startDate", filter.getStartDate());	
			}
			if (StringUtils.isNotBlank(filter.getEndDate())) {
				sql1.append(" and DATE_FORMAT(ADD_TIME,'%Y-%m-%d') <= :endDate");
				sql2.append(" and DATE_FORMAT(ADD_TIME,'%Y-%m-%d') <= :endDate");
				params.put("endDate", filter.getEndDate());					
			}
			// Applied to both parts: a channelId of 12 can match only the second part, and 13 or
			// 14 match neither.
			if (StringUtils.isNotBlank(filter.getChannelId())) {
				sql1.append(" and CHANNEL_ID = :channelId");	
				sql2.append(" and CHANNEL_ID = :channelId");	
				params.put("channelId", filter.getChannelId());	
			}
			if (StringUtils.isNotBlank(filter.getUnionId())) {
				sql1.append(" and UNION_ID = :unionId");
				sql2.append(" and UNION_ID = :unionId");
				params.put("unionId", filter.getUnionId());	
			}
			if (StringUtils.isNotBlank(filter.getChildUnId())) {
				sql1.append(" and CHILD_UNION_ID = :childUnId");
				sql2.append(" and CHILD_UNION_ID = :childUnId");
				params.put("childUnId", filter.getChildUnId());	
			}
		}
		//查看当前账号是否是普通账号或注册账号
		int accountType = Integer.parseInt(currentUser.getAccountType());
		if(accountType ==	Enums.AccountType.COMMON_UNION.getKey() || accountType == Enums.AccountType.REGIST_UNION.getKey())
		{//联运账号只能查看本联运平台的记录
			sql1.append(" and UNION_ID = :unionId");
			sql2.append(" and UNION_ID = :unionId");
			params.put("unionId", currentUser.getUnionId());
		}else if(accountType == Enums.AccountType.COMMON_CHILD_UNION.getKey() 
				|| accountType == Enums.AccountType.REGIST_CHILD_UNION.getKey())
		{	//渠道账号只能查看本联运平台的本渠道的记录
			sql1.append(" and UNION_ID = :unionId and CHILD_UNION_ID = :childUnionId");   
			sql2.append(" and UNION_ID = :unionId and CHILD_UNION_ID = :childUnionId");
			params.put("unionId", currentUser.getUnionId());				
			params.put("childUnionId", currentUser.getChildUnionId());
		}
		// Only the first part is grouped; the second is already a single aggregate row.
		sql1.append(" group by ").append("CHANNEL_ID ");
		//查询当前用户的排水比例
		long cutTmp = 0;
		// A super account filtering by a union takes the cut of that union's ACCOUNT_TYPE 2
		// account. Every other case uses the current account's own cut. Either query must return
		// exactly one row.
		if (accountType == Enums.AccountType.SUPER.getKey() && filter != null && StringUtils.isNotBlank(filter.getUnionId())) {
			cutTmp = jdbcTemplate.queryForLong("SELECT CUT FROM union_promote.union_system_account where ACCOUNT_TYPE = 2 AND UNION_ID = ?", filter.getUnionId());

		} else {
			cutTmp = jdbcTemplate.queryForLong("SELECT CUT FROM union_promote.union_system_account where PK_ID = ?", currentUser.getId());

		}
		// cutTmp is assigned in two branches, so a final copy is needed for the anonymous mapper
		// to capture it.
		final long cut = cutTmp;
		System.out.println(cut);
		String sql = new StringBuilder("SELECT * FROM (").append(sql1.toString()).append(" UNION ALL ").append(sql2.toString()).append(" ) x ").append("order by CHANNEL_ID ").toString();
		
		List<PayDateStatistic> results = namedParameterJdbcTemplate.query(sql.toString(), params, new RowMapper<PayDateStatistic>() {
				public PayDateStatistic mapRow(ResultSet rs, int rowNum) throws SQLException {
					if(rs.getInt("NUM") != 0)
					{				
						PayDateStatistic obj = new PayDateStatistic();							
						obj.setNum(rs.getInt("NUM"));	
						obj.setChannelId(rs.getString("CHANNEL_ID"));
						obj.setChannelName(rs.getString("CHANNEL_NAME"));
						obj.setSum(rs.getBigDecimal("SUM"));	
						obj.setChannelPercent(rs.getString("CHANNEL_PERCENT"));	
						
						// payments is set only when CHANNEL_PERCENT is non-blank. Channel 12 uses
						// a fixed 20 in place of cut: SUM 1000 with percent "10" gives about 1000
						// × 0.9 × 20 / 100 = 180. The percentage goes through float division
						// before being widened, so results carry small rounding.
						if(StringUtils.isNotBlank(obj.getChannelPercent())){
							double percent = Float.parseFloat(obj.getChannelPercent())/100;
							//如果是实体卡
							
							double d = (rs.getLong("SUM")*(1-percent)*(obj.getChannelId().equals("12")?20:cut))/100;
							obj.setPayments(new BigDecimal(d));								
						}	
						return obj;
					}return null;
				}	
			});		
		
		return results;
	}
	
	/**
	 * isUser chooses the procedure and the result columns read: usercount, or paycount plus
	 * paysum. Each row yields one Statistic keyed by DateID, in the order the procedure returns
	 * them.
	 */
	public List<Statistic> rechargeStatistic(final StatisticFilter filter, final boolean isUser){
		final List<Statistic> retVal = jdbcTemplate.execute(isUser? SQL_SYSTEM_PAY_RECHARGE_USER_STATISTIC : SQL_SYSTEM_PAY_RECHARGE_STATISTIC, 
			new PreparedStatementCallback<List<Statistic>>() {

				@Override
				public List<Statistic> doInPreparedStatement(PreparedStatement pstmt) throws SQLException, DataAccessException {
					List<Statistic> array = new ArrayList<Statistic>();
					pstmt.setString(1, filter.getStartDate());
					pstmt.setString(2, filter.getEndDate());
					StringBuilder conditions = new StringBuilder();
					if (StringUtils.isNotBlank(filter.getUnionId())) {
						// Long.parseLong on the trimmed text means the fragment holds only a
						// number: " 7 " gives " and UnionID = 7", and non-numeric input throws
						// NumberFormatException.
						conditions.append(new StringBuilder(" and UnionID = ").append(Long.parseLong(filter.getUnionId().trim())).toString());
					}
					if (StringUtils.isNotBlank(filter.getChildUnionId())) {
						conditions.append(new StringBuilder(" and ChindUnionID = ").append(Long.parseLong(filter.getChildUnionId().trim())).toString());
					}
					// With neither id given, the procedure receives an empty condition string.
					pstmt.setString(3, conditions.toString());
					ResultSet rs = pstmt.executeQuery();
					while (rs.next()) {
						Statistic o = new Statistic();
						o.setDate(rs.getString("DateID"));
						if (isUser) {
							o.setNumb(rs.getInt("usercount"));
						} else {
							o.setNumb(rs.getInt("paycount"));
							o.setRecharge(rs.getBigDecimal("paysum"));
						}
						array.add(o);
					}
					return array;
				}
				
			});
		return retVal;
	}
	
	/**
	 * Evaluates the payout formula once: 17851 × (1 − 0.012) × 50 / 100 prints about 8818.39.
	 */
	public static void main(String[] args)
	{	
		double percent = Float.parseFloat("1.2")/100;
		double d = 17851*(1-percent)*50/100;
		System.out.println(d);
		
		
	}
	
}
