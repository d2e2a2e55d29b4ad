/*
 * Serves the RecordUserEnter list screen for one user, following the same GET-then-POST pattern as
 * the other record controllers. The GET puts the cached game list and a user filter on the view.
 * The POST converts the table's date range and paging parameters into a filter and a Page, has
 * RecordUserEnterService.findPage fill the Page, and replies with JSON in the DataTables
 * server-side format.
 */
package com.k3k.unplat.controller.user;

import com.k3k.unplat.common.CacheMap;
import com.k3k.unplat.entity.GameItem;
import com.k3k.unplat.entity.user.RecordUserEnter;
import com.k3k.unplat.service.user.RecordUserEnterService;
import com.k3k.unplat.utils.DateUtils;
import com.k3k.unplat.utils.Page;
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
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping(value = "userenter")
public class RecordUserEnterController {

	private static final Log LOGGER = LogFactory.getLog(RecordUserEnterController.class);

	@Autowired
	private RecordUserEnterService recordUserEnterService;

	@RequestMapping(value="paginate", method=RequestMethod.GET)
	public ModelAndView paginate(ModelAndView mv, HttpServletRequest request, HttpServletResponse response) {
		// Only logs the requested user id; no result count is logged later in this controller.
		LOGGER.info(request.getParameter("userid"));
	    mv.setViewName("admin/user/user_appr/user_enter");

	    // The cache entry is cast without a check, so whatever is stored under CACHE_GAME_ITEM
	    // must really be a List of GameItem. If nothing is cached, the view receives null.
	    List<GameItem> gameList = (List<GameItem>) CacheMap.getCacheMap().get("CACHE_GAME_ITEM");
	    mv.addObject("gameList", gameList);
	    mv.addObject("filterField", "3");
	    mv.addObject("filterValue", request.getParameter("userid"));
		return mv;
	}


	@RequestMapping(value="paginate", method=RequestMethod.POST)
    public void paginate(Page<RecordUserEnter> page, RecordUserEnter filter,       
                         HttpServletRequest request, HttpServletResponse response) {

		// A "start&end" range sets both bounds, with the end moved one day later through
		// DateUtils.addDay. An empty or null range leaves any start and end dates already bound on
		// the filter untouched.
		String regDateRange = filter.getRegDateRange();
        if (regDateRange != null && !regDateRange.equals("")) {
            String[] dateStr = regDateRange.split("&");
            filter.setStartDate(dateStr[0].trim());
            filter.setEndDate(DateUtils.addDay(dateStr[1].trim(), "yyyy-MM-dd", 1));
        }
        
        LOGGER.info(new StringBuilder("[Filter] ").append(filter.getFilterField())
        		.append(" ").append(filter.getFilterValue()).toString());
        LOGGER.info(new StringBuilder("[Filter] ").append(filter.getStartDate())
        		.append(" ").append(filter.getEndDate()).append(" ").append(filter.getKindId()).toString());
        
        int startIndex = Integer.parseInt(request
                .getParameter("iDisplayStart"));
        int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
        
        // Offset 0 with length 25 gives page (0+25)/25 = 1, so page numbers start at 1. A length
        // of zero would divide by zero.
        page.setPage((startIndex + pageSize) / pageSize);
        page.setPageSize(
                Integer.parseInt(request.getParameter("iDisplayLength")));
        page = recordUserEnterService.findPage(page, filter);
       
        // Both record counts use getTotalRows, so the table shows no separate filtered total.
        Map<String, Object> ret = new HashMap<String, Object>();
        ret.put("sEcho", request.getParameter("sEcho"));
        ret.put("aaData", page.getResults());
        ret.put("iTotalRecords", page.getTotalRows());
        ret.put("iTotalDisplayRecords", page.getTotalRows());
        ServletUtils.responseJson(response, ret);
        return;
    }
}
