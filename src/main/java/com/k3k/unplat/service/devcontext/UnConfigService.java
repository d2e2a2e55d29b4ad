/*
 * Returns all union config rows from UnConfigDao after selecting the gameloggerDBDS key, which
 * stays set afterwards. This single read runs in the class transaction.
 */
package com.k3k.unplat.service.devcontext;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.devcontext.UnConfigDao;
import com.k3k.unplat.entity.devcontext.UnConfig;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor=Exception.class)
public class UnConfigService {

	@Autowired
	private UnConfigDao unConfigDao;
	
	public List<UnConfig> findAll() {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return unConfigDao.findAll();
	}

}
