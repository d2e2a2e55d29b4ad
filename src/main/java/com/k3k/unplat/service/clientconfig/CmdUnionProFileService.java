/*
 * Looks up one union config, type URL, kind URL, type list or kind list record by integer key.
 * Every method first sets the "gameDBDS" key on MultipleDataSource and then calls the same-named
 * CmdUnionProFileMapper method, returning its result unchanged. Nothing here is transactional, and
 * no method sets the key back afterwards.
 */
package com.k3k.unplat.service.clientconfig;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.clientconfig.CmdUnionProFileMapper;
import com.k3k.unplat.entity.clientconfig.UnionKindUrl;
import com.k3k.unplat.entity.clientconfig.UnionTypeUrl;
import com.k3k.unplat.entity.clientconfig.Unionconfig;
import com.k3k.unplat.entity.gamemanage.UnionKindList;
import com.k3k.unplat.entity.gamemanage.UnionTypeList;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CmdUnionProFileService {
    @Autowired
    private CmdUnionProFileMapper cmdUnionProFileMapper;

    /**
     * keyid is passed through as given, with no range or existence check here, so a missing row is
     * reported however the mapper reports it.
     */
    public Unionconfig findUnionConfigByID(int keyid){
        MultipleDataSource.setDataSourceKey("gameDBDS");
        return cmdUnionProFileMapper.findUnionConfigByID(keyid);
    }

    public UnionTypeUrl findUnionTypeByID(int keyid) {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        return cmdUnionProFileMapper.findUnionTypeByID(keyid);
    }

    public UnionKindUrl findUnionKindUrlByID(int keyid) {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        return cmdUnionProFileMapper.findUnionKindUrlByID(keyid);
    }

    public UnionTypeList findUnionTypeListByID(int keyid) {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        return cmdUnionProFileMapper.findUnionTypeListByID(keyid);
    }
    public UnionKindList findUnionKindListByID(int keyid) {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        return cmdUnionProFileMapper.findUnionKindListByID(keyid);
    }
}
