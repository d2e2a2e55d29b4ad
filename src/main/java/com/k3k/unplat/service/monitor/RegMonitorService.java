/*
 * Runs a pay tracing query through RegMonitorDao under the "gameloggerDBDS" data source key.
 */
package com.k3k.unplat.service.monitor;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.RegMonitorDao;
import com.k3k.unplat.dto.RegMonitorDto;
import com.k3k.unplat.entity.user.AccountsLogin;
import com.k3k.unplat.utils.Page;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RegMonitorService {
    @Autowired
    private RegMonitorDao regMonitorDao;

    public void findPayTracing(Page<RegMonitorDto> page,AccountsLogin filter, String date){
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        // Nothing is returned, so any result reaches the caller only through the Page it passed
        // in.
        regMonitorDao.payTracing(page, filter, date);
    }
}
