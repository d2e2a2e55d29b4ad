/*
 * Maps a prop order row to Propinfo, copying the order, user, game, goods and approval columns,
 * and reading the action and approval times as timestamps.
 */
package com.k3k.unplat.dao.payment.rowmapper;

import com.k3k.unplat.entity.payment.Propinfo;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * 道具信息
 *
 */
public class PropinfoRowMapper implements RowMapper<Propinfo> {

	@Override
	public Propinfo mapRow(ResultSet rs, int rowNum) throws SQLException {
		Propinfo o = new Propinfo();
		o.setId(rs.getString("id"));
		o.setOrderId(rs.getString("orderId"));
		o.setUserId(rs.getString("userId"));
		o.setKindId(rs.getString("kindId"));
		o.setGameText(rs.getString("gameText"));
		// The goodsDesc column fills goodsName, so the query must return a column named goodsDesc.
		o.setGoodsName(rs.getString("goodsDesc"));
		o.setGoodsMoney(rs.getString("goodsMoney"));
		o.setActionTime(rs.getTimestamp("actionTime"));
		o.setStatus(rs.getString("status"));
		o.setMobileNum(rs.getString("mobileNum"));
		o.setApprover(rs.getString("approver"));
		// approveTime is null when the column is NULL.
		o.setApproveTime(rs.getTimestamp("approveTime"));
		o.setApproveResult(rs.getString("approveResult"));
		o.setOptionReason(rs.getString("optionReason"));

		return o;
	}

}
