/*
 * Backs an admin page of game categories: the view handler returns the template, query feeds a
 * DataTables grid through GamecateService.findPage, and delete and save change single categories.
 * Save checks the category name and sortid before calling the service and answers result 1 with a
 * specific message when they fail. Every write endpoint replies through ServletUtils.responseJson
 * with result 0 on success and 1 on any failure.
 */
package com.k3k.unplat.controller.webmg;

import com.k3k.unplat.entity.webmg.Gamecate;
import com.k3k.unplat.service.webmg.GamecateService;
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
@RequestMapping(value = "gamecate")
public class GamecateController {
    private static final Log LOGGER = LogFactory.getLog(GamecateController.class);
    @Autowired
    private GamecateService gamecateService;
    
    @RequestMapping(value = "view")
    public  ModelAndView newcatelist() {
        ModelAndView mav = new ModelAndView();
        mav.setViewName("admin/webmgn/gamecate");
        return mav;
    }
    
    @RequestMapping(value = "query",method = RequestMethod.POST)
    public void query(Page<Gamecate> page, Gamecate filter, HttpServletRequest request, HttpServletResponse response) {
        // A missing or non-integer paging parameter makes parseInt throw before any JSON is
        // written, and a length of 0 fails in the division below.
        int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
        // For the first page, iDisplayStart 0 with iDisplayLength 25 gives (0 + 25) / 25 = 1.
        int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
        // DataTables row offset -> 1-based page number
        page.setPage((startIndex + pageSize) / pageSize);
        page.setPageSize(pageSize);
        page = gamecateService.findPage(page, filter);
        Map<String, Object> ret = new HashMap<String, Object>();
        LOGGER.info("Page Total Rows:" + page.getTotalRows());
        // The response keys follow the DataTables server-side format; both totals carry the same
        // count, so the grid never shows a filtered-from figure.
        ret.put("sEcho", request.getParameter("sEcho"));
        ret.put("aaData", page.getResults());
        ret.put("iTotalRecords", page.getTotalRows());
        ret.put("iTotalDisplayRecords", page.getTotalRows());
        ServletUtils.responseJson(response, ret);
    }
    @RequestMapping(value = "delete")
    public void delete(HttpServletRequest request, HttpServletResponse response) {
        String id = request.getParameter("id");
        LOGGER.info("DELETE GAMECATE ID:" + id);
        Map<String, Object> ret = new HashMap<String, Object>();
        try {
            // The id is passed as a raw string with no check here; any exception from the service
            // becomes result 1.
            gamecateService.delete(id);
            ret.put("result", 0);
            ret.put("message", "操作成功！");
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            ret.put("result", 1);
            ret.put("message", "操作失败");
        }
        ServletUtils.responseJson(response, ret);
    }
    @RequestMapping(value = "save")
    public void save(@RequestBody Gamecate gamecate,HttpServletResponse response) {
        LOGGER.info("Save GAMECATE : " + gamecate.getCategoryname() + ";" + gamecate.getSortid() + ";" +gamecate.getId());
        Map<String, Object> ret = new HashMap<String, Object>();
        // Checks run in order: blank fields first, then the numeric rule, each with its own
        // message, and save is reached only when both pass.
        if (StringUtils.isBlank(gamecate.getCategoryname())||StringUtils.isBlank(gamecate.getSortid())) {
            ret.put("result", 1);
            ret.put("message", "请填写完整信息");
        } else {
            // isNumeric accepts digits only, so "12" passes while "-1", "1.5" or " 3" are
            // rejected; blank values were already refused above.
            if (!StringUtils.isNumeric(gamecate.getSortid())) {
                ret.put("result", 1);
                ret.put("message", "排序ID必须为数字");
            } else {
                try {
                    // Only the name and sortid were checked; every other field, including id,
                    // reaches save as bound from the JSON body.
                    gamecateService.save(gamecate);
                    ret.put("result", 0);
                    ret.put("message", "操作成功！");
                } catch (Exception e) {
                    LOGGER.error(e.getMessage(), e);
                    ret.put("result", 1);
                    ret.put("message", "操作失败");
                }
            }
         
        }
        ServletUtils.responseJson(response, ret);
    }
    
}
