/*
 * Maps one row to an AccountsWeixin, the binding record for a user and game id, with its open ids,
 * bind password, IP text, two boolean flags and bind source.
 */
package com.k3k.unplat.dao.user.rowmapper;

import com.k3k.unplat.entity.user.AccountsWeixin;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class AccountsWeixinRowMapper implements RowMapper<AccountsWeixin> {

	@Override
	public AccountsWeixin mapRow(ResultSet rs, int rowNum) throws SQLException {
		AccountsWeixin o = new AccountsWeixin();
		o.setUserId(rs.getLong("UserID"));
		o.setGameId(rs.getLong("GameID"));
		o.setOpenIds(rs.getString("OpenIDs"));
		o.setEnable(rs.getBoolean("Enable"));
		o.setCollectDate(rs.getTimestamp("CollectDate"));
		o.setBindPassWord(rs.getString("BindPassWord"));
		o.setIps(rs.getString("Ips"));
		o.setStates(rs.getBoolean("States"));
		// The label is lowercase here; JDBC matches column labels without regard to case.
		o.setBindFrom(rs.getInt("bindfrom"));
		return o;
	}

}
