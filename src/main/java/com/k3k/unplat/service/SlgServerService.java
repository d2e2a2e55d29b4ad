/*
 * A thin service over the server DAO that pages, adds, checks and deletes server entries. Each
 * call first selects the logger data source.
 */
package com.k3k.unplat.service;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.SlgServerDao;
import com.k3k.unplat.entity.SlgServer;
import com.k3k.unplat.utils.Page;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = {Exception.class})
public class SlgServerService {

	@Autowired
	private SlgServerDao slgServerDao;

	public Page<SlgServer> findPage(Page<SlgServer> page) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");

		return slgServerDao.findPage(page);
	}
	
	public String addServer(SlgServer slgServer) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");

		String msg = "succ";
		// "succ" is returned whenever the DAO call returns and any exception propagates, so
		// callers of addServer and delServer only ever see "succ" or an exception.
		slgServerDao.addServer(slgServer);
		return msg;
	}
	
	public int checkServer(String ip, String port) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		// The ip and port are passed through unchanged, and the int the DAO reports for that pair
		// is returned.
		return slgServerDao.checkServer(ip,port);
	}
	
	public String delServer(int id) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		String msg = "succ";
		slgServerDao.delServer(id);
		return msg;
	}

}
