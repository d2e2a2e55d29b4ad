/*
 * Reads and edits goods categories in the gameloggerDBDS store, with each method setting that data
 * source key before its single DAO call. The reads cover a paged search, the top-level categories,
 * all categories and the top category for a given ID, and they run read-only; add and delete use
 * the class-level transaction, which rolls back on any exception.
 */
package com.k3k.unplat.service.webmg;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.webmg.GoodscategoryDao;
import com.k3k.unplat.entity.webmg.Goodscategory;
import com.k3k.unplat.utils.Page;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 *  类别管理Service
 */
@Service
@Transactional(rollbackFor=Exception.class)
public class GoodscategoryService {
	
	@Autowired
	private GoodscategoryDao goodscategoryDao;
	@Transactional(readOnly=true)
	public Page<Goodscategory> findPage(Page<Goodscategory> page, Goodscategory filter) {
		//使用数据源
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		Page<Goodscategory> result = goodscategoryDao.findPage(page, filter);
		return result;
	}

	@Transactional(readOnly=true)
	public List<Goodscategory> getTopGoodcategory(){
		//使用数据源
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return goodscategoryDao.getTopGoodcategory();
	}
	@Transactional(readOnly=true)
	public List<Goodscategory> getAllCate(){
		//使用数据源
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return goodscategoryDao.getAllGoodcategory();
	}
	@Transactional(readOnly=true)
	public int getTopcateid(int id){
		//使用数据源
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		// Returns whatever int the DAO gives for the category ID; the lookup itself is done by the
		// DAO.
		return goodscategoryDao.getTopcateByID(id);
	}

	public void addGoodcategory(Goodscategory goodscategory) {
		//使用数据源
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		goodscategoryDao.addGoodcategory(goodscategory);
	}

	public void deleteByID(String id){
		//使用数据源
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		// The id goes to deleteById as given.
		goodscategoryDao.deleteById(id);
	}
	
		

}
