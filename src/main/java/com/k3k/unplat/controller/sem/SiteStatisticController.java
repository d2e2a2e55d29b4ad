/*
 * Builds per-day promotion statistics for one site, both as JSON for a grid and as an Excel
 * download. query and export read the same filter fields from different parameter names and fill
 * the same defaults. Both fetch rows with SiteService.findStatistic, sum the counts and set each
 * row's registration-to-visit percentages in place. Each then adds a total row whose percentages
 * come from the sums. initPage feeds a site selector with id/text pairs, and getSiteName turns the
 * site id into the title used by both outputs.
 */
package com.k3k.unplat.controller.sem;

import com.k3k.unplat.common.Constants;
import com.k3k.unplat.entity.sem.SiteStatistic;
import com.k3k.unplat.entity.sem.SiteVO;
import com.k3k.unplat.service.sem.SiteService;
import com.k3k.unplat.utils.ExportExcel;
import com.k3k.unplat.utils.ServletUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletOutputStream;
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

@Controller
@RequestMapping("sitestatis")
public class SiteStatisticController {
	
	private static final Log LOGGER = LogFactory.getLog(SiteStatisticController.class);
	
	@Autowired
	private SiteService siteService;
	
	@RequestMapping("statis")
	public String statis(){
		// Returns only the view name.
		return "admin/sem/statistic/site_statis";
	}
	
	@RequestMapping("initPage")
	public void initPage(HttpServletRequest request,HttpServletResponse response){
		
		// Each site becomes an object with id taken from autoId and text taken from the site name,
		// kept in the order findAll returns.
		List<SiteVO> ret = siteService.findAll();
		JSONArray arr = new JSONArray();
		for (SiteVO s : ret) {
			JSONObject o = new JSONObject();
			o.put("id", s.getAutoId());
			o.put("text", s.getSiteName());
			arr.add(o);
		}
		ServletUtils.responseJson(response, arr);
	}
	
