/*
 * Serves a channel-statistics page, a JSON query and an Excel export, limited to the login user's
 * allowed channels. The user's channel string holds comma-separated groups such as 27-101-216. The
 * first part of each group is a business channel id; the second and third are a union id and a
 * child union id. page lists the business channels the user may pick. query and export turn the
 * chosen channel and date range into two SQL condition strings for channelsService.findByFilter.
 * Both then add a totals row; query returns the rows as JSON and export writes them to an .xls
 * file.
 */
package com.k3k.unplat.controller.channels;

import com.k3k.unplat.common.SharedDateFormat;
import com.k3k.unplat.common.Constants;
import com.k3k.unplat.entity.GameChannelEntity;
import com.k3k.unplat.entity.LoginUserEntity;
import com.k3k.unplat.entity.payment.BizChannel;
import com.k3k.unplat.entity.payment.MobileUserStatis;
import com.k3k.unplat.service.channels.ChannelsService;
import com.k3k.unplat.service.payment.BizChannelService;
import com.k3k.unplat.utils.ExportExcel;
import com.k3k.unplat.utils.ServletUtils;
import com.k3k.unplat.utils.UserUtils;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class ChannelsController {
	private static final Log LOGGER = LogFactory.getLog(ChannelsController.class);
	/**
	 * Single static instance shared by all handlers; every date it produces or compares is a
	 * yyyy-MM-dd string.
	 */
	private static final DateFormat formatter = new SharedDateFormat("yyyy-MM-dd");

	@Autowired
	private ChannelsService channelsService;

	@Autowired
	private BizChannelService bizChannelService;

	/**
	 * Renders the channel picker: an unrestricted user sees all business channels, a restricted
	 * one only those named by the first part of each group.
	 */
	@RequestMapping(value = "channel/statistic/page")
	public String page(HttpServletRequest request) {
		LoginUserEntity currentUser = UserUtils.getCurrentUser();
		// No login user means the login view is returned and nothing is looked up.
		if(currentUser == null) {
			return "login";
		}
		String originStr = currentUser.getChannels();
		List<BizChannel> bizChannels = null;
		if(!StringUtils.isBlank(originStr)) {
			String[] arr = originStr.split(",");
			Set<String> chanSet = new HashSet<String>();
			StringBuilder buf = new StringBuilder("(");
			for(int i = 0; i < arr.length; i++) {
				String group = arr[i];
				String[] subarr = group.split("-");
				// The set drops repeated first parts, so "27-101-216,27-101-217" adds 27 to the
				// list only once.
				if(!chanSet.contains(subarr[0])) {
					chanSet.add(subarr[0]);
					buf.append(subarr[0] + ",");
				}
			}
			// Drops the trailing comma and closes the list, so groups 27-…,26-… become "(27,26)",
			// the string passed to findIn.
			String conditions = buf.substring(0, buf.length() - 1);
			conditions = conditions + ")";
			LOGGER.info("[BizChannels] " + conditions);
			bizChannels = bizChannelService.findIn(conditions);
		} else {
			bizChannels = bizChannelService.findAllBizChannels();
		}
		request.setAttribute("channelList", bizChannels);
		return "admin/gamemanage/channel_statistic";
	}

	/**
	 * Answers the table's data request: fills in the date range, builds the channel filter, loads
	 * rows and appends a totals row.
	 */
	@RequestMapping(value = "channel/statistic/query")
	public void query(MobileUserStatis filter, HttpServletRequest request, HttpServletResponse response) {
		LOGGER.info("[channel/statistic/query]" + filter.getBizChannelId() + " " + filter.getRegDateRange());
		String regDateRange = filter.getRegDateRange();
		// The range arrives as "start & end"; a non-empty range with no '&' makes dateS[1] throw
		// here, before the try.
		if(regDateRange !=null && !regDateRange.equals("")){
			String[] dateS = regDateRange.split("&");
			filter.setSdate(dateS[0].trim());
			filter.setEdate(dateS[1].trim());
		}
		Calendar instance = Calendar.getInstance();
		if(StringUtils.isBlank(filter.getEdate())) {
			filter.setEdate(formatter.format(instance.getTime()));
		}
		if(StringUtils.isBlank(filter.getSdate())) {
			// With no start date the window begins seven days before today, even when an end date
			// was given. An empty filter on 2024-05-10 (for example) gives 2024-05-03 to
			// 2024-05-10.
			instance.add(Calendar.WEEK_OF_MONTH, -1);
			filter.setSdate(formatter.format(instance.getTime()));
		}
		List<MobileUserStatis> rows = null;
		int total = 0;
		try {
			// "1=1" lets each later filter begin with " and". mbconditions starts empty and is
			// only ever an " and (...)" fragment. The two strings express the same channel pairs
			// with different column names.
			String conditions = " WHERE 1=1 ";
			String mbconditions = "";
			String channels = UserUtils.getCurrentUser().getChannels();
			LOGGER.info("[channel/statistic/query] " + channels);
			// A chosen business channel narrows to its union pairs: from the user's own groups if
			// they are restricted, otherwise from findByBizID.
			if(StringUtils.isNotBlank(filter.getBizChannelId())) {
				conditions += " and (";
				mbconditions += " and (";
				if(StringUtils.isNotBlank(channels)) {
					String[] chanArr = channels.split(",");
					for(int i = 0; i < chanArr.length; i++) {
						String[] groupArr = chanArr[i].split("-");
						// Only groups whose first part equals the chosen id add a clause, so
						// picking 43 from "27-101-216,43-101-215" yields (UnionID=101 and
						// ChindUnionID=215).
						if(filter.getBizChannelId().equals(groupArr[0])) {
							conditions += "(UnionID=" + groupArr[1] + " and ChindUnionID=" + groupArr[2] + ") OR ";
							mbconditions += " (regunid=" + groupArr[1] + " and regchildunid=" + groupArr[2] + ") OR ";
						}
					}
				} else {
					List<GameChannelEntity> gameChannels = bizChannelService.findByBizID(filter.getBizChannelId());
					for(GameChannelEntity g : gameChannels) {
						conditions += "(UnionID=" + g.getUnionId() + " and ChindUnionID=" + g.getChildunId() + ") OR ";
						mbconditions += " (regunid=" + g.getUnionId() + " and regchildunid=" + g.getChildunId() + ") OR ";
					}
				}
				// Cutting at the last "OR" removes the dangling separator. If no group matched,
				// there is no "OR", lastIndexOf gives -1 and substring throws; the catch logs it
				// and rows stays null.
				conditions = conditions.substring(0, conditions.lastIndexOf("OR"));
				conditions += ")";
				mbconditions = mbconditions.substring(0, mbconditions.lastIndexOf("OR"));
				mbconditions += ")";
			} else if(StringUtils.isNotBlank(channels)) {
				conditions += " and (";
				mbconditions += " and (";
				String[] chanArr = channels.split(",");
				for(int i = 0; i < chanArr.length; i++) {
					String[] groupArr = chanArr[i].split("-");
					conditions += "(UnionID=" + groupArr[1] + " and ChindUnionID=" + groupArr[2] + ") OR ";
					mbconditions += " (regunid=" + groupArr[1] + " and regchildunid=" + groupArr[2] + ") OR ";
				}
				conditions = conditions.substring(0, conditions.lastIndexOf("OR"));
				conditions += ")";
				mbconditions = mbconditions.substring(0, mbconditions.lastIndexOf("OR"));
				mbconditions += ")";
			}
			LOGGER.info("[CONDITIONS] " + conditions);
			LOGGER.info("[MBCONDITIONS] " + mbconditions);
			rows = channelsService.findByFilter(filter.getSdate(), filter.getEdate(), conditions, mbconditions);
			int totalIpUni = 0;
			int totalMsUni = 0;
			int totalPayNum = 0;
			int totalPayUserCount = 0;
			BigDecimal totalPayMoney = new BigDecimal(0);
			// Sums each count column and the money column over all rows returned for the window.
			for (int i = 0; i < rows.size(); i++) {
				MobileUserStatis row = rows.get(i);
				total += row.getNumb();
				totalIpUni += row.getIpUnique();
				totalMsUni += row.getMsUnique();
				totalPayNum += row.getPayNumMB();
				totalPayUserCount += row.getPayUserCountMB();
				totalPayMoney = totalPayMoney.add(row.getPayMoneyMB());
			}
			// The totals row reuses the row type, with a fixed label in the date column. It is
			// added to the list findByFilter returned, so that list must accept additions.
			MobileUserStatis obj = new MobileUserStatis();
			obj.setDateid("总计");
			obj.setNumb(total);
			obj.setIpUnique(totalIpUni);
			obj.setMsUnique(totalMsUni);
			obj.setPayMoneyMB(totalPayMoney);
			obj.setPayNumMB(totalPayNum);
			obj.setPayUserCountMB(totalPayUserCount);
			rows.add(obj);
		} catch(Exception e){
			LOGGER.error(e.getMessage(), e);
		}
		// rows stays null when the lookup above failed
		int size = rows == null ? 0 : rows.size();
		Map<String, Object> ret = new HashMap<String, Object>();
		// sEcho is echoed unchanged so the table client can match this reply to its request. Both
		// record counts include the totals row.
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", rows);
		ret.put("iTotalRecords", size);
		ret.put("iTotalDisplayRecords", size);
		ServletUtils.responseJson(response, ret);
	}

	/**
	 * Builds the same filter and totals as query, then streams them as a single-sheet Excel file
	 * instead of JSON.
	 */
	@RequestMapping(value = "channel/statistic/export")
	public void export(MobileUserStatis filter, HttpServletRequest request, HttpServletResponse response) {
		LOGGER.info("[channel/statistic/export]" + filter.getBizChannelId() + " " + filter.getRegDateRange());
		String regDateRange = filter.getRegDateRange();
		if(regDateRange !=null && !regDateRange.equals("")){
			String[] dateS = regDateRange.split("&");
			filter.setSdate(dateS[0].trim());
			filter.setEdate(dateS[1].trim());
		}
		Calendar instance = Calendar.getInstance();
		if(StringUtils.isBlank(filter.getEdate())) {
			filter.setEdate(formatter.format(instance.getTime()));
		}
		if(StringUtils.isBlank(filter.getSdate())) {
			instance.add(Calendar.WEEK_OF_MONTH, -1);
			filter.setSdate(formatter.format(instance.getTime()));
		}
		List<MobileUserStatis> rows = null;
		int total = 0;
		try {
			String conditions = " WHERE 1=1 ";
			String mbconditions = "";
			String channels = UserUtils.getCurrentUser().getChannels();
			LOGGER.info("[channel/statistic/query] " + channels);
			if(StringUtils.isNotBlank(filter.getBizChannelId())) {
				conditions += " and (";
				mbconditions += " and (";
				if(StringUtils.isNotBlank(channels)) {
					String[] chanArr = channels.split(",");
					for(int i = 0; i < chanArr.length; i++) {
						String[] groupArr = chanArr[i].split("-");
						if(filter.getBizChannelId().equals(groupArr[0])) {
							conditions += "(UnionID=" + groupArr[1] + " and ChindUnionID=" + groupArr[2] + ") OR ";
							mbconditions += " (regunid=" + groupArr[1] + " and regchildunid=" + groupArr[2] + ") OR ";
						}
					}
				} else {
					List<GameChannelEntity> gameChannels = bizChannelService.findByBizID(filter.getBizChannelId());
					for(GameChannelEntity g : gameChannels) {
						conditions += "(UnionID=" + g.getUnionId() + " and ChindUnionID=" + g.getChildunId() + ") OR ";
						mbconditions += " (regunid=" + g.getUnionId() + " and regchildunid=" + g.getChildunId() + ") OR ";
					}
				}
				conditions = conditions.substring(0, conditions.lastIndexOf("OR"));
				conditions += ")";
				mbconditions = mbconditions.substring(0, mbconditions.lastIndexOf("OR"));
				mbconditions += ")";
			} else if(StringUtils.isNotBlank(channels)) {
				conditions += " and (";
				mbconditions += " and (";
				String[] chanArr = channels.split(",");
				for(int i = 0; i < chanArr.length; i++) {
					String[] groupArr = chanArr[i].split("-");
					conditions += "(UnionID=" + groupArr[1] + " and ChindUnionID=" + groupArr[2] + ") OR ";
					mbconditions += " (regunid=" + groupArr[1] + " and regchildunid=" + groupArr[2] + ") OR ";
				}
				conditions = conditions.substring(0, conditions.lastIndexOf("OR"));
				conditions += ")";
				mbconditions = mbconditions.substring(0, mbconditions.lastIndexOf("OR"));
				mbconditions += ")";
			}
			LOGGER.info("[CONDITIONS] " + conditions);
			LOGGER.info("[MBCONDITIONS] " + mbconditions);
			rows = channelsService.findByFilter(filter.getSdate(), filter.getEdate(), conditions, mbconditions);
			int totalIpUni = 0;
			int totalMsUni = 0;
			int totalPayNum = 0;
			int totalPayUserCount = 0;
			BigDecimal totalPayMoney = new BigDecimal(0);
			// Each row becomes a string array in header order: date, three registration counts,
			// then payment count, payer count and amount.
			List<String[]> dataSet = new ArrayList<String[]>();
			for (int i = 0; i < rows.size(); i++) {
				MobileUserStatis row = rows.get(i);
				total += row.getNumb();
				totalIpUni += row.getIpUnique();
				totalMsUni += row.getMsUnique();
				totalPayNum += row.getPayNumMB();
				totalPayUserCount += row.getPayUserCountMB();
				totalPayMoney = totalPayMoney.add(row.getPayMoneyMB());
				String[] ele = {row.getDateid(), String.valueOf(row.getNumb()), String.valueOf(row.getIpUnique()), String.valueOf(row.getMsUnique()), String.valueOf(row.getPayNumMB()), String.valueOf(row.getPayUserCountMB()), String.valueOf(row.getPayMoneyMB())};
				dataSet.add(ele);
			}
			// The totals amount goes through Constants.DECIMAL_FORMATTER, while per-row amounts
			// use BigDecimal's own toString.
			dataSet.add(new String[]{"总计", String.valueOf(total), String.valueOf(totalIpUni), String.valueOf(totalMsUni), String.valueOf(totalPayNum), String.valueOf(totalPayUserCount), Constants.DECIMAL_FORMATTER.format(totalPayMoney)});
			String[] headers = { "日期", "注册数", "IP去重注册数", "机器码去重注册数", "充值数", "充值人数", "充值金额"};
			// Clears any headers or buffered output before the attachment headers are set.
			response.reset();
			// Re-reads the GB2312 bytes of the name as ISO-8859-1, so the header carries those raw
			// bytes for the browser to decode.
			response.setHeader("Content-disposition", "attachment; filename=" + new String("渠道统计".getBytes("GB2312"), "8859_1") + ".xls");
			response.setContentType("application/msexcel");
			ServletOutputStream out = response.getOutputStream();
			ExportExcel.exportExcel("渠道统计", headers, dataSet, out);
		} catch(Exception e){
			LOGGER.error(e.getMessage(), e);
			// Once part of the file has been sent the status can no longer change, so only an
			// uncommitted response is turned into a 500.
			if(!response.isCommitted()) {
				response.reset();
				response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			}
		}
	}

	/**
	 * Console check of two string steps used above. It prints "27,26,43,29" from the group list,
	 * then the clause string with its trailing "OR" cut off.
	 */
	public static void main(String[] args) {
		String s = "27-101-216,26-101-217,43-101-215,29-101-218";
		String[] arr = s.split(",");
		StringBuilder buf = new StringBuilder();
		for(int i = 0; i < arr.length; i++) {
			String group = arr[i];
			String[] subarr = group.split("-");
			buf.append(subarr[0] + ",");
		}
		String cond = buf.substring(0, buf.length() - 1);
		System.out.println(cond);

		String g = "(UnionID=101 and ChindUnionID=218) OR (UnionID=101 and ChindUnionID=215) OR";
		System.out.println(g.substring(0, g.lastIndexOf("OR")));
	}
}
