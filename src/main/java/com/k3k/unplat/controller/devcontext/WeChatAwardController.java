/*
 * Serves an admin page for WeChat award records and JSON endpoints to page, save and delete them
 * through WeChatAwardService. Query turns the table's row offset into a page number and returns
 * the rows with a total count. Save checks the union and child union ids before choosing update or
 * insert, and delete parses the id inside its try block. Save and delete reply with result 0 on
 * success, or 1 with a message on failure.
 */
package com.k3k.unplat.controller.devcontext;

import com.k3k.unplat.entity.devcontext.WeChatAward;
import com.k3k.unplat.service.devcontext.WeChatAwardService;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.ServletUtils;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("wechataward")
public class WeChatAwardController {

    private static final Log LOGGER = LogFactory.getLog(WeChatAwardController.class);

    @Autowired
    private WeChatAwardService weChatAwardService;

    @RequestMapping(value = "view")
    public ModelAndView view() {
        ModelAndView mav = new ModelAndView();
        mav.setViewName("admin/devcontext/wechat_award");
        return mav;
    }

    @RequestMapping(value = "query", method = RequestMethod.POST)
    public void query(Page<WeChatAward> page, WeChatAward filter, HttpServletRequest request, HttpServletResponse response) {
        int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
        int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
        // Converts the offset to a 1-based page: offset 0 with length 25 gives 1, and offset 50
        // gives (50 + 25) / 25 = 3; a length of 0 throws ArithmeticException, which is not caught.
        page.setPage((startIndex + pageSize) / pageSize);
        page.setPageSize(Integer.parseInt(request.getParameter("iDisplayLength")));
        page = weChatAwardService.findPage(filter, page);
        Map<String, Object> ret = new HashMap<String, Object>();
        // sEcho goes back unchanged, and the single total count fills both total fields.
        ret.put("sEcho", request.getParameter("sEcho"));
        ret.put("aaData", page.getResults());
        ret.put("iTotalRecords", page.getTotalRows());
        ret.put("iTotalDisplayRecords", page.getTotalRows());
        ServletUtils.responseJson(response, ret);
    }

    @RequestMapping(value = "save")
    public void save(@RequestBody WeChatAward filter, HttpServletResponse response) {
        // Logs every field that save uses, including the prop id and counts, which reach the
        // service without any check here.
        LOGGER.info(
                new StringBuilder("Save WeChat Award : ").append(filter.getId())
                        .append(";").append(filter.getUnid())
                        .append(";").append(filter.getChildunid())
                        .append(";").append(filter.getPropid())
                        .append(";").append(filter.getRegpropnum())
                        .append(";").append(filter.getRecpropnum())
                        .append(";").append(filter.getRecregpropnum())
                        .append(";").append(filter.getSharepropnum())
                        .toString());
        Map<String, Object> ret = new HashMap<String, Object>();
        // Only the union and child union ids are validated: first for blanks, then for digits only
        // through isNumeric, so negative or decimal values get the parameter-error message.
        if (StringUtils.isBlank(filter.getUnid()) || StringUtils.isBlank(filter.getChildunid())) {
            ret.put("result", 1);
            ret.put("message", "请填写完整信息");
        }
        else if (!StringUtils.isNumeric(filter.getChildunid()) || !StringUtils.isNumeric(filter.getUnid())) {
            ret.put("result", 1);
            ret.put("message", "参数错误");
        }
        else {
            try {
                // A positive id updates an existing row; an id of 0 or below inserts a new one.
                if (filter.getId() > 0) {
                    weChatAwardService.update(filter);
                } else {
                    weChatAwardService.insert(filter);
                }
                ret.put("result", 0);
                ret.put("message", "操作成功！");
            }
            catch (Exception e) {
                // Exceptions from the service become result 1, so a JSON reply is still written.
                LOGGER.error(e.getMessage(), e);
                ret.put("result", 1);
                ret.put("message", "操作失败");
            }
        }
        ServletUtils.responseJson(response, ret);
    }

    @RequestMapping(value = "delete")
    public void delete(HttpServletRequest request, HttpServletResponse response) {
        String id = request.getParameter("id");
        LOGGER.info(new StringBuilder("DELETE WECHAT AWARD ID:").append(id).toString());
        Map<String, Object> ret = new HashMap<String, Object>();
        try {
            // Parsing happens inside the try, so a missing or non-numeric id yields result 1
            // rather than an uncaught NumberFormatException.
            weChatAwardService.delete(Integer.valueOf(id));
            ret.put("result", 0);
            ret.put("message", "操作成功！");

        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            ret.put("result", 1);
            ret.put("message", "操作失败");
        }
        ServletUtils.responseJson(response, ret);
    }

}
