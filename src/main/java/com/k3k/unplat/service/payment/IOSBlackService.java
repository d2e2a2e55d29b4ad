/*
 * Pages, saves and deletes iOS blacklist entries through IOSBlackDao on the "gameloggerDBDS" data
 * source, within transactions that roll back on any Exception.
 */
package com.k3k.unplat.service.payment;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.payment.IOSBlackDao;
import com.k3k.unplat.entity.payment.IOSBlack;
import com.k3k.unplat.utils.Page;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = {Exception.class})
public class IOSBlackService {

	@Autowired
    private IOSBlackDao blackDao;

	@Transactional(readOnly = true)
	public Page<IOSBlack> findPage(Page<IOSBlack> page,IOSBlack filter){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return blackDao.findPage(page,filter);
	}
	
	// The insert flag goes to the DAO unchanged. A failure is rethrown as it is, which rolls the
	// transaction back.
	public void insertOrUpdate(IOSBlack black, boolean insert) throws Exception {
		try {
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
			blackDao.insertOrUpdate(black, insert);
		}catch(Exception e){
			throw e;
		}
	}
	
	// The public name is deleteById, but the DAO method called is delete, given the same id.
	public void deleteById(String id) throws Exception{
		try{
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
			blackDao.delete(id);
		}catch(Exception e){
			throw e;
		}
	}
}
