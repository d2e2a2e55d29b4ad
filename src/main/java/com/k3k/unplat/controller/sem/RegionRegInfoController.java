/*
 * Backs the regional registration report: a page view, a paged province-level table query, a paged
 * drill-down for one province, and a spreadsheet export. The three data handlers share the same
 * date handling. If a "start&end" range string is present, it sets the start date and an end date
 * moved forward one day. Any date still blank is defaulted from the current time with the shared
 * df formatter. Paging follows the client's iDisplayStart and iDisplayLength parameters, and
 * replies carry sEcho, aaData and total counts as JSON through ServletUtils. Only query appends a
 * totals row.
 */
package com.k3k.unplat.controller.sem;

import com.k3k.unplat.common.SharedDateFormat;
import com.k3k.unplat.entity.sem.RegionRegInfo;
import com.k3k.unplat.service.sem.RegionRegInfoService;
import com.k3k.unplat.utils.DateUtils;
import com.k3k.unplat.utils.ExportExcel;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.ServletUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
@RequestMapping("regioninfo")
public class RegionRegInfoController {
	
	//日志 
	private static final Log LOGGER = LogFactory.getLog(RegionRegInfoController.class);

	//时间 
	private static final SimpleDateFormat df = new SharedDateFormat("yyyy-MM-dd");

	//地区注册信息服务
	@Autowired
	private RegionRegInfoService regionRegInfoService;
	
	/**
	 * 地区注册页面
	 */
	@RequestMapping(value= "regioninfo",method=RequestMethod.GET)
	public ModelAndView regionReg(){
		
		ModelAndView mav = new ModelAndView();
		mav.setViewName("admin/sem/region");
		return mav;
		
	}
	
	/**
	 * 省市地区查询
	 */
	@RequestMapping(value="query",method  = RequestMethod.POST)
	public void  query(Page<RegionRegInfo> page, RegionRegInfo filter,
			HttpServletRequest request, HttpServletResponse response) {
		
		// Both paging parameters are parsed without a blank check, so a missing one throws
		// NumberFormatException before any query runs.
		int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
		int pageSize=Integer.parseInt(request.getParameter("iDisplayLength"));
		
		String DateRange=filter.getDateRange();
		
		//日志数据
		LOGGER.info("dataRange : " + filter.getDateRange());
		
		if(DateRange!=null&&!DateRange.equals("")){
			// The range must contain "&". With no separator, dateS has one element and reading
			// dateS[1] throws. For "a & b" the start is "a" and the end is b plus one day.
			String[] dateS=DateRange.split("&");
			filter.setSdate(dateS[0].trim());
			//查询时间加一
			String edate=DateUtils.addDay(dateS[1].trim(), "yyyy-MM-dd", 1);
			filter.setEdate(edate);
		}
		
		// With no end date, the calendar moves to tomorrow so that today's rows fall inside the
		// range. A blank start then steps back one day from the calendar's current position. That
		// gives today when the end was defaulted and yesterday when it was supplied.
		Calendar instance = Calendar.getInstance();
		if (StringUtils.isBlank(filter.getEdate())) {
			//设置截止日期为当前日期的下一日  保证可查询到当天的数据
			instance.add(Calendar.DATE, 1);
			filter.setEdate(df.format(instance.getTime()));
		}
		if (StringUtils.isBlank(filter.getSdate())) {
			instance.add(Calendar.DAY_OF_WEEK, -1);
			filter.setSdate(df.format(instance.getTime()));
		}
		
		//分页
		page.setPage((startIndex + pageSize) / pageSize);
		// The page number set just above is (start + size) / size, so start 20 with size 10 gives
		// page 3. The page size is read from iDisplayLength again.
		page.setPageSize(Integer.parseInt(request
				.getParameter("iDisplayLength")));
		
		try {
			//分页查询结果
			page = regionRegInfoService.findPage(page, filter);
			List<RegionRegInfo> results = page.getResults();
			//列表尾部合计
			RegionRegInfo reg=new RegionRegInfo();
			// Counts and money are summed over this page's rows only, not the whole result. The
			// "总计" row is appended to the same list the service returned.
			int allnum=0;
			double allmoney=0.00;
			for(int i=0;i<results.size();i++){
				allnum+=results.get(i).getNum();
				allmoney+=results.get(i).getMoney();
			}
			reg.setName("总计");
			reg.setNum(allnum);
			reg.setMoney(allmoney);
			results.add(reg);
			page.setResults(results);
			Map<String, Object> ret = new HashMap<String, Object>();
			
			ret.put("sEcho", request.getParameter("sEcho"));
			ret.put("aaData", page.getResults());
			// Both totals add one for the appended totals row, so the client's row count matches
			// the rows it receives.
			ret.put("iTotalRecords", page.getTotalRows()+1);
			ret.put("iTotalDisplayRecords", page.getTotalRows()+1);
			//返回json数据
			ServletUtils.responseJson(response, ret);
		} catch (Exception e) {
			// On failure the error is logged and rethrown.
			LOGGER.error(e.getMessage(), e);
			// The exception is wrapped in a RuntimeException so the failure reaches the framework
			// instead of producing a JSON reply.
			throw new RuntimeException(e);
		}		
	}
	

