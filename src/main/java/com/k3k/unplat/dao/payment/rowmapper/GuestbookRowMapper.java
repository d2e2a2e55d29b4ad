/*
 * Maps a feedback row to a Guestbook, copying plain columns as they are. A stored image path is
 * turned into a full URL whose host depends on the if.production.env entry in config.properties. A
 * null or blank path leaves the image unset.
 */
package com.k3k.unplat.dao.payment.rowmapper;

import com.k3k.unplat.entity.payment.Guestbook;
import com.k3k.unplat.utils.MobileitfUtils;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.lang.StringUtils;
import org.springframework.jdbc.core.RowMapper;

/**
 * 咨询
 *
 */
public class GuestbookRowMapper implements RowMapper<Guestbook> {

	/**
	 * Key looked up in config.properties for every row that has an image; only the exact string
	 * "true" selects the production host.
	 */
	private static final String IF_PRODUCTION_ENV = "if.production.env";

	@Override
	public Guestbook mapRow(ResultSet rs, int rowNum) throws SQLException {
		Guestbook o = new Guestbook();
		o.setId(rs.getString("id"));
		o.setUserid(rs.getString("userid"));
		o.setLinkman(rs.getString("linkman")); // 意见内容
		o.setQuestion(rs.getString("question")); // 亲要描述的问题
		o.setIps(rs.getString("ips"));
		o.setUnionid(rs.getString("unionid"));
		o.setChildunid(rs.getString("childunid"));
		o.setKindid(rs.getString("kindid"));
		o.setGameText(rs.getString("gameText"));
		o.setVersion(rs.getString("version")); // 当前客户端版本号
		o.setCollectdate(rs.getTimestamp("collectdate")); // 提交的时间
		String image = rs.getString("image");
		if (StringUtils.isNotBlank(image)) {
			// Any other returned value picks the test host. For the path "/a.png" in production,
			// the image becomes the production host followed directly by "/a.png", so stored paths
			// need their own leading slash.
			if ("true".equals(MobileitfUtils.getValue("config.properties", IF_PRODUCTION_ENV))) {
				o.setImage(new StringBuilder("http://itf.mobile.example").append(image).toString()); // 上传的图片
			} else {
				o.setImage(new StringBuilder("http://testitf.mobile.example").append(image).toString()); // 上传的图片
			}
		}
		o.setAnswer(rs.getString("answer")); // 官方给的答复
		o.setStatus(rs.getString("status")); // 状态
		o.setAppraise(rs.getString("appraise")); // 用户评价
		o.setAnwserdate(rs.getTimestamp("answerdate")); // 回复时间
		o.setAnswercs(rs.getString("answercs")); // 客服名称
		o.setMobileType(rs.getString("mobiletype")); // 设备类型
		o.setOs(rs.getString("os")); // 手机系统平台
		o.setChannelDesc(rs.getString("channeldesc")); // 渠道号描述
		o.setIshall(rs.getString("ishall")); // 是否是在大厅中
		
		return o;
	}

}
