/*
 * Spring service for union system configs: lists them, looks them up by id or union id, saves
 * them, and deletes them together with the union's accounts. Every method sets the
 * "gameloggerDBDS" key on MultipleDataSource, and the class transaction rolls back on any
 * Exception.
 */
package com.k3k.unplat.service.union;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.union.SystemAccountDao;
import com.k3k.unplat.dao.union.SystemConfigDao;
import com.k3k.unplat.entity.union.SystemConfig;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class SystemConfigService {

	@Autowired
	private SystemConfigDao systemConfigDao;
	
	@Autowired
	private SystemAccountDao systemAccountDao;


	public  List<SystemConfig> findAll(){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return systemConfigDao.findAll();
	}
	

	public  SystemConfig findBy(String id){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return systemConfigDao.findById(id);
	}
	

	/**
	 * With editMode true it returns 0 without touching the DAO, e.g. findBy("u1", true) is 0
	 * whatever is stored; otherwise it returns systemConfigDao.findBy(unionId).
	 */
	public  int findBy(String unionId, boolean editMode) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");

		if (editMode) return 0;
		else return systemConfigDao.findBy(unionId);
	}
	

	public  SystemConfig findByUnionId(String unionId){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return systemConfigDao.findByUnionId(unionId);
	}

	/**系统保存
	 * @param systemConfig
	 * @throws Exception
	 */
	public  void saveOrUpdate(SystemConfig systemConfig,boolean insert) throws Exception{
		try {
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
			systemConfigDao.saveOrUpdate(systemConfig, insert);
		}catch (Exception e) {
			throw e;
		}
	}
	public  void delete(SystemConfig[] configs) throws Exception {
		try {
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
			// Accounts under each config's unionId are deleted before the configs themselves, and
			// a failure at any step rolls back both. A null array throws NullPointerException,
			// while an empty one deletes nothing here and passes an empty array to batchDelete.
			for(SystemConfig c : configs){
				//删除联运系统下面的联运子账户
				systemAccountDao.deleteByUnionId(c.getUnionId());
			}
			systemConfigDao.batchDelete(configs);
		}catch (Exception e) {
			throw e;
		}
	}
	public void setSystemConfigDao(SystemConfigDao systemConfigDao) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		this.systemConfigDao = systemConfigDao;
	}
	public void setSystemAccountDao(SystemAccountDao systemAccountDao) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		this.systemAccountDao = systemAccountDao;
	}
}
