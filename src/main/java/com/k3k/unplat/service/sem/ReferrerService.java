/*
 * Reads and inserts Referrer records through ReferrerDao, setting the "gameloggerDBDS" key on
 * MultipleDataSource before every DAO call. The lookups run in read-only transactions. insert runs
 * in the class-level transaction, which rolls back on any Exception, checked ones included.
 */
package com.k3k.unplat.service.sem;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.sem.ReferrerDao;
import com.k3k.unplat.entity.sem.Referrer;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class ReferrerService {

	@Autowired
	private ReferrerDao referrerDao;

	@Transactional(readOnly = true)
	public Referrer findBySearchEngine(String searchEngine) {
		// The key is set on every call rather than once, since other services, such as
		// RoomcardAnalysisService, set it to a different value.
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return referrerDao.findBySearchEngine(searchEngine);
	}
	
	@Transactional(readOnly = true)
	public List<Referrer> findAllSearchEngine() {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return referrerDao.findAllSearchEngine();
	}
	@Transactional(readOnly = true)
	public List<Referrer> findAll() {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return referrerDao.findAll();
	}
	
	public int insert(Referrer vo) throws Exception{
		try{
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
			return referrerDao.insert(vo);
		}catch(Exception e){
			throw e;
		}
	}
	
}
