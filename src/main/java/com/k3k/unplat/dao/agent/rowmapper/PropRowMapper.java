/*
 * Maps one result row to a Prop holding only its numeric ID and name; any other columns in the row
 * are ignored.
 */
package com.k3k.unplat.dao.agent.rowmapper;

import com.k3k.unplat.entity.agent.Prop;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class PropRowMapper implements RowMapper<Prop>{

	@Override
	public Prop mapRow(ResultSet rs, int rowNum) throws SQLException {
		
		Prop o = new Prop();
		
		o.setProp_id(rs.getInt("prop_id"));
		o.setProp_name(rs.getString("prop_name"));
		
		return o;
	}
}
