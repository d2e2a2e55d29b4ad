/*
 * Converts one row of a partner notice query into a PartnerNotice, storing the integer id columns
 * as decimal strings and the start and end timestamps as "yyyy-MM-dd HH:mm:ss" text.
 */
package com.k3k.unplat.dao.devcontext;

import com.k3k.unplat.entity.devcontext.PartnerNotice;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

import org.springframework.jdbc.core.RowMapper;

public class PartnerNoticeRowMapper implements RowMapper<PartnerNotice> {
	@Override
	public PartnerNotice mapRow(ResultSet rs, int rowNum) throws SQLException {
		// A new formatter is made for each row because SimpleDateFormat holds mutable state and
		// must not be shared across threads.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		PartnerNotice o = new PartnerNotice();
		o.setId(rs.getInt("id"));
		// getInt yields 0 for SQL NULL, so a missing unionid, childunionid or kindid becomes the
		// string "0", never null.
		o.setUnionid(String.valueOf(rs.getInt("unionid")));
		o.setChildunionid(String.valueOf(rs.getInt("childunionid")));
		o.setKindid(String.valueOf(rs.getInt("kindid")));
		Timestamp starttime = rs.getTimestamp("starttime");
		Timestamp endtime = rs.getTimestamp("endtime");
		// Null timestamps stay null instead of being passed to format, which would fail on null.
		o.setStarttime(starttime == null ? null : df.format(starttime));
		o.setEndtime(endtime == null ? null : df.format(endtime));
		o.setNotice(rs.getString("notice"));
		o.setNoticetype(rs.getInt("noticetype"));
		o.setCreatetime(rs.getDate("createtime"));
		o.setWriter(rs.getString("writer"));
		return o;
	}
}
