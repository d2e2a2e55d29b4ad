/*
 * Runs a read-only, filtered lookup of mobile user statistics against the "gameloggerDBDS" source.
 * The date range and two condition strings are passed unchanged to ChannelStatisticDao.
 */
package com.k3k.unplat.service.channels;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.user.ChannelStatisticDao;
import com.k3k.unplat.entity.payment.MobileUserStatis;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class ChannelsService {

    @Autowired
    private ChannelStatisticDao channelStatisticDao;

    /**
     * readOnly narrows the class-level transaction, which rolls back on any Exception, for this
     * query-only path.
     */
    @Transactional(readOnly = true)
    public List<MobileUserStatis> findByFilter(String sdate, String edate,String conditions,String mbconditions) {
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");

        return channelStatisticDao.findByFilter(sdate, edate,conditions,mbconditions);
    }
}
