/*
 * Pages through minus-point account view rows: query returns one page of ViewMinuspointaccounts
 * filtered by userCate, cate and desc, and queryPageSize counts the rows under the same filters.
 * Each method sets the data source key to gameDBDS and then passes its arguments unchanged to
 * AccountsMinusPointMapper.
 */
package com.k3k.unplat.service.gamemanage;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.gamemanage.AccountsMinusPointMapper;
import com.k3k.unplat.entity.gamemanage.ViewMinuspointaccounts;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AccountsMinusPointService {
    @Autowired
    private AccountsMinusPointMapper accountsMinusPointMapper;

    public List<ViewMinuspointaccounts> query(String userCate, String cate, String desc, int iTotalRecords, int iDisplayLength) {
        MultipleDataSource.setDataSourceKey("gameDBDS");

        return accountsMinusPointMapper.query(userCate, cate, desc, iTotalRecords, iDisplayLength);
    }

    public int queryPageSize(String userCate, String cate, String desc) {
        MultipleDataSource.setDataSourceKey("gameDBDS");

        return accountsMinusPointMapper.queryPageSize(userCate, cate, desc);
    }

}
