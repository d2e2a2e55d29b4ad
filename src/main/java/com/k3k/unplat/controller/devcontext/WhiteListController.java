package com.k3k.unplat.controller.devcontext;

import com.k3k.unplat.entity.devcontext.WhiteList;
import com.k3k.unplat.service.devcontext.WhiteListService;
import com.k3k.unplat.utils.MobileitfUtils;
import com.k3k.unplat.utils.ServletUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * Manages an IP whitelist from the admin pages; each method carries its full request path because
 * the class has no base mapping. query returns every entry from WhiteListService.findAll at once.
 * add takes a JSON body, checks it and stores it with the current time, and delete removes an
 * entry by numeric id. add and delete reply with code 0 on success and 1 on failure, plus a
 * message. They catch service exceptions, so a service error still produces a code 1 reply.
 */
@Controller
public class WhiteListController {

    private static final Log LOGGER = LogFactory.getLog(WhiteListController.class);

    @Autowired
    private WhiteListService whiteListService;

    // 访问页面
    @RequestMapping(value = "devcontext/whitelist/page")
    public String white() {
        return "admin/devcontext/whitelist";
    }

    @RequestMapping(value = "devcontext/whitelist/query")
    public void query(HttpServletRequest request, HttpServletResponse response) {
        // No paging happens here: every row is loaded and both totals are the list size, so any
        // iDisplayStart or iDisplayLength sent by the table is ignored.
        List<WhiteList> list = whiteListService.findAll();
        Map<String, Object> ret = new HashMap<String, Object>();
        ret.put("sEcho", request.getParameter("sEcho"));
        ret.put("aaData", list);
        ret.put("iTotalRecords", list.size());
        ret.put("iTotalDisplayRecords", list.size());
        ServletUtils.responseJson(response, ret);
    }

    @RequestMapping(value = "devcontext/whitelist/add", consumes = {"application/json"})
    public void add(@RequestBody WhiteList obj, HttpServletRequest request, HttpServletResponse response) {
        String prefix = "[devcontext/whitelist/add]";
        LOGGER.info(prefix + " " + obj.getRegip() + " " + obj.getDesc());
        JSONObject ret = new JSONObject();
        // Both IP and description are required. A blank or whitespace-only value ends the request
        // with code 1 before the format check.
        if (StringUtils.isBlank(obj.getRegip()) || StringUtils.isBlank(obj.getDesc())) {
            ret.put("code", 1);
            ret.put("msg", "请输入IP和描述");
            ServletUtils.responseJson(response, ret);
            return;
        }
        if (!MobileitfUtils.isMatch(obj.getRegip(), "^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\.(00?\\d|1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(00?\\d|1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(00?\\d|1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$")) {
            ret.put("code", "1");
            ret.put("msg", "无效IP");
            ServletUtils.responseJson(response, ret);
            return;
        }
        try {
            // The add time is set here on the server, replacing any addtime sent in the body.
            obj.setAddtime(new Date());
            // Any exception from the service is caught below, logged with its stack trace and
            // turned into code 1 with a retry message.
            whiteListService.insertOrUpdate(obj, true);
            ret.put("code", 0);
            ret.put("msg", "添加成功");
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            ret.put("code", 1);
            ret.put("msg", "系统出错，稍后重试");
        }
        ServletUtils.responseJson(response, ret);
    }

    @RequestMapping(value = "devcontext/whitelist/delete")
    public void delete(HttpServletRequest request, HttpServletResponse response) {
        String prefix = "[devcontext/whitelist/delete]";
        JSONObject ret = new JSONObject();
        String id = request.getParameter("id");
        // isBlank is checked first because commons-lang isNumeric treats an empty string as
        // numeric. Together the two checks allow only digit strings, with no sign or decimal
        // point.
        if (StringUtils.isBlank(id) || !StringUtils.isNumeric(id)) {
            ret.put("code", 1);
            ret.put("msg", "删除失败");
            LOGGER.info(prefix + " 参数非法");
            ServletUtils.responseJson(response, ret);
            return;
        }
        try {
            // A digit string too long for an int, such as "99999999999", passes the check above
            // but makes Integer.parseInt throw, and the catch turns that into code 1.
            whiteListService.deleteById(Integer.parseInt(id));
            ret.put("code", 0);
            ret.put("msg", "删除成功");
        } catch (Exception e) {
            ret.put("code", 1);
            ret.put("msg", "删除失败");
            LOGGER.error(e.getMessage(), e);
        }
        ServletUtils.responseJson(response, ret);
    }
}
