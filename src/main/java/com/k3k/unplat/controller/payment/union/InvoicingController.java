/*
 * Handles settlement records. invoicing stamps a record with today's date id and saves it, update
 * saves it without stamping, remove deletes by autoId, and query pages through stored records via
 * InvoicingService. paydetail reuses GamePayService.dateStatis to show the per-channel payments
 * behind a settlement for a union, child union and date range, with a totals footer. The write
 * handlers always answer JSON with isSuccess as the string true or false plus a message. They
 * catch any exception into that reply instead of failing the request.
 */
package com.k3k.unplat.controller.payment.union;

import com.k3k.unplat.common.Constants;
import com.k3k.unplat.common.Enums;
import com.k3k.unplat.entity.union.Invoicing;
import com.k3k.unplat.entity.union.PayDateStatistic;
import com.k3k.unplat.entity.union.PayDateStatisticFilter;
import com.k3k.unplat.entity.union.SystemAccount;
import com.k3k.unplat.service.union.GamePayService;
import com.k3k.unplat.service.union.InvoicingService;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.ServletUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 进销存统计
 */
@Controller
@RequestMapping(value="invoic_pc")
public class InvoicingController {
	
	private static final Log LOGGER = LogFactory.getLog(InvoicingController.class);
	
	@Autowired
	private InvoicingService invoicingService;
	
	@Autowired
	private GamePayService gamePayService;
	
	
	@RequestMapping(value="invoicing")
	public void invoicing(@RequestBody Invoicing obj,HttpServletRequest request, HttpServletResponse response) {
		LOGGER.info(new StringBuilder("").append(obj.getStartDate()).append(" ")
				.append(obj.getEndDate()).append(" ").append(obj.getUnionId()).append(" ").append(obj.getShouldPay())
				.append(" ").append(obj.getRealPay()).append(" ").append(obj.getChildUnId()).toString());
		Map<String, Object> retMap = new HashMap<String, Object>();
		try{
			// The date id is today's date formatted by Constants.DATE_FORMATTER, replacing any
			// value sent in the body.
			obj.setDateId(Constants.DATE_FORMATTER.format(new Date()));
			// The flag is true here and false in update; it is the only difference between the two
			// service calls.
			this.invoicingService.insertOrUpdate(obj, true);
			retMap.put("isSuccess", "true");
			retMap.put("message", "结算成功");
		} catch( Exception e) {
			LOGGER.error(e.getMessage(),e);
			retMap.put("isSuccess","false");
			// On failure the exception's message is sent back to the client as the message text.
			retMap.put("message",e.getMessage());
		}
		ServletUtils.responseJson(response, retMap);
	}
	
	@RequestMapping(value="view")
	public String view() {
		return "statis/invoicings";
	}
	
	
	@RequestMapping(value="query")
	public void query(Page<Invoicing> page , Invoicing filter , HttpServletRequest request,HttpServletResponse response) {
		
		// 设置分页对象
		int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
		int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
		// Same offset-to-page conversion as the pay query: offset 0 with length 25 gives page 1,
		// and offset 50 gives page 3.
		page.setPage((startIndex+pageSize)/pageSize);
		// iDisplayLength is parsed a second time here and yields the same value as pageSize.
		page.setPageSize(Integer.parseInt(request.getParameter("iDisplayLength")));
		
		LOGGER.info(filter.getUnionId());
		// The reply reads results and totals from the page that findPage returns.
		page = this.invoicingService.findPage(filter, page);
		// 返回值
		Map<String, Object> ret = new HashMap<String, Object>();
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", page.getResults());
		ret.put("iTotalRecords", page.getTotalRows());
		ret.put("iTotalDisplayRecords", page.getTotalRows());
		ServletUtils.responseJson(response, ret);
	}
	

	@RequestMapping(value="update")
	public void update(@RequestBody Invoicing obj,HttpServletRequest request,HttpServletResponse response) {
		Map<String,Object> retMap = new HashMap<String,Object>();
		try{
			this.invoicingService.insertOrUpdate(obj, false);
			retMap.put("isSuccess", "true");
			retMap.put("message", "修改成功");
		}catch(Exception e){
			LOGGER.error(e.getMessage(),e);
			retMap.put("isSuccess", "false");
			retMap.put("message",e.getMessage());
		}
		ServletUtils.responseJson(response, retMap);
	}
	
	
	@RequestMapping(value="paydetail")
	public void paydetail(Invoicing param , HttpServletRequest request,HttpServletResponse response){
		LOGGER.info(new StringBuilder("").append(param.getUnionId()).append(" ")
				.append(param.getStartDate()).append(" ").append(param.getEndDate()).toString());
		// The Invoicing parameters are copied into the filter type that dateStatis expects, so the
		// detail covers the same union, child union and period as the settlement.
		PayDateStatisticFilter filter = new PayDateStatisticFilter();
		filter.setUnionId(param.getUnionId());
		filter.setChildUnId(param.getChildUnId());
		filter.setStartDate(param.getStartDate());
		filter.setEndDate(param.getEndDate());
		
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
			// Nulls are removed before summing, so they are not returned in aaData either.
			for (Iterator<PayDateStatistic> it = results.iterator();it.hasNext();) {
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
		LOGGER.debug(new StringBuilder(String.valueOf(totalNum)).append(" ").append(totalSum).append(" ").append(totalPay).toString());
		// 返回值
		Map<String, Object> retMap = new HashMap<String, Object>();
		retMap.put("sEcho", request.getParameter("sEcho"));
		retMap.put("aaData", results);
		// A null result list gives counts of 0 and a null aaData, while the footer still carries
		// zero totals.
		retMap.put("iTotalRecords", results == null ? 0 : results.size());
		retMap.put("iTotalDisplayRecords", results == null ? 0 : results.size());
		retMap.put("footer", footer);
		ServletUtils.responseJson(response, retMap);
	}
	
	/**
	 * 删除进销存信息
	 */
	@RequestMapping(value = "remove")
	public void remove(@RequestBody Invoicing obj, HttpServletResponse response) {
		
		LOGGER.info(new StringBuilder("[remove autoId] ").append(obj.getAutoId()).toString());
		
		// 返回数据
		Map<String, Object> retMap = new HashMap<String, Object>();
		try {
			// Deletion uses autoId alone; other fields in the body are used only in the log line
			// above.
			this.invoicingService.delete(obj.getAutoId());
			retMap.put("isSuccess", "true");
			retMap.put("message", "删除成功");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			retMap.put("isSuccess", "false");
			retMap.put("message", e.getMessage());
		}
		ServletUtils.responseJson(response, retMap);
	}
}
