/*
 * Maps one province registration row into a RegionRegInfo holding the count, the province id and
 * the province name in name; NULL counts and ids become 0.
 */
package com.k3k.unplat.dao.sem.rowmapper;

import com.k3k.unplat.entity.sem.RegionRegInfo;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class RegionRegProvincePowMapper implements RowMapper<RegionRegInfo> {
	@Override
	public RegionRegInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
		RegionRegInfo o = new RegionRegInfo();
		o.setNum(rs.getInt("num"));
		o.setProvinceid(rs.getInt("RegProvinceID"));
		o.setName(rs.getString("RegProvinceName"));
		return o;
	}
}
