/*
 * Passes union type records, union kinds and server lists between callers and UnionTypeListMapper,
 * adding no logic beyond unpacking fields on insert. Every method first sets the data source key
 * to "gameDBDS", unlike the payment and monitor services, which use "gameloggerDBDS". The key is
 * set on each call rather than once, so any new method must also set it before its mapper call. No
 * method here is transactional.
 */
package com.k3k.unplat.service.gamemanage;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.gamemanage.UnionTypeListMapper;
import com.k3k.unplat.entity.gamemanage.ServerList;
import com.k3k.unplat.entity.gamemanage.UnionKindList;
import com.k3k.unplat.entity.gamemanage.UnionTypeList;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UnionTypeListService {

    @Autowired
    private UnionTypeListMapper unionTypeListMapper;

    public void insertUnionType(UnionTypeList unionTypeList) {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        // Insert hands the mapper four separate fields rather than the object, so no other
        // UnionTypeList field is written here, while update passes the whole object.
        unionTypeListMapper.insertUnionType(unionTypeList.getUnionId(), unionTypeList.getName(), unionTypeList.getTypeId(), unionTypeList.getSort());
    }

    public UnionTypeList findUnionByID(int autoid) {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        return unionTypeListMapper.findUnionByID(autoid);
    }

    public void updateUnionType(UnionTypeList unionTypeList) {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        unionTypeListMapper.updateUnionType(unionTypeList);
    }

    public void deleteForId(int autoid) {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        unionTypeListMapper.deleteForId(autoid);
    }

    public List<UnionTypeList> getUnionTypeList(int fromunionid) {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        return unionTypeListMapper.getUnionTypeList(fromunionid);
    }

    public List<UnionKindList> findUnionKindList() {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        return unionTypeListMapper.findUnionKindList();
    }

    public List<ServerList> findServerList() {
        MultipleDataSource.setDataSourceKey("gameDBDS");
        return unionTypeListMapper.findServerList();
    }
}
