/*
 * Lists, counts, deletes and inserts union file list rows in "gameDBDS". Each method sets the data
 * source key before forwarding to UnionfileListMapper and returning its result.
 */
package com.k3k.unplat.service.clientconfig;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.clientconfig.UnionfileListMapper;
import com.k3k.unplat.entity.clientconfig.UnionfileList;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UnionfileListService {
    @Autowired
    private UnionfileListMapper unionfileListMapper;

    public List<UnionfileList> query(int iTotalRecords, int iDisplayLength) {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        return unionfileListMapper.query(iTotalRecords, iDisplayLength);
    }

    public int queryPageSize() {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        return unionfileListMapper.queryPageSize();
    }

    public int delete(String id) {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        return unionfileListMapper.delete(id);
    }

    /**
     * A new row is requested from the union id alone, passed as a string; the mapper receives no
     * other value.
     */
    public int insert(String unionid) {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        return unionfileListMapper.insert(unionid);
    }
}
