/*
 * Forwards WeChat share configuration reads and writes to WeChatShareConfigMapper under the
 * "gameloggerDBDS" data source key and returns the mapper's int or list result unchanged. Listing
 * and counting filter by the unid and childunid pair. Update and delete address a single row by
 * id.
 */
package com.k3k.unplat.service.gamemanage;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.gamemanage.WeChatShareConfigMapper;
import com.k3k.unplat.entity.devcontext.WeChatShare;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WeChatShareConfigService {
    @Autowired
    private WeChatShareConfigMapper weChatShareConfigMapper;

    /**
     * This method selects the game logger data source key before its mapper call.
     */
    public int delete(String id) {
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return weChatShareConfigMapper.delete(id);
    }

    public List<WeChatShare> query(String unid, String childunid, int iTotalRecords, int iDisplayLength) {
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        // The two int arguments go to the mapper unchanged; queryPageSize takes the same unid and
        // childunid filter without them.
        return weChatShareConfigMapper.query(unid, childunid, iTotalRecords, iDisplayLength);
    }

    public int queryPageSize(String unid, String childunid) {
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return weChatShareConfigMapper.queryPageSize(unid, childunid);
    }

    public int insert(String unid, String childunid, String kindid, String imgUrl, String returnUrl) {
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        return weChatShareConfigMapper.insert(unid, childunid, kindid, imgUrl, returnUrl);
    }

    public int update(String id, String imgUrl, String returnUrl) {
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        // Only the image and return URLs can be changed here; the unid, childunid and kindid set
        // on insert are not touched.
        return weChatShareConfigMapper.update(id, imgUrl, returnUrl);
    }
}
