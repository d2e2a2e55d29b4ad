/*
 * Writes one account-update audit row into qploggers.recordupdateaccountsinfolog through the
 * injected JdbcTemplate. Each field of the entity is bound to a positional parameter of a single
 * insert.
 */
package com.k3k.unplat.dao.qplogger;

import com.k3k.unplat.entity.qploggers.Recordupdateaccountsinfolog;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.annotation.Resource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.stereotype.Repository;

@Repository
public class RecordUpdateAccountLoginLogDao {
	@Resource
	private JdbcTemplate jdbcTemplate;

	public void insert(Recordupdateaccountsinfolog log) {
		String sql = "insert into qploggers.recordupdateaccountsinfolog "
				+ "(UpdateType,UserID,GameID,Accounts,UnionID,OldValues,NewValues,CollectDate) "
				+ "values " + "(?,?,?,?,?,?,?,?)";
		// Setter indexes 1 to 8 follow the column list in the insert. Adding a column means adding
		// both its name there and a matching setter here.
		jdbcTemplate.update(sql, new PreparedStatementSetter() {
			public void setValues(PreparedStatement ps) throws SQLException {
				ps.setShort(1, log.getUpdateType());
				ps.setLong(2, log.getUserId());
				ps.setLong(3, log.getGameId());
				ps.setString(4, log.getAccounts());
				ps.setInt(5, log.getUnionId());
				ps.setString(6, log.getOldValues());
				ps.setString(7, log.getNewValues());
				ps.setTimestamp(8, log.getCollectDate());
			}
		});
	}

}
