/*
 * Turns one row of the login-IP table into a RecordUserLoginIP, copying the user id, the last and
 * current login IP, province id and province name, and the collection time.
 */
package com.k3k.unplat.dao.qplogger.rowmapper;

import com.k3k.unplat.entity.qploggers.RecordUserLoginIP;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class RecordUserLoginIPRowMapper implements RowMapper<RecordUserLoginIP> {

	@Override
	public RecordUserLoginIP mapRow(ResultSet rs, int rowNum)
			throws SQLException {
		RecordUserLoginIP o = new RecordUserLoginIP();
		o.setUserId(rs.getLong("UserID"));
		o.setLastLoginIp(rs.getString("LastLoginIP"));
		// getInt returns 0 for SQL NULL, so a missing province id reads as 0.
		o.setLastLoginProvId(rs.getInt("LastLoginProvID"));
		o.setLastLoginProvince(rs.getString("LastLoginProvince"));
		o.setCurrLoginIp(rs.getString("CurrLoginIP"));
		o.setCurrLoginProvId(rs.getInt("CurrLoginProvID"));
		o.setCurrLoginProvince(rs.getString("CurrLoginProvince"));
		o.setCollectDate(rs.getTimestamp("CollectDate"));
		return o;
	}

}
