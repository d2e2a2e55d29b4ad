/*
 * Maps each mail row to a Mail, copying gift values, state flags, the owning user and game, and
 * notice links as strings, plus two timestamps, collectdate and getdate.
 */
package com.k3k.unplat.dao.payment.rowmapper;

import com.k3k.unplat.entity.payment.Mail;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * 邮件信息
 *
 */
public class MailRowMapper implements RowMapper<Mail> {

	@Override
	public Mail mapRow(ResultSet rs, int rowNum) throws SQLException {
		Mail m = new Mail();
		m.setMailid(rs.getString("mailid"));
		m.setTitle(rs.getString("title"));
		m.setContent(rs.getString("content"));
		m.setCollectdate(rs.getTimestamp("collectdate"));
		m.setState(rs.getString("state"));
		m.setType(rs.getString("type"));
		m.setGiftscore(rs.getString("giftscore"));
		m.setGiftvip(rs.getString("giftvip"));
		m.setGiftday(rs.getString("giftday"));
		m.setUserid(rs.getString("userid"));
		m.setIsget(rs.getString("isget"));
		m.setKindid(rs.getString("kindid"));
		m.setGameText(rs.getString("gameText"));
		// A NULL getdate gives a null timestamp, not an error.
		m.setGetdate(rs.getTimestamp("getdate"));
		// downkindid is read separately from kindid and fills downKindid.
		m.setDownKindid(rs.getString("downkindid"));
		m.setMachineSerial(rs.getString("machineserial"));
		m.setIsnotice(rs.getString("isnotice"));
		m.setNoticeid(rs.getString("noticeid"));

		return m;
	}

}
