/*
 * Maps a login_info row to LoginInfo by copying username, time, ip, info and host; the result
 * column is not read, so that field is not set from the row.
 */
package com.k3k.unplat.dao;

import com.k3k.unplat.entity.LoginInfo;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class LoginInfoRowMapper implements RowMapper<LoginInfo>{

    @Override
    public LoginInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
        LoginInfo o = new LoginInfo();
        o.setUsername(rs.getString("username"));
        o.setTime(rs.getString("time"));
        o.setIp(rs.getString("ip"));
        o.setInfo(rs.getString("info"));
        o.setHost(rs.getString("host"));
        return o;
    }
}
