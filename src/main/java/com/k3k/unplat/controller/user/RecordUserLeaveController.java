/*
 * Serves the RecordUserLeave list screen for one user. A GET renders the view with the cached game
 * and game-server lists plus a user filter for the table's first load. A POST takes the table's
 * date range and paging parameters, asks RecordUserLeaveService.findPage for one page, logs the
 * size of that page and the total, and returns the rows as DataTables-style JSON.
 */
package com.k3k.unplat.controller.user;

import com.k3k.unplat.common.CacheMap;
import com.k3k.unplat.entity.GameItem;
import com.k3k.unplat.entity.GameServerItem;
import com.k3k.unplat.entity.user.RecordUserLeave;
import com.k3k.unplat.service.user.RecordUserLeaveService;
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

/**
 * 用戶登出記錄
 */
@Controller
@RequestMapping(value = "userleave")
public class RecordUserLeaveController {
	
	private static final Log LOGGER = LogFactory.getLog(RecordUserLeaveController.class);

	@Autowired
	private RecordUserLeaveService recordUserLeaveService;

	@RequestMapping(value="paginate", method=RequestMethod.GET)
	public ModelAndView paginate(ModelAndView mv, HttpServletRequest request, HttpServletResponse response) {
	    mv.setViewName("admin/user/user_appr/user_leave");

	    // Both lists are read from the shared CacheMap and cast without checks. The keys
	    // CACHE_GAME_ITEM and CACHE_GAME_SERVER_ITEM must hold Lists of the matching item types;
	    // an absent key yields null in the model.
	    List<GameItem> gameList = (List<GameItem>) CacheMap.getCacheMap().get("CACHE_GAME_ITEM");
	    mv.addObject("gameList", gameList);

	    List<GameServerItem> serverList = (List<GameServerItem>) CacheMap.getCacheMap().get("CACHE_GAME_SERVER_ITEM");
	    mv.addObject("serverList", serverList);

	    // "3" selects the filter field and the userid request parameter supplies its value, so a
	    // link carrying userid opens the list already narrowed to that user.
	    mv.addObject("filterField", "3");
	    mv.addObject("filterValue", request.getParameter("userid"));
		return mv;
	}


	@RequestMapping(value = "paginate", method = RequestMethod.POST)
	public void paginate(Page<RecordUserLeave> page, RecordUserLeave filter, HttpServletRequest request,
			HttpServletResponse response) {
		// Splits "start&end" on '&' and trims both halves. The end is advanced one day by
		// DateUtils.addDay with pattern yyyy-MM-dd, so the upper bound sent to the service is the
		// day after the chosen end.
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
		
		int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
		int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));

		// Maps the row offset to a one-based page: offset 30, length 15 gives (30+15)/15 = 3.
		page.setPage((startIndex + pageSize) / pageSize);
		page.setPageSize(Integer.parseInt(request.getParameter("iDisplayLength")));
		page = recordUserLeaveService.findPage(page, filter);

		// getResults must be non-null after findPage, or this log line fails before any reply is
		// written.
		LOGGER.info(new StringBuilder("[Result] ").append(page.getResults().size())
				.append(" ").append(page.getTotalRows()).toString());

		Map<String, Object> ret = new HashMap<String, Object>();
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", page.getResults());
		ret.put("iTotalRecords", page.getTotalRows());
		ret.put("iTotalDisplayRecords", page.getTotalRows());
		ServletUtils.responseJson(response, ret);
		return;
	}

}
