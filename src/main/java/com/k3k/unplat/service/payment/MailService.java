/*
 * Reads and writes mails, and the prop mails attached to them, through MailDao on the
 * "gameloggerDBDS" data source. Writes, the two batch calls included, run in the class-level
 * transaction, which rolls back on any Exception. Most reads are read-only, but the prop lookup
 * and the date sum run with no transaction at all.
 */
package com.k3k.unplat.service.payment;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.payment.MailDao;
import com.k3k.unplat.entity.payment.Mail;
import com.k3k.unplat.entity.payment.PropMail;
import com.k3k.unplat.utils.Page;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = {Exception.class})
public class MailService {

	@Autowired
	private MailDao mailDao;
	
	
	// NOT_SUPPORTED suspends any transaction the caller has open and runs this query outside it.
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public List<PropMail> findPropByMailId(String id){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return mailDao.findPropMailByMailId(id);
	}

	@Transactional(readOnly = true)
	public Page<Mail> findPage(Page<Mail> page, Mail filter){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return mailDao.findPage(page,filter);
	}
	
	public void deleteById(String id) throws Exception{
		try {
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
			mailDao.deleteById(id);
		}catch(Exception e){
			throw e;
		}
	}
	
	// Passes the insert flag unchanged and returns the DAO's int result.
	public int insertOrUpdate(Mail mail, boolean insert) throws Exception{
		try {
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
			return mailDao.insertOrUpdate(mail, insert);
		}catch(Exception e){
			throw e;
		}
	}


	// The DAO's int array is returned unchanged. The batch runs in this method's transaction, so
	// an exception from it rolls that transaction back.
	public int[] batchUpdate(List<Mail> list) throws Exception{
		try {
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
			return mailDao.batchUpdate(list);
		}catch(Exception e){
			throw e;
		}
	}

	// Works like batchUpdate but inserts the list, and the list goes to the DAO as given.
	public int[] batchInsert(List<Mail> list) throws Exception{
		try {
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
			return mailDao.batchInsert(list);
		}catch(Exception e){
			throw e;
		}
	}
	
	@Transactional(readOnly = true)
	public Mail findByMailid(String mailid){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return mailDao.findByMailid(mailid);
	}
	
	@Transactional(readOnly = true)
    public List<Mail> findByUseridAndKindid(String userid,String kindid){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return mailDao.findByUseridAndKindid(userid, kindid);
	}
	
	// State is taken as a string and passed to the DAO unchanged, as type is in
	// findByUseridAndKindidAndType below.
	@Transactional(readOnly = true)
	public List<Mail> findByUseridAndKindidAndState(String userid,String kindid,String state){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return mailDao.findByUseridAndKindidAndState(userid, kindid, state);
	}
	
	@Transactional(readOnly = true)
    public List<Mail> findByUseridAndKindidAndType(String userid,String kindid,String type){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return mailDao.findByUseridAndKindidAndType(userid, kindid, type);
	}
    
    // Also runs without a transaction. It returns the DAO's long sum for the given date id.
    @Transactional(propagation = Propagation.NOT_SUPPORTED)
	public long findSumByDate(String dateId){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return mailDao.findSumByDate(dateId);
	}
	
}
