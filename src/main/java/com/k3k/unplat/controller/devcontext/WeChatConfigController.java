/*
 * Serves the admin screen for WeChat configuration records under the wechatconfig path. view
 * returns the page, and query, insert, update and delete read plain request parameters, pass them
 * to WeChatConfigService and write its result back as JSON through ServletUtils. query answers in
 * the sEcho/aaData/iTotalRecords shape of the legacy DataTables server-side protocol, while the
 * write endpoints only relay the integer code the service returns. The only state is the injected
 * service, so the endpoints can be called in any order.
 */
package com.k3k.unplat.controller.devcontext;

import com.k3k.unplat.entity.devcontext.WeChatConfig;
import com.k3k.unplat.service.devcontext.WeChatConfigService;
import com.k3k.unplat.utils.ServletUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 微信配置、相关业务功能
 *
 */
@Controller
@RequestMapping(value = "wechatconfig")
public class WeChatConfigController {

    private static final Log LOGGER = LogFactory.getLog(WeChatConfigController.class);

    @Autowired
    private WeChatConfigService weChatConfigService;

    /**
     * 分页查询微信配置，根据Appid
     */
    @RequestMapping(value = "query")
    public void query(HttpServletRequest request, HttpServletResponse response) {
        String logId = "[wechatconfig/query]";
        // Holds the iDisplayStart offset, not a total. Integer.parseInt throws
        // NumberFormatException when the parameter is missing or not a number, so the request
        // fails before any query runs.
        int iTotalRecords = Integer.parseInt(request.getParameter("iDisplayStart")); //开始于
        int iDisplayLength = Integer.parseInt(request.getParameter("iDisplayLength")); //每一页长度
        String appid = request.getParameter("appid");
        LOGGER.info(logId + "  iTotalRecords:" + iTotalRecords + "   iDisplayLength:" + iDisplayLength + "   appid:" + appid);
        // The service receives the start offset, page length and appid filter; with
        // iDisplayStart=20 and iDisplayLength=10 the table is asking for its third page.
        List<WeChatConfig> retList = weChatConfigService.query(iTotalRecords, iDisplayLength, appid);
        // The count comes from a second service call with the same appid filter, and that one
        // number is reported as both the total and the filtered total below.
        int pageSize = weChatConfigService.queryPageSize(appid);
        Map<String, Object> ret = new HashMap<String, Object>();
        // sEcho is echoed back as received so the table can match this reply to its request.
        ret.put("sEcho", request.getParameter("sEcho"));
        ret.put("aaData", retList);
        ret.put("iTotalRecords", pageSize);
        ret.put("iTotalDisplayRecords", pageSize);
        ServletUtils.responseJson(response, ret);
    }

    /**
     * 根据ID删除配置
     */
    @RequestMapping(value = "delete")
    public void delete(HttpServletRequest request, HttpServletResponse response) {
        String logId = "[wechatconfig/delete]";
        String id = request.getParameter("id");
        LOGGER.info(logId + "   id:" + id);
        int code = weChatConfigService.delete(id);
        JSONObject retJson = new JSONObject();
        retJson.put("code", code);
        ServletUtils.responseJson(response, retJson);
    }

    /**
     * 增加新的微信配置
     */
    @RequestMapping(value = "insert")
    public void insert(HttpServletRequest request, HttpServletResponse response) {
        String logId = "[wechatconfig/insert]";
        String appid = request.getParameter("appid");
        String appSecret = request.getParameter("appsecret");
        String partnerid = request.getParameter("partnerid");
        String partnerkey = request.getParameter("partnerkey");
        String desc = request.getParameter("desc");
        // appsecret and partnerkey are read but left out of this log line, unlike appid, partnerid
        // and desc.
        LOGGER.info(logId + "  appid:" + appid + "   partnerid:" + partnerid + "  desc:" + desc);
        // Parameters are passed without checks, so a missing one reaches the service as null; the
        // service's integer result goes back to the client as code.
        int code = weChatConfigService.insert(appid, appSecret, partnerid, partnerkey, desc);
        JSONObject retJson = new JSONObject();
        retJson.put("code", code);
        ServletUtils.responseJson(response, retJson);
    }

    /**
     * 根据id修改微信配置
     */
    @RequestMapping(value = "update")
    public void update(HttpServletRequest request, HttpServletResponse response) {
        String logId = "[wechatconfig/update]";
        String id = request.getParameter("id");
        String appid = request.getParameter("appid");
        String appSecret = request.getParameter("appsecret");
        String partnerid = request.getParameter("partnerid");
        String partnerkey = request.getParameter("partnerkey");
        String desc = request.getParameter("desc");
        LOGGER.info(logId + "  id:" + id + "  appid:" + appid + "   partnerid:" + partnerid + "  desc:" + desc);
        // Each field is passed as read together with id, so a field left out of the request
        // reaches the service as null.
        int code = weChatConfigService.update(id, appid, appSecret, partnerid, partnerkey, desc);

        JSONObject retJson = new JSONObject();
        retJson.put("code", code);
        ServletUtils.responseJson(response, retJson);
    }

    /**
     * 打开“微信公众号配置”页面
     */
    @RequestMapping(value = "view")
    public String view() {
        // Spring resolves this logical name to the configuration page through its view resolver.
        return "admin/devcontext/wechatconfig";
    }
}
