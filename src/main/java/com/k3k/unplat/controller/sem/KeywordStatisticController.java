/*
 * Serves the keyword statistics pages under the "keyword" path: view endpoints return template
 * names, data endpoints reply with JSON tables, and export endpoints stream the same figures as an
 * Excel sheet. Each data endpoint builds a KeywordStatistic filter from request parameters and
 * fills blank dates, search engine and site with defaults. It then asks KeywordService for rows
 * and adds per-row registration percentages plus a "总计" totals row. The delay variants also merge
 * per-keyword pay figures into the rows by keyword id before totalling, and query_delay sorts the
 * rows in memory by the requested column. getSearchEngineText supplies each title's prefix from
 * the search engine code.
 */
package com.k3k.unplat.controller.sem;

import com.k3k.unplat.common.Constants;
import com.k3k.unplat.entity.sem.KeywordPay;
import com.k3k.unplat.entity.sem.KeywordStatistic;
import com.k3k.unplat.entity.sem.Referrer;
import com.k3k.unplat.service.sem.KeywordService;
import com.k3k.unplat.service.sem.ReferrerService;
import com.k3k.unplat.utils.ExportExcel;
import com.k3k.unplat.utils.ServletUtils;
import com.k3k.unplat.utils.compare.keywordstatis.KeywordStatisticNumOfVisitComparator;
import com.k3k.unplat.utils.compare.keywordstatis.KeywordStatisticNumOfVisitComparatorDesc;
import com.k3k.unplat.utils.compare.keywordstatis.KeywordStatisticPayOfSevComparator;
import com.k3k.unplat.utils.compare.keywordstatis.KeywordStatisticPayOfSevComparatorDesc;
import com.k3k.unplat.utils.compare.keywordstatis.KeywordStatisticPayOfThirComparator;
import com.k3k.unplat.utils.compare.keywordstatis.KeywordStatisticPayOfThirComparatorDesc;
import com.k3k.unplat.utils.compare.keywordstatis.KeywordStatisticPayOfTotalComparator;
import com.k3k.unplat.utils.compare.keywordstatis.KeywordStatisticPayOfTotalComparatorDesc;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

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

/**
 * Every handler path below is relative to "keyword", so the query handler is reached as
 * keyword/query.
 */
@Controller
@RequestMapping("keyword")
public class KeywordStatisticController {
	private static final Log LOGGER = LogFactory.getLog(KeywordStatisticController.class);
	/**
	 * Supplies every statistics, contrast and pay lookup used by the data and export handlers.
	 */
	@Autowired private KeywordService keywordService;
	/**
	 * Used only by initPage to list the search engines.
	 */
	@Autowired private ReferrerService referrerService;
	
	/**
	 * Returns the view for the keyword comparison page, whose table data comes from contrast.
	 */
	@RequestMapping(value = "tocontrast")
    public String tocontrast() {
        return "admin/sem/statistic/keyword_contrast";
    }
    
    /**
     * Answers the comparison page with JSON rows from keywordContrast for one keyword over a date
     * range. Blank parameters fall back to today as end, eight days ago as start, engine 2 and
     * site 2. Any exception is logged and no JSON is written.
     */
    @RequestMapping(value = "contrast")
    public void contrast(HttpServletRequest request, HttpServletResponse response) {
    	KeywordStatistic filter = null;
    	try {
    		filter = new KeywordStatistic();
    		filter.setStartDate(request.getParameter("sdate"));
    		filter.setEndDate(request.getParameter("edate"));
    		filter.setSearchEngine(request.getParameter("searchEngine"));
    		filter.setSiteId(request.getParameter("siteId"));
    		filter.setKeywordText(request.getParameter("keywordText"));
    		// A blank end date becomes the current day, formatted with the shared
    		// Constants.DATE_FORMAT.
    		if(StringUtils.isBlank(filter.getEndDate())) {
    			Date now = new Date();
    			filter.setEndDate(Constants.DATE_FORMAT.format(now));
    		}
    		// The start defaults to eight calendar days before now, so a request on the 20th gets
    		// the 12th; Calendar.add carries across month and year boundaries.
    		if(StringUtils.isBlank(filter.getStartDate())) {
    			Calendar instance = Calendar.getInstance();
    	        instance.add(Calendar.DATE, -8);
    	        filter.setStartDate(Constants.DATE_FORMAT.format(instance.getTime()));
    		}
    		if(StringUtils.isBlank(filter.getSearchEngine())) {
    			filter.setSearchEngine("2"); // 百度
    		}
    		if(StringUtils.isBlank(filter.getSiteId())) {
    			filter.setSiteId("2");
    		}
    		LOGGER.info(filter.getStartDate() + " " + filter.getEndDate() + " " + filter.getSearchEngine() + " " + filter.getSiteId() + " " + filter.getKeywordText());
    		List<KeywordStatistic> result = keywordService.keywordContrast(filter);
    		
    		// Both record counts equal the full list size because every row is returned at once
    		// and no paging is applied here.
    		Map<String, Object> ret = new HashMap<String, Object>();
    		ret.put("sEcho", request.getParameter("sEcho"));
    		ret.put("aaData", result);
    		ret.put("iTotalRecords", result.size());
    		ret.put("iTotalDisplayRecords", result.size());
    		// The subtitle echoes the keyword; a missing keywordText is concatenated as the text
    		// null.
    		ret.put("subtitle", "关键词：" + filter.getKeywordText());
    		ServletUtils.responseJson(response, ret);
    	} catch (Exception e) {
    		LOGGER.error(e.getMessage(), e);
    	}
    }
    
