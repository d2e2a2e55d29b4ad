/*
 * Manages two payment lists, iOS products and bundle ids, through ProductiOSDAO and BundleIdDAO.
 * Methods ending in P act on products and those ending in B act on bundle ids. All of them set the
 * gameloggerDBDS key before the DAO call. Paged reads run with transactions NOT_SUPPORTED, while
 * inserts and deletes run in the class transaction that rolls back on any Exception.
 */
package com.k3k.unplat.service.devcontext;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.payment.BundleIdDAO;
import com.k3k.unplat.dao.payment.ProductiOSDAO;
import com.k3k.unplat.entity.devcontext.BundleId;
import com.k3k.unplat.entity.devcontext.ProductiOS;
import com.k3k.unplat.utils.Page;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class PayiOSService {

	@Autowired
	private BundleIdDAO bundleIdDAO;
	@Autowired
	private ProductiOSDAO productiOSDAO;
	
	

	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public Page<ProductiOS> findPageP(Page<ProductiOS> page) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		// Only the page is passed; no filter object narrows this read.
		return productiOSDAO.findPage(page);
	}
	
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public Page<BundleId> findPageB(Page<BundleId> page) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return bundleIdDAO.findPage(page);
	}
	
	
	public void insertP(ProductiOS obj) throws Exception{
		try {
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
			// The catch rethrows the same exception, so it reaches the transaction proxy and
			// triggers the rollback configured on the class.
			productiOSDAO.insert(obj);
		} catch (Exception e) {
			throw e;
		}
	}
	
	public void insertB(BundleId b) throws Exception{
		try {
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
			bundleIdDAO.insert(b);;
		} catch (Exception e) {
			throw e;
		}
	}
	
	public void deleteP(int id) throws Exception
	{
		try {
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
			// Deletes by id alone; no lookup or existence check comes first.
			productiOSDAO.delete(id);
		} catch (Exception e) {
			throw e;
		}
	}

	public void deleteB(int id) throws Exception
	{
		try {
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
			bundleIdDAO.delete(id);;
		} catch (Exception e) {
			throw e;
		}
	}
	
}
