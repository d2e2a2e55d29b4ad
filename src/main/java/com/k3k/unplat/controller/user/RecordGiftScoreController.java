/*
 * Handles gift-score records for one user under "usergift/paginate". A GET request renders
 * user_gift with the userid carried through, and a POST to the same path returns a
 * DataTables-style page of RecordGiftScore rows as JSON. Spring picks between the two overloaded
 * methods by HTTP method.
 */
package com.k3k.unplat.controller.user;

import com.k3k.unplat.entity.user.RecordGiftScore;
import com.k3k.unplat.service.user.RecordGiftScoreService;
import com.k3k.unplat.utils.DateUtils;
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
@RequestMapping(value="usergift")
public class RecordGiftScoreController {
	
	private static final Log LOGGER = LogFactory.getLog(RecordGiftScoreController.class);
	@Autowired
    private RecordGiftScoreService recordGiftScoreService;

    @RequestMapping(value="paginate",method=RequestMethod.GET)
    public ModelAndView paginate(ModelAndView mv,HttpServletRequest request, HttpServletResponse response){
        mv.setViewName("admin/user/user_appr/user_gift");
        mv.addObject("userid",request.getParameter("userid"));
        return mv;
    }
    @RequestMapping(value="paginate",method=RequestMethod.POST)
    public void paginate(Page<RecordGiftScore> page, RecordGiftScore filter, HttpServletRequest request, HttpServletResponse response) {
        String regDateRange = filter.getRegDateRange();
        // regDateRange is "start & end" in yyyy-MM-dd. The start is kept as text, and
        // DateUtils.addDay moves the end one day later in the same format. A range with no '&'
        // fails at dateStr[1].
        if(regDateRange != null && !regDateRange.equals("")){
            String[] dateStr = regDateRange.split("&");
            filter.setStartDate(dateStr[0].trim());
            filter.setEndDate(DateUtils.addDay(dateStr[1].trim(), "yyyy-MM-dd", 1));
        }
        LOGGER.info("[Filter] " + filter.getFilterField() + " " +filter.getFilterValue());
        LOGGER.info("[Filter] " + filter.getStartDate() + " " +filter.getEndDate()+ " " + filter.getUserid());
        int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
        int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
        // Same offset-to-page arithmetic as the channel query: offset 0 with size 25 gives page 1.
        // Missing or non-numeric paging parameters throw from parseInt.
        page.setPage((startIndex + pageSize) / pageSize);
        page.setPageSize(Integer.parseInt(request.getParameter("iDisplayLength")));
        page = recordGiftScoreService.findPage(page, filter);
        // page.getResults() is dereferenced for the log, so the service must return a page with a
        // non-null result list.
        LOGGER.info("[Result] " + page.getResults().size() + " " + page.getTotalRows());
        Map<String, Object> ret = new HashMap<String, Object>();
        ret.put("sEcho", request.getParameter("sEcho"));            //标识对应的datatable
        ret.put("aaData", page.getResults());                       //返回的数据
        ret.put("iTotalRecords", page.getTotalRows());              //总记录数
        ret.put("iTotalDisplayRecords", page.getTotalRows());       //显示的结果数
        ServletUtils.responseJson(response, ret);
    }
}
