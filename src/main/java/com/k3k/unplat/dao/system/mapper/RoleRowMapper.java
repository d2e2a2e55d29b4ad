/*
 * Builds a Role from each result row by copying the roleid and rolename columns; RoleDao uses it
 * for both page and single-row queries.
 */
package com.k3k.unplat.dao.system.mapper;

import com.k3k.unplat.entity.system.Role;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * 角色信息 mapper
 *
 */
public class RoleRowMapper implements RowMapper<Role> {

	@Override
	public Role mapRow(ResultSet rs, int rowNum) throws SQLException {
		Role o = new Role();
		o.setRoleid(rs.getInt("roleid"));
		o.setRolename(rs.getString("rolename"));
		return o;
	}

}
