/*
 * Maps a goods row, joined with its category name, into GoodsList. Several numeric columns are
 * converted to strings, and the states column gets a label.
 */
package com.k3k.unplat.dao.webmg.rowmapper;

import com.k3k.unplat.entity.webmg.GoodsList;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class GoodsListRowMapper implements RowMapper<GoodsList> {

	@Override
	public GoodsList mapRow(ResultSet rs, int rowNum) throws SQLException {
		GoodsList goodsList = new GoodsList();
		goodsList.setId(rs.getInt("id"));
		goodsList.setGoodsname(rs.getString("goodsname"));
		goodsList.setGoodintros(rs.getString("goodintros"));
		goodsList.setCategoryid(rs.getInt("categoryid"));
		// costcount, costmoney and stockquantity are read as int and stored as text, so a NULL in
		// any of them becomes "0".
		goodsList.setCostcount(String.valueOf(rs.getInt("costcount")));
		goodsList.setCostmoney(String.valueOf(rs.getInt("costmoney")));
		goodsList.setPostmethods(rs.getString("postmethods"));
		goodsList.setStockquantity(String.valueOf(rs.getInt("stockquantity")));
		goodsList.setStates(rs.getInt("states"));
		// Only states 1 gets the first label; all other values, including a NULL read as 0, get
		// the second.
		if(goodsList.getStates()==1){
			goodsList.setCstate("可");
		}else {
			goodsList.setCstate("否");
		}
		goodsList.setUnionid(String.valueOf(rs.getInt("unionid")));
		goodsList.setGoodcatename(rs.getString("goodcatename"));
		return goodsList;
	}

	
}
