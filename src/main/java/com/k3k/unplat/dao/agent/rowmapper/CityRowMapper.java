/*
 * Maps one row's City column to the name of a new RegionRegInfo; when City is NULL, setName is
 * skipped and nothing else is set.
 */
package com.k3k.unplat.dao.agent.rowmapper;

import com.k3k.unplat.entity.sem.RegionRegInfo;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class CityRowMapper implements RowMapper<RegionRegInfo>{

	@Override
	public RegionRegInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
		
		RegionRegInfo o = new RegionRegInfo();
		if(rs.getString("City")!=null){
			o.setName(rs.getString("City"));	
		}
		
		return o;
	}

}
