/*
 * Maps one configuration row to a SystemConfig holding the record id, union id, union name and
 * secret key, all read as strings; a NULL column gives a null field.
 */
package com.k3k.unplat.dao.union.rowmapper;

import com.k3k.unplat.entity.union.SystemConfig;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class SystemConfigRowMapper implements RowMapper<SystemConfig>  {

	public SystemConfig mapRow(ResultSet rs, int rowNum) throws SQLException {
		SystemConfig obj = new SystemConfig();
		obj.setId(rs.getString("ID"));
		obj.setUnionId(rs.getString("UNION_ID"));
		obj.setUnionName(rs.getString("UNION_NAME"));
		obj.setSecretKey(rs.getString("SECRET_KEY"));
		return obj;
	}

}
