/*
 * Maps one invoicing row to an Invoicing object. The period start, end and date id are kept as
 * strings, the union and child-union ids come with their names, and the amounts due and paid are
 * BigDecimal.
 */
package com.k3k.unplat.dao.union.rowmapper;

import com.k3k.unplat.entity.union.Invoicing;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class InvoicingRowMapper implements RowMapper<Invoicing>{

	@Override
	public Invoicing mapRow(ResultSet rs, int rowNum) throws SQLException {
		Invoicing obj = new Invoicing();
		// AutoID is read with getInt, so a NULL becomes 0.
		obj.setAutoId(rs.getInt("AutoID"));
		obj.setStartDate(rs.getString("SDate"));
		obj.setEndDate(rs.getString("EDate"));
		obj.setDateId(rs.getString("DateID"));
		obj.setUnionId(rs.getString("UnionID"));
		obj.setUnionName(rs.getString("UNION_NAME"));
		obj.setChildUnId(rs.getString("ChildUnionID"));
		obj.setChildUnName(rs.getString("CHILD_UNION_NAME"));
		obj.setShouldPay(rs.getBigDecimal("ShouldPay"));
		obj.setRealPay(rs.getBigDecimal("RealPay"));
		return obj;
	}
	
}
