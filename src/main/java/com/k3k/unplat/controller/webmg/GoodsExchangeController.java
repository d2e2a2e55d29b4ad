/*
 * Backs an admin page of goods exchange records: the view handler returns the template, query
 * feeds a DataTables grid through GoodsExchangeService.findPage, and update sets the state of one
 * record. Query reads the DataTables paging parameters, turns them into a page number and returns
 * the results with the DataTables keys. Update replies result 0 on success or 1 on any exception,
 * through ServletUtils.responseJson.
 */
package com.k3k.unplat.controller.webmg;

import com.k3k.unplat.entity.webmg.GoodsExchange;
import com.k3k.unplat.service.webmg.GoodsExchangeService;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.ServletUtils;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping(value = "goodsexchange")
public class GoodsExchangeController {
    private static final Log LOGGER = LogFactory.getLog(GoodsExchangeController.class);
    @Autowired
    private GoodsExchangeService goodsExchangeService;
    
    @RequestMapping(value = "view")
    public  ModelAndView exchangelist() {
        ModelAndView mav = new ModelAndView();
        mav.setViewName("admin/webmgn/goodexchangelist");
        return mav;
    }
    
    @RequestMapping(value = "query",method = RequestMethod.POST)
    public void query(Page<GoodsExchange> page, GoodsExchange filter, HttpServletRequest request, HttpServletResponse response) {
        // Missing or non-integer paging values make parseInt throw, and a length of 0 fails in the
        // division below.
        int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
        // iDisplayStart 30 with iDisplayLength 15 gives page (30 + 15) / 15 = 3.
        int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
        // DataTables row offset -> 1-based page number
        page.setPage((startIndex + pageSize) / pageSize);
        page.setPageSize(pageSize);
        page = goodsExchangeService.findPage(page, filter);
        Map<String, Object> ret = new HashMap<String, Object>();
        LOGGER.info("Page Total Rows:" + page.getTotalRows());
        // sEcho is returned as received, and both totals carry the same count.
        ret.put("sEcho", request.getParameter("sEcho"));
        ret.put("aaData", page.getResults());
        ret.put("iTotalRecords", page.getTotalRows());
        ret.put("iTotalDisplayRecords", page.getTotalRows());
        ServletUtils.responseJson(response, ret);
    }
    @RequestMapping(value = "update")
    public void update(HttpServletRequest request, HttpServletResponse response) {
        String id = request.getParameter("id");
        String states = request.getParameter("states");
        LOGGER.info("UPDATE GAMECATE ID:" + id + " STATE:" +states);
        Map<String, Object> ret = new HashMap<String, Object>();
        try {
            // The id and states reach the service as raw strings with no check here; any exception
            // it throws becomes result 1.
            goodsExchangeService.update(id, states);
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