	/**
	 * 查询某省详情
	 */
	@RequestMapping(value="cityquery",method  = RequestMethod.POST)
	public void cityQuery(Page<RegionRegInfo> page, RegionRegInfo filter,
			HttpServletRequest request, HttpServletResponse response) {
		// type and provinceid are required; Integer.valueOf throws NumberFormatException when
		// either one is absent.
		filter.setType(Integer.valueOf(request.getParameter("type")));
		filter.setProvinceid(Integer.valueOf(request.getParameter("provinceid")));
		LOGGER.info("查询"+filter.getProvinceid()+"省详情"+"Type:"+filter.getType());
		//获取当前页数
		int startIndex = Integer.parseInt(StringUtils.isNotBlank(request
				.getParameter("iDisplayStart")) ? request
				.getParameter("iDisplayStart") : "0");
		// Blank paging parameters fall back to "0" for the page calculation.
		int pageSize = Integer.parseInt(StringUtils.isNotBlank(request
				.getParameter("iDisplayLength")) ? request
				.getParameter("iDisplayLength") : "0");

		//获取日期参数
		String DateRange=filter.getDateRange();
		//日志数据
		LOGGER.info("dataRange : " + filter.getDateRange());
		if(DateRange!=null&&!DateRange.equals("")){
			//截取字符串
			String[] dateS=DateRange.split("&");
			filter.setSdate(dateS[0].trim());
			String edate=DateUtils.addDay(dateS[1].trim(), "yyyy-MM-dd", 1);
			filter.setEdate(edate);
		}
		
		// Same defaults as query: tomorrow for the end, and a start one day before the calendar's
		// current position.
		Calendar instance = Calendar.getInstance();
		if (StringUtils.isBlank(filter.getEdate())) {
			instance.add(Calendar.DATE, 1);
			filter.setEdate(df.format(instance.getTime()));
		}
		if (StringUtils.isBlank(filter.getSdate())) {
			instance.add(Calendar.DAY_OF_WEEK, -1);
			filter.setSdate(df.format(instance.getTime()));
		}
		
		//设置分页显示
		page.setPage((startIndex + pageSize) / pageSize);
		page.setPageSize(Integer.parseInt(request
				.getParameter("iDisplayLength")));
		
		//查询数据
		page = regionRegInfoService.findPage(page, filter);
		Map<String, Object> ret = new HashMap<String, Object>();

		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", page.getResults());
		// The totals are the service's row count unchanged, since no totals row is added here.
		ret.put("iTotalRecords", page.getTotalRows());
		ret.put("iTotalDisplayRecords", page.getTotalRows());
		//返回json数据
		ServletUtils.responseJson(response, ret);
	}
	/**
	 * 导出地区注册信息表格
	 */
	@RequestMapping("export")
	public void export(RegionRegInfo filter,HttpServletRequest request,
			HttpServletResponse response) {

		String prefix = "[RegionInfo Export]";
		//获取日期参数
		String DateRange=filter.getDateRange();
		//日志数据
		LOGGER.info("dataRange : " + filter.getDateRange());
		Map<String, Object> ret = new HashMap<String, Object>();
		//如果日期参数存在
		if(DateRange!=null&&!DateRange.equals("")){
			String[] dateS=DateRange.split("&");
			filter.setSdate(dateS[0].trim());
			String edate=DateUtils.addDay(dateS[1].trim(), "yyyy-MM-dd", 1);
			filter.setEdate(edate);
		}
		
		Calendar instance = Calendar.getInstance();
		if (StringUtils.isBlank(filter.getEdate())) {
			instance.add(Calendar.DATE, 1);
			filter.setEdate(df.format(instance.getTime()));
		}
		if (StringUtils.isBlank(filter.getSdate())) {
			instance.add(Calendar.DAY_OF_WEEK, -1);
			filter.setSdate(df.format(instance.getTime()));
		}

		try {
			
			LOGGER.info(prefix + "导出表格");
			//excel
			List<RegionRegInfo> excelList = regionRegInfoService.regionList(filter);
			//数据保存列表
			List<String[]> dataSet = new ArrayList<String[]>();
			//列表为省份、城市、注册人数、充值
			for(RegionRegInfo region : excelList) {
				// The cell order must match the headers below: province, city, registration count,
				// recharge amount.
				String[] ele = {
						region.getProvince(),
						region.getCity(),
						String.valueOf(region.getNum()),
						String.valueOf(region.getMoney())
					};
				dataSet.add(ele);
			}
			
			String[] headers = {
						"省份",
						"市区",
						"注册人数",
						"充值",
					};
			//Excel导出
			ExportExcel.excelExport(response, dataSet, headers);

			ret.put("msg", "导出成功");
			// Returning here skips the JSON write below, so nothing more is written to a response
			// that already carries the spreadsheet.
			return;
		} catch (Exception e) {
			ret.put("msg", "导出失败");
			LOGGER.error(e.getMessage(), e);
		}
		// Reached only when the export threw; the client then gets a msg of "导出失败".
		ServletUtils.responseJson(response, ret);
	}

	
}
