/*
 * Maps one phone-binding row to a UserinfoExtend: bind source, user id, phone numbers, the bound
 * flag and the bind time.
 */
package com.k3k.unplat.dao.user.rowmapper;

import com.k3k.unplat.entity.user.UserinfoExtend;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * 用户绑定信息(手机绑定)
 *
 */
public class UserinfoExtendRowMapper implements RowMapper<UserinfoExtend> {

	@Override
	public UserinfoExtend mapRow(ResultSet rs, int rowNum) throws SQLException {
		UserinfoExtend o = new UserinfoExtend();
		o.setBindFrom(rs.getInt("bindfrom"));
		o.setUserId(rs.getLong("UserID"));
		o.setMobiles(rs.getString("Mobiles"));
		// A NULL MobileBind reads as false, and a NULL MobileBindDate reads as null.
		o.setMobileBind(rs.getBoolean("MobileBind"));
		o.setMobileBindDate(rs.getTimestamp("MobileBindDate"));
		return o;
	}

}
