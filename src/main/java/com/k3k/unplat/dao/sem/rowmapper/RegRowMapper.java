/*
 * Maps one registration row into a RegionRegInfo with province, city, count and province id.
 */
package com.k3k.unplat.dao.sem.rowmapper;

import com.k3k.unplat.entity.sem.RegionRegInfo;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class RegRowMapper implements RowMapper<RegionRegInfo> {
	@Override
	public RegionRegInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
		RegionRegInfo o = new RegionRegInfo();
		o.setProvince(rs.getString("RegProvinceName"));
		o.setCity(rs.getString("RegCityName"));
		o.setNum(rs.getInt("num"));
		// Money is the PC amount plus the mobile amount, with SQL NULL read as 0.0; for example
		// pcmoney 80.5 and mbmoney 19.5 give 100.0.
		o.setMoney(rs.getDouble("pcmoney") + rs.getDouble("mbmoney"));
		o.setProvinceid(rs.getInt("RegProvinceID"));
		return o;
	}
}
