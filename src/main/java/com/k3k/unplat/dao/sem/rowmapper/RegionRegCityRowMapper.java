/*
 * Maps one city registration row into a RegionRegInfo holding the count in num and the city in
 * name.
 */
package com.k3k.unplat.dao.sem.rowmapper;

import com.k3k.unplat.entity.sem.RegionRegInfo;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class RegionRegCityRowMapper implements RowMapper<RegionRegInfo> {
	@Override
	public RegionRegInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
		RegionRegInfo o = new RegionRegInfo();
		o.setNum(rs.getInt("num"));
		// A city name of "-" is replaced by the display text 未知 (unknown); any other value,
		// including null, is copied as is.
		if ("-".equals(rs.getString("RegCityName"))) {
			o.setName("未知");
		} else {
			o.setName(rs.getString("RegCityName"));
		}
		return o;
	}
}
