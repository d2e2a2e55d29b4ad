/*
 * Pages, saves and deletes game categories in the gameloggerDBDS store, setting that data source
 * key in each method before the DAO call. save and delete run in the class-level read-write
 * transaction, which rolls back on any exception.
 */
package com.k3k.unplat.service.webmg;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.webmg.GamecateDao;
import com.k3k.unplat.entity.webmg.Gamecate;
import com.k3k.unplat.utils.Page;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor=Exception.class)
public class GamecateService   {
	
	
	
	@Autowired
	private GamecateDao gamecateDao;

	@Transactional(readOnly=true)
	public Page<Gamecate> findPage(Page<Gamecate> page, Gamecate filter) {
		//使用数据源
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		Page<Gamecate> result = gamecateDao.findPage(page, filter);
		return result;
	}
	
	public void save(Gamecate goodsList) {
		//使用数据源
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		gamecateDao.save(goodsList);
	}
	
	public void delete(String id) {
		//使用数据源
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		// The id string goes to deleteById as given, with no check here.
		gamecateDao.deleteById(id);
	}
	
}
