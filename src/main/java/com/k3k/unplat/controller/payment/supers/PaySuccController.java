/*
 * Backs the successful-recharge admin screen: init lists the cached union site configs as id and
 * "[id]name" options, query pages the matching orders, and member/log returns one order's member
 * log. query rewrites the filter, turning a game id into a user id and a date range into a start
 * and end date, and then fetches a page from PaySuccService. It then adds each row's account
 * registration IP and an IP location string before writing the DataTables JSON reply.
 */
package com.k3k.unplat.controller.payment.supers;

import com.k3k.unplat.common.CacheMap;
import com.k3k.unplat.entity.payment.supers.PayMemberOrderLog;
import com.k3k.unplat.entity.payment.supers.PaySucc;
import com.k3k.unplat.entity.unionsite.UnionWebConfig;
import com.k3k.unplat.entity.user.AccountsLogin;
import com.k3k.unplat.service.AccountService;
import com.k3k.unplat.service.payment.supers.PaySuccService;
import com.k3k.unplat.utils.DateUtils;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.ServletUtils;
import com.k3k.unplat.utils.ip.IPUtils;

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
 * 充值成功订单
 */
@Controller
@RequestMapping("pay/succ")
public class PaySuccController {
	private static final Log LOGGER = LogFactory.getLog(PaySuccController.class);
	
	@Autowired private AccountService accountService;
	@Autowired private PaySuccService paySuccService ;
	
	@RequestMapping("init")
	public void init(HttpServletResponse response) {
		List<UnionWebConfig> all = (List<UnionWebConfig>) CacheMap.getCacheMap().get("CACHE_UNION_WEB_CONFIG");
		JSONArray arr = new JSONArray();
		for(UnionWebConfig obj : all) {
			JSONObject o = new JSONObject();
			o.put("id", obj.getId());
			o.put("text", "[" + obj.getId() + "]" + obj.getUnionname());
			arr.add(o);
		}
		ServletUtils.responseJson(response, arr);
	}
	
	
	@RequestMapping("page")
	public String page() {
		return "admin/payment/pay_succ";
	}
	
	@RequestMapping("query")
	public void query(Page<PaySucc> page, PaySucc filter, HttpServletRequest request, HttpServletResponse response) {
		LOGGER.info("[pay/succ/query] [filter] " + filter.getChannelid() + " " + filter.getUnionid() + " " + filter.getLmoney() + " " + filter.getRmoney());
		// A game id becomes the account's user id, or "0" when no account has that game id, so the
		// filter still carries a user id.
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
		
		if(StringUtils.isNotBlank(filter.getRegDateRange())) {
			// The range arrives as "start & end", and text without "&" makes dateStr[1] throw. The
			// end date is moved one day later in yyyy-MM-dd form, so the service receives the day
			// after the chosen end.
			String[] dateStr = filter.getRegDateRange().split("&");
			filter.setStartDate(dateStr[0].trim());
			filter.setEndDate(DateUtils.addDay(dateStr[1].trim(), "yyyy-MM-dd", 1));
		}
		
		int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
		int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
		// Converts the offset into a 1-based page: offset 0 with length 25 gives page 1. A length
		// of 0 throws ArithmeticException.
		page.setPage((startIndex + pageSize) / pageSize);
		page.setPageSize(Integer.parseInt(request.getParameter("iDisplayLength")));
		page = paySuccService.findPage(page, filter);
		// Collects the page's user ids as a comma list, for example "7,9,". The trailing comma is
		// then dropped and the list is wrapped as "(7,9)" for findUserIdIn. An empty page skips
		// the account lookup entirely.
		String useridStr = "";
		List<PaySucc> results = page.getResults();
		for(PaySucc p : results) {
			useridStr += p.getUserid() + ",";
		}
		if(useridStr.length() > 0) {
			useridStr = useridStr.substring(0, useridStr.length() - 1);
			List<AccountsLogin> accounts = accountService.findUserIdIn("(" + useridStr + ")");
			for(PaySucc ps : results) {
				// Matches each order to its account by user id and stops at the first match. An
				// order with no matching account gets no regip.
				for(AccountsLogin account : accounts) {
					if(ps.getUserid().equals(account.getUserId())) {
						ps.setRegip(account.getAccountsInfo().getRegisterIp());
						// getIpInfo may return null. In that case ipinfo stays unset while regip
						// is still filled, and otherwise it becomes province, city and isp joined
						// by spaces.
						JSONObject data = IPUtils.getIpInfo(account.getAccountsInfo().getRegisterIp());
						if(data != null) {
							ps.setIpinfo(data.getString("province") + " " + data.getString("city") + " " + data.getString("isp"));
						}
						break;
					}
				}
			}
		}
		
		Map<String, Object> ret = new HashMap<>();
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", page.getResults());
		ret.put("iTotalRecords", page.getTotalRows());
		ret.put("iTotalDisplayRecords", page.getTotalRows());
		ServletUtils.responseJson(response, ret);
		
	}
	
	@RequestMapping("member/log")
	public void member(int payId, HttpServletResponse response) {
		// Binds payId from the request parameter and writes the found member order log as JSON.
		PayMemberOrderLog log = paySuccService.findMemberById(payId);
		ServletUtils.responseJson(response, log);
	}
	
}