	@RequestMapping("query")
	public void query(HttpServletRequest request,HttpServletResponse response){
		SiteStatistic filter = new SiteStatistic();
		// This endpoint reads sdate and edate, while export reads startDate and endDate for the
		// same fields.
		filter.setStartDate(request.getParameter("sdate"));
		filter.setEndDate(request.getParameter("edate"));
		filter.setSearchEngine(request.getParameter("searchEngine"));
		filter.setSiteId(request.getParameter("siteId"));
		
		// A blank end date becomes yesterday and a blank start date becomes seven days ago, both
		// formatted with Constants.DATE_FORMAT. Run on day 10 of a month, that gives day 9 as the
		// end and day 3 as the start. Only blank values are replaced, so a supplied start later
		// than the end passes through unchanged.
		if(StringUtils.isBlank(filter.getEndDate())){
			Calendar instance = Calendar.getInstance();
			instance.add(Calendar.DAY_OF_MONTH, -1);
			filter.setEndDate(Constants.DATE_FORMAT.format(instance.getTime()));
		}
		
		if(StringUtils.isBlank(filter.getStartDate())){
			Calendar instance = Calendar.getInstance();
			instance.add(Calendar.DAY_OF_MONTH, -7);
			filter.setStartDate(Constants.DATE_FORMAT.format(instance.getTime()));
		}
		
		// A blank siteId falls back to "2". getSiteName later parses the value with
		// Integer.parseInt, so a non-numeric siteId throws there.
		if(StringUtils.isBlank(filter.getSiteId())){
			filter.setSiteId("2");
		}
		LOGGER.info(filter.getStartDate() + " " + filter.getEndDate() + " " + filter.getSiteId() + " " +filter.getSearchEngine());
		List<SiteStatistic> list = siteService.findStatistic(filter);
		Map<String, Object> ret = new HashMap<String,Object>();
		
		int totalVisit = 0;
		int totalRegistPC = 0;
		int totalRegistMB = 0;
		int totalPayPC = 0;
		int totalPayMB = 0;
		int totalPayTotal = 0;
		
		for (SiteStatistic ss : list) {
			totalVisit += ss.getNumberOfClientIP();
			totalRegistPC += ss.getNumberOfRegisterPC();
			totalRegistMB += ss.getNumberOfRegisterMB();
			totalPayPC += ss.getPayOfPC();
			totalPayMB += ss.getPayOfMB();
			totalPayTotal += ss.getPayOfTotal();

			// Computes a percentage with float division, wraps it in BigDecimal and rounds it
			// half-up to two places. For 3 PC registrations over 7 visits: 3/7*100 ≈ 42.857 →
			// 42.86. The zero-visit guard yields 0.0 instead of NaN or Infinity, which the
			// BigDecimal constructor would reject. The rows from the service are changed in place,
			// so the percentages are serialized with them.
			BigDecimal bd  = new BigDecimal(ss.getNumberOfClientIP() == 0 ? 0.0F : (float)ss.getNumberOfRegisterPC() / ss.getNumberOfClientIP() * 100);
			ss.setRegistThanVisitPC(bd.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());
			bd  = new BigDecimal(ss.getNumberOfClientIP() == 0 ? 0.0F : (float)ss.getNumberOfRegisterMB() / ss.getNumberOfClientIP() * 100);
			ss.setRegistThanVisitMB(bd.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());
		}
		LOGGER.info("TotalVisit : " + totalVisit + ", TotalRegistPC : " + totalRegistPC);
		List<SiteStatistic> footer = new ArrayList<SiteStatistic>();
		// The total row puts its label in dateId so it lines up with the date column.
		SiteStatistic ss = new SiteStatistic();
		ss.setDateId("总计");
		ss.setNumberOfClientIP(totalVisit);
		ss.setNumberOfRegisterPC(totalRegistPC);
		ss.setNumberOfRegisterMB(totalRegistMB);
		ss.setPayOfPC(totalPayPC);
		ss.setPayOfMB(totalPayMB);
		ss.setPayOfTotal(totalPayTotal);
		
		// Footer percentages come from the summed counts, not from averaging the rows. Rows of
		// 1/10 and 9/10 give 10/20 = 50.00, which is the same here, but rows of 1/10 and 9/90 give
		// 10/100 = 10.00 against an average of 10.00 only by chance.
		BigDecimal bd  = new BigDecimal(totalVisit == 0 ? 0.0F : (float)totalRegistPC / totalVisit * 100);
		ss.setRegistThanVisitPC(bd.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());
		bd  = new BigDecimal(totalVisit == 0 ? 0.0F : (float)totalRegistMB / totalVisit * 100);
		ss.setRegistThanVisitMB(bd.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());
		footer.add(ss);
		
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", list);
		// Both counts equal the full list size because this endpoint does no paging.
		ret.put("iTotalRecords", list.size());
		ret.put("iTotalDisplayRecords", list.size());
		ret.put("title",  "["+ getSiteName(filter.getSiteId()) + "] 推广网站下的统计");
		ret.put("footer", footer);
		// The raw totals are also sent apart from the footer row for separate display.
		ret.put("totalVisit", totalVisit);
		ret.put("totalRegistPC", totalRegistPC);
		ret.put("totalRegistMB", totalRegistMB);
		ServletUtils.responseJson(response, ret);
	}
	
