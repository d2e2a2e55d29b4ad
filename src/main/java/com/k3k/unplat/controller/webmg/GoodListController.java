/*
 * Backs an admin page for goods: the view handler loads the goods categories for the template,
 * query feeds a DataTables grid filtered by category, and save adds or edits one item. Save
 * validates required and numeric fields, then looks up the top category for the submitted category
 * through GoodscategoryService before calling GoodListService. Replies are JSON with result 0 on
 * success and 1 on a validation failure or a service exception.
 */
package com.k3k.unplat.controller.webmg;

import com.k3k.unplat.entity.webmg.GoodsList;
import com.k3k.unplat.entity.webmg.Goodscategory;
import com.k3k.unplat.service.webmg.GoodListService;
import com.k3k.unplat.service.webmg.GoodscategoryService;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.ServletUtils;

import java.util.HashMap;
import java.util.List;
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
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping(value = "goods")
public class GoodListController {
    private static final Log LOGGER = LogFactory.getLog(GoodListController.class);
    @Autowired
    private GoodListService goodListService;
    @Autowired
    private GoodscategoryService goodscategoryService;
    @RequestMapping( value = "view")
    public  ModelAndView goodlist() {
       
        ModelAndView mav = new ModelAndView();
        try {
            // The categories go to the template under "cate"; if loading them throws, the error is
            // logged and the page still renders without that attribute.
            List<Goodscategory> result = goodscategoryService.getAllCate();
            mav.addObject("cate", result);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }
        mav.setViewName("admin/webmgn/goodlist");
        return mav;
    }
    
    @RequestMapping(value = "query")
    public void query(HttpServletRequest request, HttpServletResponse response) {
        // Unlike the other grid endpoints, the page and filter are built here, so the only filter
        // applied is categoryid, and the mapping accepts any HTTP method.
        Page<GoodsList> page = new Page<GoodsList>();
        GoodsList filter = new GoodsList();
        int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
        int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
        // categoryid is required just like the paging values: missing or non-integer input makes
        // parseInt throw, and a length of 0 fails in the division below.
        int cateid =Integer.parseInt(request.getParameter("categoryid"));
        LOGGER.info("GET GOODLIST PAGE  -  CATEID :" + cateid);
        filter.setCategoryid(cateid);
        // DataTables row offset -> 1-based page number
        page.setPage((startIndex + pageSize) / pageSize);
        // iDisplayStart 10 with iDisplayLength 10 yields page (10 + 10) / 10 = 2.
        page.setPageSize(pageSize);
        page = goodListService.findPage(page, filter);
        Map<String, Object> ret = new HashMap<String, Object>();
        LOGGER.info("Page Total Rows:" + page.getTotalRows());
        // Both totals take the same count, so the grid reports filtered and unfiltered sizes as
        // equal.
        ret.put("sEcho", request.getParameter("sEcho"));
        ret.put("aaData", page.getResults());
        ret.put("iTotalRecords", page.getTotalRows());
        ret.put("iTotalDisplayRecords", page.getTotalRows());
        ServletUtils.responseJson(response, ret);
    }
    
