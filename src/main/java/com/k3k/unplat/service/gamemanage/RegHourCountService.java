/*
 * Keeps hourly registration counts in gameDBDS. refreshTodayRegCountByHour hands a date string to
 * the mapper's refresh call, and getRecordregcountbyhour reads the hourly rows for one union id.
 * Both methods set the data source key first.
 */
package com.k3k.unplat.service.gamemanage;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.gamemanage.RegHourCountMapper;
import com.k3k.unplat.entity.gamemanage.Recordregcountbyhour;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RegHourCountService {
    @Autowired
    private RegHourCountMapper regHourCountMapper;

    public void refreshTodayRegCountByHour(String formDate) {
        MultipleDataSource.setDataSourceKey("gameDBDS");

        regHourCountMapper.refreshTodayRegCountByHour(formDate);
    }

    public List<Recordregcountbyhour> getRecordregcountbyhour(int unionid) {
        MultipleDataSource.setDataSourceKey("gameDBDS");

        return regHourCountMapper.getRecordregcountbyhour(unionid);
    }
}
