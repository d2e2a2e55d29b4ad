package com.k3k.unplat.dao.payment.rowmapper;

import com.k3k.unplat.entity.payment.Payment;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import org.springframework.jdbc.core.RowMapper;

/**
 * 充值记录
 *
 */
public class PaymentRowMapper implements RowMapper<Payment> {

	@Override
	public Payment mapRow(ResultSet rs, int rowNum) throws SQLException {
		Payment o = new Payment();
		// The id column is labelled Id, capitalised.
		o.setId(rs.getString("Id"));
		o.setUserid(rs.getString("userid"));
		o.setReqid(rs.getString("reqid"));
		// BigDecimal keeps the amount and the score exact, with no floating-point rounding.
		o.setTpaymoney(rs.getBigDecimal("tpaymoney")); // 充值金额
		o.setScore(rs.getBigDecimal("score")); // 充值游戏币
		o.setChannelid(rs.getString("channelid"));
		o.setChannelName(rs.getString("SdkName"));
		o.setUnionid(rs.getString("unionid"));
		o.setChildunid(rs.getString("childunionid"));
		o.setOrderserial(rs.getString("orderserial"));
		o.setTradestatus(rs.getString("tradestatus"));
		o.setAddtime(rs.getTimestamp("addtime"));
		o.setNotes(rs.getString("notes"));
		o.setPlatid(rs.getString("platid"));
		o.setPlatName(rs.getString("PlatName"));
		o.setKindid(rs.getString("kindid"));
		o.setGameText(rs.getString("gameText")); // 游戏名称
		o.setLoginServerResult(rs.getString("loginServerResult")); // 游戏服务器充值结果
		o.setLoginServerMessage(rs.getString("loginServerMessage")); // 游戏服务器充值结果说明
		o.setAddtimeutc(rs.getTimestamp("addtimeutc")); // 充值时间 UTC+0
		o.setReceipt(rs.getString("receipt")); // 苹果回执
		o.setIssandbox(rs.getString("issandbox")); // 是否是沙盒充值
		o.setPaydevicetype(rs.getString("paydevicetype")); // 充值设备类型
		// Only channelid "2" has its notes parsed. For it, notes must be a JSON object with a
		// receipt object holding unique_identifier.
		if ("2".equals(o.getChannelid())) { // 如果是苹果设备
			// Notes that are null or do not start with "{" are skipped. Notes that do start with
			// it but are malformed or lack receipt or unique_identifier leave the identifier
			// unset.
			if (o.getNotes() != null && o.getNotes().startsWith("{")) {
				try {
					JSONObject notes = JSONObject.fromObject(o.getNotes());
					JSONObject receipt = notes.getJSONObject("receipt");
					o.setIosUniqueIdent(receipt.getString("unique_identifier"));
				} catch (JSONException e) {
					// identifier stays empty
				}
			}
		}

		return o;
	}

}
