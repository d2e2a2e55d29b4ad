/*
 * Maps a card creation batch row into RecordCreatecard, adding a formatted creation time and a
 * channel label.
 */
package com.k3k.unplat.dao.webmg.rowmapper;

import com.k3k.unplat.entity.webmg.RecordCreatecard;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;

import org.springframework.jdbc.core.RowMapper;

public class RecordCreatecardRowMapper implements RowMapper<RecordCreatecard> {

	@Override
	public RecordCreatecard mapRow(ResultSet rs, int rowNum) throws SQLException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		RecordCreatecard record = new RecordCreatecard();
		record.setId(rs.getInt("id"));
		record.setChannelid(rs.getInt("channelid"));
		record.setBatch(rs.getString("batch"));
		record.setUnionid(rs.getInt("unionid"));
		record.setTitle(rs.getString("title"));
		record.setValuemoney(rs.getDouble("valuemoney"));
		record.setCardcount(rs.getInt("cardcount"));
		record.setCreatedate(rs.getTimestamp("createdate"));
		// createdate must be non-null, since it is formatted straight after being set.
		record.setDate(sdf.format(record.getCreatedate()));
		// Only channel ids 12 and 13 get a label. Any other id, including 0 from a NULL column,
		// leaves channel unset.
		if(record.getChannelid().intValue()==12){
			record.setChannel("实体卡");
		}else if(record.getChannelid().intValue()==13){
			record.setChannel("新手卡");
		}
		return record;
	}
}
