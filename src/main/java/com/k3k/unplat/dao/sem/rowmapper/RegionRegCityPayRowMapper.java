/*
 * Maps one city payment row into a RegionRegInfo holding the money, province and city columns; a
 * NULL money value becomes 0.0.
 */
package com.k3k.unplat.dao.sem.rowmapper;

import com.k3k.unplat.entity.sem.RegionRegInfo;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class RegionRegCityPayRowMapper implements RowMapper<RegionRegInfo> {
	@Override
	public RegionRegInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
		RegionRegInfo o = new RegionRegInfo();
		o.setMoney(rs.getDouble("money"));
		o.setProvince(rs.getString("province"));
		o.setCity(rs.getString("city"));
		return o;
	}
}
