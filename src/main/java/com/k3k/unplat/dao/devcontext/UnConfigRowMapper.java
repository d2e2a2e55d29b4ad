/*
 * Copies the ID, UNION_ID, UNION_NAME and SECRET_KEY columns of one union_system_config row into a
 * new UnConfig, for UnConfigDao.findAll.
 */
package com.k3k.unplat.dao.devcontext;

import com.k3k.unplat.entity.devcontext.UnConfig;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class UnConfigRowMapper implements RowMapper<UnConfig> {

	@Override
	public UnConfig mapRow(ResultSet rs, int rowNum) throws SQLException {
		UnConfig obj = new UnConfig();
		obj.setId(rs.getString("ID"));
		obj.setUnionId(rs.getString("UNION_ID"));
		obj.setUnionName(rs.getString("UNION_NAME"));
		obj.setSecretKey(rs.getString("SECRET_KEY"));
		return obj;
	}

}
