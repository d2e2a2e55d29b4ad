/*
 * Reads and updates payment channels in db_56yule_pay_site.channels. Both finders left-join
 * compartner so each channel carries its partner's comname as partnerName, which
 * BeanPropertyRowMapper binds by column name. update writes the editable fields back by id.
 */
package com.k3k.unplat.dao.payment;

import com.k3k.unplat.entity.payment.Channels;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class ChannelsDAO {
	@Resource
	private JdbcTemplate jdbcTemplate;
	
	@SuppressWarnings("all")
	public List<Channels> findAll() {
		// The LEFT JOIN keeps channels that have no matching partner, leaving partnerName null for
		// them.
		String sql = "SELECT a.*,b.comname as partnerName FROM db_56yule_pay_site.channels a LEFT JOIN db_56yule_pay_site.compartner b ON a.partnerid=b.id ORDER BY id desc";
		return jdbcTemplate.query(sql, (RowMapper) new BeanPropertyRowMapper(Channels.class));
	}
	
	@SuppressWarnings("all")
	public Channels findById(int id) {
		String sql = "SELECT a.*,b.comname as partnerName FROM db_56yule_pay_site.channels a LEFT JOIN db_56yule_pay_site.compartner b ON a.partnerid=b.id WHERE a.id=?";
		try {
			// A missing id is caught below and reported as null rather than as an exception.
			return (Channels) jdbcTemplate.queryForObject(sql, new Object[]{id}, (RowMapper) new BeanPropertyRowMapper(Channels.class));
		} catch(EmptyResultDataAccessException e) {
			return null;
		}
	}
	
	public void update(final Channels obj) {
		// Placeholders run in order from channelname to ischarged, with id last, and the setter
		// indices below must keep that order. The partner name is not written, because it lives in
		// compartner.
		String sql = "UPDATE db_56yule_pay_site.channels SET channelname=?,partnerid=?,`status`=?,forward=?,intros=?,className=?,isdividend=?,ischarged=? WHERE id=?";
		jdbcTemplate.update(sql, new PreparedStatementSetter(){
			@Override
			public void setValues(PreparedStatement ps) throws SQLException {
				ps.setString(1, obj.getChannelname());
				ps.setInt(2, obj.getPartnerid());
				ps.setBoolean(3, obj.getStatus());
				ps.setString(4, obj.getForward());
				ps.setString(5, obj.getIntros());
				ps.setString(6, obj.getClassName());
				ps.setBoolean(7, obj.getIsdividend());
				ps.setBoolean(8, obj.getIscharged());
				ps.setInt(9, obj.getId());
			}});
	}
}
