/*
 * Turns each row into a UserVO that holds only the Username column, which the query must select or
 * getString throws SQLException.
 */
package com.k3k.unplat.dao.sem.rowmapper;

import com.k3k.unplat.entity.sem.UserVO;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class UserVORowMapper implements RowMapper<UserVO> {
	@Override
	public UserVO mapRow(ResultSet rs, int rowNum) throws SQLException {
		UserVO o = new UserVO();
		o.setUsername(rs.getString("Username"));
		return o;
	}
}
