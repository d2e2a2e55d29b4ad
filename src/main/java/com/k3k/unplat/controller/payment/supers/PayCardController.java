/*
 * Paged search of successful payment records for the admin page. The query endpoint first rewrites
 * the bound PaySucc filter: a game ID becomes a user ID through AccountService, and a "start&end"
 * range becomes start and end dates. It then turns the DataTables row offset into a page number,
 * runs PaySuccService.findPage and returns the results in DataTables shape. The page endpoint only
 * passes the _v parameter through to the view.
 */
package com.k3k.unplat.controller.payment.supers;

import com.k3k.unplat.entity.payment.supers.PaySucc;
import com.k3k.unplat.entity.user.AccountsLogin;
import com.k3k.unplat.service.AccountService;
import com.k3k.unplat.service.payment.supers.PaySuccService;
import com.k3k.unplat.utils.DateUtils;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.ServletUtils;

import java.util.HashMap;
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
 * 用户充值数据查询
 */
@Controller
@RequestMapping(value = "pay/card")
public class PayCardController {

	private static final Log LOGGER = LogFactory.getLog(PayCardController.class);

	@Autowired
	private AccountService accountService;

	@Autowired
	private PaySuccService paySuccService;

	/**
	 * 页面跳转
	 * @return
	 */
	@RequestMapping("page")
	public String page(HttpServletRequest request) {
		request.setAttribute("_v", request.getParameter("_v"));
		return "admin/payment/pay_card";
	}

	/**
	 * 查询列表（分页）
	 * @param page
	 * @param filter
	 * @param request
	 * @param response
	 */
	@RequestMapping("query")
	public void query(Page<PaySucc> page, PaySucc filter, HttpServletRequest request, HttpServletResponse response) {
		LOGGER.info("[pay/card/query] [filter] " + filter.getChannelid() + " " + filter.getUnionid());

		// If no account matches the game ID, userid is set to "0" rather than left unset, so a
		// game ID filter always produces a user filter.
		if (StringUtils.isNotBlank(filter.getGameid())) { // GameId查询
			AccountsLogin f = new AccountsLogin();
			f.setGameId(filter.getGameid());
			AccountsLogin obj = this.accountService.findObject(f);
			if (obj != null) {
				filter.setUserid(obj.getUserId());
			} else {
				filter.setUserid("0");
			}
		}
		
		if (StringUtils.isNotBlank(filter.getRegDateRange())) { // 付款时间
			// The range must look like "start&end". Without an '&', dateStr[1] throws
			// ArrayIndexOutOfBoundsException. The end bound is moved one day later than the chosen
			// end day, in yyyy-MM-dd form.
			String[] dateStr = filter.getRegDateRange().split("&");
			filter.setStartDate(dateStr[0].trim());
			filter.setEndDate(DateUtils.addDay(dateStr[1].trim(), "yyyy-MM-dd", 1));
		}
		
		int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
		int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
		// Converts the row offset to a 1-based page number. For example, offset 0 with size 10
		// gives page 1, and offset 20 with size 10 gives page 3. An offset that is not a multiple
		// of the size rounds down. A size of 0 throws ArithmeticException.
		page.setPage((startIndex + pageSize) / pageSize);
		page.setPageSize(Integer.parseInt(request.getParameter("iDisplayLength")));
		// findPage returns the page object that fills the rows and total count below, so page is
		// reassigned to it.
		page = this.paySuccService.findPage(page, filter);

		Map<String, Object> ret = new HashMap<String, Object>();
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", page.getResults());
		ret.put("iTotalRecords", page.getTotalRows());
		ret.put("iTotalDisplayRecords", page.getTotalRows());
		ServletUtils.responseJson(response, ret);
	}
}
