/*
 * Maps one log result row into an AliyunLogItem, copying each column by name. The vtime column
 * goes into the time field. req_size and res_size are read as longs, so SQL NULL becomes 0 there,
 * while every other column is copied as a string and keeps null. Each column must exist in the
 * result set, or getString throws SQLException.
 */
package com.k3k.unplat.dao.sem.rowmapper;

import com.k3k.unplat.entity.sem.AliyunLogItem;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class AliyunLogItemRowMapper implements RowMapper<AliyunLogItem> {
	@Override
	public AliyunLogItem mapRow(ResultSet rs, int rowNum) throws SQLException {
		AliyunLogItem o = new AliyunLogItem();
		o.setId(rs.getString("id"));
		o.setDomain(rs.getString("domain"));
		o.setTime(rs.getString("vtime"));
		o.setRes_ip(rs.getString("res_ip"));
		o.setOrigin_ip(rs.getString("origin_ip"));
		o.setRes_time(rs.getString("res_time"));
		o.setReferrer(rs.getString("referrer"));
		o.setMethod(rs.getString("method"));
		o.setReq_url(rs.getString("req_url"));
		o.setHttp_code(rs.getString("http_code"));
		// getLong returns 0 for SQL NULL, so a missing size and a size of zero look the same.
		o.setReqSize(rs.getLong("req_size"));
		o.setResSize(rs.getLong("res_size"));
		o.setCache_status(rs.getString("cache_status"));
		o.setUser_agent(rs.getString("user_agent"));
		o.setContentType(rs.getString("content_type"));
		return o;
	}
}