    /**
     * Uses the same filter and defaults as contrast, but reads the dates from parameters named
     * startDate and endDate and writes the rows to an Excel download instead of JSON.
     */
    @RequestMapping(value = "export_contrast")
    public String exportContrast(HttpServletRequest request, HttpServletResponse response) {
    	try {
    		KeywordStatistic filter = new KeywordStatistic();
    		filter.setStartDate(request.getParameter("startDate"));
    		filter.setEndDate(request.getParameter("endDate"));
    		filter.setSearchEngine(request.getParameter("searchEngine"));
    		filter.setSiteId(request.getParameter("siteId"));
    		filter.setKeywordText(request.getParameter("keywordText"));
    		if(StringUtils.isBlank(filter.getEndDate())) {
    			Date now = new Date();
    			filter.setEndDate(Constants.DATE_FORMAT.format(now));
    		}
    		if(StringUtils.isBlank(filter.getStartDate())) {
    			Calendar instance = Calendar.getInstance();
    	        instance.add(Calendar.DATE, -8);
    	        filter.setStartDate(Constants.DATE_FORMAT.format(instance.getTime()));
    		}
    		if(StringUtils.isBlank(filter.getSearchEngine())) {
    			filter.setSearchEngine("2"); // 百度
    		}
    		if(StringUtils.isBlank(filter.getSiteId())) {
    			filter.setSiteId("2");
    		}
    		LOGGER.info(filter.getStartDate() + " " + filter.getEndDate() + " " + filter.getSearchEngine() + " " + filter.getSiteId() + " " + filter.getKeywordText());
    		List<KeywordStatistic> result = keywordService.keywordContrast(filter);
    		List<String[]> dataSet = new ArrayList<String[]>();
    		// Each result becomes one sheet row: its startDate as the date column, then client
    		// IPs, PC registrations and mobile registrations, in the order of the four headers
    		// below.
    		for (KeywordStatistic o : result) {
    			String[] ele = {o.getStartDate(), String.valueOf(o.getNumberOfClientIP()), String.valueOf(o.getNumberOfRegisterPC()), String.valueOf(o.getNumberOfRegisterMB())};
    			dataSet.add(ele);
    		}
    		
    		String[] headers = {"日期", "独立IP数", "PC注册", "手机注册"};
    		String title = "搜索关键词对比";
    		
    		// reset clears any buffered output and headers before the binary attachment is
    		// written.
    		response.reset();
            // The Chinese file name is turned into GB2312 bytes and re-read as ISO-8859-1, so the
            // header carries those raw bytes unchanged and a client reading headers as GB2312 sees
            // the original name.
            response.setHeader("Content-disposition", "attachment; filename="
                    + new String("搜索引擎关键词对比".getBytes("GB2312"), "8859_1") + ".xls");
            response.setContentType("application/msexcel");
            ServletOutputStream out = response.getOutputStream();
    		
    		// export
    		ExportExcel.exportExcel(title, headers, dataSet, out, "yyyy-MM-dd");
    		
    	} catch (Exception e) {
    		LOGGER.error(e.getMessage(), e);
    	}
        // Returns null; the workbook has already been written to the response stream.
        return null;
    }
    
    /**
     * Returns the view for the per-keyword statistics page, which is fed by query and export.
     */
    @RequestMapping(value = "keywordStatis")
    public String keywordStatis() {
    	return "admin/sem/statistic/keyword_statistic";
    }
    
    /**
     * 初始化搜索引擎的管理Select列表
     * @param request
     * @param response
     */
    @RequestMapping(value = "initPage")
    public void initPage(HttpServletRequest request, HttpServletResponse response) {
    	// Each search engine becomes an {id, text} object built from its autoId and name, for the
    	// page's select list; nothing is caught here, so service errors reach the framework.
    	List<Referrer> ret = referrerService.findAllSearchEngine();
    	JSONArray arr = new JSONArray();
    	JSONObject o;
    	for(Referrer s : ret) {
    		o = new JSONObject();
    		o.put("id", s.getAutoId());
    		o.put("text", s.getSearchEngine());
    		arr.add(o);
    	}
    	ServletUtils.responseJson(response, arr);
    }
    
