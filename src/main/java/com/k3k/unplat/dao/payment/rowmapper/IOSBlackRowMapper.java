/*
 * Maps one row of the iOS device table to IOSBlack. The device identifier comes from
 * ios_unique_identifier, and the add time, adder and black-list flag are copied as read.
 */
package com.k3k.unplat.dao.payment.rowmapper;

import com.k3k.unplat.entity.payment.IOSBlack;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * IOS设备
 *
 */
public class IOSBlackRowMapper implements RowMapper<IOSBlack> {

	@Override
	public IOSBlack mapRow(ResultSet rs, int rowNum) throws SQLException {
		IOSBlack o = new IOSBlack();
		o.setId(rs.getString("id"));
		o.setUniqueIdentifier(rs.getString("ios_unique_identifier"));
		o.setAddTime(rs.getTimestamp("addtime"));
		o.setAdder(rs.getString("adder")); // 添加人cs
		o.setIsblack(rs.getString("isblack")); // 是否黑名单

		return o;
	}

}
