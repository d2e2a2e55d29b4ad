/*
 * Maps a news row, read with upper-case column names, to NewsList. Numeric columns are read with
 * getInt and the add time as a timestamp.
 */
package com.k3k.unplat.dao.payment.rowmapper;

import com.k3k.unplat.entity.payment.NewsList;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * 新闻列表
 *
 */
public class NewsListRowMapper implements RowMapper<NewsList> {

	@Override
	public NewsList mapRow(ResultSet rs, int rowNum) throws SQLException {
		NewsList o = new NewsList();
        o.setId(rs.getInt("ID"));
        o.setTitle(rs.getString("TITLE"));
        o.setContents(rs.getString("CONTENTS"));
        o.setAuthor(rs.getString("AUTHOR"));
        o.setCategoryid(rs.getInt("CATEGORYID"));
        o.setGameid(rs.getInt("GAMEID"));
        o.setAddtimes(rs.getTimestamp("ADDTIMES"));
        o.setTitlecolor(rs.getString("TITLECOLOR"));
        // ALLOWDEL, HOTS, COMMENDS and AUDITING become 0 when NULL, because getInt returns 0 for
        // NULL.
        o.setAllowdel(rs.getInt("ALLOWDEL"));
        o.setHots(rs.getInt("HOTS"));
        o.setCommends(rs.getInt("COMMENDS"));
        o.setAuditing(rs.getInt("AUDITING"));
        o.setUploadfileids(rs.getString("UPLOADFILEIDS"));

        return o;
	}

}