    /**
     * 搜索引擎关键词统计
     * @param request
     * @param response
     */
    @RequestMapping(value = "query")
    public void query(HttpServletRequest request, HttpServletResponse response) {
    	// Lists keyword rows for one start date, engine and site, adds per-row registration rates
    	// and a totals footer, and replies with JSON. Only NumberFormatException is caught, for
    	// example from parseInt on a non-numeric searchEngine; other exceptions propagate.
    	try {
    		KeywordStatistic filter = new KeywordStatistic();
    		filter.setStartDate(request.getParameter("sdate"));
    		filter.setSiteId(request.getParameter("siteId"));
    		filter.setSearchEngine(request.getParameter("searchEngine"));
    		
    		// No end date is read from the request in this method, so this test hinges on the
    		// start date unless the filter already holds an end date.
    		if(StringUtils.isBlank(filter.getStartDate()) && StringUtils.isBlank(filter.getEndDate())) {
    			filter.setStartDate(Constants.DATE_FORMAT.format(new Date()));
    		}
    		if(StringUtils.isBlank(filter.getSearchEngine())) {
    			// Engine code 1 has no case of its own in getSearchEngineText, so the title gets
    			// that method's default label.
    			filter.setSearchEngine("1");
    		}
    		if(StringUtils.isBlank(filter.getSiteId())) {
    			filter.setSiteId("2");
    		}
    		LOGGER.info(filter.getStartDate() + " " + filter.getSearchEngine() + " " + filter.getOrder() + " " + filter.getSort());
    		List<KeywordStatistic> result = keywordService.findKeywordStatisticByFilter(filter);
    		
    		Map<String, Object> ret = new HashMap<String, Object>();
    		// Despite the names, totalVisit sums distinct client IPs while totalVisitNum sums
    		// total visits.
    		int totalVisit=0, totalVisitNum=0, totalRegistPC=0, totalRegistMB=0;
    		for(KeywordStatistic ks : result) {
    			// 总页面浏览数
    			totalVisitNum += ks.getNumberOfTotalVisit();
    			// 独立IP总数
    			totalVisit += ks.getNumberOfClientIP();
    			// 注册PC总数
    			totalRegistPC += ks.getNumberOfRegisterPC();
    			// 注册MB总数
    			totalRegistMB += ks.getNumberOfRegisterMB();
    			
    			// 注册占比PC
    			BigDecimal bd = new BigDecimal((ks.getNumberOfClientIP() == 0) ? 0 : ((float)ks.getNumberOfRegisterPC() / ks.getNumberOfClientIP()) * 100);
    			// The rate is registrations per client IP as a percentage, computed in float and
    			// rounded half-up to two places: 3 PC registrations over 7 IPs give 42.857… and
    			// store 42.86. Rows with zero IPs get 0 instead of a division by zero.
    			ks.setRegistThanVisitPC(bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
    			// 注册占比MB
    			bd = new BigDecimal((ks.getNumberOfClientIP() == 0) ? 0 : ((float)ks.getNumberOfRegisterMB() / ks.getNumberOfClientIP()) * 100);
    			// The mobile rate uses the same IP denominator and the same rounding.
    			ks.setRegistThanVisitMB(bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
    		}
    		LOGGER.info("TotalVisit : " + totalVisit + ", TotalRegistPC : " + totalRegistPC + ", TotalRegisterMB : " + totalRegistMB);
    		
    		// Add Footer
    		List<KeywordStatistic> footer = new ArrayList<KeywordStatistic>();
    		// The footer travels as a separate one-element list, so the totals row is not counted
    		// in the record counts.
    		KeywordStatistic ks = new KeywordStatistic();
    		ks.setKeywordText("总计");
    		ks.setNumberOfTotalVisit(totalVisitNum);
    		ks.setNumberOfClientIP(totalVisit);
    		ks.setNumberOfRegisterPC(totalRegistPC);
    		ks.setNumberOfRegisterMB(totalRegistMB);
    		
    		// 注册占比PC
    		BigDecimal bd = new BigDecimal((totalVisit == 0) ? 0 : ((float)totalRegistPC / totalVisit) * 100);
			// Footer rates are recomputed from the summed counts rather than averaged from row
			// rates: rows of 1/10 and 9/10 give 10/20, which is 50.0.
			ks.setRegistThanVisitPC(bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
			// 注册占比MB
			bd = new BigDecimal((totalVisit == 0) ? 0 : ((float)totalRegistMB / totalVisit) * 100);
			ks.setRegistThanVisitMB(bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
    		footer.add(ks);
    		
    		// The title prefix comes from the engine code; a non-numeric code throws here and is
    		// caught below.
    		String title = getSearchEngineText(Integer.parseInt(filter.getSearchEngine())) + "搜索引擎下的关键词统计";
    		LOGGER.info("Title : " + title);
    		ret.put("sEcho", request.getParameter("sEcho"));
    		ret.put("aaData", result);
    		ret.put("iTotalRecords", result.size());
    		ret.put("iTotalDisplayRecords", result.size());
    		ret.put("title", title);
    		ret.put("footer", footer);
    		// The four raw totals are also sent at the top level of the reply, besides the footer
    		// row.
    		ret.put("totalVisit", totalVisit);
    		ret.put("totalVisitNum", totalVisitNum);
    		ret.put("totalRegistPC", totalRegistPC);
    		ret.put("totalRegistMB", totalRegistMB);
    		ServletUtils.responseJson(response, ret);
    	} catch (NumberFormatException e) {
    		LOGGER.error(e.getMessage(), e);
    	}
    }
    
    /**
     * Excel form of query, with the same defaults and rates, seven columns per keyword and a final
     * totals row. Here the blank-date test looks at the start date only, and the filter setup and
     * service call sit outside the try, so their exceptions propagate.
     */
    @RequestMapping(value = "export")
    public String export(HttpServletRequest request, HttpServletResponse response) {
    	KeywordStatistic filter = new KeywordStatistic();
    	filter.setStartDate(request.getParameter("startDate"));
    	filter.setSiteId(request.getParameter("siteId"));
		filter.setSearchEngine(request.getParameter("searchEngine"));
		
		if(StringUtils.isBlank(filter.getStartDate())) {
			filter.setStartDate(Constants.DATE_FORMAT.format(new Date()));
		}
		if(StringUtils.isBlank(filter.getSearchEngine())) {
			filter.setSearchEngine("1");
		}
		if(StringUtils.isBlank(filter.getSiteId())) {
			filter.setSiteId("2");
		}
		LOGGER.info("Export : " + filter.getStartDate() + " " + filter.getSearchEngine() + " " + filter.getOrder() + " " + filter.getSort());
		List<KeywordStatistic> result = keywordService.findKeywordStatisticByFilter(filter);
		
		int totalVisit=0, totalVisitNum=0, totalRegistPC=0, totalRegistMB=0;
		List<String[]> dataSet = new ArrayList<String[]>();
		for(KeywordStatistic ks : result) {
			
			// 独立IP总数
			totalVisit += ks.getNumberOfClientIP();
			// 总浏览数
			totalVisitNum += ks.getNumberOfTotalVisit();
			// 注册PC总数
			totalRegistPC += ks.getNumberOfRegisterPC();
			// 注册MB总数
			totalRegistMB += ks.getNumberOfRegisterMB();
			
			// 注册占比PC
			BigDecimal bd = new BigDecimal((ks.getNumberOfClientIP() == 0) ? 0 : ((float)ks.getNumberOfRegisterPC() / ks.getNumberOfClientIP()) * 100);
			ks.setRegistThanVisitPC(bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
			// 注册占比MB
			bd = new BigDecimal((ks.getNumberOfClientIP() == 0) ? 0 : ((float)ks.getNumberOfRegisterMB() / ks.getNumberOfClientIP()) * 100);
			ks.setRegistThanVisitMB(bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
			
			// The column order must match the headers array below: keyword, total visits, client
			// IPs, PC and mobile registrations, then the two rates.
			String[] ele = {ks.getKeywordText(), String.valueOf(ks.getNumberOfTotalVisit()), String.valueOf(ks.getNumberOfClientIP()), 
					String.valueOf(ks.getNumberOfRegisterPC()), String.valueOf(ks.getNumberOfRegisterMB()),
					String.valueOf(ks.getRegistThanVisitPC()), String.valueOf(ks.getRegistThanVisitMB())};
			dataSet.add(ele);
		}
		LOGGER.info("Export [ TotalVisit : " + totalVisit + ", totalRegistPC : " + totalRegistPC + "]");
		// Totals-row rates come from the summed counts, with the same zero guard and rounding as
		// the rows.
		BigDecimal bd = new BigDecimal((totalVisit == 0) ? 0 : ((float)totalRegistPC / totalVisit) * 100);
		double registThanVisitPC = bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		bd = new BigDecimal((totalVisit == 0) ? 0 : ((float)totalRegistMB / totalVisit) * 100);
		double registThanVisitMB = bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		String[] footer = {"总计", String.valueOf(totalVisitNum), String.valueOf(totalVisit), String.valueOf(totalRegistPC), String.valueOf(totalRegistMB), String.valueOf(registThanVisitPC), String.valueOf(registThanVisitMB)};
		// The totals row is appended after all keyword rows, as the last data row of the sheet.
		dataSet.add(footer);
		
		String[] headers = {"关键词", "总访问数", "独立IP数", "PC注册", "手机注册", "PC注册数占比(%)", "手机注册数占比(%)"};
		// A non-numeric searchEngine throws NumberFormatException here, outside the try, so no
		// file is written.
		String title = getSearchEngineText(Integer.parseInt(filter.getSearchEngine())) + "搜索引擎下的关键词统计";
		
		try {
			response.reset();
	        response.setHeader("Content-disposition", "attachment; filename="
	                + new String("搜索引擎关键词统计".getBytes("GB2312"), "8859_1") + ".xls");
	        response.setContentType("application/msexcel");
	        ServletOutputStream out = response.getOutputStream();
	        
			// export
			ExportExcel.exportExcel(title, headers, dataSet, out, "yyyy-MM-dd");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
    	
    	return null;
    }
    
    /**
     * Maps engine codes 2 to 7 to the display labels used in titles. Every other value, including
     * the default 1 set by the query methods, gets the same label as code 2.
     */
    private static String getSearchEngineText(int searchEngine) {
    	String retVal = "";
    	switch(searchEngine){
    	case 2  : retVal = "百度";break;
		case 3  : retVal = "360";break;
		case 4  : retVal = "搜狗";break;
		case 5  : retVal = "谷歌";break;
		case 6  : retVal = "必应";break;
		case 7  : retVal = "神马";break;
		default : retVal = "百度";break;
    	}
    	return retVal;
    }
    
    /**
     * 搜索引擎延迟的关键词统计
     */
    @RequestMapping(value = "keywordStatisDelay")
    public String keywordStatisDelay() {
    	// Returns the view for the delayed keyword statistics page, which is fed by query_delay,
    	// paydetail and export_delay.
    	return "admin/sem/statistic/keyword_statistic_delay";
    }
    
    /**
     * Delayed variant of query: the start date defaults to yesterday, pay totals are merged per
     * keyword, and counts, completions and pay are summed. The rows are then sorted by the
     * requested column and returned as JSON. Any exception is logged and no JSON is written.
     */
    @RequestMapping(value = "query_delay")
    public void query_delay(HttpServletRequest request, HttpServletResponse response) {
    	try {
    		KeywordStatistic filter = new KeywordStatistic();
    		filter.setStartDate(request.getParameter("sdate"));
    		filter.setSiteId(request.getParameter("siteId"));
    		filter.setSearchEngine(request.getParameter("searchEngine"));
    		
    		if(StringUtils.isBlank(filter.getStartDate()) && StringUtils.isBlank(filter.getEndDate())) {
    			Calendar instance = Calendar.getInstance();
    			// Subtracting one DAY_OF_YEAR yields yesterday, also across a year boundary.
    			instance.add(Calendar.DAY_OF_YEAR, -1);
    			filter.setStartDate(Constants.DATE_FORMAT.format(instance.getTime()));
    		}
    		if(StringUtils.isBlank(filter.getSearchEngine())) {
    			filter.setSearchEngine("1");
    		}
    		if(StringUtils.isBlank(filter.getSiteId())) {
    			filter.setSiteId("2");
    		}
    		LOGGER.info(filter.getStartDate() + " " + filter.getSearchEngine() + " " + filter.getSiteId());
    		List<KeywordStatistic> result = keywordService.findKeywordStatisticByFilterDelay(filter);
    		// Pay figures come back as a map whose values are KeywordPay objects; below they are
    		// matched to rows by keyword id.
    		Map<String, Object> keywordPayMap = keywordService.findKeywordPayByFilterDelay(filter);
    		
    		// 关键词充值信息投放到KeywordSatistic中
    		Set<String> keySet = keywordPayMap.keySet();
			Iterator<String> it = keySet.iterator();
			while(it.hasNext()) {
				String key = it.next();
				KeywordPay pay = (KeywordPay)keywordPayMap.get(key);
				LOGGER.info(pay.getKeywordId() + " " + pay.getPayOfTotalPC() + " " + pay.getPayOfTotalMB() + " " + 
						pay.getPayOfSevenDayPC() + " " + pay.getPayOfSevenDayMB() + " " + pay.getPayOfThirtyDayPC() + " " + 
						pay.getPayOfThirtyDayMB());
				// Linear search for the first row whose keywordId matches the pay record; break
				// stops after that row. Rows without a pay entry keep the pay values they arrived
				// with, and the cost is pay entries times rows.
				for (int i = 0; i < result.size(); i++) {
					KeywordStatistic ks = result.get(i);
					if (ks.getKeywordId() == pay.getKeywordId()) {
						// Each pay figure stored on the row is the PC amount plus the mobile
						// amount, so 100.0 PC and 50.0 mobile give 150.0.
						ks.setPayOfTotal(pay.getPayOfTotalPC() + pay.getPayOfTotalMB());
						ks.setPayOfSevenDays(pay.getPayOfSevenDayPC() + pay.getPayOfSevenDayMB());
						ks.setPayOfThirtyDays(pay.getPayOfThirtyDayPC() + pay.getPayOfThirtyDayMB());
						break;
					}
				}
			}
    		
    		Map<String, Object> ret = new HashMap<String, Object>();
    		int totalVisit = 0;    // TotalClientIP
    		int totalVisitNum = 0; // TotalVisit
    		int totalRegistPC = 0; // TotalRegistrationPC
    		int totalRegistMB = 0; // TotalRegistrationMB
    		int totalComplete = 0; // TotalCompleteNum
    		int totalUncomplete = 0; // TotalUncompleteNum
    		double totalPayOfTotal = 0.0;
    		double totalPayOfSevenDay = 0.0;
    		double totalPayOfThirtyDay = 0.0;
    		// Totals are taken before sorting; because they are plain sums, the sort below leaves
    		// them unchanged.
    		for(KeywordStatistic ks : result) {
    			// 独立IP总数
    			totalVisit += ks.getNumberOfClientIP();
    			// 总页面浏览数
    			totalVisitNum += ks.getNumberOfTotalVisit();
    			// 注册PC总数
    			totalRegistPC += ks.getNumberOfRegisterPC();
    			// 注册MB总数
    			totalRegistMB += ks.getNumberOfRegisterMB();
    			// 总完成数
    			totalComplete += ks.getCompleteNum();
    			// 总未完成数
    			totalUncomplete += ks.getUncompleteNum();
    			// 累计充值总费用
    			totalPayOfTotal += ks.getPayOfTotal();
    			// 7天内充值总费用
    			totalPayOfSevenDay += ks.getPayOfSevenDays();
    			// 30天内充值总费用
    			totalPayOfThirtyDay += ks.getPayOfThirtyDays();
    			
    			// 注册占比PC
    			BigDecimal bd = new BigDecimal((ks.getNumberOfClientIP() == 0) ? 0 : ((float)ks.getNumberOfRegisterPC() / ks.getNumberOfClientIP()) * 100);
    			ks.setRegistThanVisitPC(bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
    			// 注册占比MB
    			bd = new BigDecimal((ks.getNumberOfClientIP() == 0) ? 0 : ((float)ks.getNumberOfRegisterMB() / ks.getNumberOfClientIP()) * 100);
    			ks.setRegistThanVisitMB(bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
    		}
    		
    		LOGGER.info("" + request.getParameter("iSortCol_0") + ", " + request.getParameter("sSortDir_0"));
    		// iSortCol_0 and sSortDir_0 give the clicked column index and the direction. Only
    		// columns 1, 9, 10 and 11 are sorted here; any other index keeps the service's order.
    		String iSortCol = request.getParameter("iSortCol_0");
    		String sSortDir = request.getParameter("sSortDir_0");
    		
    		if ("1".equals(iSortCol)) {
    			// Any direction other than exactly asc, including a missing one, sorts descending.
    			if ("asc".equals(sSortDir)) {
    				Collections.sort(result, new KeywordStatisticNumOfVisitComparator());
    			} else {
    				Collections.sort(result, new KeywordStatisticNumOfVisitComparatorDesc());
    			}
    		} else if ("9".equals(iSortCol)) {
    			if ("asc".equals(sSortDir)) {
    				Collections.sort(result, new KeywordStatisticPayOfSevComparator());
    			} else {
    				Collections.sort(result, new KeywordStatisticPayOfSevComparatorDesc());
    			}
    		} else if ("10".equals(iSortCol)) {
    			if ("asc".equals(sSortDir)) {
    				Collections.sort(result, new KeywordStatisticPayOfThirComparator());
    			} else {
    				Collections.sort(result, new KeywordStatisticPayOfThirComparatorDesc());
    			}
    		} else if ("11".equals(iSortCol)) {
    			if ("asc".equals(sSortDir)) {
    				Collections.sort(result, new KeywordStatisticPayOfTotalComparator());
    			} else {
    				Collections.sort(result, new KeywordStatisticPayOfTotalComparatorDesc());
    			}
    		}
    		
    		
    		LOGGER.info("[QueryDelay] >> TotalVisit : " + totalVisit + ", TotalRegistPC : " + totalRegistPC + ", TotalRegisterMB : " + totalRegistMB +
    				", TotalPayOfTotal : " + totalPayOfTotal + ", TotalPayOfSevenDay : " + totalPayOfSevenDay + ", TotalPayOfThirtyDay : " + totalPayOfThirtyDay);
    		
    		// Add Footer
    		List<KeywordStatistic> footer = new ArrayList<KeywordStatistic>();
    		// This footer also carries the completion counts and the three pay sums, but only the
    		// four count totals are repeated at the top level of the reply.
    		KeywordStatistic ks = new KeywordStatistic();
    		ks.setKeywordText("总计");
    		ks.setNumberOfClientIP(totalVisit);
    		ks.setNumberOfTotalVisit(totalVisitNum);
    		ks.setNumberOfRegisterPC(totalRegistPC);
    		ks.setNumberOfRegisterMB(totalRegistMB);
    		ks.setCompleteNum(totalComplete);
    		ks.setUncompleteNum(totalUncomplete);
    		ks.setPayOfTotal(totalPayOfTotal);
    		ks.setPayOfSevenDays(totalPayOfSevenDay);
    		ks.setPayOfThirtyDays(totalPayOfThirtyDay);
    		
    		// 注册占比PC
    		BigDecimal bd = new BigDecimal((totalVisit == 0) ? 0 : ((float)totalRegistPC / totalVisit) * 100);
			ks.setRegistThanVisitPC(bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
			// 注册占比MB
			bd = new BigDecimal((totalVisit == 0) ? 0 : ((float)totalRegistMB / totalVisit) * 100);
			ks.setRegistThanVisitMB(bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
    		footer.add(ks);
    		
    		// A non-numeric engine code throws here and is caught by the outer handler, so no
    		// reply is written.
    		String title = getSearchEngineText(Integer.parseInt(filter.getSearchEngine())) + "搜索引擎下的关键词统计";
    		LOGGER.info("Title : " + title);
    		
    		ret.put("sEcho", request.getParameter("sEcho"));
    		ret.put("aaData", result);
    		ret.put("iTotalRecords", result.size());
    		ret.put("iTotalDisplayRecords", result.size());
    		ret.put("title", title);
    		ret.put("footer", footer);
    		ret.put("totalVisit", totalVisit);
    		ret.put("totalVisitNum", totalVisitNum);
    		ret.put("totalRegistPC", totalRegistPC);
    		ret.put("totalRegistMB", totalRegistMB);
    		ServletUtils.responseJson(response, ret);
    	} catch (Exception e) {
    		LOGGER.error(e.getMessage(), e);
    	}
    }
    
    // 单个关键词明细
    @RequestMapping(value = "paydetail")
    public void paydetail(KeywordStatistic filter, HttpServletRequest request, HttpServletResponse response) {
    	// Spring binds filter from the request parameters by property name. Blank dates, engine
    	// and site get the same defaults as query_delay, and nothing is caught in this method.
    	if(StringUtils.isBlank(filter.getStartDate()) && StringUtils.isBlank(filter.getEndDate())) {
			Calendar instance = Calendar.getInstance();
			instance.add(Calendar.DAY_OF_YEAR, -1);
			filter.setStartDate(Constants.DATE_FORMAT.format(instance.getTime()));
		}
		if(StringUtils.isBlank(filter.getSearchEngine())) {
			filter.setSearchEngine("1");
		}
		if(StringUtils.isBlank(filter.getSiteId())) {
			filter.setSiteId("2");
		}
		
		Map<String, Object> ret = new HashMap<String, Object>();
		LOGGER.info("[QueryPaydetail] ==> " + filter.getStartDate() + " " + filter.getSearchEngine() + " " + filter.getKeywordId() + " " + filter.getSiteId());
		// Details come back as a map whose values are KeywordStatistic rows; the reply lists them
		// in the map's iteration order.
		Map<String, Object> details = keywordService.findPayDetailByFilterDelay(filter);
		
		KeywordStatistic footer = new KeywordStatistic();
		// The label is stored in ipCountry, so the totals row shows it in the country column of
		// the detail table.
		footer.setIpCountry("总计");
		List<KeywordStatistic> list = new ArrayList<KeywordStatistic>();
		for (@SuppressWarnings("rawtypes") Map.Entry entry : details.entrySet()){
			KeywordStatistic o = (KeywordStatistic)entry.getValue();
			// The footer's PC and mobile pay accumulate over every detail row, while each row is
			// also collected for the reply.
			footer.setPayOfPC(footer.getPayOfPC() + o.getPayOfPC());
			footer.setPayOfMB(footer.getPayOfMB() + o.getPayOfMB());
			list.add(o);
		}
		
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", list);
		ret.put("iTotalRecords", list.size());
		ret.put("iTotalDisplayRecords", list.size());
		ret.put("footer", footer);
		ServletUtils.responseJson(response, ret);
    }
    
    /**
     * 搜索引擎延迟关键词统计导出
     */
    @RequestMapping(value = "export_delay")
    public String export_delay(HttpServletRequest request, HttpServletResponse response) {
    	// Excel form of query_delay, with the same defaults and pay merge, twelve columns per
    	// keyword and a totals row, but no column sort. The service calls sit outside the try, so
    	// their exceptions propagate.
    	KeywordStatistic filter = new KeywordStatistic();
    	filter.setStartDate(request.getParameter("startDate"));
    	filter.setSiteId(request.getParameter("siteId"));
		filter.setSearchEngine(request.getParameter("searchEngine"));
		// This log runs before the defaults are applied, so blank parameters appear as null or
		// empty here.
		LOGGER.info("Export Delay : " + filter.getStartDate() + " " + filter.getSearchEngine() + " " + filter.getSiteId());
		if(StringUtils.isBlank(filter.getStartDate()) && StringUtils.isBlank(filter.getEndDate())) {
			Calendar instance = Calendar.getInstance();
			instance.add(Calendar.DAY_OF_YEAR, -1);
			filter.setStartDate(Constants.DATE_FORMAT.format(instance.getTime()));
		}
		if(StringUtils.isBlank(filter.getSearchEngine())) {
			filter.setSearchEngine("1");
		}
		if(StringUtils.isBlank(filter.getSiteId())) {
			filter.setSiteId("2");
		}
		List<KeywordStatistic> result = keywordService.findKeywordStatisticByFilterDelay(filter);
		
		Map<String, Object> keywordPayMap = keywordService.findKeywordPayByFilterDelay(filter);
		
		// 关键词充值信息投放到KeywordSatistic中
		Set<String> keySet = keywordPayMap.keySet();
		Iterator<String> it = keySet.iterator();
		while(it.hasNext()) {
			String key = it.next();
			KeywordPay pay = (KeywordPay)keywordPayMap.get(key);
			for (int i = 0; i < result.size(); i++) {
				KeywordStatistic ks = result.get(i);
				if (ks.getKeywordId() == pay.getKeywordId()) {
					ks.setPayOfTotal(pay.getPayOfTotalPC() + pay.getPayOfTotalMB());
					ks.setPayOfSevenDays(pay.getPayOfSevenDayPC() + pay.getPayOfSevenDayMB());
					ks.setPayOfThirtyDays(pay.getPayOfThirtyDayPC() + pay.getPayOfThirtyDayMB());
					break;
				}
			}
		}
		
		int totalVisit = 0; // TotalClientIP
		int totalVisitNum = 0; // TotalVisit
		int totalRegistPC = 0; // TotalRegistrationPC
		int totalRegistMB = 0; // TotalRegistrationMB
		int totalComplete = 0; // TotalCompleteNum
		int totalUncomplete = 0; // TotalUncompleteNum
		double totalPayOfTotal = 0.0;
		double totalPayOfSevenDay = 0.0;
		double totalPayOfThirtyDay = 0.0;
		List<String[]> dataSet = new ArrayList<String[]>();
		for(KeywordStatistic ks : result) {
			
			// 独立IP总数
			totalVisit += ks.getNumberOfClientIP();
			// 总浏览数
			totalVisitNum += ks.getNumberOfTotalVisit();
			// 注册PC总数
			totalRegistPC += ks.getNumberOfRegisterPC();
			// 注册MB总数
			totalRegistMB += ks.getNumberOfRegisterMB();
			// 总完成数
			totalComplete += ks.getCompleteNum();
			// 总未完成数
			totalUncomplete += ks.getUncompleteNum();
			// 累计充值总费用
			totalPayOfTotal += ks.getPayOfTotal();
			// 7天内充值总费用
			totalPayOfSevenDay += ks.getPayOfSevenDays();
			// 30天内充值总费用
			totalPayOfThirtyDay += ks.getPayOfThirtyDays();
			
			// 注册占比PC
			BigDecimal bd = new BigDecimal((ks.getNumberOfClientIP() == 0) ? 0 : ((float)ks.getNumberOfRegisterPC() / ks.getNumberOfClientIP()) * 100);
			ks.setRegistThanVisitPC(bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
			// 注册占比MB
			bd = new BigDecimal((ks.getNumberOfClientIP() == 0) ? 0 : ((float)ks.getNumberOfRegisterMB() / ks.getNumberOfClientIP()) * 100);
			ks.setRegistThanVisitMB(bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
			
			// The column order must stay in step with headers: keyword, visits, IPs, complete,
			// incomplete, PC and mobile registrations, both rates, then seven-day, thirty-day and
			// total pay.
			String[] ele = {ks.getKeywordText(), String.valueOf(ks.getNumberOfTotalVisit()), String.valueOf(ks.getNumberOfClientIP()), 
					String.valueOf(ks.getCompleteNum()), String.valueOf(ks.getUncompleteNum()), 
					String.valueOf(ks.getNumberOfRegisterPC()), String.valueOf(ks.getNumberOfRegisterMB()),
					String.valueOf(ks.getRegistThanVisitPC()), String.valueOf(ks.getRegistThanVisitMB()),
					String.valueOf(ks.getPayOfSevenDays()), String.valueOf(ks.getPayOfThirtyDays()), String.valueOf(ks.getPayOfTotal())};
			dataSet.add(ele);
		}
		LOGGER.info("Export [ TotalVisit : " + totalVisit + ", totalRegistPC : " + totalRegistPC + "]");
		BigDecimal bd = new BigDecimal((totalVisit == 0) ? 0 : ((float)totalRegistPC / totalVisit) * 100);
		double registThanVisitPC = bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		bd = new BigDecimal((totalVisit == 0) ? 0 : ((float)totalRegistMB / totalVisit) * 100);
		double registThanVisitMB = bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		// The totals row follows the same twelve-column order; its rates come from the summed
		// counts, not from the row rates.
		String[] footer = {"总计", String.valueOf(totalVisitNum), String.valueOf(totalVisit), 
				String.valueOf(totalComplete), String.valueOf(totalUncomplete),
				String.valueOf(totalRegistPC), String.valueOf(totalRegistMB), 
				String.valueOf(registThanVisitPC), String.valueOf(registThanVisitMB),
				String.valueOf(totalPayOfSevenDay), String.valueOf(totalPayOfThirtyDay), 
				String.valueOf(totalPayOfTotal)};
		dataSet.add(footer);
		
		String[] headers = {"关键词", "总访问数", "独立IP数", "下载完成数", "未下载完成数", "PC注册", "手机注册", "PC注册数占比(%)", "手机注册数占比(%)", "7天内充值", "30天充值", "总充值"};
		// A non-numeric engine code throws here, before the download begins.
		String title = getSearchEngineText(Integer.parseInt(filter.getSearchEngine())) + "搜索引擎下的关键词统计";
		
		try {
			response.reset();
	        response.setHeader("Content-disposition", "attachment; filename="
	                + new String("搜索引擎关键词统计".getBytes("GB2312"), "8859_1") + ".xls");
	        response.setContentType("application/msexcel");
	        ServletOutputStream out = response.getOutputStream();
	        
			// export
			ExportExcel.exportExcel(title, headers, dataSet, out, "yyyy-MM-dd");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		// Returns null once the workbook has been written to the response.
		return null;
    }
    
}
