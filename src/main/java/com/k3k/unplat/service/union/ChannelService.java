/*
 * Spring service for union channel records: lists all, looks channels up by name or id, reads the
 * highest id, and saves or deletes them. Every method sets the "gameloggerDBDS" key on
 * MultipleDataSource first, and the class transaction rolls back on any Exception.
 */
package com.k3k.unplat.service.union;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.union.ChannelDao;
import com.k3k.unplat.entity.union.Channel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class ChannelService {

	@Autowired
	private ChannelDao channelDao;

	public List<Channel> findAll() {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return channelDao.finaAll();
	}

	public int findBy(String channelName) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return channelDao.findBy(channelName);
	}

	public Channel findById(String id) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return channelDao.findById(id);
	}

	public int findMaxId() {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return channelDao.findMaxId();
	}

	/**
	 * The insert flag goes to the DAO unchanged and picks between creating and updating; the
	 * rethrow keeps the failure visible to the transaction.
	 */
	public void saveOrUpdate(Channel channel, boolean insert) throws Exception {
		try {
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
			channelDao.saveOrUpdate(channel, insert);
		} catch (Exception e) {
			throw e;
		}
	}

	public void delete(Channel[] channels) throws Exception {
		try {
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
			channelDao.delete(channels);
		} catch (Exception e) {
			throw e;
		}
	}
}
