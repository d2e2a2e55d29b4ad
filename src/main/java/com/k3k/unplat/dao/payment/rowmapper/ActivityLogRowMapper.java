/*
 * Builds one ActivityLog per result-set row for Spring JDBC queries, copying each column as a
 * string except paydate, which is read as a timestamp.
 */
package com.k3k.unplat.dao.payment.rowmapper;

import com.k3k.unplat.entity.payment.ActivityLog;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * 活动记录
 *
 */
public class ActivityLogRowMapper implements RowMapper<ActivityLog> {

	@Override
	public ActivityLog mapRow(ResultSet rs, int rowNum) throws SQLException {
		ActivityLog o = new ActivityLog();
		o.setId(rs.getString("id"));
		o.setUserid(rs.getString("userid"));
		o.setActivityid(rs.getString("activityid"));
		// The title and content come from columns named title and content, so the SQL must return
		// them under those names or getString throws SQLException.
		o.setActivityTitle(rs.getString("title"));
		o.setActivityContent(rs.getString("content"));
		o.setPaydate(rs.getTimestamp("paydate"));
		o.setPayfee(rs.getString("payfee"));
		o.setScore(rs.getString("score"));

		return o;
	}

}
