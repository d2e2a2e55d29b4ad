/*
 * Backs the WeChat share configuration admin page under the WeChatShareConfig path. view returns
 * the page, and the other four endpoints turn request parameters into calls on
 * WeChatShareConfigService. query filters by unid and childunid and replies in the legacy
 * DataTables server-side JSON shape. insert, update and delete hand the service's integer result
 * to ServletUtils.responseJsonForCode. The only state is the injected service, so the endpoints
 * need no call order.
 */
package com.k3k.unplat.controller.devcontext;

import com.k3k.unplat.entity.devcontext.WeChatShare;
import com.k3k.unplat.service.gamemanage.WeChatShareConfigService;
import com.k3k.unplat.utils.ServletUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 微信分享配置，相关业务业务类
 *
 */
@Controller
@RequestMapping(value = "WeChatShareConfig")
public class WeChatShareConfigController {

    private static final Log LOGGER = LogFactory.getLog(WeChatShareConfigController.class);

    @Autowired
    private WeChatShareConfigService weChatShareConfigService;

    /**
     * 分页查询微信分享配置：接收iDisplayStart（开始位置）和iDisplayLength（每页的长度）
     */
    @RequestMapping(value = "query")
    public void query(HttpServletRequest request, HttpServletResponse response) {
        String logId = "[WeChatShareConfig/query]";
        // The variable named iTotalRecords carries the iDisplayStart offset. A missing or
        // non-numeric value makes Integer.parseInt throw before the service is called.
        int iTotalRecords = Integer.parseInt(request.getParameter("iDisplayStart")); //开始于
        int iDisplayLength = Integer.parseInt(request.getParameter("iDisplayLength")); //每一页长度
        String unid = request.getParameter("unid");
        String childunid = request.getParameter("childunid");
        LOGGER.info(logId + "  unid:" + unid + "   childunid:" + childunid + " iTotalRecords:" + iTotalRecords + "  iDisplayLength:" + iDisplayLength);
        // The argument order differs from the count call below: filters come first, then offset
        // and page length, so the first ten rows are unid, childunid, 0, 10.
        List<WeChatShare> retList = weChatShareConfigService.query(unid, childunid, iTotalRecords, iDisplayLength);
        // This counts with the same unid and childunid filters as the rows query, and the one
        // number fills both total fields.
        int pageSize = weChatShareConfigService.queryPageSize(unid, childunid);
        Map<String, Object> ret = new HashMap<String, Object>();
        ret.put("sEcho", request.getParameter("sEcho"));
        ret.put("aaData", retList);
        ret.put("iTotalRecords", pageSize);
        ret.put("iTotalDisplayRecords", pageSize);
        ServletUtils.responseJson(response, ret);
    }

    /**
     * 根据微信分享配置ID 删除指定微信分享配置
     */
    @RequestMapping(value = "delete")
    public void delete(HttpServletRequest request, HttpServletResponse response) {
        String logId = "[WeChatShareConfig/delete]";
        String id = request.getParameter("id");
        // The id is appended straight after the prefix with no separator, so id 42 is logged as
        // "[WeChatShareConfig/delete]42".
        LOGGER.info(logId + id);
        int code = weChatShareConfigService.delete(id);
        ServletUtils.responseJsonForCode(response, code);
    }

    /**
     * 根据unid childunid kindid imgUrl returnUrl
     * 添加微信分享配置的功能
     */
    @RequestMapping(value = "insert")
    public void insert(HttpServletRequest request, HttpServletResponse response) {
        String logId = "[WeChatShareConfig/insert]";
        String unid = request.getParameter("unid");
        String childunid = request.getParameter("childunid");
        String kindid = request.getParameter("kindid");
        String imgUrl = request.getParameter("imgUrl");
        String returnUrl = request.getParameter("returnUrl");
        LOGGER.info(logId + "  unid:" + unid + "  childunid:" + childunid + "  kindid:" + kindid + "  imgUrl:" +
                imgUrl + "  returnUrl:" + returnUrl);
        // All five values go to the service as read, with no blank check here; absent parameters
        // arrive as null.
        int code = weChatShareConfigService.insert(unid, childunid, kindid, imgUrl, returnUrl);
        ServletUtils.responseJsonForCode(response, code);
    }

    /**
     * 根据WeChatShare ID 以及 imgUrl returnUrl
     * 更新微信分享配置信息
     */
    @RequestMapping(value = "update")
    public void update(HttpServletRequest request, HttpServletResponse response) {
        String logId = "[WeChatShareConfig/update]";
        String id = request.getParameter("id");
        String imgUrl = request.getParameter("imgUrl");
        String returnUrl = request.getParameter("returnUrl");
        LOGGER.info(logId + "  id:" + id + "  imgUrl:" + imgUrl + "  returnUrl:" + returnUrl);
        // Only id, imgUrl and returnUrl are sent to the service, so this endpoint cannot change
        // unid, childunid or kindid.
        int code = weChatShareConfigService.update(id, imgUrl, returnUrl);
        ServletUtils.responseJsonForCode(response, code);
    }

    /**
     * 加载 wechatshareconfig 页面
     */
    @RequestMapping(value = "view")
    public String view() {
        // Spring resolves this logical view name to the share configuration page.
        return "admin/devcontext/wechatshareconfig";
    }
}
