/*
 * Manages WeChat configuration rows (appid, app secret, partner id, partner key, description)
 * through WeChatConfigMapper with paged query, count, insert, update and delete. Every method sets
 * the gameloggerDBDS key and returns the mapper's result unchanged. The key is never set back, and
 * the class has no transaction annotation.
 */
package com.k3k.unplat.service.devcontext;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.devcontext.WeChatConfigMapper;
import com.k3k.unplat.entity.devcontext.WeChatConfig;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WeChatConfigService {

    @Autowired
    private WeChatConfigMapper weChatConfigMapper;

    public List<WeChatConfig> query(int iTotalRecords, int iDisplayLength, String appid) {
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        // appid goes to the mapper alongside both paging numbers. queryPageSize takes an appid
        // too, so passing the same value to both keeps the count consistent with the page.
        List<WeChatConfig> list = weChatConfigMapper.query(iTotalRecords, iDisplayLength, appid);
        return list;
    }

    public int queryPageSize(String appid) {
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        int code = weChatConfigMapper.queryPageSize(appid);
        return code;
    }

    public int delete(String id) {
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        int code = weChatConfigMapper.delete(id);
        return code;
    }

    public int insert(String appid, String appSecret, String partnerid, String partnerkey, String desc) {
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        int code = weChatConfigMapper.insert(appid, appSecret, partnerid, partnerkey, desc);
        return code;
    }

    public int update(String id, String appid, String appSecret, String partnerid, String partnerkey, String desc) {
        MultipleDataSource.setDataSourceKey("gameloggerDBDS");
        int code = weChatConfigMapper.update(id, appid, appSecret, partnerid, partnerkey, desc);
        return code;
    }

}
