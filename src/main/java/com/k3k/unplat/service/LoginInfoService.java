/*
 * Inserts and pages login records through LoginInfoDao, setting the MultipleDataSource key to
 * gameloggerDBDS before each call. Unlike the other services here, it never switches to another
 * key, so nothing is reset afterwards.
 */
package com.k3k.unplat.service;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.LoginInfoDao;
import com.k3k.unplat.entity.LoginInfo;
import com.k3k.unplat.utils.Page;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class LoginInfoService {

    private static final Log logger = LogFactory.getLog(LoginInfoService.class);

    @Autowired
    private LoginInfoDao loginInfoDao;

    /**
     * Runs in the class-level transaction, which rolls back on any exception.
     */
    public void insertLoginInfo(LoginInfo record) {
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        logger.info("Inset Login Info");
        loginInfoDao.insert(record);
    }

    /**
     * Read-only; iftest is passed unchanged to the DAO's findPage with the page.
     */
    @Transactional(readOnly = true)
	public Page<LoginInfo> findPage(Page<LoginInfo> page, boolean iftest) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return loginInfoDao.findPage(page, iftest);
	}
}
