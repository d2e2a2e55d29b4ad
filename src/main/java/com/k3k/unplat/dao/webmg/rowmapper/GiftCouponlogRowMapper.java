/*
 * Maps a coupon order row into GiftCouponlog, copying user, goods, score and contact columns. It
 * adds a formatted order time and a text label for the effectiveness flag.
 */
package com.k3k.unplat.dao.webmg.rowmapper;

import com.k3k.unplat.entity.webmg.GiftCouponlog;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;

import org.springframework.jdbc.core.RowMapper;

/**
 * 点券订单实体类对象映射
 *
 */
public class GiftCouponlogRowMapper implements RowMapper<GiftCouponlog> {

	@Override
	public GiftCouponlog mapRow(ResultSet rs, int rowNum) throws SQLException {
		// A new formatter per row keeps concurrent calls from sharing a SimpleDateFormat, which is
		// not thread-safe.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		GiftCouponlog giftCouponlog = new GiftCouponlog();
		giftCouponlog.setId(rs.getInt("id"));
		giftCouponlog.setUserid(rs.getLong("userid"));
		giftCouponlog.setNickname(rs.getString("nickname"));
		giftCouponlog.setGoodsname(rs.getString("goodsname"));
		giftCouponlog.setGoodscount(rs.getInt("goodscount"));
		giftCouponlog.setCouponnum(rs.getInt("couponnum"));
		giftCouponlog.setScore(rs.getLong("score"));
		giftCouponlog.setInsurescoreold(rs.getLong("insurescoreold"));
		giftCouponlog.setInsurescorenew(rs.getLong("insurescorenew"));
		giftCouponlog.setCollectdate(rs.getTimestamp("collectdate"));
		// Formats the collect time as year-month-day hour:minute:second in the JVM default time
		// zone; collectdate must be non-null for this call to succeed.
		giftCouponlog.setDate(sdf.format(giftCouponlog.getCollectdate()));
		giftCouponlog.setUnionid(rs.getInt("unionid"));
		giftCouponlog.setOrderserial(rs.getString("orderserial"));
		giftCouponlog.setIps(rs.getString("ips"));
		giftCouponlog.setMachinecodes(rs.getString("machinecodes"));
		giftCouponlog.setIseffective(rs.getString("iseffective"));
		// iseffective is read as a string and compared with the literal first, so a NULL column
		// takes the else branch instead of throwing. "0", an empty string or any other text also
		// goes to the else branch.
		if ("1".equals(giftCouponlog.getIseffective())) {
			giftCouponlog.setIseffectiveStr("有效交易");
		}else {
			giftCouponlog.setIseffectiveStr("无效,已退币");
		}
		giftCouponlog.setTruename(rs.getString("truename"));
		giftCouponlog.setPhone(rs.getString("phone"));
		giftCouponlog.setSfz(rs.getString("sfz"));
		giftCouponlog.setHomeaddr(rs.getString("homeaddr"));
		giftCouponlog.setQq(rs.getString("qq"));
		return giftCouponlog;
	}
}
