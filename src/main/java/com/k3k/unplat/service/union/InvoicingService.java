/*
 * Spring service for invoicing records: create or update by flag, delete by autoId, and paged
 * search with a filter entity, each after setting the "gameloggerDBDS" key on MultipleDataSource.
 * The class transaction rolls back on any Exception, which the catch blocks rethrow unchanged.
 */
package com.k3k.unplat.service.union;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.union.InvoicingDao;
import com.k3k.unplat.entity.union.Invoicing;
import com.k3k.unplat.utils.Page;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class InvoicingService {

	@Autowired
	private InvoicingDao invoicingDao;

	public void insertOrUpdate(Invoicing obj, boolean insert) throws Exception {
		try {
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
			invoicingDao.insertOrUpdate(obj, insert);
		} catch (Exception e) {
			throw e;
		}
	}

	public void delete(int autoId) throws Exception {
		try {
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
			invoicingDao.delete(autoId);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * The arguments reach the DAO as page then filter, the reverse of this method's own order.
	 */
	public Page<Invoicing> findPage(Invoicing filter, Page<Invoicing> page) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return invoicingDao.findPage(page, filter);
	}
}
