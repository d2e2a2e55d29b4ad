/*
 * Maps one aggregated row into an AreaPay: the IPCountry column plus six double payment columns,
 * total, seven-day and thirty-day, each split into PC and mobile. The column names say "Days"
 * while the setters say "Day", and getDouble turns SQL NULL into 0.0.
 */
package com.k3k.unplat.dao.sem.rowmapper;

import com.k3k.unplat.entity.sem.AreaPay;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class AreaPayRowMapper implements RowMapper<AreaPay> {
	@Override
	public AreaPay mapRow(ResultSet rs, int rowNum) throws SQLException {
		AreaPay o = new AreaPay();
		o.setIpCountry(rs.getString("IPCountry"));
		o.setPayOfTotalPC(rs.getDouble("payOfTotalPC"));
		o.setPayOfTotalMB(rs.getDouble("payOfTotalMB"));
		o.setPayOfSevenDayPC(rs.getDouble("payOfSevenDaysPC"));
		o.setPayOfSevenDayMB(rs.getDouble("payOfSevenDaysMB"));
		o.setPayOfThirtyDayPC(rs.getDouble("payOfThirtyDaysPC"));
		o.setPayOfThirtyDayMB(rs.getDouble("payOfThirtyDaysMB"));
		return o;
	}
}
