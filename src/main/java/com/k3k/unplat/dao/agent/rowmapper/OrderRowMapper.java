/*
 * Builds an Order from one result row; the query must supply the aliased columns prop_name, ch and
 * cstate, or getString throws SQLException.
 */
package com.k3k.unplat.dao.agent.rowmapper;

import com.k3k.unplat.entity.agent.Order;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class OrderRowMapper  implements RowMapper<Order>{

	@Override
	public Order mapRow(ResultSet rs, int rowNum) throws SQLException {
		
		Order o = new Order();
		o.setName(rs.getString("name"));
		o.setCp_order(rs.getString("cp_order"));
		o.setPhonenum(rs.getString("phonenum"));
		// getDate drops the time of day, and a NULL addtime becomes the text "null" because
		// String.valueOf receives a null object.
		o.setAddtime(String.valueOf(rs.getDate("addtime")));
		o.setPropnum(rs.getInt("propnum"));
		o.setName(rs.getString("name"));
		o.setProp(rs.getString("prop_name"));
		o.setAmount(rs.getBigDecimal("amount"));
		o.setTh_order(rs.getString("th_order"));
		o.setChannel(rs.getString("ch"));
		
		o.setState(rs.getString("cstate"));
		
		return o;
	}

}
