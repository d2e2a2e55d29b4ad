/*
 * Manages rows of union_promote.union_channel. Plain queries go straight through the injected
 * JdbcTemplate, while named-parameter queries wrap its DataSource in a new
 * NamedParameterJdbcTemplate on each call and fill a map whose keys must match the :names in the
 * SQL. Ids come from callers: findMaxId reads the current highest one, and saveOrUpdate inserts or
 * updates by a flag instead of checking whether the row exists.
 */
package com.k3k.unplat.dao.union;

import com.k3k.unplat.dao.union.rowmapper.ChannelRowMapper;
import com.k3k.unplat.entity.union.Channel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class ChannelDao {

	@Resource
	private JdbcTemplate jdbcTemplate;

	private static final String SQL_CHANNEL_FIND_ALL = "select * from union_promote.union_channel";
	private static final String SQL_CHANNEL_FIND_BY_ID = "select * from union_promote.union_channel where ID = :pkid";
	private static final String SQL_CHANNEL_FIND_COUNT_BY_NAME = "select count(*) from union_promote.union_channel where CHANNEL_NAME = :channelName";
	private static final String SQL_CHANNEL_FIND_MAX_ID = "SELECT MAX(ID) FROM union_promote.union_channel";
	/**
	 * No column list is given, so the values must stay in the table's column order: id, name,
	 * provider, percent.
	 */
	private static final String SQL_CHANNEL_INSERT = "insert into union_promote.union_channel values (:pkid, :channelName, :channelProvider, :channelPercent)";
	private static final String SQL_CHANNEL_UPDATE = "update union_promote.union_channel set CHANNEL_NAME=:channelName, CHANNEL_PROVIDER=:channelProvider, CHANNEL_PERCENT=:channelPercent where ID=:pkid";
	/**
	 * Uses a positional ? because delete runs through JdbcTemplate.batchUpdate with Object arrays,
	 * not a named-parameter map.
	 */
	private static final String SQL_CHANNEL_DELETE = "delete from union_promote.union_channel where ID=?";

	/**
	 * 获取所有渠道
	 * 
	 * @return {@link List}
	 */
	public List<Channel> finaAll() {
		List<Channel> channels = jdbcTemplate.query(SQL_CHANNEL_FIND_ALL, new ChannelRowMapper());
		return channels;
	}

	/**
	 * 根据 id 获取渠道
	 * 
	 * @param id
	 *            渠道id
	 * @return {@link Channel}
	 */
	public Channel findById(String id) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("pkid", id);
		try {
			// queryForObject throws when no row matches; that case is caught below, while more
			// than one match still throws.
			Channel result = new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource()).queryForObject(SQL_CHANNEL_FIND_BY_ID, params, new ChannelRowMapper());
			return result;
		} catch (EmptyResultDataAccessException e) {
		}
		// Reached only when no channel has this id.
		return null;
	}

	/**
	 * 根据渠道名判断是不是已经存在该渠道
	 * 
	 * @param channelName
	 *            渠道名
	 * @return 渠道数量
	 */
	public int findBy(String channelName) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("channelName", channelName);
		// A count of 0 means no channel has this name yet.
		return new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource()).queryForInt(SQL_CHANNEL_FIND_COUNT_BY_NAME, params);
	}

	/**
	 * 获取最大的渠道id
	 * 
	 * @return id
	 */
	public int findMaxId() {
		// On an empty table MAX(ID) is NULL, which queryForInt turns into 0.
		return jdbcTemplate.queryForInt(SQL_CHANNEL_FIND_MAX_ID);
	}

	/**
	 * 保存或者更新渠道实体
	 * 
	 * @param channel
	 *            渠道对象
	 * @param insert
	 *            ture插入, false更新
	 */
	public void saveOrUpdate(Channel channel, boolean insert) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("pkid", channel.getId());
		params.put("channelName", channel.getChannelName());
		params.put("channelProvider", channel.getChannelProvider());
		params.put("channelPercent", channel.getChannelPercent());
		// With insert false the UPDATE matches on ID, so an id with no row changes nothing and
		// raises no error.
		if (insert) {
			new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource()).update(SQL_CHANNEL_INSERT, params);
		} else {
			new NamedParameterJdbcTemplate(jdbcTemplate.getDataSource()).update(SQL_CHANNEL_UPDATE, params);
		}
	}

	/**
	 * 删除渠道
	 * 
	 * @param channels
	 */
	public void delete(Channel[] channels) {
		List<Object[]> args = new ArrayList<Object[]>();
		Object[] o;
		// Each channel becomes a one-element argument array, so three channels give three deletes
		// sent in one batch; an empty array sends none.
		for (Channel c : channels) {
			o = new Object[] { c.getId() };
			args.add(o);
		}
		jdbcTemplate.batchUpdate(SQL_CHANNEL_DELETE, args);
	}
}
