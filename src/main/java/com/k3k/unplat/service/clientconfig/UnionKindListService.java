/*
 * Reads and writes union kind list entries and supplies the related lookup lists (type lists, type
 * URLs, kind URLs and servers), all against "gameDBDS". Every method sets that key on
 * MultipleDataSource before its single UnionKindListMapper call. The insert, update and delete
 * methods return void, so the caller gets no row count from them.
 */
package com.k3k.unplat.service.clientconfig;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.clientconfig.UnionKindListMapper;
import com.k3k.unplat.entity.clientconfig.UnionKindUrl;
import com.k3k.unplat.entity.gamemanage.ServerList;
import com.k3k.unplat.entity.gamemanage.UnionKindList;
import com.k3k.unplat.entity.gamemanage.UnionTypeList;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UnionKindListService {
    @Autowired
    private UnionKindListMapper unionKindListMapper;

    /**
     * Unpacks the entity into five separate mapper arguments: union id, name, type id, kind id and
     * sort. Any other field set on unionKindList is not passed to this insert.
     */
    public void insertUnionKindList(UnionKindList unionKindList){
        MultipleDataSource.setDataSourceKey("gameDBDS");
        unionKindListMapper.insertUnionKindList(unionKindList.getUnionId(),unionKindList.getName(),unionKindList.getTypeId(),unionKindList.getKindId(),unionKindList.getSort());
    }
    public List<UnionTypeList> getUnionTypeList(int paramid){
        MultipleDataSource.setDataSourceKey("gameDBDS");
        return unionKindListMapper.getUnionTypeList(paramid);
    }

    public UnionKindList findUnionKindListByID(int keyid){
        MultipleDataSource.setDataSourceKey("gameDBDS");
        return unionKindListMapper.findUnionKindListByID(keyid);
    }

    /**
     * Unlike insert, the whole entity is handed to the mapper, so the mapper's update decides
     * which fields are written.
     */
    public void updateUnionKindList(UnionKindList unionKindList){
        MultipleDataSource.setDataSourceKey("gameDBDS");
        unionKindListMapper.updateUnionKindList(unionKindList);
    }

    public void deleteUnionKindForId(int keyid){
        MultipleDataSource.setDataSourceKey("gameDBDS");
        unionKindListMapper.deleteUnionKindForId(keyid);
    }

    /**
     * Returns a list for a union id, unlike findUnionKindListByID, which takes a keyid and returns
     * one record.
     */
    public List<UnionKindList> findUnionKindByID(int unionId){
        MultipleDataSource.setDataSourceKey("gameDBDS");
        return unionKindListMapper.findUnionKindByID(unionId);
    }

    /**
     * Forwards to the mapper's lower-case findunionTypeList with the union id and type id, in that
     * order.
     */
    public List<UnionTypeList> findUnionTypeList(int unionId,int typeid){
        MultipleDataSource.setDataSourceKey("gameDBDS");
        return unionKindListMapper.findunionTypeList(unionId,typeid);
    }
    public List<UnionTypeList> findUnionTypeListForAll(){
        MultipleDataSource.setDataSourceKey("gameDBDS");
        return unionKindListMapper.findUnionTypeListForAll();
    }
    public List<UnionKindList> findUnionKindListForAll(){
        MultipleDataSource.setDataSourceKey("gameDBDS");
        return unionKindListMapper.findUnionKindListForAll();
    }

    public List<ServerList> findServerListForAll(){
        MultipleDataSource.setDataSourceKey("gameDBDS");
        return unionKindListMapper.findServerListForAll();
    }
    public List<UnionKindUrl> findUnionKindForAll(){
        MultipleDataSource.setDataSourceKey("gameDBDS");
        return unionKindListMapper.findUnionKindForAll();
    }
}
