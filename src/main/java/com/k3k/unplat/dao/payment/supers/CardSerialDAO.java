/*
 * Calls a stored procedure with no arguments and turns its result into one CardSerial, copying
 * each named column into the matching field. JdbcTemplate runs the call inside a
 * PreparedStatementCallback, and the method returns whatever the callback builds.
 */
package com.k3k.unplat.dao.payment.supers;

import com.k3k.unplat.entity.payment.supers.CardSerial;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.annotation.Resource;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementCallback;
import org.springframework.stereotype.Repository;

/**
 * 1、生成新卡
 */
@Repository
public class CardSerialDAO {

	@Resource
	private JdbcTemplate jdbcTemplate;
	
	/**
	 * 1、生成新卡
	 * @return
	 */
	public CardSerial getNewCard(){
		// The JDBC escape form {call ...} lets the driver run the procedure through the prepared
		// statement that execute creates.
		String sql = "{call db_56yule_pay_site.WebSp_KefuDrawNewUserCard()}";
		return jdbcTemplate.execute(sql,new PreparedStatementCallback<CardSerial>() {

			@Override
			public CardSerial doInPreparedStatement(PreparedStatement ps)
					throws SQLException, DataAccessException {
				ResultSet rs = ps.executeQuery();
				CardSerial ret = null;
				// Each row replaces ret with a fresh object, so with several rows the last one is
				// returned, and with no rows the method returns null.
				while(rs.next()){
					ret = new CardSerial();
					ret.setId(rs.getLong("id"));
					ret.setChannelid(rs.getInt("channelid"));
					ret.setValuemoney(rs.getDouble("valuemoney"));
					ret.setSerial(rs.getString("serial"));
					ret.setPassword(rs.getString("password"));
					// As with any JDBC getter for a primitive, a NULL column comes back as false
					// here and as 0 for the numeric fields, while getString and getTimestamp give
					// null.
					ret.setIsexchange(rs.getBoolean("isexchange"));
					ret.setIsactivate(rs.getBoolean("isactivate"));
					ret.setExpirytimes(rs.getTimestamp("expirytimes"));
					ret.setYeahstr(rs.getString("yeahstr"));
					ret.setMothstr(rs.getString("mothstr"));
					ret.setDaystr(rs.getString("daystr"));
					ret.setBatch(rs.getString("batch"));
					ret.setUserid(rs.getLong("userid"));
					ret.setAccounts(rs.getString("accounts"));
					ret.setNickname(rs.getString("nickname"));
					ret.setUsetimes(rs.getTimestamp("usetimes"));
					ret.setUnionid(rs.getInt("unionid"));
					ret.setMachinecodes(rs.getString("machinecodes"));
					ret.setCreateid(rs.getInt("createid"));
				}
				return ret;
			}
		});
	}
}
