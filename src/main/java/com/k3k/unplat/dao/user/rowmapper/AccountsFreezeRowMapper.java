/*
 * Maps one row to an AccountsFreeze, copying user id, freeze hours, reason id, collection time and
 * the Statute flag column by column; a NULL Statute reads as false under JDBC getBoolean.
 */
package com.k3k.unplat.dao.user.rowmapper;

import com.k3k.unplat.entity.user.AccountsFreeze;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class AccountsFreezeRowMapper implements RowMapper<AccountsFreeze> {

	@Override
	public AccountsFreeze mapRow(ResultSet rs, int rowNum) throws SQLException {
		AccountsFreeze o = new AccountsFreeze();
		o.setUserId(rs.getLong("UserID"));
		o.setFreezeHour(rs.getInt("FreezeHour"));
		o.setReasonId(rs.getInt("ReasonID"));
		o.setCollectDate(rs.getTimestamp("CollectDate"));
		o.setStatute(rs.getBoolean("Statute"));
		return o;
	}

}
