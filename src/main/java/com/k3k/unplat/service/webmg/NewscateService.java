/*
 * Pages, saves and deletes news categories in the gameloggerDBDS store, and lists the top-level
 * ones. Every method sets that data source key before its one DAO call; the reads run read-only,
 * and save and delete use the class-level transaction, which rolls back on any exception.
 */
package com.k3k.unplat.service.webmg;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.webmg.NewscateDao;
import com.k3k.unplat.entity.webmg.Newscate;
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
public class NewscateService   {
	
	@Autowired
	private NewscateDao newscateDao;
	@Transactional(readOnly=true)
	public Page<Newscate> findPage(Page<Newscate> page, Newscate filter) {
		//使用数据源
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		Page<Newscate> result = newscateDao.findPage(page, filter);
		return result;
	}
	
	public void save(Newscate goodsList) {
		//使用数据源
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		newscateDao.save(goodsList);
	}
	
	public void delete(String id) {
		//使用数据源
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		// The id goes to deleteById unchecked.
		newscateDao.deleteById(id);
	}
	@Transactional(readOnly=true)
	public List<Newscate>  getTopCate(){
		//使用数据源
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		// Returns the DAO's top-level category list, with no filter applied.
		return 	newscateDao.getTopCate();
	}
}
