/*
 * Maps a row of the IP location table to a LoginInfo that holds only country, province and city.
 */
package com.k3k.unplat.dao;

import com.k3k.unplat.entity.LoginInfo;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class IpInfoRowMapper implements RowMapper<LoginInfo> {

	@Override
	public LoginInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
		LoginInfo o = new LoginInfo();
        // Rows whose Country is the marker 保留 keep that country and get an empty province and
        // city, whatever the row holds.
        if (rs.getString("Country").equals("保留")) {
        	o.setCountry("保留");
        	o.setProvince("");
        	o.setCity("");
        }else{
        	o.setProvince(rs.getString("Province"));
        	o.setCountry(rs.getString("Country"));
        	if(rs.getString("City").isEmpty()){
        		o.setCity("");
        	}else{
        		o.setCity(rs.getString("City"));
        	}
        }
		return o;		
	}
}
