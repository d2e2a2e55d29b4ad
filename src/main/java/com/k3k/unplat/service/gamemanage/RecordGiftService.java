/*
 * Pages through gift records in gameDBDS without any filter. query returns one page selected by
 * the two paging ints, and queryPageSize returns the total count. Each method sets the data source
 * key first.
 */
package com.k3k.unplat.service.gamemanage;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.gamemanage.RecordGiftMapper;
import com.k3k.unplat.entity.gamemanage.RecordGift;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RecordGiftService {
    @Autowired
    private RecordGiftMapper recordGiftMapper;

    public List<RecordGift> query(int iTotalRecords, int iDisplayLength) {
        MultipleDataSource.setDataSourceKey("gameDBDS");

        return recordGiftMapper.query(iTotalRecords, iDisplayLength);
    }

    public int queryPageSize() {
        MultipleDataSource.setDataSourceKey("gameDBDS");

        return recordGiftMapper.queryPageSize();
    }

}
