/*
 * Offers two read-only lookups of iOS unique identifier records through IOSUniqueIdentDao on the
 * "gameloggerDBDS" data source.
 */
package com.k3k.unplat.service.payment;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.payment.IOSUniqueIdentDao;
import com.k3k.unplat.entity.payment.IOSUniqueIdentInfo;
import com.k3k.unplat.utils.Page;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = {Exception.class})
public class IOSUniqueIdentService {

	@Autowired
    private IOSUniqueIdentDao iosUniqueIdentDao;

	@Transactional(readOnly = true)
	public Page<IOSUniqueIdentInfo> findPage(Page<IOSUniqueIdentInfo> page){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		// The page is passed alone with no filter object, unlike the filtered pages in the other
		// payment services.
		return iosUniqueIdentDao.findPage(page);
	}

	// Returns a list, so one identifier may match several records or none.
	@Transactional(readOnly = true)
	public List<IOSUniqueIdentInfo> findByUniqueIdent(String uniqueIdent){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return iosUniqueIdentDao.findByUniqueIdent(uniqueIdent);
	}
}
