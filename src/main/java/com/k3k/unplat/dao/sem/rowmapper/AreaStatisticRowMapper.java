/*
 * Maps one row into an AreaStatistic, putting the IPCountry column in area and reading VisitNum,
 * RegistNum and MbNum as ints, where SQL NULL becomes 0.
 */
package com.k3k.unplat.dao.sem.rowmapper;

import com.k3k.unplat.entity.sem.AreaStatistic;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class AreaStatisticRowMapper implements RowMapper<AreaStatistic> {
	@Override
	public AreaStatistic mapRow(ResultSet rs, int rowNum) throws SQLException {
		AreaStatistic o = new AreaStatistic();
		o.setArea(rs.getString("IPCountry"));
		o.setVisitNum(rs.getInt("VisitNum"));
		o.setRegistNum(rs.getInt("RegistNum"));
		o.setMbNum(rs.getInt("MbNum"));
		return o;
	}
}
