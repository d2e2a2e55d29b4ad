/*
 * Stores and reads records in mbactivitieslog that tie a user to an activity, using the same
 * JdbcTemplate pattern as the activity DAO. findByActivityidAndUserid returns one log or null, and
 * a count call gives how many logs a user has for an activity. findPage joins each log to its
 * activity for a paged listing, and insertOrUpdate writes one row. The machineserial column maps
 * to the udid property in both directions.
 */
package com.k3k.unplat.dao.payment;

import com.k3k.unplat.dao.payment.rowmapper.ActivityLogRowMapper;
import com.k3k.unplat.entity.payment.ActivityLog;
import com.k3k.unplat.utils.Page;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class ActivityLogDao {
	@Resource
	private JdbcTemplate jdbcTemplate;

	private static final String SQL_ACTIVITY_LOG_INSERT = "insert into mbactivitieslog (userid,activityid,paydate,payfee,score,status,machineserial) values (?,?,?,?,?,?,?)";
	private static final String SQL_ACTIVITY_LOG_UPDATE = "update mbactivitieslog set userid=?,activityid=?,paydate=?,payfee=?,score=?,status=?,machineserial=? where id=?";
	private static final String SQL_ACTIVITY_LOG_FIND_COUNT_BY_USERID_AND_ACTIVITYID = "select COUNT(*) from mbactivitieslog where userid=? and activityid=?";

	/**
	 * The left join keeps logs that have no matching activity row, and where 1=1 lets filters be
	 * appended as "and" clauses.
	 */
	private static final String SQL_ACTIVITY_LOG_FIND_PAGE = "select * from mbactivitieslog a left join mbactivities b on a.activityid = b.id where 1=1";
	private static final String SQL_ACTIVITY_LOG_FIND_TOTAL = "select count(*) from mbactivitieslog a left join mbactivities b on a.activityid = b.id where 1=1";

	private static final String SQL_ACTIVITY_LOG_FIND_BY_ACTIVITYID_AND_USERID = "SELECT * FROM mbactivitieslog where activityid=? and userid=?";

	/**
	 * Arguments come in the order activityid then userid, the reverse of
	 * findCountByUseridAndActivityid. When no row matches, queryForObject throws
	 * EmptyResultDataAccessException, which becomes null here; more than one matching row still
	 * raises an exception.
	 */
	public ActivityLog findByActivityidAndUserid(String activityid, String userid) {
		try {
			return jdbcTemplate.queryForObject(SQL_ACTIVITY_LOG_FIND_BY_ACTIVITYID_AND_USERID, new Object[] { activityid, userid },
					new RowMapper<ActivityLog>() {
						@Override
						public ActivityLog mapRow(ResultSet rs, int rowNum) throws SQLException {
							ActivityLog log = new ActivityLog();
							log.setId(rs.getString("id"));
							log.setActivityid(rs.getString("activityid"));
							log.setUserid(rs.getString("userid"));
							log.setPaydate(rs.getTimestamp("paydate"));
							log.setPayfee(rs.getString("payfee"));
							log.setScore(rs.getString("score"));
							log.setStatus(rs.getString("status"));
							log.setUdid(rs.getString("machineserial"));
							return log;
						}
					});
		} catch (EmptyResultDataAccessException e) {
			return null;
		}

	}

	/**
	 * Binds userid then activityid; a result of 0 means the user has no log for that activity.
	 */
	public int findCountByUseridAndActivityid(String userid, String activityid) {
		return jdbcTemplate.queryForInt(SQL_ACTIVITY_LOG_FIND_COUNT_BY_USERID_AND_ACTIVITYID,
				new Object[] { userid, activityid });
	}

	public Page<ActivityLog> findPage(Page<ActivityLog> page, ActivityLog filter) {
		Map<String, Object> param = new HashMap<String, Object>();
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource());

		StringBuilder resultSql = new StringBuilder(SQL_ACTIVITY_LOG_FIND_PAGE);
		StringBuilder totalSql = new StringBuilder(SQL_ACTIVITY_LOG_FIND_TOTAL);

		if (filter != null) {

			// userid is the only supported filter, so a null filter or a blank userid lists every
			// log.
			if (StringUtils.isNotBlank(filter.getUserid())) {
				resultSql.append(" and a.userid=:userid");
				totalSql.append(" and a.userid=:userid");
				param.put("userid", filter.getUserid());
			}

		}

		// Only the page query is sorted and limited, oldest paydate first; the count query does
		// not reference the paging entries left in param.
		resultSql.append(" order by a.paydate asc limit :startIndex,:pageSize");
		param.put("startIndex", page.getStartIndex());
		param.put("pageSize", page.getRows());

		List<ActivityLog> result = namedParameterJdbcTemplate.query(resultSql.toString(), param,
				new ActivityLogRowMapper());
		int total = namedParameterJdbcTemplate.queryForInt(totalSql.toString(), param);

		page.setResults(result);
		page.setTotalRows(total);

		return page;
	}

	/**
	 * log is final so the anonymous setters can read it. getPaydate() must be non-null, since its
	 * getTime() builds the Timestamp, and the millisecond value carries over unchanged.
	 */
	public void insertOrUpdate(final ActivityLog log, boolean insert) {
		if (insert) {
			jdbcTemplate.update(SQL_ACTIVITY_LOG_INSERT, new PreparedStatementSetter() {
				@Override
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setString(1, log.getUserid());
					ps.setString(2, log.getActivityid());
					ps.setTimestamp(3, new Timestamp(log.getPaydate().getTime()));
					ps.setString(4, log.getPayfee());
					ps.setString(5, log.getScore());
					ps.setString(6, log.getStatus());
					ps.setString(7, log.getUdid());
				}
			});
		} else {
			// Same seven bindings as the insert, with the log id eighth for the where clause.
			jdbcTemplate.update(SQL_ACTIVITY_LOG_UPDATE, new PreparedStatementSetter() {
				@Override
				public void setValues(PreparedStatement ps) throws SQLException {
					ps.setString(1, log.getUserid());
					ps.setString(2, log.getActivityid());
					ps.setTimestamp(3, new Timestamp(log.getPaydate().getTime()));
					ps.setString(4, log.getPayfee());
					ps.setString(5, log.getScore());
					ps.setString(6, log.getStatus());
					ps.setString(7, log.getUdid());
					ps.setString(8, log.getId());
				}
			});
		}
	}
}
