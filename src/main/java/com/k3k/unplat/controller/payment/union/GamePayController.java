/*
 * Serves the pay and statistics pages. View handlers return template paths. Query and statistic
 * handlers read filter fields from the request, ask GamePayService for rows, and write JSON in the
 * DataTables field layout (sEcho, aaData, iTotalRecords, iTotalDisplayRecords). The statistic
 * handlers walk the service's list once, dropping null entries and summing count, amount and
 * payment into a one-row footer. The export handlers build the same rows as string arrays, append
 * a total row and stream them through ExportExcel as a spreadsheet attachment. Each handler builds
 * its own SystemAccount with SUPER type before calling the service, and the class shares only the
 * logger and a yyyy-MM-dd formatter.
 */
package com.k3k.unplat.controller.payment.union;

import com.k3k.unplat.common.SharedDateFormat;
import com.k3k.unplat.common.Constants;
import com.k3k.unplat.common.Enums;
import com.k3k.unplat.entity.union.GamePay;
import com.k3k.unplat.entity.union.PayDateStatistic;
import com.k3k.unplat.entity.union.PayDateStatisticFilter;
import com.k3k.unplat.entity.union.Statistic;
import com.k3k.unplat.entity.union.StatisticFilter;
import com.k3k.unplat.entity.union.SystemAccount;
import com.k3k.unplat.service.union.GamePayService;
import com.k3k.unplat.utils.ExportExcel;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.ServletUtils;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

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
@RequestMapping(value="/pay")
public class GamePayController {
	
	private static final Log LOGGER = LogFactory.getLog(GamePayController.class);
	/**
	 * Used only by rechargeStatistic, to fill missing date bounds as yyyy-MM-dd text.
	 */
	private static final DateFormat formatter = new SharedDateFormat("yyyy-MM-dd");
	
	@Autowired
	private GamePayService gamePayService;
	
	/**
	 * Copies the channelType parameter into a request attribute for the paylist view to read.
	 */
	@RequestMapping(value="paylist")
	public String paylist(HttpServletRequest request) {
		// 设置实体卡还是游戏卡
		request.setAttribute("channelType" , ServletUtils.getStringParameter(request, "channelType"));
		return "/pay/paylist";
	}
	
	@RequestMapping(value="query")
	public void query(Page<GamePay> page,GamePay filter,HttpServletRequest request,HttpServletResponse response) {
		
		// channelType goes to the service as its own argument rather than through the filter.
		String channelType = ServletUtils.getStringParameter(request, "channelType"); 
		
		// These fields are overwritten from raw request parameters after binding, so an absent
		// parameter leaves the field null even if binding had set it.
		filter.setChannelId(request.getParameter("channelId"));
		filter.setUserId(request.getParameter("userId"));
		filter.setOrderSerial(request.getParameter("orderSerial"));
		filter.setStartDate(request.getParameter("startDate"));
		filter.setEndDate(request.getParameter("endDate"));
		LOGGER.info(new StringBuilder("[ChannelId ： ").append(filter.getChannelId()).append(", ChannelType : ").append(channelType)
				.append(", EntityType : ").append(filter.getEntityType())
				.append(", InputChildUnionId : ").append(filter.getInputChildUnionId()).append(" ].").toString());
		
		// 获取当前登录用户
		SystemAccount currentUser = new SystemAccount();
		currentUser.setId("b8dd16ee-75c3-42c4-ae1c-983f424f1382");
		currentUser.setAccountType(String.valueOf(Enums.AccountType.SUPER.getKey()));
		// 设置分页对象
		int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
		// Both DataTables paging parameters must be present and numeric, or parseInt throws. The
		// start value is a row offset, not a page number.
		int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
		LOGGER.info(new StringBuilder(String.valueOf(startIndex)).append(" ").append(pageSize).toString());
		// Converts the row offset to a 1-based page number. Start 20 with length 10 gives
		// (20+10)/10 = 3, and start 0 gives page 1. A length of 0 would divide by zero.
		page.setPage((startIndex+pageSize)/pageSize);
		page.setPageSize(pageSize);
		
		// 查询数据
		Map<String, Object> ret = gamePayService.findByFilter(page, filter , currentUser , channelType);
		
		// 返回值
		ret.put("sEcho", request.getParameter("sEcho"));
		// The results and total are read from the page after findByFilter has filled it. The same
		// total goes into both counts because no separate unfiltered total is computed.
		ret.put("aaData", page.getResults());
		ret.put("iTotalRecords", page.getTotalRows());
		ret.put("iTotalDisplayRecords", page.getTotalRows());
		ServletUtils.responseJson(response, ret);
	}
	
