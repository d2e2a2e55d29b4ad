/*
 * Reads, adds and deletes SEO statistics rows through a Spring JdbcTemplate. addSeoLog passes
 * seven SeoLog fields to a stored procedure, and delSeoLog removes one row by id. getSeoLogs
 * builds a select that can be narrowed to one day, binds the collected parameters, and maps each
 * row into a SeoLog with a derived money-per-user figure. All three methods catch every exception
 * and only print it, so a failed write leaves no trace for the caller and a failed read returns an
 * empty list.
 */
package com.k3k.unplat.dao;

import com.k3k.unplat.entity.SeoLog;
import com.k3k.unplat.utils.DateUtils;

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
public class SeoLogDao {
	@Resource
	private JdbcTemplate jdbcTemplate;
	private static final Log LOGGER = LogFactory.getLog(SeoLogDao.class);
	/**
	 * The seven placeholders are bound in this order: channel id, date, visits, clicks, click
	 * rate, acp, seomoney.
	 */
	private static final String SQL_ADD_SEOLOG = "call qpmbanalysis.SP_Addseolog(?,?,?,?,?,?,?)";
	private static final String SQL_FIND_ALL = "select id, unionid,childunid,descript,statisdate,visitnum,clicknum,seomoney,regnum,regunionpay,packunionpay,clickrate,acp from qpmbanalysis.seolog where 1=1";
	private static final String SQL_DEL_SEOLOG = "delete from qpmbanalysis.seolog where id=?";

	/**
	 * 数据库存储过程方法调用
	 * 
	 * @param seoLog
	 */
	public void addSeoLog(final SeoLog seoLog) {
		LOGGER.debug("here add seoLog by devuser");
		try {
			jdbcTemplate.execute(SQL_ADD_SEOLOG,
					new PreparedStatementCallback<String>() {
						@Override
						public String doInPreparedStatement(PreparedStatement ps)
								throws SQLException, DataAccessException {
							ps.setInt(1, seoLog.getChannelid());
							ps.setString(2, seoLog.getStatisdate());
							ps.setInt(3, seoLog.getVisitnum());
							ps.setInt(4, seoLog.getClicknum());
							ps.setFloat(5, seoLog.getClickrate());
							ps.setFloat(6, seoLog.getAcp());
							ps.setFloat(7, seoLog.getSeomoney());
							// The returned marker is discarded by addSeoLog.
							ps.executeQuery();
							return "succ";
						}
					});
		} catch (Exception e) {
			// Failures are printed, not rethrown, so callers cannot tell a failed insert from a
			// successful one.
			e.printStackTrace();
		}
	}

	public void delSeoLog(final int logid) {
		try {
			jdbcTemplate.execute(SQL_DEL_SEOLOG,
					new PreparedStatementCallback<String>() {
						@Override
						public String doInPreparedStatement(PreparedStatement ps)
								throws SQLException, DataAccessException {
							ps.setInt(1, logid);
							ps.execute();
							return "succ";
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<SeoLog> getSeoLogs(SeoLog filter) {

		List<SeoLog> ret = new ArrayList<SeoLog>();

		try {
			StringBuilder getByDate = new StringBuilder(
					"select id, unionid,childunid,descript,statisdate,visitnum,clicknum,seomoney,regnum,regunionpay,packunionpay,clickrate,acp from qpmbanalysis.seolog where 1=1");
			// bound in order into the placeholders of the date filter
			final List<String> params = new ArrayList<String>();
			// A blank or null date adds no clause, so every row in the table is returned.
			if (StringUtils.isNotBlank(filter.getStatisdate())) {
				getByDate.append(" and statisdate >= ?");
				params.add(filter.getStatisdate());
				// The end bound from DateUtils.addDay(start, "yyyy-MM-dd", 1) is compared with a
				// strict less-than, making the range half-open: rows at the start value or later,
				// and before that bound.
				String edate = DateUtils.addDay(filter.getStatisdate(), "yyyy-MM-dd", 1);
				getByDate.append(" and statisdate < ?");
				params.add(edate);
				LOGGER.info("Get BY Date SQL: " + getByDate.toString());
			}
			ret = (List<SeoLog>) jdbcTemplate.execute(getByDate.toString(), new PreparedStatementCallback<List<SeoLog>>() {
				@Override
				public List<SeoLog> doInPreparedStatement(final PreparedStatement ps) throws SQLException,
						DataAccessException {
					// JDBC indexes are 1-based, and params was filled in the same order the
					// placeholders were appended.
					for (int i = 0; i < params.size(); i++) {
						ps.setString(i + 1, params.get(i));
					}
					final List<SeoLog> array = new ArrayList<SeoLog>();
					final ResultSet rs = ps.executeQuery();
					while (rs.next()) {
						final SeoLog seoLog = new SeoLog();
						seoLog.setAcp(rs.getFloat("acp"));
						seoLog.setChildunid(rs.getInt("childunid"));
						seoLog.setUnionid(rs.getInt("unionid"));
						seoLog.setDescript(rs.getString("descript"));
						seoLog.setStatisdate(rs.getString("statisdate"));
						seoLog.setVisitnum(rs.getInt("visitnum"));
						seoLog.setClicknum(rs.getInt("clicknum"));
						seoLog.setSeomoney(rs.getFloat("seomoney"));
						seoLog.setRegnum(rs.getInt("regnum"));
						seoLog.setRegunionpay(rs.getDouble("regunionpay"));
						seoLog.setPackunionpay(rs.getDouble("packunionpay"));
						seoLog.setClickrate(rs.getFloat("clickrate"));
						seoLog.setId(rs.getInt("id"));
						// With regnum 0 the division is skipped and moneyperuser keeps its
						// default value.
						float regnum = (float) rs.getInt("regnum");
						float seomoney = rs.getFloat("seomoney");
						if (regnum != 0) {
							// Float division, for example seomoney 50 with regnum 4 gives 12.5.
							seoLog.setMoneyperuser(seomoney / regnum);
						}
						
						array.add(seoLog);
					}
					return array;
				}
			});
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If any step threw, ret is still the empty list created above.
		return ret;
	}
}
