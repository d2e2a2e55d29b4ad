/*
 * Fetches active-user statistics from the qpmbanalysis.activeuser_proc stored procedure.
 * activeuserstatis binds the filter's start and end dates, builds a clause string from its type,
 * unionid, childunionid and kindid fields, and passes that text as the third argument. It then
 * maps every result row to an ActiveUserStatistic. numericValue converts each of those fields to a
 * number before it enters the clause text.
 */
package com.k3k.unplat.dao.user;

import com.k3k.unplat.entity.user.ActiveUserStatistic;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementCallback;
import org.springframework.stereotype.Repository;

@Repository
public class ActiveUserDao {
	
	private static final Log LOGGER = LogFactory.getLog(ActiveUserDao.class);
	@Resource
	private JdbcTemplate jdbcTemplate;
	
	private static final String SQL_ACTIVE_USER_STATISTIC = "call qpmbanalysis.activeuser_proc(?,?,?)";
	
	/**
	 * Trims, then parses with Long.parseLong, so the appended text is always a decimal long.
	 * Non-numeric input throws NumberFormatException, which is logged and rethrown by
	 * activeuserstatis.
	 */
	private static long numericValue(String value) {
		return Long.parseLong(value.trim());
	}
	
	/**
	 * 得到活跃用户统计
	 * @param filter
	 * @return
	 * @throws Exception 
	 */
	public List<ActiveUserStatistic> activeuserstatis(final ActiveUserStatistic filter) throws Exception {
		// This empty list is replaced by whatever execute returns.
		List<ActiveUserStatistic> ret = new ArrayList<ActiveUserStatistic>();
		try {
			ret = jdbcTemplate.execute(SQL_ACTIVE_USER_STATISTIC, new PreparedStatementCallback<List<ActiveUserStatistic>>() {

				@Override
				public List<ActiveUserStatistic> doInPreparedStatement(PreparedStatement ps) throws SQLException, DataAccessException {
					List<ActiveUserStatistic> array = new ArrayList<ActiveUserStatistic>();
					ps.setString(1, filter.getSdate());
		            ps.setString(2, filter.getEdate());
		            
		            // The clauses are built in a fixed order: type, unionid, childunionid, kindid.
		            // Example: type 1 and kindid 5 give " and type = 1 and kindid = 5  order by
		            // collecttime".
		            StringBuilder conditions = new StringBuilder();
		          //筛选条件，类型
					if (StringUtils.isNotBlank(filter.getType())) {
						conditions.append(new StringBuilder(" and type = ").append(numericValue(filter.getType())).toString());
					}
					
					//筛选条件，总渠道id
					if(StringUtils.isNotBlank(filter.getUnionid())){
						conditions.append(new StringBuilder(" and unionid = ").append(numericValue(filter.getUnionid())).toString());
					}
					
					//筛选条件，子渠道id
					if(StringUtils.isNotBlank(filter.getChildunionid())){
						conditions.append(new StringBuilder(" and childunionid = ").append(numericValue(filter.getChildunionid())).toString());
					}
					
					//筛选条件，游戏种类id；指定时结果按收集时间排序
					if(StringUtils.isNotBlank(filter.getKindid())){
						conditions.append(new StringBuilder(" and kindid = ").append(numericValue(filter.getKindid())).toString());
						// ORDER BY is added only together with a kindid filter, and since it comes
						// last it always ends the string. Without kindid, rows come in whatever
						// order the procedure returns them.
						conditions.append("  order by collecttime");
					}
					
					LOGGER.info(new StringBuilder("Conditions : ").append(conditions.toString()).toString());
					// The clause text is bound as an ordinary string parameter, so how it is
					// applied is left to the procedure.
					ps.setString(3,conditions.toString());
			          
			            ResultSet rs = ps.executeQuery();
			            while(rs.next()) {
			            	ActiveUserStatistic o = new ActiveUserStatistic();
			            	o.setId(rs.getInt("id"));
			            	o.setKid(rs.getInt("kindid"));
			            	o.setCollecttime(rs.getDate("collecttime"));
			            	o.setActiveuser(rs.getInt("activeuser"));
			                o.setUnidid(rs.getInt("unionid"));
			                o.setChildunid(rs.getInt("childunionid"));
			                o.setTypeid(rs.getInt("type"));
			                // Type 1 is labelled PC. Every other value, including NULL, which
			                // getInt reads as 0, is labelled 手机.
			                if(rs.getInt("type") == 1) {
			                	o.setTypeStr("PC");
			                } else {
			                	o.setTypeStr("手机");
			                }
			          
			                array.add(o);
			                
			            }
			            LOGGER.info(new StringBuilder("Array size : ").append(array.size()).toString());
			            LOGGER.info(new StringBuilder("Date Range :").append(filter.getSdate()).append(filter.getEdate()).toString());
			            return array;
				}
					
			});
			return ret;
		} catch(Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw e;
		}
	}
}
