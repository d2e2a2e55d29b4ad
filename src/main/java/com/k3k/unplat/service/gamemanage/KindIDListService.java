package com.k3k.unplat.service.gamemanage;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.gamemanage.KindIDListMapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class KindIDListService {
    @Autowired
    private KindIDListMapper kindIDListMapper;

    /**
     * Looks up the kind name in gameDBDS, passing the int id to the mapper unchanged.
     */
    public String queryKindName(int kindID) {
        MultipleDataSource.setDataSourceKey("gameDBDS");

        return kindIDListMapper.queryKindName(kindID);
    }
}