	/**
	 * 导出Excel
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping("export")
	public String export(HttpServletRequest request,HttpServletResponse response){
		
		SiteStatistic filter = new SiteStatistic();
		// Reads startDate and endDate here, unlike query's sdate and edate, then applies the same
		// defaults.
		filter.setStartDate(request.getParameter("startDate"));
		filter.setEndDate(request.getParameter("endDate"));
		filter.setSearchEngine(request.getParameter("searchEngine"));
		filter.setSiteId(request.getParameter("siteId"));
		
		// Logged before the defaults are applied, so blank inputs appear as received.
		LOGGER.info("EXPORT : " + filter.getStartDate()+ " " + filter.getEndDate() + " " + filter.getSiteId());
		
		if(StringUtils.isBlank(filter.getEndDate())){
			Calendar instance = Calendar.getInstance();
			instance.add(Calendar.DAY_OF_MONTH, -1);
			filter.setEndDate(Constants.DATE_FORMAT.format(instance.getTime()));
		}
		
		if(StringUtils.isBlank(filter.getStartDate())){
			Calendar instance = Calendar.getInstance();
			instance.add(Calendar.DAY_OF_MONTH, -7);
			filter.setStartDate(Constants.DATE_FORMAT.format(instance.getTime()));
		}
		
		if(StringUtils.isBlank(filter.getSiteId())){
			filter.setSiteId("2");
		}
		
		List<SiteStatistic> list = siteService.findStatistic(filter);
		int totalVisit = 0;
		int totalRegistPC = 0;
		int totalRegistMB = 0;
		int totalPayPC = 0;
		int totalPayMB = 0;
		int totalPayTotal = 0;
		
		for (SiteStatistic ss : list) {
			totalVisit += ss.getNumberOfClientIP();
			totalRegistPC += ss.getNumberOfRegisterPC();
			totalRegistMB += ss.getNumberOfRegisterMB();
			totalPayPC += ss.getPayOfPC();
			totalPayMB += ss.getPayOfMB();
			totalPayTotal += ss.getPayOfTotal();

			BigDecimal bd  = new BigDecimal(ss.getNumberOfClientIP() == 0 ? 0.0F : (float)ss.getNumberOfRegisterPC() / ss.getNumberOfClientIP() * 100);
			ss.setRegistThanVisitPC(bd.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());
			bd  = new BigDecimal(ss.getNumberOfClientIP() == 0 ? 0.0F : (float)ss.getNumberOfRegisterMB() / ss.getNumberOfClientIP() * 100);
			ss.setRegistThanVisitMB(bd.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());
		}
		LOGGER.info("TotalVisit : " + totalVisit + ", TotalRegistPC : " + totalRegistPC + ", TotalRegistMB : " + totalRegistMB);
		List<String[]> dataSet = new ArrayList<String[]>();
		for (SiteStatistic ss : list) {
			// Each row is flattened to nine strings whose order must match the headers array
			// below: date, visits, PC and mobile registrations, PC, mobile and total pay, then the
			// two percentages.
			String[] ele = {ss.getDateId(),String.valueOf(ss.getNumberOfClientIP()),String.valueOf(ss.getNumberOfRegisterPC()), String.valueOf(ss.getNumberOfRegisterMB()),String.valueOf(ss.getPayOfPC()), String.valueOf(ss.getPayOfMB()), String.valueOf(ss.getPayOfTotal()), String.valueOf(ss.getRegistThanVisitPC()), String.valueOf(ss.getRegistThanVisitMB())};
			dataSet.add(ele);
		}
		
		BigDecimal bd  = new BigDecimal(totalVisit == 0 ? 0.0F : (float)totalRegistPC / totalVisit * 100);
		double registThanVisitPC = bd.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
		bd  = new BigDecimal(totalVisit == 0 ? 0.0F : (float)totalRegistMB / totalVisit * 100);
		double registThanVisitMB = bd.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
		
		String[] footer = new String[]{"总计",String.valueOf(totalVisit),String.valueOf(totalRegistPC), String.valueOf(totalRegistMB),String.valueOf(totalPayPC), String.valueOf(totalPayMB), String.valueOf(totalPayTotal), String.valueOf(registThanVisitPC), String.valueOf(registThanVisitMB)};
		// The total row is appended as the last data row of the sheet.
		dataSet.add(footer);
		
		String[] headers = {"日期","访问数","PC注册人数","手机注册人数","PC充值","手机充值","总充值","PC注册数占比(%)","手机注册数占比(%)"};
		try{
			// reset() clears buffered output and headers before the download headers are set. The
			// filename is encoded as GB2312 bytes and re-read as ISO-8859-1 ("8859_1"), so those
			// bytes pass through the header unchanged.
			response.reset(); 
			response.setHeader("Content-disposition", "attachment; filename="+ new String("推广网站统计".getBytes("GB2312"), "8859_1") +".xls");
			response.setContentType("application/msexcel");
			ServletOutputStream out = response.getOutputStream();
			// ExportExcel writes the sheet, with the site name in its title, directly to the
			// response output stream.
			ExportExcel.exportExcel(getSiteName(filter.getSiteId()) + "-推广网站下的统计", headers, dataSet, out,"yyyy-MM-dd");
		}catch(Exception e){
			LOGGER.error(e.getMessage(),e);
			// After logging, the failure is rethrown unchecked so it leaves the handler; part of
			// the response may already have been written.
			throw new RuntimeException(e);
		}
		// Returns null instead of a view name, because the workbook is already in the response.
		return null;
	}
	
	private String getSiteName(String siteId){
		// siteId must parse as an int, and a null result from findById would throw
		// NullPointerException on the next line.
		SiteVO vo = siteService.findById(Integer.parseInt(siteId));
		return vo.getSiteName();
	}

}
