/*
 * Loads the whole server_list table in AutoID order and lets ServerListRowMapper turn each row
 * into a ServerList.
 */
package com.k3k.unplat.dao.unionprofile;

import com.k3k.unplat.dao.unionprofile.rowmapper.ServerListRowMapper;
import com.k3k.unplat.entity.unionprofile.ServerList;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class ServerListDao {
 
    @Resource
    private JdbcTemplate jdbcTemplate;

    public List<ServerList> findAll() {
        // No paging or filter is applied; an empty table gives an empty list, not null.
        return jdbcTemplate.query("SELECT * FROM qpunionprofile.server_list order by AutoID", new ServerListRowMapper());
    }
}
