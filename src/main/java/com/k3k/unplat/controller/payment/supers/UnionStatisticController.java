/*
 * Serves per-channel statistics for the admin screen. query fills in a date window on the filter
 * and asks UnionStatisticService.unStatis for the rows. It returns all rows at once in the
 * DataTables reply shape, with both totals set to the row count because nothing is paged.
 */
package com.k3k.unplat.controller.payment.supers;

import com.k3k.unplat.common.Constants;
import com.k3k.unplat.entity.payment.supers.UnionStatistic;
import com.k3k.unplat.service.payment.supers.UnionStatisticService;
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

/**
 * 渠道数据统计控制器
 */
@Controller
@RequestMapping("union/statistic")
public class UnionStatisticController {

	private static final Log LOGGER = LogFactory.getLog(UnionStatisticController.class);
	
	@Autowired private UnionStatisticService unionStatisticService;
	
	@RequestMapping("page")
	public String page() {
		return "admin/payment/union_statistic";
	}
	
	@RequestMapping("query")
	public void query(UnionStatistic filter, HttpServletRequest request, HttpServletResponse response) {
		LOGGER.info("[union/statistic/query] [filter] " + filter.getRegDateRange() + " " + filter.getUnid() + " " + filter.getSubunid());
		
		if(StringUtils.isNotBlank(filter.getRegDateRange())) {
			// A "start & end" range is split on "&", and input without "&" throws on dateStr[1].
			// Unlike the success-order screen, the end date is kept exactly as given.
			String[] dateStr = filter.getRegDateRange().split("&");
			filter.setStartDate(dateStr[0].trim());
			filter.setEndDate(dateStr[1].trim());
		}
		
		// With no start date, the window begins seven days before now, formatted with
		// Constants.DATE_FORMAT. A missing end date defaults to today, so an empty filter covers
		// the last week.
		if(StringUtils.isBlank(filter.getStartDate())) {
			Calendar instance = Calendar.getInstance();
			instance.add(Calendar.DATE, -7);
			filter.setStartDate(Constants.DATE_FORMAT.format(instance.getTime()));
		}
		
		if(StringUtils.isBlank(filter.getEndDate())) {
			Calendar instance = Calendar.getInstance();
			filter.setEndDate(Constants.DATE_FORMAT.format(instance.getTime()));
		}
		
		List<UnionStatistic> result = unionStatisticService.unStatis(filter);
		Map<String, Object> ret = new HashMap<>();
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", result);
		ret.put("iTotalRecords", result.size());
		ret.put("iTotalDisplayRecords", result.size());
		ServletUtils.responseJson(response, ret);
	}
}
