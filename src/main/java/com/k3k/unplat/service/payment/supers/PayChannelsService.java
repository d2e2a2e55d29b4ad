/*
 * Lists recharge channels and flips one channel's open state. Each method runs its DAO calls
 * against gameDBDS and sets the key back to gameloggerDBDS before a normal return.
 */
package com.k3k.unplat.service.payment.supers;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.payment.ChannelsDAO;
import com.k3k.unplat.entity.payment.Channels;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 充值渠道
 */
@Service
@Transactional(rollbackFor = {Exception.class})
public class PayChannelsService {

	@Autowired
	private ChannelsDAO channelsDAO;

	public List<Channels> findAll() {
		MultipleDataSource.setDataSourceKey("gameDBDS");
		List<Channels> ret = channelsDAO.findAll();
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return ret;
	}

	/**
	 * 切换渠道状态(开启/关闭). False when the channel does not exist.
	 */
	public boolean update(int id) {
		MultipleDataSource.setDataSourceKey("gameDBDS");
		Channels channel = channelsDAO.findById(id);
		if (channel == null) {
			// This early return leaves the key at gameDBDS, unlike the success path below.
			return false;
		}
		// A null status counts as closed: null or false becomes true, and true becomes false.
		channel.setStatus(!Boolean.TRUE.equals(channel.getStatus()));
		channelsDAO.update(channel);
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return true;
	}
}
