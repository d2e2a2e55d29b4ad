/*
 * Daily payment statistics grouped by channel type. Dates are normalised as in the daily report:
 * an explicit range wins, otherwise the start is ten days ago and the end is today. The IDs of
 * channels flagged as charged are read from the process-wide CacheMap entry "CACHE_PAY_CHANNEL"
 * and joined into one comma list. Daily counts are then fetched for that list, and separately for
 * channel 12 and channel 13. The cache entry must hold a List of Channels before this runs; a
 * missing entry makes the loop throw NullPointerException.
 */
package com.k3k.unplat.controller.payment.supers;

import com.k3k.unplat.common.CacheMap;
import com.k3k.unplat.common.Constants;
import com.k3k.unplat.entity.payment.Channels;
import com.k3k.unplat.entity.payment.supers.PayDayCount;
import com.k3k.unplat.service.payment.supers.PaySuccService;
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
 * 充值统计按通道分组
 */
@Controller
@RequestMapping(value = "pay/count/group")
public class PayCountGroupController {

	private static final Log LOGGER = LogFactory.getLog(PayCountGroupController.class);
	
	@Autowired
	private PaySuccService paySuccService;
	
	/**
	 * 页面跳转
	 * @return
	 */
	@RequestMapping("page")
	public String page() {
		return "admin/payment/pay_count_group";
	}
	
	/**
	 * Returns clist for all charged channels, plus list12 and list13, each from getPayDayCount
	 * with the same dates and union but a different channelid.
	 */
	@RequestMapping(value = "statistic")
	public void statistic(PayDayCount filter, HttpServletRequest request, HttpServletResponse response) {
		if (StringUtils.isNotBlank(filter.getRegDateRange())) { // 日期范围查询
			String[] dateStr = filter.getRegDateRange().split("&");
			filter.setStartDate(dateStr[0].trim());
			filter.setEndDate(dateStr[1].trim());
		}
		
		if (StringUtils.isBlank(filter.getStartDate())) { // 未设置开始时间，默认为10天前
			Calendar instance = Calendar.getInstance();
			instance.add(Calendar.DATE, -10);
			filter.setStartDate(Constants.DATE_FORMAT.format(instance.getTime()));
		}
		
		if (StringUtils.isBlank(filter.getEndDate())) { // 未设置结束时间，默认为当前时间
			Calendar instance = Calendar.getInstance();
			filter.setEndDate(Constants.DATE_FORMAT.format(instance.getTime()));
		}
		
		LOGGER.info("[pay/count/group/statistic] [filter] " + filter.getStartDate() + " " + filter.getEndDate() + " " + filter.getUnionid());
		
		@SuppressWarnings("unchecked")
		List<Channels> payChannels = (List<Channels>) CacheMap.getCacheMap().get("CACHE_PAY_CHANNEL");
		
		// 拼接所有计费渠道的ID
		String c_channelids = "";
		// For example, charged channels 1, 2 and 5 build "1,2,5,", and the trailing comma is cut
		// below to give "1,2,5". With no charged channel the list stays empty and is passed on as
		// is.
		for (Channels c : payChannels) {
			if (c.getIscharged()) {
				c_channelids += (c.getId() + ",");
			}
		}
		if (StringUtils.isNotBlank(c_channelids) && c_channelids.length() > 0) {
			c_channelids = c_channelids.substring(0, c_channelids.length() - 1);
		}
		
		filter.setChannelid(c_channelids);
		List<PayDayCount> list = this.paySuccService.getPayDayCount(filter);
		
		// The filter object is reused, so each setChannelid must come right before the query it is
		// meant for.
		filter.setChannelid("12");
		List<PayDayCount> list12 = this.paySuccService.getPayDayCount(filter);
		filter.setChannelid("13");
		List<PayDayCount> list13 = this.paySuccService.getPayDayCount(filter);
		
		Map<String, Object> ret = new HashMap<String, Object>(); // 返回结果
		ret.put("clist", list);
		ret.put("list12", list12);
		ret.put("list13", list13);
		ServletUtils.responseJson(response, ret);
	}
}
