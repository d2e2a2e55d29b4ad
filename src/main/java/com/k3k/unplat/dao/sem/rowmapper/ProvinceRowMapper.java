/*
 * Maps one province row into a RegionRegInfo, taking the name from Province and the id from ID.
 * num and money are not read from the row; they are set to 0 and 0.0.
 */
package com.k3k.unplat.dao.sem.rowmapper;

import com.k3k.unplat.entity.sem.RegionRegInfo;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class ProvinceRowMapper implements RowMapper<RegionRegInfo> {
	@Override
	public RegionRegInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
		RegionRegInfo o = new RegionRegInfo();
		o.setName(rs.getString("Province"));
		o.setProvinceid(rs.getInt("ID"));
		o.setNum(0);
		o.setMoney(0.0);
		return o;
	}
}
