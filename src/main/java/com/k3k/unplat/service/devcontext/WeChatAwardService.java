/*
 * Pages, inserts, updates and deletes WeChat award entries through WeChatAwardDao. Each method
 * sets the gameloggerDBDS key before the DAO call and leaves it set. All of this runs within the
 * class transaction, which rolls back on any Exception.
 */
package com.k3k.unplat.service.devcontext;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.devcontext.WeChatAwardDao;
import com.k3k.unplat.entity.devcontext.WeChatAward;
import com.k3k.unplat.utils.Page;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor=Exception.class)
public class WeChatAwardService {
	
	@Autowired
	private WeChatAwardDao weChatAwardDao;

	public Page<WeChatAward> findPage(WeChatAward filter, Page<WeChatAward> page) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return weChatAwardDao.getPage(filter,page);	
	}
	
	public void insert(WeChatAward filter){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		// The entity named filter here is the record to insert, not a search filter; the same
		// holds for update.
		weChatAwardDao.insert(filter);
	}
	public void update(WeChatAward filter){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		weChatAwardDao.update(filter);
	}
	
	
	public void delete(int id){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		weChatAwardDao.delete(id);
	}
	


}