	@RequestMapping(value="datestatistic")
	public String dateStatistic() {
		return "/statis/datestatis";
	}
	

	/**
	 * Returns the per-channel rows from dateEntityStatis plus a one-row footer holding their
	 * totals.
	 */
	@RequestMapping(value = "entityStatis")
	public void entityStatis(PayDateStatisticFilter filter, HttpServletRequest request, HttpServletResponse response) {
		
		// 获取当前登录用户
		SystemAccount currentUser = new SystemAccount();
		currentUser.setId("b8dd16ee-75c3-42c4-ae1c-983f424f1382");
		currentUser.setAccountType(String.valueOf(Enums.AccountType.SUPER.getKey()));
		// 查询数据
		List<PayDateStatistic> results = gamePayService.dateEntityStatis(filter, currentUser);
		// The totals start at zero, so an empty list still produces a footer row of 0, 0 and 0.
		BigDecimal totalSum = new BigDecimal(0);
		BigDecimal totalPay = new BigDecimal(0);
		int totalNum = 0;
		if (results != null) {
			// Null entries are removed from the list itself, so the returned aaData and its size
			// exclude them. This needs a list whose iterator supports remove.
			for (Iterator<PayDateStatistic> it = results.iterator(); it.hasNext();) {
				PayDateStatistic s = it.next();
				if (s == null) {
					it.remove();
					continue;
				}
				// A null sum or payment counts as zero, while getNum() is always added as is.
				if (s.getSum() != null) {
					totalSum = totalSum.add(s.getSum());
				}
				if (s.getPayments() != null) {
					totalPay = totalPay.add(s.getPayments());
				}
				totalNum += s.getNum();
			}
		}
		List<PayDateStatistic> footer = new ArrayList<PayDateStatistic>();
		PayDateStatistic f = new PayDateStatistic();
		// The totals row is sent in its own footer list, apart from aaData. For two rows of 3 and
		// 5 records, its num is 8.
		f.setChannelName("总计");
		f.setNum(totalNum);
		f.setSum(totalSum);
		f.setPayments(totalPay);
		footer.add(f);
		// 返回值
		Map<String, Object> retMap = new HashMap<String, Object>();
		retMap.put("sEcho", request.getParameter("sEcho"));
		retMap.put("aaData", results);
		retMap.put("iTotalRecords", results.size());
		retMap.put("iTotalDisplayRecords", results.size());
		retMap.put("footer", footer);
		ServletUtils.responseJson(response, retMap);
	}

