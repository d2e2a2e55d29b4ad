/*
 * Manages union type URL entries in "gameDBDS": lookup by key, by union id or all, plus insert and
 * update. Each method sets the data source key before its single UnionTypeUrlMapper call.
 */
package com.k3k.unplat.service.clientconfig;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.clientconfig.UnionTypeUrlMapper;
import com.k3k.unplat.entity.clientconfig.UnionTypeUrl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UnionTypeUrlService {

    @Autowired
    private UnionTypeUrlMapper unionTypeUrlMapper;

    public UnionTypeUrl findUnionTypeByID(int keyid) {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        return unionTypeUrlMapper.findUnionTypeByID(keyid);
    }

    /**
     * Insert spreads the entity into six mapper arguments in the order union id, target, URL
     * address, type id, name, sort. A change to that order must match the mapper's parameter list.
     */
    public void insertUnionTypeUrl(UnionTypeUrl unionTypeUrl){
        MultipleDataSource.setDataSourceKey("gameDBDS");
        unionTypeUrlMapper.insertUnionTypeUrl(unionTypeUrl.getUnionId(),unionTypeUrl.getTarget(),unionTypeUrl.getUrlAddr(),unionTypeUrl.getTypeId(),unionTypeUrl.getName(),unionTypeUrl.getSort());
    }

    public void updateUnionTypeUrl(UnionTypeUrl unionTypeUrl){
        MultipleDataSource.setDataSourceKey("gameDBDS");
        unionTypeUrlMapper.updateUnionTypeUrl(unionTypeUrl);
    }

    /**
     * Returns a list for the given id, unlike findUnionTypeByID, which returns a single entry.
     */
    public List<UnionTypeUrl> findUnionTypeByUnionId(int keyid) {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        return unionTypeUrlMapper.findUnionTypeByUnionId(keyid);
    }
    public List<UnionTypeUrl> findUnionTypeForAll() {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        return unionTypeUrlMapper.findUnionTypeForAll();
    }
}
