/*
 * Maps one row to an AccountsRight holding a user's user right, master right and service right
 * values, master and member order, and member expiry time.
 */
package com.k3k.unplat.dao.user.rowmapper;

import com.k3k.unplat.entity.user.AccountsRight;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class AccountsRightRowMapper implements RowMapper<AccountsRight> {

	@Override
	public AccountsRight mapRow(ResultSet rs, int rowNum) throws SQLException {
		AccountsRight o = new AccountsRight();
		o.setUserId(rs.getLong("UserID"));
		o.setUserRight(rs.getInt("UserRight"));
		o.setMasterRight(rs.getInt("MasterRight"));
		o.setServiceRight(rs.getInt("ServiceRight"));
		o.setMasterOrder(rs.getShort("MasterOrder"));
		o.setMemberOrder(rs.getShort("MemberOrder"));
		// MemberOverDate comes back as null when the column is NULL, unlike the numeric fields
		// above, which read NULL as 0.
		o.setMemberOverDate(rs.getTimestamp("MemberOverDate"));
		return o;
	}

}
