/*
 * Runs paged and unpaged region registration queries, both filtered by a RegionRegInfo example.
 * Both set the "gameloggerDBDS" key and run inside the class-level transaction, which rolls back
 * on any Exception.
 */
package com.k3k.unplat.service.sem;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.sem.RegionRegInfoDao;
import com.k3k.unplat.entity.sem.RegionRegInfo;
import com.k3k.unplat.utils.Page;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class RegionRegInfoService {

	@Autowired
	private RegionRegInfoDao regionRegInfoDao;
	
	/**
	 * This method is not marked read-only, so it runs in a read-write transaction, unlike the
	 * lookups in the sibling services.
	 */
	public Page<RegionRegInfo> findPage(Page<RegionRegInfo> page, RegionRegInfo filter){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return regionRegInfoDao.findPage(page, filter);
	}
	
	public List<RegionRegInfo> regionList(RegionRegInfo filter){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return regionRegInfoDao.regionList(filter);
	}
}
