/*
 * Maps one province payment row into a RegionRegInfo, putting RegProvinceName in name, the id in
 * provinceid and the amount in money, where SQL NULL becomes 0.0.
 */
package com.k3k.unplat.dao.sem.rowmapper;

import com.k3k.unplat.entity.sem.RegionRegInfo;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class RegionRegInfoRowMapper implements RowMapper<RegionRegInfo> {
	@Override
	public RegionRegInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
		RegionRegInfo o = new RegionRegInfo();
		o.setMoney(rs.getDouble("money"));
		o.setName(rs.getString("RegProvinceName"));
		o.setProvinceid(rs.getInt("RegProvinceID"));
		return o;
	}
}
