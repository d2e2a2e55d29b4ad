package com.k3k.unplat.service.webmg;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.webmg.GiftCouponlogDao;
import com.k3k.unplat.entity.webmg.GiftCouponlog;
import com.k3k.unplat.utils.Page;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor=Exception.class)
public class GiftCouponlogService {
	
	private  static final Log LOGGER = LogFactory.getLog(GiftCouponlogService.class);
	
	@Autowired
	private GiftCouponlogDao  giftCouponlogDao;
	@Transactional(readOnly=true)
	public Page<GiftCouponlog> findPage(Page<GiftCouponlog> page, GiftCouponlog filter) {
		//使用数据源
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		Page<GiftCouponlog> result = giftCouponlogDao.findPage(page, filter);
		return result;
	}

	/**
	 * No data source key is set here, so both calls use whichever key is current. returnScore runs
	 * before update. A failure in either one is logged and rethrown, so the transaction rolls back
	 * and callers see the exception.
	 */
	public void update(String id,String iseffective,Long newScore,String userid) {
		try {
			giftCouponlogDao.returnScore(userid,newScore);
			giftCouponlogDao.update(id,iseffective);	
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RuntimeException(e);
		}
        
	}
	/**
	 * Looks up by int id on gameloggerDBDS and returns the DAO's result as is.
	 */
	public GiftCouponlog findByID(int id) {
		//使用数据源
				MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return giftCouponlogDao.findByID(id);
	}
	
	public  int ifInGame(String userid) {
		//使用数据源
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
	  return	giftCouponlogDao.ifInGame(userid);
	}
	public Long getInsureScore(String userid) {
		//使用数据源
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return  giftCouponlogDao.getInsureScore(userid);
	}
}
