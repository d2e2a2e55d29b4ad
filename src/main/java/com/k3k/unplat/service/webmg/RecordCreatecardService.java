/*
 * Pages, updates and inserts card-creation records and card serials in the gameloggerDBDS store.
 * Each method sets that data source key before its DAO call; findPage runs read-only, and the
 * writes share the class-level transaction, which rolls back on any exception.
 */
package com.k3k.unplat.service.webmg;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.webmg.RecordCreatecardDao;
import com.k3k.unplat.entity.webmg.Cardserial;
import com.k3k.unplat.entity.webmg.RecordCreatecard;
import com.k3k.unplat.utils.Page;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor=Exception.class)
public class RecordCreatecardService {
    private  static final Log LOGGER = LogFactory.getLog(RecordCreatecardService.class);

    @Autowired
    private RecordCreatecardDao recordCreatecardDao;

    @Transactional(readOnly=true)
    public Page<RecordCreatecard> findPage(Page<RecordCreatecard> page, RecordCreatecard filter) {
        //使用数据源
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        Page<RecordCreatecard> result = recordCreatecardDao.findPage(page, filter);
        return result;
    }

    public void update(String active,String id){
        //使用数据源
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        // active and id go to the DAO in that order, unchecked here.
        recordCreatecardDao.update(active,id);
    }

	public void insertRecord(RecordCreatecard recordCreatecard) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
	      // A failed insert is logged and swallowed: the caller returns normally and, since no
	      // exception leaves the method, this method's rollbackFor rule does not fire.
	      try {
	    	  recordCreatecardDao.insertRecord(recordCreatecard);	
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		
	}

	/**
	 * Unlike insertRecord, a failed insertCard is logged and then rethrown, so the caller sees the
	 * exception.
	 */
	public void insertCard(Cardserial cardserial) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
	      try {
	    	  recordCreatecardDao.insertCard(cardserial);	
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			// Wrapping the failure in a RuntimeException lets it leave the method, so the
			// class-level transaction rolls back.
			throw new RuntimeException(e);
		}
		
	};
    
}
