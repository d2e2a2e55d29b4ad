/*
 * Maps one aggregated row into a KeywordPay keyed by the KeywordID column, with six double payment
 * columns: total, seven-day and thirty-day, each for PC and mobile. The column names use "Days"
 * where the setters use "Day". SQL NULL in any amount becomes 0.0.
 */
package com.k3k.unplat.dao.sem.rowmapper;

import com.k3k.unplat.entity.sem.KeywordPay;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class KeywordPayRowMapper implements RowMapper<KeywordPay> {
	@Override
	public KeywordPay mapRow(ResultSet rs, int rowNum) throws SQLException {
		KeywordPay o = new KeywordPay();
		o.setKeywordId(rs.getInt("KeywordID"));
		o.setPayOfTotalPC(rs.getDouble("payOfTotalPC"));
		o.setPayOfTotalMB(rs.getDouble("payOfTotalMB"));
		o.setPayOfSevenDayPC(rs.getDouble("payOfSevenDaysPC"));
		o.setPayOfSevenDayMB(rs.getDouble("payOfSevenDaysMB"));
		o.setPayOfThirtyDayPC(rs.getDouble("payOfThirtyDaysPC"));
		o.setPayOfThirtyDayMB(rs.getDouble("payOfThirtyDaysMB"));
		return o;
	}
}
