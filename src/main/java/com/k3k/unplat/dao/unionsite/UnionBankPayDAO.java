/*
 * Reads and writes the bank payout record kept per union, looked up and updated by union id
 * through the injected JdbcTemplate. findByUnionId returns null when no record exists, which is
 * the case where insertOrUpdate with insert set to true fits; otherwise the flag false rewrites
 * the row for that union.
 */
package com.k3k.unplat.dao.unionsite;

import com.k3k.unplat.entity.unionsite.UnionBankPay;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.annotation.Resource;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.stereotype.Repository;

@Repository
public class UnionBankPayDAO {
	@Resource
	private JdbcTemplate jdbcTemplate;
	
	public UnionBankPay findByUnionId(int unionid) {
		String sql = "select * from db_56yule_union_site.unionbankpay where unionid=?";
		try {
			// BeanPropertyRowMapper fills UnionBankPay by matching column names to properties;
			// queryForObject throws if several rows share the union id.
			return (UnionBankPay)jdbcTemplate.queryForObject(sql, new Object[]{unionid}, new BeanPropertyRowMapper(UnionBankPay.class));
		} catch (EmptyResultDataAccessException e) {
			// No matching row is reported as null instead of an exception.
			return null;
		}
	}
	
	public void insertOrUpdate(final UnionBankPay obj, boolean insert) {
		String sql = null;
		if (insert) {
			sql = "insert into db_56yule_union_site.unionbankpay (totalmoney,paymoney,bankname,bankaccount,bankcardid,unionid) values (?,?,?,?,?,?)";
		} else {
			sql = "update db_56yule_union_site.unionbankpay set totalmoney=?,paymoney=?,bankname=?,bankaccount=?,bankcardid=? where unionid=?";
		}
		// Both statements take the same six values in the same order with unionid last, so one
		// setter fills the insert column or the update's WHERE key.
		jdbcTemplate.update(sql, new PreparedStatementSetter() {
			public void setValues(PreparedStatement ps) throws SQLException {
				// Null amounts are stored as 0, so an unset paymoney writes 0.0.
				ps.setDouble(1, obj.getTotalmoney() == null ? 0 : obj.getTotalmoney());
				ps.setDouble(2, obj.getPaymoney() == null ? 0 : obj.getPaymoney());
				ps.setString(3, obj.getBankname());
				ps.setString(4, obj.getBankaccount());
				ps.setString(5, obj.getBankcardid());
				ps.setInt(6, obj.getUnionid());
			}
		});
	}
}
