/*
 * Maps one row of the login server table into a SlgServer, converting the integer port column into
 * a string; findPage applies it to each returned row.
 */
package com.k3k.unplat.dao;

import com.k3k.unplat.entity.SlgServer;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class SqlServerRowMapper implements RowMapper<SlgServer> {
	@Override
	public SlgServer mapRow(ResultSet rs, int rowNum) throws SQLException {
		SlgServer o = new SlgServer();
		o.setPort(String.valueOf(rs.getInt("login_server_port")));
		o.setIp(rs.getString("login_server_ip"));
		o.setId(rs.getInt("id"));
		o.setRemark(rs.getString("remark"));
		return o;
	}
}
