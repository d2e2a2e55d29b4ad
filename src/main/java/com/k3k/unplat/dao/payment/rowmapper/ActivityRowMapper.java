/*
 * Turns each row of an activity query into an Activity for Spring JDBC, copying most columns as
 * strings. The paycount and payfee columns each hold a code and a number split at the last
 * semicolon. Each is stored three ways: converted whole by MobileitfUtils.convertCompareCode, as
 * the key of the code looked up with CompareCode.describeOf, and as the number after the split.
 */
package com.k3k.unplat.dao.payment.rowmapper;

import com.k3k.unplat.common.EnumVar;
import com.k3k.unplat.entity.payment.Activity;
import com.k3k.unplat.utils.MobileitfUtils;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.lang.StringUtils;
import org.springframework.jdbc.core.RowMapper;

/**
 * 活动配置信息
 *
 */
public class ActivityRowMapper implements RowMapper<Activity> {

	@Override
	public Activity mapRow(ResultSet rs, int rowNum) throws SQLException {
		Activity a = new Activity();
		a.setId(rs.getString("id"));
		a.setTitle(rs.getString("title"));
		a.setContent(rs.getString("content"));
		a.setSendscore(rs.getString("sendscore"));
		a.setKindid(rs.getString("kindid"));
		a.setGameText(rs.getString("gameText"));
		// A null or blank paycount leaves all three paycount fields unset. The prefix up to and
		// including the last ';' is looked up, and the text after it becomes the count, so a value
		// ending in ";3" gives the count "3". With no ';', lastIndexOf gives -1, the prefix is
		// empty and the whole value becomes the count.
		if (StringUtils.isNotBlank(rs.getString("paycount"))) { // 充值次数
			a.setPaycount(MobileitfUtils.convertCompareCode(rs.getString("paycount")));

			String pcc = rs.getString("paycount")
					.substring(0, rs.getString("paycount").lastIndexOf(";") + 1);
			a.setPaycountcode(String.valueOf(EnumVar.CompareCode.describeOf(pcc).getKey())); // 符号
			a.setPaycountnum(rs.getString("paycount")
					.substring(rs.getString("paycount").lastIndexOf(";") + 1)); // 充值次数
		}

		// Same split as paycount: the prefix through the last ';' selects the code key, and the
		// rest becomes the amount.
		if (StringUtils.isNotBlank(rs.getString("payfee"))) {
			a.setPayfee(MobileitfUtils.convertCompareCode(rs.getString("payfee")));

			String pfc = rs.getString("payfee").substring(0,
					rs.getString("payfee").lastIndexOf(";") + 1);
			a.setPayfeecode(String.valueOf(EnumVar.CompareCode.describeOf(pfc).getKey())); // 符号
			a.setPayfeenum(rs.getString("payfee").substring(rs.getString("payfee").lastIndexOf(";") + 1)); // 充值金额
		}

		a.setType(rs.getString("type"));
		a.setStatus(rs.getString("status"));
		a.setTodo(rs.getString("todo"));
		a.setPaytype(rs.getString("paytype"));
		a.setIconid(rs.getString("iconid"));
		a.setSdate(rs.getString("sdate"));
		a.setEdate(rs.getString("edate"));
		a.setIs_official(rs.getString("is_official"));
		a.setPlatid(rs.getString("platid"));
		a.setActid(rs.getString("actid"));
		a.setMailTitle(rs.getString("mailtitle"));
		a.setMailContent(rs.getString("mailcontent"));

		return a;
	}

}