	/**
	 * Computes the same totals as entityStatis but writes them as spreadsheet rows instead of
	 * JSON.
	 */
	@RequestMapping(value = "exportEntity")
	public String exportEntity(PayDateStatisticFilter filter, HttpServletRequest request, HttpServletResponse response) {

		// 获取当前登录用户
		SystemAccount currentUser = new SystemAccount();
		currentUser.setId("b8dd16ee-75c3-42c4-ae1c-983f424f1382");
		currentUser.setAccountType(String.valueOf(Enums.AccountType.SUPER.getKey()));
		// 查询数据
		List<PayDateStatistic> results = gamePayService.dateEntityStatis(filter, currentUser);

		List<String[]> dataSet = new ArrayList<String[]>();
		BigDecimal totalSum = new BigDecimal(0);
		BigDecimal totalPay = new BigDecimal(0);
		int totalNum = 0;
		if (results != null) {
			for (Iterator<PayDateStatistic> it = results.iterator(); it.hasNext();) {
				PayDateStatistic s = it.next();

				if (s == null) {
					it.remove();
					continue;
				}

				String[] ele = null;
				// SUPER accounts get three columns without the payment share, and other types get
				// a fourth column with the formatted payment. The headers chosen below match that
				// width.
				if (Integer.parseInt(currentUser.getAccountType()) == Enums.AccountType.SUPER.getKey()) {
					ele = new String[] { s.getChannelName(), String.valueOf(s.getNum()), s.getSumFormat() };
				} else {
					ele = new String[] { s.getChannelName(), String.valueOf(s.getNum()), s.getSumFormat(), s.getPaymentFormat() };
				}
				dataSet.add(ele);
				if (s.getSum() != null) {
					totalSum = totalSum.add(s.getSum());
				}
				if (s.getPayments() != null) {
					totalPay = totalPay.add(s.getPayments());
				}
				totalNum += s.getNum();
			}
		}
		String[] headers = null;
		if (Integer.parseInt(currentUser.getAccountType()) == Enums.AccountType.SUPER.getKey()) {
			// The total row is appended after all data rows so it lands at the bottom of the
			// sheet. Totals are formatted with Constants.DECIMAL_FORMATTER rather than the per-row
			// format getters.
			dataSet.add(new String[] { "总计", String.valueOf(totalNum), Constants.DECIMAL_FORMATTER.format(totalSum) });
			headers = new String[] { "通道", "充值记录数", "充值金额" };
		} else {
			dataSet.add(new String[] { "总计", String.valueOf(totalNum), Constants.DECIMAL_FORMATTER.format(totalSum), Constants.DECIMAL_FORMATTER.format(totalPay) });
			headers = new String[] { "通道", "充值记录数", "充值金额", "可分成" };
		}
		try {
			// reset() clears any headers or buffered output before the attachment headers are set.
			response.reset();
			// The title is encoded as GB2312 bytes and re-read as ISO-8859-1, so the raw bytes
			// pass through the header unchanged.
			response.setHeader("Content-disposition", "attachment; filename="+ new String("实体卡使用情况分析".getBytes("GB2312"), "8859_1") + ".xls");
			response.setContentType("application/msexcel");
			ServletOutputStream out = response.getOutputStream();
			ExportExcel.exportExcel("实体卡使用情况分析", headers, dataSet, out);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		return null;
	}

	/**
	 * Same footer logic as entityStatis but over dateStatis rows. The footer's channel percent is
	 * set to a dash because percentages are not summed.
	 */
	@RequestMapping(value="datestatis")
	public void dateStatis(PayDateStatisticFilter filter, HttpServletRequest request, HttpServletResponse response) {
		
		try {
			LOGGER.info(new StringBuilder("StartDate:").append(filter.getStartDate()).append(" EndDate:")
					.append(filter.getEndDate()).append(" ChannelId:").append(filter.getChannelId()).toString());
			
			// 获取当前登录用户
			SystemAccount currentUser = new SystemAccount();
			currentUser.setId("b8dd16ee-75c3-42c4-ae1c-983f424f1382");
			currentUser.setAccountType(String.valueOf(Enums.AccountType.SUPER.getKey()));
			// 查询数据
			List<PayDateStatistic> results = gamePayService.dateStatis(filter, currentUser);
			BigDecimal totalSum = new BigDecimal(0);
			BigDecimal totalPay = new BigDecimal(0);
			int totalNum = 0;
			if (results != null) {
				for (Iterator<PayDateStatistic> it = results.iterator(); it.hasNext();) {
					PayDateStatistic s = it.next();
					if (s == null) {
						it.remove();
						continue;
					}
					if (s.getSum() != null) {
						totalSum = totalSum.add(s.getSum());
					}
					if (s.getPayments() != null) {
						totalPay = totalPay.add(s.getPayments());
					}
					totalNum += s.getNum();
				}
			}
			List<PayDateStatistic> footer = new ArrayList<PayDateStatistic>();
			PayDateStatistic f = new PayDateStatistic();
			f.setChannelName("总计");
			f.setNum(totalNum);
			f.setSum(totalSum);
			f.setPayments(totalPay);
			f.setChannelPercent("-");
			footer.add(f);
			// Logs the three totals at debug level only.
			LOGGER.debug(new StringBuilder(String.valueOf(totalNum)).append(" ").append(totalSum).append(" ").append(totalPay).toString());
			// 返回值
			Map<String, Object> retMap = new HashMap<String, Object>();
			retMap.put("sEcho", request.getParameter("sEcho"));
			retMap.put("aaData", results);
			retMap.put("iTotalRecords", results.size());
			retMap.put("iTotalDisplayRecords", results.size());
			retMap.put("footer", footer);
			ServletUtils.responseJson(response, retMap);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			// Any failure, including in the service call, is logged and answered with status 500
			// instead of the JSON body.
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
	}

	/**
	 * Unlike exportEntity, every account type gets the five-column layout, including the channel
	 * fee percentage and the payment share.
	 */
	@RequestMapping(value="export")
	public String export(PayDateStatisticFilter filter, HttpServletRequest request, HttpServletResponse response) {
			
		LOGGER.info(new StringBuilder("EXPORT :: StartDate:").append(filter.getStartDate())
				.append(" EndDate:").append(filter.getEndDate()).append(" ChannelId:").append(filter.getChannelId()).toString());
		// 获取当前登录用户
		SystemAccount currentUser = new SystemAccount();
		currentUser.setId("b8dd16ee-75c3-42c4-ae1c-983f424f1382");
		currentUser.setAccountType(String.valueOf(Enums.AccountType.SUPER.getKey()));
		// 查询数据
		List<PayDateStatistic> results = gamePayService.dateStatis(filter, currentUser);
			
		List<String[]> dataSet = new ArrayList<String[]>();
		BigDecimal totalSum = new BigDecimal(0);
		BigDecimal totalPay = new BigDecimal(0);
		int totalNum = 0;
		if (results != null) {
			for (Iterator<PayDateStatistic> it = results.iterator();it.hasNext();) {
				PayDateStatistic s = it.next();
					
				if (s == null) {
					it.remove();
					continue;
				}
					
				String[] ele = null;
				// The column order matches the headers below: channel, record count, amount, fee
				// percent, payment share.
				ele = new String[]{s.getChannelName(),String.valueOf(s.getNum()), s.getSumFormat(), s.getChannelPercent(), s.getPaymentFormat()};
				dataSet.add(ele);
				if (s.getSum() != null) {
					totalSum = totalSum.add(s.getSum());
				}
				if (s.getPayments() != null) {
					totalPay = totalPay.add(s.getPayments());
				}
				totalNum += s.getNum();
			}
		}
		String[] headers = null;

		// The dash in the fee column keeps the total row aligned with the five headers.
		dataSet.add(new String[]{"总计",String.valueOf(totalNum),Constants.DECIMAL_FORMATTER.format(totalSum), "-", 
				Constants.DECIMAL_FORMATTER.format(totalPay)});
		headers = new String[]{"通道","充值记录数","充值金额","通道使用手续费%","可分成"};
			
		try {
			response.reset();
			response.setHeader("Content-disposition", "attachment; filename=" + new String("充值结算统计".getBytes("GB2312"),"8859_1") + ".xls");
			response.setContentType("application/msexcel");
			ServletOutputStream out = response.getOutputStream();  
			ExportExcel.exportExcel("充值结算统计", headers, dataSet, out);  
		} catch (Exception e) {
			LOGGER.error(e.getMessage(),e);
		}
		return null;
	}
	
	
	@RequestMapping(value = "viewRechargeStatis")
	public String viewRechargeStatis() {
		return "/pay/rechargestatis";
	}
	
	@RequestMapping(value = "viewRechargeUserStatis")
	public String viewRechargeUserStatis() {
		return "/pay/rechargeuserstatis";
	}
	
	
	/**
	 * isUser is true only for the exact text "true". Any other value, or no value at all, passes
	 * false to the service.
	 */
	@RequestMapping(value = "rechargeStatistic")
	public void rechargeStatistic(StatisticFilter filter, String isUser , HttpServletRequest request, HttpServletResponse response) {
		
		filter.setStartDate(request.getParameter("startDate"));
		filter.setEndDate(request.getParameter("endDate"));
		LOGGER.info(new StringBuilder("filter >> startDate:").append(filter.getStartDate())
					.append(" endDate:").append(filter.getEndDate()).toString());
		
		Calendar instance = Calendar.getInstance();
		// A blank end date defaults to today.
		if (StringUtils.isBlank(filter.getEndDate()))
			filter.setEndDate(formatter.format(instance.getTime()));
		if (StringUtils.isBlank(filter.getStartDate())) {
			// A blank start date defaults to seven days before the current time, not before a
			// supplied end date. Run on the 15th, it becomes the 8th.
			instance.add(Calendar.WEEK_OF_MONTH, -1);
			filter.setStartDate(formatter.format(instance.getTime()));
		}
		
		// 获取当前登录用户
		SystemAccount currentUser = new SystemAccount();
		currentUser.setId("b8dd16ee-75c3-42c4-ae1c-983f424f1382");
		currentUser.setAccountType(String.valueOf(Enums.AccountType.SUPER.getKey()));
		// Union accounts are limited to their own union, and child-union accounts also to their
		// child union. Other types, including SUPER, keep the filter as bound.
		int accountType = Integer.parseInt(currentUser.getAccountType());
		// 根据不同的用户，加载者不同的数据
		if (accountType == Enums.AccountType.COMMON_UNION.getKey() 
				|| accountType == Enums.AccountType.REGIST_UNION.getKey()) {
			filter.setUnionId(currentUser.getUnionId());
		} else if (accountType == Enums.AccountType.COMMON_CHILD_UNION.getKey() 
				|| accountType == Enums.AccountType.REGIST_CHILD_UNION.getKey()) {
			filter.setUnionId(currentUser.getUnionId());
			filter.setChildUnionId(currentUser.getChildUnionId());
		}
		// 查询数据
		List<Statistic> ret = gamePayService.rechargeStatistic(filter,"true".equals(isUser));
		
		BigDecimal totalRecharge = new BigDecimal(0);
		int  totalNumb = 0;
		if(ret != null){
			for(int i=0 ; i < ret.size(); i++){
				Statistic s = ret.get(i);
				// A null recharge amount is skipped, while getNumb() is always added.
				if(s.getRecharge() != null){
					totalRecharge = totalRecharge.add(s.getRecharge());
				}
				totalNumb += s.getNumb();
			}
		}
		List<Statistic> footer = new ArrayList<Statistic>();
		Statistic f = new Statistic();
		// The total row puts its label in the date column.
		f.setDate("总计");
		f.setRecharge(totalRecharge);
		f.setNumb(totalNumb);
		footer.add(f);
		// 设置返回数据
		Map<String, Object> retMap = new HashMap<String, Object>();
		
		// The same list is stored under both rows and aaData, and the footer key is written twice
		// with the same list.
		retMap.put("rows", ret);
		retMap.put("footer", footer);
		
		// 返回值
		retMap.put("sEcho", request.getParameter("sEcho"));
		retMap.put("aaData", ret);
		retMap.put("iTotalRecords", ret.size());
		retMap.put("iTotalDisplayRecords", ret.size());
		retMap.put("footer", footer);
		ServletUtils.responseJson(response, retMap);
	}

	
	
}
