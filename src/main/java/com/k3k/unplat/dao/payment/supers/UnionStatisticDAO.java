/*
 * Returns per-date pay and registration totals from a stored procedure, optionally narrowed to a
 * union and a sub-union. The filters are not bound as values. Instead the method builds two SQL
 * condition fragments that use different column names and passes them as the third and fourth
 * string parameters, after the start and end dates. The callback maps each row to an
 * UnionStatistic with date, totalPay and totalReg.
 */
package com.k3k.unplat.dao.payment.supers;

import com.k3k.unplat.entity.payment.supers.UnionStatistic;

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
 * 联盟统计摘要
 */
@Repository
public class UnionStatisticDAO {

	@Resource
	private JdbcTemplate jdbcTemplate;
	
	/**
	 * 1、联盟统计摘要
	 * @param filter
	 * 			UnionStatistic
	 * @return
	 */
	public List<UnionStatistic> statis(final UnionStatistic filter){
		String procName = "{Call qpaccounts.GSP_GP_UnionStatistic(?,?,?,?)}";
		// Both builders are final so the anonymous callback can read them. Both start empty, so
		// with no filters the procedure receives two empty strings.
		final StringBuilder payCond = new StringBuilder();
		final StringBuilder regCond = new StringBuilder();
		if(StringUtils.isNotBlank(filter.getUnid())){
			// Parsing to long before writing into the text means only a number lands in the
			// fragment, and a non-numeric value throws NumberFormatException before any database
			// call. For example, unid " 5 " and subunid "12" give payCond " and unionid=5 and
			// childunid=12" and regCond " and UnionID=5 and OldUnionID=12".
			long unid = Long.parseLong(StringUtils.trim(filter.getUnid()));
			payCond.append(new StringBuilder(" and unionid=").append(unid).toString());
			regCond.append(new StringBuilder(" and UnionID=").append(unid).toString());
		}
		if(StringUtils.isNotBlank(filter.getSubunid())){
			long subunid = Long.parseLong(StringUtils.trim(filter.getSubunid()));
			payCond.append(new StringBuilder(" and childunid=").append(subunid).toString());
			regCond.append(new StringBuilder(" and OldUnionID=").append(subunid).toString());
		}
		return jdbcTemplate.execute(procName,new PreparedStatementCallback<List<UnionStatistic>>(){
			@Override
            public List<UnionStatistic> doInPreparedStatement(PreparedStatement ps) throws SQLException,DataAccessException{
                List<UnionStatistic> ret = new ArrayList<UnionStatistic>();
                ps.setString(1, filter.getStartDate());
                ps.setString(2, filter.getEndDate());
                ps.setString(3, payCond.toString());
                ps.setString(4, regCond.toString());
                ResultSet rs = ps.executeQuery();
                // One UnionStatistic per row, in the order the procedure returns them.
                while(rs.next()){
                    UnionStatistic o = new UnionStatistic();
                    o.setDate(rs.getString("date"));
                    o.setTotalPay(rs.getLong("totalPay"));
                    o.setTotalReg(rs.getLong("totalReg"));
                    ret.add(o);
                }
                return ret;
            }
        });
	}
}
