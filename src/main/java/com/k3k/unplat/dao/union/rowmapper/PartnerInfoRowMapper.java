/*
 * Copies one partner row into a PartnerInfo: an integer AutoID and eighteen text columns covering
 * contact, site, domains, games, region and account. Every label must be present in the select, or
 * the driver raises SQLException.
 */
package com.k3k.unplat.dao.union.rowmapper;

import com.k3k.unplat.entity.union.PartnerInfo;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class PartnerInfoRowMapper implements RowMapper<PartnerInfo> {

	@Override
	public PartnerInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
		PartnerInfo o = new PartnerInfo();
        o.setAutoId(rs.getInt("AutoID"));
		o.setContactName(rs.getString("ContactName"));
		o.setSiteName(rs.getString("SiteName"));
		o.setSiteDomain(rs.getString("SiteDomain"));
		o.setUnionName(rs.getString("UnionName"));
		o.setSecondaryDomain(rs.getString("SecondaryDomain"));
		o.setIcon(rs.getString("Icon"));
		o.setSelectedGame(rs.getString("SelectedGame"));
		o.setPublicity(rs.getString("Publicity"));
		o.setCooperation(rs.getString("Cooperation"));
		o.setQq(rs.getString("QQ"));
		o.setProv(rs.getString("Prov"));
		o.setCity(rs.getString("City"));
		o.setDist(rs.getString("Dist"));
		o.setHomeGame(rs.getString("HomeGame"));
		o.setGameType(rs.getString("GameType"));
		// IsExist is kept as raw text rather than converted to a boolean.
		o.setIsExist(rs.getString("IsExist"));
		o.setGameSite(rs.getString("GameSite"));
		o.setAccountId(rs.getString("AccountID"));
		return o;
	}

}
