/*
 * Maps one row to an AccountsSafe carrying a user's identity, phone, address, email and security
 * question data, one column per setter with no conversion beyond JDBC's own.
 */
package com.k3k.unplat.dao.user.rowmapper;

import com.k3k.unplat.entity.user.AccountsSafe;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class AccountsSafeRowMapper implements RowMapper<AccountsSafe> {

	@Override
	public AccountsSafe mapRow(ResultSet rs, int rowNum) throws SQLException {
		AccountsSafe o = new AccountsSafe();
		o.setUserId(rs.getLong("UserID"));
		o.setName(rs.getString("Name"));
		o.setCard(rs.getString("Card"));
		// Birthday is read as a Timestamp, so the value carries a time of day as well, and NULL
		// gives null.
		o.setBirthday(rs.getTimestamp("Birthday"));
		o.setHomePhone(rs.getString("HomePhone"));
		o.setMobilePhone(rs.getString("MobilePhone"));
		o.setProinces(rs.getString("Proinces"));
		o.setCity(rs.getString("City"));
		o.setAddress(rs.getString("Address"));
		o.setZip(rs.getString("ZIP"));
		o.setEmail(rs.getString("EMAIL"));
		o.setQq(rs.getString("QQ"));
		o.setSafeProblemOne(rs.getString("SafeProblemOne"));
		o.setSafeAnswer(rs.getString("SafeAnswer"));
		return o;
	}

}
