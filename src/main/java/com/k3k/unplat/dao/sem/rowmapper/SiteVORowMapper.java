/*
 * Maps one joined site row into a SiteVO; AutoID and UnionID are read as strings. UNION_NAME comes
 * from the union table, so every query using this mapper must select that column, and it is null
 * when the left join finds no union.
 */
package com.k3k.unplat.dao.sem.rowmapper;

import com.k3k.unplat.entity.sem.SiteVO;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class SiteVORowMapper implements RowMapper<SiteVO> {
	@Override
	public SiteVO mapRow(ResultSet rs, int rowNum) throws SQLException {
		SiteVO o = new SiteVO();
		o.setAutoId(rs.getString("AutoID"));
		o.setSiteName(rs.getString("SiteName"));
		o.setSiteDomain(rs.getString("SiteDomain"));
		o.setUnionId(rs.getString("UnionID"));
		o.setUnionName(rs.getString("UNION_NAME"));
		o.setStatisCode(rs.getString("StatisCode"));
		return o;
	}
}
