/*
 * Serves the payment-request admin screen: init lists the cached pay channels as id/text options,
 * page returns the view name, and query answers the grid's server-side paging request. query turns
 * the DataTables paging parameters into a 1-based page number and swaps an optional game id for
 * the matching account's user id. It then passes the page and the filter to PayRequestService and
 * wraps the results in the DataTables reply fields.
 */
package com.k3k.unplat.controller.payment.supers;

import com.k3k.unplat.common.CacheMap;
import com.k3k.unplat.entity.payment.Channels;
import com.k3k.unplat.entity.payment.supers.PayRequest;
import com.k3k.unplat.entity.user.AccountsLogin;
import com.k3k.unplat.service.AccountService;
import com.k3k.unplat.service.payment.supers.PayRequestService;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.ServletUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
 * 支付请求Controller
 */
@Controller
@RequestMapping("pay/request")
public class PayRequestController {
	private static final Log LOGGER = LogFactory.getLog(PayRequestController.class);
	
	@Autowired private PayRequestService payRequestService;
	@Autowired private AccountService accountService;
	
	@RequestMapping("init")
	public void init(HttpServletResponse response) {
		// Reads the channel list from the shared CacheMap under CACHE_PAY_CHANNEL, so it must be
		// loaded before this runs; a null entry makes the for loop throw NullPointerException.
		List<Channels> all = (List<Channels>) CacheMap.getCacheMap().get("CACHE_PAY_CHANNEL");
		JSONArray arr = new JSONArray();
		for(Channels obj : all) {
			JSONObject o = new JSONObject();
			o.put("id", obj.getId());
			o.put("text", obj.getChannelname());
			arr.add(o);
		}
		ServletUtils.responseJson(response, arr);
	}
	
	@RequestMapping("page")
	public String page() {
		return "admin/payment/pay_request";
	}
	
	@RequestMapping("query")
	public void query(Page<PayRequest> page, PayRequest filter, HttpServletRequest request, HttpServletResponse response) {
		LOGGER.info("[pay/request/query] [filter] " + filter.getGameid() + " " + filter.getChannelid() + " " + filter.getOrdersnumber());
		int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
		int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
		// Converts the row offset into a 1-based page number: offset 20 with length 10 gives
		// (20+10)/10 = 3. A length of 0 throws ArithmeticException, and a missing parameter fails
		// in parseInt.
		page.setPage((startIndex + pageSize) / pageSize);
		page.setPageSize(Integer.parseInt(request.getParameter("iDisplayLength")));
		
		Map<String, Object> ret = new HashMap<>();
		// A game id filter is replaced by the owning account's user id. An unknown game id sets
		// the user id to "0" rather than leaving it unset.
		if(StringUtils.isNotBlank(filter.getGameid())) {
			AccountsLogin f = new AccountsLogin();
			f.setGameId(filter.getGameid());
			AccountsLogin obj = accountService.findObject(f);
			if(obj != null) {
				filter.setUserid(obj.getUserId());
			} else {
				filter.setUserid("0");
			}
		}
		page = payRequestService.findPage(page, filter);
		// sEcho is returned unchanged so the grid can match the reply to its request. Both totals
		// use the same count because no separate unfiltered total is computed.
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", page.getResults());
		ret.put("iTotalRecords", page.getTotalRows());
		ret.put("iTotalDisplayRecords", page.getTotalRows());
		ServletUtils.responseJson(response, ret);
		
	}
}
