/*
 * Serves the admin monitoring endpoints under "monitor": an SEO log listing page, the forms and
 * JSON handlers that add or delete SEO logs and channels, and a registration pay-tracing grid.
 * Handlers that render pages return a ModelAndView naming a view, while the POST handlers write a
 * JSON map through ServletUtils.responseJson and return nothing. SEO data goes through
 * SeochannelService and tracing data through RegMonitorService. The controller keeps no state
 * beyond these injected services, so each request is handled on its own.
 */
package com.k3k.unplat.controller.monitor;

import com.k3k.unplat.dto.RegMonitorDto;
import com.k3k.unplat.entity.SeoChannel;
import com.k3k.unplat.entity.SeoLog;
import com.k3k.unplat.entity.user.AccountsLogin;
import com.k3k.unplat.service.monitor.RegMonitorService;
import com.k3k.unplat.service.monitor.SeochannelService;
import com.k3k.unplat.utils.DateUtils;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.ServletUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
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
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("monitor")
public class SeoMonitorController {
	
	private static final Log LOGGER = LogFactory.getLog(SeoMonitorController.class);
	

	@Autowired
	private RegMonitorService regMonitorService;
	
	@Autowired
	private SeochannelService seochannelService;

	/**
	 * Lists the SEO logs for one statistics date; the "Date" request parameter always overwrites
	 * any statisdate already bound into filter, so a blank or absent parameter falls back to the
	 * default date below.
	 */
	@RequestMapping("seodetail")
	public ModelAndView seodetail(HttpServletRequest request,SeoLog filter){
		ModelAndView mav = new ModelAndView();
		Calendar calendar = Calendar.getInstance();
		try {
			String Date = request.getParameter("Date");
			filter.setStatisdate(Date);
			LOGGER.info("Date: " + filter.getStatisdate());
			List<SeoLog> seologs = null;
			if(StringUtils.isBlank(filter.getStatisdate())){
				// 默认查询昨天的
				String sdate = DateUtils.addDay(new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()), "yyyy-MM-dd", -1);
				// The default is today's date formatted as yyyy-MM-dd and passed to
				// DateUtils.addDay with -1.
				filter.setStatisdate(sdate);
				LOGGER.info("Date: " + sdate);
			}
			seologs = seochannelService.getSeoLogs(filter);
			mav.setViewName("admin/monitor/seodetail");
			mav.addObject("seologs", seologs);
		} catch (Exception e) {
			// A failure is only logged; the returned ModelAndView then has no view name and no
			// seologs entry.
			LOGGER.error(e);
		}
		return mav;
	}
	
	/**
	 * The GET at addseolog renders the add form with every channel from selectAllSeoChannel to
	 * choose from; the POST at the same path does the save.
	 */
	@RequestMapping(value="addseolog",method=RequestMethod.GET)
	public ModelAndView addSeoLog(HttpServletRequest request){
		ModelAndView mav = new ModelAndView();
		List<SeoChannel> seoChannels = seochannelService.selectAllSeoChannel();
		mav.addObject("seoChannels", seoChannels);
		mav.setViewName("admin/monitor/_addseolog");
		return mav;
	}
	
	@RequestMapping(value="delseolog",method=RequestMethod.POST)
	public void delSeoLog(Integer logid,HttpServletRequest request,HttpServletResponse response){
		// The reply is msg "succ" whenever delSeoLog returns; an exception from the service is not
		// caught here and no JSON is written.
		seochannelService.delSeoLog(logid);
		Map<String , Object> retMap = new HashMap<String, Object>();
		retMap.put("msg", "succ");
		ServletUtils.responseJson(response, retMap);
	}
	
	@RequestMapping(value="addseolog",method=RequestMethod.POST)
	public void addSeoLog(SeoLog seoLog,HttpServletRequest request,HttpServletResponse response){
		// The service's returned string goes out unchanged as msg, so the service decides the
		// success or failure text.
		String msg = seochannelService.addSeoLog(seoLog);
		Map<String , Object> retMap = new HashMap<String, Object>();
		retMap.put("msg", msg);
		ServletUtils.responseJson(response, retMap);
	}
	
	@RequestMapping(value="addseochannel",method=RequestMethod.GET)
	public ModelAndView addSeoChannel(HttpServletRequest request){
		ModelAndView mav = new ModelAndView();
		mav.setViewName("admin/monitor/_addseochannel");
		return mav;
	}
	
	@RequestMapping(value="addseochannel",method=RequestMethod.POST)
	public void addSeoChannel(SeoChannel seoChannel,HttpServletRequest request,HttpServletResponse response){
		String msg = seochannelService.addSeoChannel(seoChannel);
		Map<String , Object> retMap = new HashMap<String, Object>();
		retMap.put("msg", msg);
		ServletUtils.responseJson(response, retMap);
	}
	
	/**
	 * The GET only echoes dateid, unid and childunid into the user_tracing view; no data is loaded
	 * here.
	 */
	@RequestMapping(value="regusers/trace",method=RequestMethod.GET)
	public ModelAndView trace_user_statistic(HttpServletRequest request){
		String dateId=request.getParameter("dateid");
		String unid=request.getParameter("unid");
		String childunid=request.getParameter("childunid");
	
		ModelAndView mav=new ModelAndView();
		mav.addObject("unid", unid);
		mav.addObject("dateid", dateId);
		mav.addObject("childunid", childunid);
		mav.setViewName("admin/monitor/user_tracing");
		return mav;
	}
	
	/**
	 * Returns one page of pay-tracing rows in the jQuery DataTables legacy format (sEcho, aaData,
	 * iTotalRecords, iTotalDisplayRecords).
	 */
	@RequestMapping(value="regusers/trace",method=RequestMethod.POST)
	public void trace_user_statistic(String regDate,Page<RegMonitorDto> page,AccountsLogin filter,HttpServletRequest request,HttpServletResponse response){
		LOGGER.debug("trace_user_statistic:"+filter.getChildunid()+"unid:"+filter.getUnid()+" dateRange:"+filter.getRegDateRange()+" startdate:"+filter.getStartDate());
		String regDateRange=filter.getRegDateRange();
		// A range must hold two dates joined by '&', and its end is moved one day later before
		// querying; text without '&' throws ArrayIndexOutOfBoundsException at dateStr[1].
		if(regDateRange!=null&&!regDateRange.equals("")){
			String[] dateStr= regDateRange.split("&");
			filter.setStartDate(dateStr[0].trim());
			filter.setEndDate(DateUtils.addDay(dateStr[1].trim(), "yyyy-MM-dd", 1));
		}else{
			// Without a range the window runs from regDate to 20 days after it.
			filter.setStartDate(regDate);
			filter.setEndDate(DateUtils.addDay(regDate, "yyyy-MM-dd", 20));
		}
		
		// DataTables sends a row offset, and (start + size) / size turns it into a 1-based page
		// number, e.g. start 20, size 10 gives 30 / 10 = 3; a missing or non-numeric parameter
		// makes parseInt throw.
		int startIndex=Integer.parseInt(request.getParameter("iDisplayStart"));
		int pageSize=Integer.parseInt(request.getParameter("iDisplayLength"));
		page.setPage((startIndex+pageSize)/pageSize);
		page.setPageSize(Integer.parseInt(request.getParameter("iDisplayLength")));
		// findPayTracing fills page in place, so results and totalRows are read from the same
		// object afterwards.
		regMonitorService.findPayTracing(page, filter, regDate);
		
		LOGGER.info("[Result] "+page.getResults().size()+" "+page.getTotalRows());
		
		Map<String, Object> ret=new HashMap<String, Object>();
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", page.getResults());
		ret.put("iTotalRecords",page.getTotalRows());
		// Both totals use totalRows, so the grid reports no separate filtered count.
		ret.put("iTotalDisplayRecords", page.getTotalRows());
		ServletUtils.responseJson(response, ret);
	}
}
