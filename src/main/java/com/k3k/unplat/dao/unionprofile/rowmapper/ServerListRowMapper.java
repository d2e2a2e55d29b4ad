/*
 * Maps one server-list result row to a new ServerList entity, copying six columns by name;
 * JdbcTemplate calls mapRow once per row.
 */
package com.k3k.unplat.dao.unionprofile.rowmapper;

import com.k3k.unplat.entity.unionprofile.ServerList;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class ServerListRowMapper implements RowMapper<ServerList>
{

	public ServerList mapRow(ResultSet rs, int rowNum) throws SQLException 
	{
		// A fresh entity per row keeps mapped objects from sharing state; rowNum is not used.
		ServerList serverList = new ServerList();
		serverList.setAutoId(rs.getInt("AutoID"));
		serverList.setType(rs.getShort("Type"));
		serverList.setWanIp(rs.getString("WanIP"));
		serverList.setLanIp(rs.getString("LanIP"));
		serverList.setPort(rs.getInt("Port"));
		serverList.setDisable(rs.getBoolean("Disable"));
		return serverList;
	}

}
