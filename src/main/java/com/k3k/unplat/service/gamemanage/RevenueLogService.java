/*
 * Returns daily revenue log rows from gameDBDS for a kind id given as a string, setting the data
 * source key before the mapper call and returning its list unchanged.
 */
package com.k3k.unplat.service.gamemanage;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.gamemanage.RevenueLogMapper;
import com.k3k.unplat.entity.gamemanage.Recordrevenuedaylog;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RevenueLogService {
    @Autowired
    private RevenueLogMapper revenueLogMapper;

    public List<Recordrevenuedaylog> query(String kindid) {
        MultipleDataSource.setDataSourceKey("gameDBDS");

        return revenueLogMapper.query(kindid);
    }

}
