/*
 * Spring service for role records: paged lookup, insert, attaching menu entries to a role, and
 * delete by id, each setting the "gameloggerDBDS" key on MultipleDataSource before its RoleDao
 * call. The catch blocks rethrow unchanged, so the class transaction, which rolls back on any
 * Exception, still sees the failure.
 */
package com.k3k.unplat.service.sysmanage;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.system.RoleDao;
import com.k3k.unplat.entity.system.Role;
import com.k3k.unplat.utils.Page;

import java.util.ArrayList;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class RoleService {

	@Autowired
	private RoleDao roleDao;

	/**
	 * Overrides the class setting with a read-only transaction, since this method only reads.
	 */
	@Transactional(readOnly = true)
	public Page<Role> findPage(Page<Role> page) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return roleDao.findPage(page);
	}

	public void insert(Role role) throws Exception {
		try {
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
			roleDao.insert(role);
		} catch (Exception e) {
			throw e;
		}
	}
	
	public void insertMenu(ArrayList<String> reslist,String id) throws Exception{
		try {
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
			roleDao.insertMenu(reslist, id);
		} catch (Exception e) {
			throw e;
		}
		 
	}
	
	public void deleteById(String id) throws Exception{
		
		try {
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
			roleDao.deleteById(id);
		} catch (Exception e) {
			throw e;
		}
	}
}
