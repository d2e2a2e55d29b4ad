/*
 * Returns the union name stored for an integer id, after setting the "gameDBDS" key on
 * MultipleDataSource before the UnionNameMapper call.
 */
package com.k3k.unplat.service.clientconfig;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.clientconfig.UnionNameMapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UnionNameService {
    @Autowired
    private UnionNameMapper unionNameMapper;

    public String findUnionNameById(int id){
        MultipleDataSource.setDataSourceKey("gameDBDS");
        return unionNameMapper.findUnionNameById(id);
    }
}
