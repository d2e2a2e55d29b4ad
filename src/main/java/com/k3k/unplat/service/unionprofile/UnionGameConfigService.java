/*
 * Serves paged lookup, Excel export rows, single lookup, delete, enable and save for union game
 * configs through UnionGameConfigDao. Each method sets MultipleDataSource to "gameDBDS" before the
 * DAO work and to "gameloggerDBDS" after it. The reads run with NOT_SUPPORTED, outside a
 * transaction. The writes use the class-level transaction, which also rolls back on checked
 * exceptions.
 */
package com.k3k.unplat.service.unionprofile;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.unionprofile.UnionGameConfigDao;
import com.k3k.unplat.entity.unionprofile.UnionGameConfig;
import com.k3k.unplat.utils.Page;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = { Exception.class })
public class UnionGameConfigService {

	@Autowired
	private UnionGameConfigDao unionGameConfigDao;

	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public Page<UnionGameConfig> findPage(Page<UnionGameConfig> page, UnionGameConfig unionGameConfig) {

		// 切换数据源
		MultipleDataSource.setDataSourceKey("gameDBDS");

		// The unionGameConfig filter is passed along with the page, and the page the DAO returns
		// replaces the argument.
		page = unionGameConfigDao.findPage(page, unionGameConfig);

		// 切换数据源
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");

		return page;
	}
	
	/**
	 * 导出Excel数据
	 * @param unionGameConfig 查询数据
	 * @return 查询结果
	 */
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public List<UnionGameConfig> excelList(UnionGameConfig unionGameConfig){
		//切换数据源
		MultipleDataSource.setDataSourceKey("gameDBDS");
		
		// Unlike findPage, this returns the whole filtered list with no paging.
		List<UnionGameConfig> result=unionGameConfigDao.excelList(unionGameConfig);
		
		//切换回默认数据源
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		
		return result;
	}

	@Transactional(propagation = Propagation.NOT_SUPPORTED)

	public UnionGameConfig findById(String id) {
		// 切换数据源
		MultipleDataSource.setDataSourceKey("gameDBDS");

		UnionGameConfig ret = unionGameConfigDao.findById(id);

		// 切换数据源
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");

		return ret;
	}

	public void deleteById(String id) throws Exception {

		try {
			// 切换数据源
			MultipleDataSource.setDataSourceKey("gameDBDS");

			// The row is looked up first, so an unknown id deletes nothing and raises no error.
			// The delete receives the loaded entity, not the id.
			UnionGameConfig ugc = unionGameConfigDao.findById(id);
			if (ugc != null) {
				unionGameConfigDao.delete(ugc);
			}

			// 切换数据源
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");

		} catch (Exception e) {
			throw e;
		}
	}

	public void updateEnable(String id) throws Exception {

		try {
			// 切换数据源
			MultipleDataSource.setDataSourceKey("gameDBDS");

			// Same existence check as deleteById, but updateEnable is then called with the id
			// string rather than the entity.
			UnionGameConfig ugc = unionGameConfigDao.findById(id);
			if (ugc != null) {
				unionGameConfigDao.updateEnable(id);
			}

			// 切换数据源
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");

		} catch (Exception e) {
			throw e;
		}
	}

	public void insertOrUpdate(UnionGameConfig ugc, boolean insert) throws Exception {
		try {
			// 切换数据源
			MultipleDataSource.setDataSourceKey("gameDBDS");

			// The insert flag is passed to the DAO unchanged.
			unionGameConfigDao.insertOrUpdate(ugc, insert);

			// 切换数据源
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");

		} catch (Exception e) {
			throw e;
		}
	}
}
