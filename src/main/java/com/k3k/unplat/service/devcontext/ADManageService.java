/*
 * Manages ad entries (union id, child union id, kind id and image URL) through a paged query, a
 * count, insert, update and delete against "gameloggerDBDS". Every method switches the
 * MultipleDataSource key to that source, makes one ADManageMapper call and holds the result in a
 * local. It then sets the key to "gameDBDS" before returning.
 */
package com.k3k.unplat.service.devcontext;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.devcontext.ADManageMapper;
import com.k3k.unplat.entity.devcontext.ADManage;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ADManageService {
    @Autowired
    private ADManageMapper adManageMapper;

    /**
     * 广告管理  iDisplayStart,iDisplayLength用于分页
     *
     * @param iDisplayStart 分页查询
     * @param iDisplayLength
     */
    public List<ADManage> query(int iDisplayStart, int iDisplayLength) {
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        // The result is stored in a local because the return has to come after the key is set back
        // to "gameDBDS".
        List<ADManage> result = adManageMapper.query(iDisplayStart, iDisplayLength);
        // If the mapper throws, this line is skipped and the key is left at "gameloggerDBDS".
        MultipleDataSource.setDataSourceKey("gameDBDS");
        return result;
    }

    /**
     * 广告管理统计条数
     */
    public int queryPageSize() {
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        int code = adManageMapper.queryPageSize();
        MultipleDataSource.setDataSourceKey("gameDBDS");
        return code;
    }

    /**
     * 刪除广告
     * @param id
     */
    public int delete(String id) {
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        int code =  adManageMapper.delete(id);
        MultipleDataSource.setDataSourceKey("gameDBDS");
        return code;
    }

    /**
     * 新增广告
     * @param unid
     * @param childunid
     * @param kindid
     * @param imgUrl
     */
    public int insert(String unid, String childunid, String kindid, String imgUrl) {
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        int code =  adManageMapper.insert(unid, childunid, kindid, imgUrl);
        MultipleDataSource.setDataSourceKey("gameDBDS");
        return code;
    }

    /**
     * 编辑广告
     * @param id
     * @param unid
     * @param childunid
     * @param kindid
     * @param imgUrl
     */
    public int update(String id, String unid, String childunid, String kindid,String imgUrl) {
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        // id selects the row and the other four values are passed as strings in the same order as
        // insert, with id placed first.
        int code =  adManageMapper.update(id,unid, childunid, kindid, imgUrl);
        MultipleDataSource.setDataSourceKey("gameDBDS");
        return code;
    }
}