    @RequestMapping(value = "save")
    public void addGoods(@RequestBody GoodsList goodsList,HttpServletRequest request, HttpServletResponse response) { 
        // type comes from the request parameters, not the JSON body, and is parsed outside any
        // try, so a missing or non-numeric type throws out of the method with no JSON reply; 1
        // means add and every other number means edit.
        int type = Integer.valueOf(request.getParameter("type")); 
        LOGGER.info("SAVE TYPE:" +type);
        LOGGER.info("SAVE GOODS Info  Name:"+goodsList.getGoodsname()
                    + " Cate:" + goodsList.getCategoryid()
                    + " Intros:" +goodsList.getGoodintros()
                    + " Cost:" +goodsList.getCostmoney()
                    + " Stock:" +goodsList.getStockquantity()
                    + " Union:" +goodsList.getUnionid()
                    + " Post:" +goodsList.getPostmethods()
                    + " State:" +goodsList.getStates()
                    + " CostCount:" +goodsList.getCostcount()
                    );
        Map<String, Object> ret = new HashMap<String, Object>();
        // Seven text fields must be non-blank; states and categoryid are not checked here.
        if (StringUtils.isBlank(goodsList.getGoodsname())||StringUtils.isBlank(goodsList.getGoodintros())||StringUtils.isBlank(goodsList.getCostmoney())
            ||StringUtils.isBlank(goodsList.getStockquantity())||StringUtils.isBlank(goodsList.getUnionid())||StringUtils.isBlank(goodsList.getPostmethods())
            ||StringUtils.isBlank(goodsList.getCostcount())) {
            ret.put("result", 1);
            ret.put("message", "请填写完整信息");
        } else {
            // These four must pass isNumeric, which allows digits only: "12" passes, while "-3" or
            // "9.99" fail, so costmoney cannot carry a decimal part.
            if (!StringUtils.isNumeric(goodsList.getCostmoney())||!StringUtils.isNumeric(goodsList.getCostcount())
                    ||!StringUtils.isNumeric(goodsList.getStockquantity())||!StringUtils.isNumeric(goodsList.getUnionid())) {
                ret.put("result", 1);
                ret.put("message", "数字填写有误");
            } else {
                try {
                    if (type == 1) {
                        LOGGER.info("ADD GOODS");
                        // Both branches derive topcategoryid from the submitted categoryid before
                        // saving, so the stored top category always follows the chosen category,
                        // whatever the body held.
                        int topcateid = goodscategoryService.getTopcateid(goodsList.getCategoryid());
                        goodsList.setTopcategoryid(topcateid);
                        LOGGER.info("ADD Info  Name:"+goodsList.getGoodsname()
                        + " Cate:" + goodsList.getCategoryid()
                        + " Intros:" +goodsList.getGoodintros()
                        + " Cost:" +goodsList.getCostmoney()
                        + " Stock:" +goodsList.getStockquantity()
                        + " Union:" +goodsList.getUnionid()
                        + " Post:" +goodsList.getPostmethods()
                        + " State:" +goodsList.getStates()
                        + "TopcateID:" +goodsList.getTopcategoryid()
                        + " CostCount:" +goodsList.getCostcount());
                        goodListService.addGoods(goodsList);
                        ret.put("result", 0);
                        ret.put("message", "操作成功！");
                    } else {
                        // Editing relies on the id sent in the body, which is not checked for
                        // presence here.
                        LOGGER.info("EDIT GOODS ID:" + goodsList.getId());
                        int topcateid = goodscategoryService.getTopcateid(goodsList.getCategoryid());
                        goodsList.setTopcategoryid(topcateid);
                        LOGGER.info("EDIT Info  Name:"+goodsList.getGoodsname()
                        + " Cate:" + goodsList.getCategoryid()
                        + " Intros:" +goodsList.getGoodintros()
                        + " Cost:" +goodsList.getCostmoney()
                        + " Stock:" +goodsList.getStockquantity()
                        + " Union:" +goodsList.getUnionid()
                        + " Post:" +goodsList.getPostmethods()
                        + " State:" +goodsList.getStates()
                        + "TopcateID:" +goodsList.getTopcategoryid()
                        + " CostCount:" +goodsList.getCostcount());
                        goodListService.editGoods(goodsList);
                        ret.put("result", 0);
                        ret.put("message", "操作成功！");
                    }
                } catch (Exception e) {
                    // An exception from the category lookup, the add or the edit ends here as
                    // result 1, with no sign of which step failed.
                    LOGGER.error(e.getMessage(), e);
                    ret.put("result", 1);
                    ret.put("message", "操作失败");
                }   
            }
        }
        ServletUtils.responseJson(response, ret);
    }   
    
}
