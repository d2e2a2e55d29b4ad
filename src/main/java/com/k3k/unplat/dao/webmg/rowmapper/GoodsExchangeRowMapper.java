/*
 * Maps a goods exchange record, joined with GameID, Account and NickName columns, into
 * GoodsExchange. It copies the score balances before and after the exchange and the contact
 * details, then derives a state label and a formatted collect date.
 */
package com.k3k.unplat.dao.webmg.rowmapper;

import com.k3k.unplat.entity.webmg.GoodsExchange;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;

import org.springframework.jdbc.core.RowMapper;

public class GoodsExchangeRowMapper implements RowMapper<GoodsExchange> {
	@Override
	public GoodsExchange mapRow(ResultSet rs, int rowNum) throws SQLException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		GoodsExchange goodsExchange = new GoodsExchange();
		goodsExchange.setId(rs.getInt("id"));
		goodsExchange.setGoodid(rs.getInt("goodid"));
		goodsExchange.setGoodsname(rs.getString("goodsname"));
		goodsExchange.setUserid(rs.getLong("userid"));
		goodsExchange.setCostscore(rs.getLong("costscore"));
		goodsExchange.setGameId(rs.getLong("GameID"));
		goodsExchange.setUnionid(rs.getInt("unionid"));
		goodsExchange.setAccount(rs.getString("Account"));
		goodsExchange.setNickName(rs.getString("NickName"));
		// The formatted date set at the end is built from this value, so this line must run before
		// that one.
		goodsExchange.setCollectDate(rs.getTimestamp("CollectDate"));
		goodsExchange.setOldscore(rs.getLong("oldscore"));
		goodsExchange.setNewscore(rs.getLong("newscore"));
		goodsExchange.setOldinsurescore(rs.getLong("oldinsurescore"));
		goodsExchange.setNewinsurescore(rs.getLong("newinsurescore"));
		goodsExchange.setQq(rs.getString("qq"));
		goodsExchange.setTruename(rs.getString("truename"));
		goodsExchange.setCardserials(rs.getString("cardserials"));
		goodsExchange.setAddr(rs.getString("addr"));
		goodsExchange.setPhone(rs.getString("phone"));
		// A NULL states column reads as 0 and so takes the first branch below.
		goodsExchange.setStates(rs.getShort("states"));
		// 处理状态:0未处理，1处理中，2已完成，其他为无效请求
		if (goodsExchange.getStates() == 0) {
			goodsExchange.setCstate("未处理");
		}else if (goodsExchange.getStates() == 1) {
			goodsExchange.setCstate("处理中");
		}else if (goodsExchange.getStates() == 2) {
			goodsExchange.setCstate("已完成");
		}else {
			goodsExchange.setCstate("无效请求");
		}
		// Formatting runs after every other field is set; a null CollectDate makes this call
		// throw, so no object is returned for the row.
		goodsExchange.setDate(sdf.format(goodsExchange.getCollectDate()));
		return goodsExchange;
	}
}
