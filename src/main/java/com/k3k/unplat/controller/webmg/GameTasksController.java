/*
 * Serves an admin page of game tasks and its JSON endpoints: the view handler returns only the
 * page template, query feeds a DataTables grid, and enable and save change one task through
 * GameTasksService. Both write endpoints turn any exception into result 1 and answer through
 * ServletUtils.responseJson, so the client always gets a JSON body. Query has no such guard, so
 * its errors propagate to Spring instead.
 */
package com.k3k.unplat.controller.webmg;

import com.k3k.unplat.entity.webmg.GameTasks;
import com.k3k.unplat.service.webmg.GameTasksService;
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
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping(value = "gametasks")
public class GameTasksController {
    private static final Log LOGGER = LogFactory.getLog(GameTasksController.class);
    @Autowired
    private GameTasksService gameTasksService;
    
    @RequestMapping(value = "view")
    public  ModelAndView gameTasksList() {
        ModelAndView mav = new ModelAndView();
        mav.setViewName("admin/webmgn/gametasks");
        return mav;
    }
    
    @RequestMapping(value = "query",method = RequestMethod.POST)
    public void query(Page<GameTasks> page, GameTasks filter, HttpServletRequest request, HttpServletResponse response) {
        // Both paging values must be present integers: a missing or non-numeric one makes parseInt
        // throw, and an iDisplayLength of 0 makes the division below throw ArithmeticException.
        int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
        // With iDisplayStart 20 and iDisplayLength 10 the page below is (20 + 10) / 10 = 3; an
        // offset that is not a multiple of the length rounds down, so 25 also gives page 3.
        int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
        // DataTables row offset -> 1-based page number
        page.setPage((startIndex + pageSize) / pageSize);
        page.setPageSize(pageSize);
        // The Page returned by findPage, not the bound one, supplies the results and row count
        // written to the response.
        page = gameTasksService.findPage(page, filter);
        Map<String, Object> ret = new HashMap<String, Object>();
        LOGGER.info("Page Total Rows:" + page.getTotalRows());
        // sEcho goes back unchanged so the grid can match the reply to its request; both totals
        // get the same count, so filtered and unfiltered sizes are reported as equal.
        ret.put("sEcho", request.getParameter("sEcho"));
        ret.put("aaData", page.getResults());
        ret.put("iTotalRecords", page.getTotalRows());
        ret.put("iTotalDisplayRecords", page.getTotalRows());
        ServletUtils.responseJson(response, ret);
    }
    @RequestMapping(value = "enable")
    public void enableUpdate(HttpServletRequest request, HttpServletResponse response) {
        String id = request.getParameter("id");
        String enable = request.getParameter("enable");
        LOGGER.info("UPDATE Tasks ID:" + id + " Enable:" +enable);
        Map<String, Object> ret = new HashMap<String, Object>();
        try {
            // Both parameters reach the service as raw strings in (enable, id) order with no check
            // here; a bad value shows up only if the service throws, which yields result 1.
            gameTasksService.enableUpdate(enable, id);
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
    public void addGoods(@RequestBody GameTasks gameTasks,HttpServletResponse response) {
        // The task arrives as a JSON request body and goes to tasksUpdate without validation; the
        // log line records only needPlayTime and taskScore.
        LOGGER.info("GAME TASK EDIT: TIME "+ gameTasks.getNeedPlayTime() + "; SCORE "+ gameTasks.getTaskScore());
        Map<String, Object> ret = new HashMap<String, Object>();
        try {
            gameTasksService.tasksUpdate(gameTasks);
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
