/*
 * Saves, deletes and looks up guestbook entries through GuestbookDao on the "gameloggerDBDS" data
 * source. Writes run in the class-level transaction, which rolls back on any Exception, and every
 * lookup runs read-only.
 */
package com.k3k.unplat.service.payment;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.payment.GuestbookDao;
import com.k3k.unplat.entity.payment.Guestbook;
import com.k3k.unplat.utils.Page;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = {Exception.class})
public class GuestbookService {

	@Autowired
    private GuestbookDao guestbookDao;
	
	// The insert flag is passed unchanged to the DAO. The catch rethrows the same exception, so
	// rollback still happens.
	public void insertOrUpdate(Guestbook book, boolean insert) throws Exception{
		try {
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
			guestbookDao.insertOrUpdate(book, insert);
		}catch(Exception e){
			throw e;
		}
	}
	
	public void deleteById(String id) throws Exception{
		try {
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
			guestbookDao.deleteById(id);
		}catch(Exception e){
			throw e;
		}
	}
	
	@Transactional(readOnly = true)
	public Guestbook findById(String id){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return guestbookDao.findById(id);
	}

	// Filters by both user id and kind id; findByUserId below filters by user id alone.
	@Transactional(readOnly = true)
	public List<Guestbook> findByUserIdAndKindId(String userid,String kindId){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return guestbookDao.findByUserIdAndKindId(userid, kindId);
	}

	@Transactional(readOnly = true)
	public List<Guestbook> findByUserId(String userid){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return guestbookDao.findByUserId(userid);
	}
	
	@Transactional(readOnly = true)
	public Page<Guestbook> findPage(Page<Guestbook> page, Guestbook filter){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return guestbookDao.findPage(page,filter);
	}
	
	
	// Takes the same arguments as findPage but calls the DAO's findPageProduction query instead.
	@Transactional(readOnly = true)
	public Page<Guestbook> findPagePro(Page<Guestbook> page, Guestbook filter){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return guestbookDao.findPageProduction(page,filter);
	}
	
	// Returns the DAO's count of entries with the given status as an int.
	@Transactional(readOnly = true)
	public int findCountByStatus(int status){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return guestbookDao.findCountByStatus(status);
	}
}
