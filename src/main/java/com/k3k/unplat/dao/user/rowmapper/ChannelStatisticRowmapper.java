/*
 * Maps one daily channel row to a ChannelStatistic, copying the raw counts and deriving display
 * strings from them. Average logins per registration keep two decimals, while the pay rate and the
 * day-2 to day-15 retention rates become whole percentages with a % sign. Each division goes
 * through ratio, so a zero denominator yields 0 instead of NaN or Infinity.
 */
package com.k3k.unplat.dao.user.rowmapper;

import com.k3k.unplat.entity.ChannelStatistic;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;

import org.springframework.jdbc.core.RowMapper;

public class ChannelStatisticRowmapper implements RowMapper<ChannelStatistic> {

	@Override
	public ChannelStatistic mapRow(ResultSet rs, int rowNum) throws SQLException {
		// Both formats are built on every call, so no DecimalFormat instance is shared between
		// threads; "######0" drops the fraction using DecimalFormat's default half-even rounding.
		DecimalFormat df = new DecimalFormat("######0");
		DecimalFormat dff = new DecimalFormat("######0.00");
		ChannelStatistic o = new ChannelStatistic();
		o.setDayid(rs.getInt("dayid"));
		o.setChanneldesc(rs.getString("channeldesc"));
		o.setLoginnum(rs.getInt("loginnum"));
		o.setRegnum(rs.getInt("regnum"));
		o.setPayusercount(rs.getInt("payusercount"));
		o.setUnionid(rs.getInt("unionid"));
		o.setChildunionid(rs.getInt("childunionid"));
		o.setKid(rs.getInt("kindid"));
		o.setPaycount(rs.getInt("paycount"));
		o.setPaymoney(rs.getBigDecimal("paymoney"));
		// Float division keeps the fraction: 150 logins over 100 registrations gives "1.50". A
		// zero denominator gives 0.
		o.setAvglogin(dff.format(ratio((float) rs.getInt("loginnum"), rs.getInt("regnum"))));
		// For 7 paying users out of 40 logins, 700/40 = 17.5, which half-even rounding turns into
		// "18%".
		o.setLoginPayrate(df.format(ratio(100.0F * rs.getInt("payusercount"), rs.getInt("loginnum"))) + "%");
		o.setActive2(rs.getInt("active2"));
		o.setActive3(rs.getInt("active3"));
		o.setActive4(rs.getInt("active4"));
		o.setActive5(rs.getInt("active5"));
		o.setActive6(rs.getInt("active6"));
		o.setActive7(rs.getInt("active7"));
		o.setActive15(rs.getInt("active15"));
		// Retention uses registrations as the base: 33 users active on day 2 out of 200 registered
		// gives 16.5, shown as "16%" under half-even rounding.
		o.setRate2(df.format(ratio(100.0F * rs.getInt("active2"), rs.getInt("regnum"))) + "%");
		o.setRate3(df.format(ratio(100.0F * rs.getInt("active3"), rs.getInt("regnum"))) + "%");
		o.setRate4(df.format(ratio(100.0F * rs.getInt("active4"), rs.getInt("regnum"))) + "%");
		o.setRate5(df.format(ratio(100.0F * rs.getInt("active5"), rs.getInt("regnum"))) + "%");
		o.setRate6(df.format(ratio(100.0F * rs.getInt("active6"), rs.getInt("regnum"))) + "%");
		o.setRate7(df.format(ratio(100.0F * rs.getInt("active7"), rs.getInt("regnum"))) + "%");
		o.setRate15(df.format(ratio(100.0F * rs.getInt("active15"), rs.getInt("regnum"))) + "%");
		return o;
	}

	private static float ratio(float num, int den) {
		return den == 0 ? 0F : num / den;
	}

}
