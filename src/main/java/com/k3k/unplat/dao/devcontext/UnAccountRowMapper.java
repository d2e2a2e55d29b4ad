/*
 * Maps one joined account row from the UnAccountDao queries to an UnAccount, copying the columns
 * and deriving display fields: the approval status label, the cut type label, a platform name and
 * a formatted creation date. It reads UNION_NAME and platform, so the result set must include
 * those joined columns.
 */
package com.k3k.unplat.dao.devcontext;

import com.k3k.unplat.common.Enums;
import com.k3k.unplat.entity.devcontext.UnAccount;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;

import org.springframework.jdbc.core.RowMapper;

public class UnAccountRowMapper implements RowMapper<UnAccount> {

	@Override
	public UnAccount mapRow(ResultSet rs, int rowNum) throws SQLException {
		UnAccount obj = new UnAccount();
		
		obj.setId(rs.getString("PK_ID"));
		obj.setUserName(rs.getString("USERNAME"));
		obj.setPassword(rs.getString("PASSWORD"));
		obj.setAccountType(rs.getString("ACCOUNT_TYPE"));
		obj.setUnionId(rs.getString("UNION_ID"));
		obj.setUnionName(rs.getString("UNION_NAME"));
		obj.setChildUnionId(rs.getString("CHILD_UNION_ID"));
		// The stored numeric status is replaced by its enum value text, so approvalStatus on a
		// mapped account holds that label rather than the number.
		obj.setApprovalStatus(Enums.ApprovalStatus.valueOf(rs.getInt("APPROVAL_STATUS")).getValue());
		obj.setChildUnionName(rs.getString("CHILD_UNION_NAME"));
		obj.setClientURL(rs.getString("CLIENT_URL"));
		obj.setCut(rs.getString("CUT"));
		obj.setCutType(rs.getString("CUT_TYPE"));
		// Cut type "1" gets the by-recharge label; any other value, including NULL, gets the
		// by-registration label.
		if("1".equals(rs.getString("CUT_TYPE"))) {
			obj.setCutTypeToStr("按充值");
		} else {
			obj.setCutTypeToStr("按注册");
		}
		obj.setFkId(rs.getString("FK_ID"));
		// getInt returns 0 for a NULL platform, as when a left join finds no gamechannel row, so
		// platform becomes "0" and plat falls to the empty string.
		obj.setPlatform(String.valueOf(rs.getInt("platform")));
		
		if("1".equals(obj.getPlatform())) {
			obj.setPlat("Android");
		} else if("2".equals(obj.getPlatform())) {
			obj.setPlat("IOS");
		} else if("3".equals(obj.getPlatform())) {
			obj.setPlat("IOS企业");
		} else {
			obj.setPlat("");
		}
		
		obj.setRegistPartner(rs.getString("IS_REGIST_PARTNER"));
		obj.setCreateBy(rs.getString("CREATE_BY"));
		obj.setCreateDate(rs.getTimestamp("CREATE_DATE"));
		obj.setCreateDateToStr(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(rs.getTimestamp("CREATE_DATE")));
		return obj;
	}

}
