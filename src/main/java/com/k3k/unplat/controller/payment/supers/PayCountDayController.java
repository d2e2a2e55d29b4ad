/*
 * Daily payment statistics. The date filter is normalised first: an explicit "start&end" range
 * wins, and any date still blank defaults to ten days ago or today. The same PayDayCount filter
 * object is then passed to several PaySuccService queries, with channelid overwritten before each
 * one. This yields per-day rows for the caller's own channel filter, for three channel groups, for
 * the total, and block counts over all three groups. The six lists go back as one JSON map.
 * Because the filter is changed in place, the order of these calls decides which channels each
 * list covers.
 */
package com.k3k.unplat.controller.payment.supers;

import com.k3k.unplat.common.Constants;
import com.k3k.unplat.entity.payment.supers.PayBlockCount;
import com.k3k.unplat.entity.payment.supers.PayDayCount;
import com.k3k.unplat.service.payment.supers.PaySuccService;
import com.k3k.unplat.utils.ServletUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 按日统计充值数据
 */
@Controller
@RequestMapping(value = "pay/count/day")
public class PayCountDayController {

	private static final Log LOGGER = LogFactory.getLog(PayCountDayController.class);
	
	@Autowired
	private PaySuccService paySuccService;
	
	/**
	 * 页面跳转
	 * @return
	 */
	@RequestMapping("page")
	public String page() {
		return "admin/payment/pay_count_day";
	}
	
	/**
	 * 按日统计充值数据
	 * @param filter 过滤条件（渠道号、日期范围等）
	 * @param request
	 * @param response
	 */
	@RequestMapping(value = "statistic")
	public void statistic(PayDayCount filter, HttpServletRequest request, HttpServletResponse response) {
		// The range must look like "start&end", or dateStr[1] throws. Unlike the card query, the
		// end date is used as given, not moved forward.
		if (StringUtils.isNotBlank(filter.getRegDateRange())) { // 日期范围查询
			String[] dateStr = filter.getRegDateRange().split("&");
			filter.setStartDate(dateStr[0].trim());
			filter.setEndDate(dateStr[1].trim());
		}
		
		// Defaults are formatted with the shared Constants.DATE_FORMAT, so they share its pattern
		// with the dates sent by the client.
		if (StringUtils.isBlank(filter.getStartDate())) { // 未设置开始时间，默认为10天前
			Calendar instance = Calendar.getInstance();
			instance.add(Calendar.DATE, -10);
			filter.setStartDate(Constants.DATE_FORMAT.format(instance.getTime()));
		}
		
		if (StringUtils.isBlank(filter.getEndDate())) { // 未设置结束时间，默认为当前时间
			Calendar instance = Calendar.getInstance();
			filter.setEndDate(Constants.DATE_FORMAT.format(instance.getTime()));
		}
		
		LOGGER.info("[pay/count/day/statistic] [filter] " + filter.getStartDate() + " " + filter.getEndDate() + " " + filter.getUnionid() + " " + filter.getChannelid());
		
		// The three groups are comma-separated channel ID strings passed through channelid. Adding
		// a channel means adding its ID to one of them, and so to the block count below.
		String bankAndAlipay = "1,2,23,32"; // 网银,支付宝
		String qqAndWechat = "11,33"; // QQ钱包,微信扫码
		String cardChannels = "3,4,5,6,7,8,14,15,16,17,18,19,20,21,22,24,25,26,27,28,29,30,31"; // 除了网银,支付宝,QQ钱包,微信扫码以外的渠道（都是点卡充值方式）
		
		// This is the only query that uses the caller's own channelid, so it must run before any
		// setChannelid call below.
		List<PayDayCount> payList = this.paySuccService.getPayDayCount(filter);
		
		filter.setChannelid(bankAndAlipay);
		List<PayDayCount> baList = this.paySuccService.getPayDayCountTrue(filter); // 网银，支付宝的渠道数据
		
		filter.setChannelid(qqAndWechat);
		List<PayDayCount> qwList = this.paySuccService.getPayDayCountTrue(filter); // QQ钱包，微信扫码的渠道数据
		
		filter.setChannelid(cardChannels);
		List<PayDayCount> caList = this.paySuccService.getPayDayCountTrue(filter); // 点卡充值的渠道数据
		
		// channelid is cleared to an empty string before the totals query, in place of a channel
		// list.
		filter.setChannelid("");
		List<PayDayCount> toList = this.paySuccService.getPayDayCountTrue(filter); // 总数据

		// The block counts receive the union of all three groups, built by joining them with
		// commas.
		filter.setChannelid(bankAndAlipay + "," + qqAndWechat + "," + cardChannels);
		List<PayBlockCount> bcList = this.paySuccService.getPayBlockCount(filter);
		
		Map<String, List<?>> ret = new HashMap<String, List<?>>(); // 返回结果
		ret.put("paylist", payList);
		ret.put("tolist", toList);
		ret.put("balist", baList);
		ret.put("qwlist", qwList);
		ret.put("calist", caList);
		ret.put("bclist", bcList);
		// The whole response is logged as JSON on every call.
		LOGGER.info("[pay/count/day/statistic] [response] " + JSONObject.fromObject(ret).toString());
		ServletUtils.responseJson(response, ret);
	}
}
