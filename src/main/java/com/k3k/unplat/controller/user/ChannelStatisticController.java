/*
 * Serves the channel statistics admin page. The GET handler renders channel_statistic with every
 * game for the filter list. The POST query handler answers a DataTables-style server-side paging
 * request: it reads iDisplayStart, iDisplayLength and sEcho, fills in default dates, and returns
 * one page from ChannelStatisticService as JSON.
 */
package com.k3k.unplat.controller.user;

import com.k3k.unplat.entity.ChannelStatistic;
import com.k3k.unplat.entity.payment.Game;
import com.k3k.unplat.service.payment.GameService;
import com.k3k.unplat.service.user.ChannelStatisticService;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.ServletUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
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
@RequestMapping(value="channelstatistic")
public class ChannelStatisticController {
	
	private static final Log LOGGER = LogFactory.getLog(ChannelStatisticController.class);
	@Autowired
	private ChannelStatisticService channelStatisticService;
	@Autowired
	private GameService gameService;
	
	@RequestMapping(value = "channelstatistic",method=RequestMethod.GET)
	public ModelAndView channelStatistic() {
		ModelAndView mav = new ModelAndView();
		List<Game> gameList = gameService.findAll();
		mav.addObject("gameList",gameList);
		mav.setViewName("admin/user/channel_statistic");
		return mav;
	}
	@RequestMapping(value="query",method=RequestMethod.POST)
	public void query(Page<ChannelStatistic> page ,ChannelStatistic filter,
			HttpServletRequest request, HttpServletResponse response) {
		// Integer.parseInt throws if either paging parameter is missing or not numeric; nothing
		// here catches that.
		int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
		int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
		String DateRange = filter.getDateRange();
		LOGGER.info("dataRange : " + filter.getDateRange());
		// The range arrives as "yyyy-MM-dd & yyyy-MM-dd". It is split on '&' and the dashes are
		// removed, so each side becomes a yyyyMMdd integer; an input with no '&' fails at
		// dateS[1].
		if(DateRange!=null && !DateRange.equals("")){
			  String[] dateS = DateRange.split("&");
			  filter.setSdate(Integer.valueOf(dateS[0].trim().replace("-", "")));
			  filter.setEdate(Integer.valueOf(dateS[1].trim().replace("-", "")));
			  LOGGER.info("dateS: " + Integer.valueOf(dateS[0].trim().replace("-", "")));
			  LOGGER.info("dateE: " + Integer.valueOf(dateS[1].trim().replace("-", "")));
		}
		// One Calendar is shared by both defaults. If edate is unset it first moves to tomorrow,
		// so an unset sdate ends up at tomorrow minus 15 days, which is 14 days before today. If
		// edate was given, an unset sdate is 15 days before today.
		Calendar instance = Calendar.getInstance();
		if(filter.getEdate() == 0) {
			instance.add(Calendar.DATE, 1);
			String edate = new SimpleDateFormat("yyyyMMdd").format(instance.getTime());
			filter.setEdate(Integer.valueOf(edate));
			LOGGER.info("Edate: " + edate);
		}
		if(filter.getSdate()  == 0) {
			instance.add(Calendar.DATE, -15);
			String sdate = new SimpleDateFormat("yyyyMMdd").format(instance.getTime());
			filter.setSdate(Integer.valueOf(sdate));
			LOGGER.info("Sdate: " + sdate);
		}
		// Turns the row offset into a 1-based page: start 20 with size 10 gives (20 + 10) / 10 =
		// 3. A size of 0 would divide by zero.
		page.setPage((startIndex + pageSize) / pageSize);
		page.setPageSize(Integer.parseInt(request.getParameter("iDisplayLength")));
		page = channelStatisticService.findPage(page, filter);
		Map<String, Object> ret = new HashMap<String, Object>();
		ret.put("sEcho", request.getParameter("sEcho"));            //标识对应的datatable
		ret.put("aaData", page.getResults());                       //返回的数据
		ret.put("iTotalRecords", page.getTotalRows());              //总记录数
		// Both totals use the same count, because the service returns only the filtered total.
		ret.put("iTotalDisplayRecords", page.getTotalRows());       //显示的结果数
		ServletUtils.responseJson(response, ret);
	}
}
