/*
 * Looks up business channels through BizChannelDao on the "gameloggerDBDS" data source.
 */
package com.k3k.unplat.service.payment;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.payment.BizChannelDao;
import com.k3k.unplat.entity.GameChannelEntity;
import com.k3k.unplat.entity.payment.BizChannel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = {Exception.class})
public class BizChannelService {

	@Autowired
    private BizChannelDao bizChannelDao;

	
	@Transactional(readOnly = true)
	public List<BizChannel> findAllBizChannels(){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return bizChannelDao.findAllBizChannel();
	}

	@Transactional(readOnly = true)
	public List<BizChannel> findIn(String conditions){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		// The conditions string is passed to the DAO as one value, unchanged.
		return bizChannelDao.findIn(conditions);
	}
	
	// Unlike the two lookups above, this one has no read-only marker, so it runs in the
	// class-level read-write transaction. It also returns game channel entities rather than
	// BizChannel rows.
	public List<GameChannelEntity> findByBizID(String bizId){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return bizChannelDao.findByBizid(bizId);
	}

}
