/*
 * Returns every online-analysis log row from gameDBDS with no filter or paging, setting the data
 * source key before the single mapper call and leaving it set afterwards.
 */
package com.k3k.unplat.service.gamemanage;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.gamemanage.OnLineAnalyseMapper;
import com.k3k.unplat.entity.gamemanage.Recordonlineanalyselog;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OnLineAnalyseService {
    @Autowired
    private OnLineAnalyseMapper onLineAnalyseMapper;

    public List<Recordonlineanalyselog> query() {
        MultipleDataSource.setDataSourceKey("gameDBDS");

        return onLineAnalyseMapper.query();
    }
}
