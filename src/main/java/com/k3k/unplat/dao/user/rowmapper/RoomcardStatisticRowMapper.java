/*
 * Supplies a row mapper that returns one new, empty RoomcardStatistic per row without reading any
 * column from the ResultSet.
 */
package com.k3k.unplat.dao.user.rowmapper;

import com.k3k.unplat.dto.RoomcardStatistic;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class RoomcardStatisticRowMapper implements RowMapper<RoomcardStatistic> {

	@Override
	public RoomcardStatistic mapRow(ResultSet rs, int rowNum) throws SQLException {
		RoomcardStatistic ret = new RoomcardStatistic();
		return ret;
	}

}
