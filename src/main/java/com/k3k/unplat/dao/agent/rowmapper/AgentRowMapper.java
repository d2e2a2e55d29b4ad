/*
 * Turns one result row into an Agent, copying the columns and deriving two yes/no labels and a
 * unit price from them.
 */
package com.k3k.unplat.dao.agent.rowmapper;

import com.k3k.unplat.entity.agent.Agent;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class AgentRowMapper implements RowMapper<Agent>{

	@Override
	public Agent mapRow(ResultSet rs, int rowNum) throws SQLException {
		
		Agent o = new Agent();
		o.setName(rs.getString("name"));
		o.setProvince(rs.getString("province"));
		o.setCity(rs.getString("city"));
		o.setId(rs.getInt("id"));
		o.setAgent_level(rs.getInt("agent_level"));
		o.setIdcard(rs.getString("idcard"));
		o.setPhonenum(rs.getString("phonenum"));
		o.setSaleable(rs.getInt("saleable"));
		o.setProp_num(rs.getInt("prop_num"));
		// getDouble returns 0 for a NULL rate, so the stored text is then "0.0" and no price is
		// set below.
		o.setRate(String.valueOf(rs.getDouble("rate")));
		// A saleable value of 0 gets the first label and any other value the second; payable is
		// labelled the same way below.
		if(o.getSaleable()==0){
			o.setIfsale("不可以");
		}else{
			o.setIfsale("可以");
		}
		o.setChannels(rs.getString("channels"));
		o.setAllowcity(rs.getString("allowCity"));
		o.setPayable(rs.getInt("payable"));
		if(o.getPayable()==0){
			o.setCpayable("不可");
		}else{
			o.setCpayable("可");
		}
		// Price is 6 divided by the rate, e.g. rate 0.5 gives 12 and rate 4 gives 1.5; a zero rate
		// leaves price unset.
		if(Double.valueOf(o.getRate())!=0){
			o.setPrice(new BigDecimal(Double.valueOf(6)/Double.valueOf(o.getRate())));
		}
		
		return o;
	}

}
