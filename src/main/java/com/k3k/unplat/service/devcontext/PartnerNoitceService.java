/*
 * Pages, inserts, updates and deletes partner notices through PartnerNoticeDao against the
 * gameloggerDBDS key. Each method sets that key before the DAO call and leaves it set. The
 * class-level transaction rolls back on any Exception, checked ones included.
 */
package com.k3k.unplat.service.devcontext;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.devcontext.PartnerNoticeDao;
import com.k3k.unplat.entity.devcontext.PartnerNotice;
import com.k3k.unplat.utils.Page;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor=Exception.class)
public class PartnerNoitceService {
	
	@Autowired
	private PartnerNoticeDao partnerNoticeDao;

	public Page<PartnerNotice> findPage(PartnerNotice filter, Page<PartnerNotice> page) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		// The filter comes first in both this method and the DAO call, the reverse of the
		// page-first order used by some other services.
		return partnerNoticeDao.getPage(filter,page);	
	}
	
	public void insert(PartnerNotice filter){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		partnerNoticeDao.insert(filter);
	}
	public void update(PartnerNotice filter){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		partnerNoticeDao.update(filter);
	}
	
	
	public void delete(int id){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		partnerNoticeDao.delete(id);
	}
	


}
