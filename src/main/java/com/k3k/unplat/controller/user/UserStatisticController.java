/*
 * Backs the user statistics screens: a game picker, an online-user statistic and an active-user
 * statistic. initpage returns the game list as id/text JSON pairs. Each statistic has a GET that
 * renders its view with the games from GameService and a POST that answers its table. Both POSTs
 * turn an optional "start&end" range into the filter's start and end dates, defaulting any blank
 * bound relative to the current time, and then query UserStatisticService. The online query is
 * paged and adds running totals; the active query returns all rows at once.
 */
package com.k3k.unplat.controller.user;

import com.k3k.unplat.common.SharedDateFormat;
import com.k3k.unplat.entity.payment.Game;
import com.k3k.unplat.entity.user.ActiveUserStatistic;
import com.k3k.unplat.entity.user.OnlineUserStatistic;
import com.k3k.unplat.service.payment.GameService;
import com.k3k.unplat.service.user.UserStatisticService;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.ServletUtils;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping(value = "userstatistic")
public class UserStatisticController {

	private static final Log LOGGER = LogFactory.getLog(UserStatisticController.class);
	/**
	 * A single static formatter with pattern yyyy-MM-dd is used by every request to both statistic
	 * POSTs.
	 */
	private static final DateFormat formatter = new SharedDateFormat("yyyy-MM-dd");

	@Autowired
	private GameService gameService;

	@Autowired
	private UserStatisticService userStatisticService;

	@RequestMapping("initpage")
	public void initpage(HttpServletResponse response) {

		// Builds {"game": [{"id": kindid, "text": gameName}, ...]} from every game GameService
		// returns; an empty game list gives an empty array.
		Map ret = new HashMap();

		List<Game> gameServiceList = gameService.findAll();
		JSONArray gameServiceJson = new JSONArray();
		for(Game s : gameServiceList){
			JSONObject o = new JSONObject();
			o.put("id", s.getKindid());
			o.put("text", s.getGameName());
			gameServiceJson.add(o);
		}
		ret.put("game", gameServiceJson);

		ServletUtils.responseJson(response, ret);
	}

	/**
	 * 在线用户统计显示页面跳转
	 * @return
	 */
	@RequestMapping(value = "onlineuserstatistic", method = RequestMethod.GET)
	public ModelAndView onlineUserStatistic() {
		ModelAndView mav = new ModelAndView();
		List<Game> gameList = gameService.findAll();
		mav.addObject("gameList", gameList);
		mav.setViewName("admin/user/online_user_statistic");//查询显示时候页面跳转
		return mav;
	}

	/**
	 * 根据条件查询相关在线统计记录，并且显示结果
	 * @param page
	 * @param filter 在线用户统计信息
	 * @param response 响应
	 * @param request
	 */
	@RequestMapping(value = "onlineuserstatistic", method = RequestMethod.POST)
	public void postOnlineUserStatistic(Page<OnlineUserStatistic> page, OnlineUserStatistic filter,HttpServletResponse response,HttpServletRequest request) {
		int startIndex = Integer.parseInt(request
				.getParameter("iDisplayStart"));
		int pageSize = Integer.parseInt(request
				.getParameter("iDisplayLength"));
		// Offset 40 with length 20 gives page (40+20)/20 = 3. Unlike the other controllers, paging
		// is set before the dates are resolved; the order does not matter because the two steps
		// touch different objects.
		page.setPage((startIndex + pageSize) / pageSize);
		page.setPageSize(Integer.parseInt(request.getParameter("iDisplayLength")));

		//查询时间段
		String DateRange = filter.getDateRange();
		LOGGER.info(new StringBuilder("dataRange : ").append(filter.getDateRange()).toString());
		// Here the end date is used as given and is not moved forward a day, unlike the record
		// controllers.
		if (DateRange != null && !DateRange.equals("")) {
			String[] dateS = DateRange.split("&");
			filter.setSdate(dateS[0].trim());
			filter.setEdate(dateS[1].trim());
		}
		// Defaults are taken from one Calendar set to now. A blank end becomes today, and a blank
		// start becomes one day before now. The start is not based on a supplied end, so an end
		// given without a start still gets yesterday as its start.
		Calendar instance = Calendar.getInstance();
		if(StringUtils.isBlank(filter.getEdate())){
			filter.setEdate(formatter.format(instance.getTime()));
		}
		if(StringUtils.isBlank(filter.getSdate())){

			instance.add(Calendar.DAY_OF_WEEK, -1);
			filter.setSdate(formatter.format(instance.getTime()));
		}
		int totalnum=0;
		page = userStatisticService.findPage(page, filter);
        // Each row's totalnum is the running sum of onlineuser up to that row within this page
        // only. Online counts 5, 3 and 7 give totals 5, 8 and 15, and the sum starts again at 0 on
        // every page.
        for (int i=0;i<page.getResults().size();i++){
        	
        	totalnum += page.getResults().get(i).getOnlineuser();
       	    page.getResults().get(i).setTotalnum(totalnum);
          
        }
		Map<String, Object> ret = new HashMap<String, Object>();
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", page.getResults());
		ret.put("iTotalRecords", page.getTotalRows());
		ret.put("iTotalDisplayRecords", page.getTotalRows());
		ServletUtils.responseJson(response, ret);
		return;

	}

	/**
	 * 活跃玩家统计显示页面跳转
	 * @return
	 */
	@RequestMapping(value = "activeuserstatistic", method = RequestMethod.GET)
	public ModelAndView activeUserStatistic() {

		ModelAndView mav = new ModelAndView();
		List<Game> gameList = gameService.findAll();
		mav.addObject("gameList", gameList);
		mav.setViewName("admin/user/active_user_statistic");
		return mav;
	}

	/**
	 * 活跃玩家统计，输出结果
	 * @param filter 活跃玩家统计信息
	 * @param response
	 */
	@RequestMapping(value = "activeuserstatistic", method = RequestMethod.POST)
	public void postActiveUserStatistic(ActiveUserStatistic filter,HttpServletResponse response) {
		// The range handling and defaults are the same as the online statistic, except that a
		// blank start goes back one week instead of one day.
		String DateRange = filter.getDateRange();
		if (DateRange != null && !DateRange.equals("")) {
			String[] dateS = DateRange.split("&");
			filter.setSdate(dateS[0].trim());
			filter.setEdate(dateS[1].trim());
		}
		Calendar instance = Calendar.getInstance();
		if(StringUtils.isBlank(filter.getEdate())){
			filter.setEdate(formatter.format(instance.getTime()));
		}
		if(StringUtils.isBlank(filter.getSdate())){
            // Subtracting one WEEK_OF_MONTH moves the calendar back seven days, so the default
            // window is the last week ending today.
            instance.add(Calendar.WEEK_OF_MONTH, -1);
			filter.setSdate(formatter.format(instance.getTime()));
		}
		List<ActiveUserStatistic> rows=null;
		//获取活跃用户数据
		int total=0;

		try {
			rows = userStatisticService.activeUserStatistics(filter);
			// The loop only counts the rows, so total equals rows.size().
			for (int i=0;i<rows.size();i++){
				total++;
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(),e);

		}
		Map<String, Object> ret = new HashMap<String, Object>();
		ret.put("aaData", rows);
		ret.put("iTotalRecords", total);
		ret.put("iTotalDisplayRecords", total);
		ServletUtils.responseJson(response, ret);
	}
}
