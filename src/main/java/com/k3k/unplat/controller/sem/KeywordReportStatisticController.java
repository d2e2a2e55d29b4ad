/*
 * Serves the keyword statistics page and answers its table query with JSON. statis fills any blank
 * filter field with a default and passes the filter to KeywordReportStatisticService.kwdSts. It
 * then wraps the full result list in the reply the table reads, so no paging is done on the
 * server.
 */
package com.k3k.unplat.controller.sem;

import com.k3k.unplat.common.Constants;
import com.k3k.unplat.entity.sem.KeywordReportStatistic;
import com.k3k.unplat.service.sem.KeywordReportStatisticService;
import com.k3k.unplat.utils.ServletUtils;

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
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 关键字相关数据展示
 */
@Controller
@RequestMapping("kwdsts")
public class KeywordReportStatisticController {

	private static final Log LOGGER = LogFactory
			.getLog(KeywordReportStatisticController.class);
	@Autowired
	private KeywordReportStatisticService krsService;
	
	@RequestMapping("tokrspage")
	public String tokrspage() {
		
		LOGGER.info("tokrspage");
		return "admin/sem/statistic/kwdreport_statistic";
	}
	
	@RequestMapping(value="query",method = RequestMethod.POST)
	@ResponseBody
	public void statis(KeywordReportStatistic filter,
			HttpServletRequest request, HttpServletResponse response) {
		
		LOGGER.info("sdate : " + filter.getSdate() + ", edate : "
				+ filter.getEdate() + ", siteId : " + filter.getSiteId()
				+ ", referrerId : " + filter.getReferrerId()
				+ ", keywordText : " + filter.getKeywordText());

		// The end date defaults to today. The start date defaults to seven days before today even
		// when an end date was supplied, because the calendar still holds the current time.
		Calendar instance = Calendar.getInstance();
		if (StringUtils.isBlank(filter.getEdate())) {
			filter.setEdate(Constants.DATE_FORMAT.format(instance.getTime()));
		}
		if (StringUtils.isBlank(filter.getSdate())) {
			instance.add(Calendar.DATE, -7);
			filter.setSdate(Constants.DATE_FORMAT.format(instance.getTime()));
		}
		// Blank site and referrer ids fall back to the fixed ids "6" and "2".
		if (StringUtils.isBlank(filter.getSiteId())) {
			filter.setSiteId("6");
		}
		if (StringUtils.isBlank(filter.getReferrerId())) {
			filter.setReferrerId("2");
		}

		List<KeywordReportStatistic> result = krsService.kwdSts(filter);
		Map<String, Object> ret = new HashMap<String, Object>();
		
		// sEcho is sent back unchanged so the client can pair this reply with its request. Both
		// totals equal the list size because the whole result is sent at once.
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", result);
		ret.put("iTotalRecords", result.size());
		ret.put("iTotalDisplayRecords", result.size());
		
		ServletUtils.responseJson(response, ret);
	}
}
