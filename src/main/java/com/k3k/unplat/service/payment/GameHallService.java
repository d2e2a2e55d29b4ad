/*
 * Pages, lists, saves and deletes game hall records through GameHallInfoDao on the
 * "gameloggerDBDS" data source, within transactions that roll back on any Exception.
 */
package com.k3k.unplat.service.payment;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.payment.GameHallInfoDao;
import com.k3k.unplat.entity.payment.GameHallInfo;
import com.k3k.unplat.utils.Page;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = {Exception.class})
public class GameHallService {

	@Autowired
	private GameHallInfoDao gameHallInfoDao;

	@Transactional(readOnly = true)
	public Page<GameHallInfo> findPage(Page<GameHallInfo> page){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return gameHallInfoDao.findPage(page);
	}

	@Transactional(readOnly = true)
	public List<GameHallInfo> findAll(){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return gameHallInfoDao.findAll();
	}

	// Unlike delete, this returns the DAO's int result to the caller. The insert flag goes through
	// unchanged.
	public int insertOrUpdate(GameHallInfo game, boolean insert) throws Exception {
		try {
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
			return gameHallInfoDao.insertOrUpdate(game, insert);
		}catch(Exception e){
			throw e;
		}
	}

	// Exceptions from the DAO are rethrown as they are, so the surrounding transaction rolls back.
	public void delete(String hid) throws Exception {
		try{
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
			gameHallInfoDao.delete(hid);
		}catch(Exception e){
			throw e;
		}
	}
}
