/*
 * Maps one account row to a SystemAccount, copying identity, credentials, union links, cut
 * settings and audit fields as read. The approval status is the one column that is transformed:
 * its integer goes through Enums.ApprovalStatus.valueOf, and the getValue() result is stored.
 */
package com.k3k.unplat.dao.union.rowmapper;

import com.k3k.unplat.common.Enums;
import com.k3k.unplat.entity.union.SystemAccount;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class SystemAccountRowMapper implements RowMapper<SystemAccount> {

	@Override
	public SystemAccount mapRow(ResultSet rs, int rowNum) throws SQLException {
		SystemAccount obj = new SystemAccount();
		obj.setId(rs.getString("PK_ID"));
		obj.setUserName(rs.getString("USERNAME"));
		obj.setPassword(rs.getString("PASSWORD"));
		obj.setAccountType(rs.getString("ACCOUNT_TYPE"));
		obj.setUnionId(rs.getString("UNION_ID"));
		obj.setUnionName(rs.getString("UNION_NAME"));
		obj.setChildUnionId(rs.getString("CHILD_UNION_ID"));
		obj.setApprovalStatus(Enums.ApprovalStatus.valueOf(rs.getInt("APPROVAL_STATUS")).getValue());
		obj.setChildUnionName(rs.getString("CHILD_UNION_NAME"));
		obj.setClientURL(rs.getString("CLIENT_URL"));
		obj.setCut(rs.getString("CUT"));
		obj.setCutType(rs.getString("CUT_TYPE"));
		obj.setFkId(rs.getString("FK_ID"));
		obj.setRegistPartner(rs.getString("IS_REGIST_PARTNER"));
		obj.setCreateBy(rs.getString("CREATE_BY"));
		// CREATE_DATE keeps its time part because it is read as a Timestamp; a NULL gives null.
		obj.setCreateDate(rs.getTimestamp("CREATE_DATE"));
		return obj;
	}

}
