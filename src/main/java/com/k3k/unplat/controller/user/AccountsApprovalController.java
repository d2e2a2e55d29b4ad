/*
 * Admin endpoints for viewing accounts and turning them on or off. accountCenter and the GET
 * paginate render views, filling in the user found by id or the dialog title and filter the client
 * chose; the POST paginate returns a filtered page of AccountsLogin rows as a JSON table reply.
 * lock flips one account's enable flag and batchLock flips each in a list, both loading accounts
 * through findObject with a filter holding the user id, then saving through AccountService.
 */
package com.k3k.unplat.controller.user;

import com.k3k.unplat.entity.user.AccountsLogin;
import com.k3k.unplat.service.AccountService;
import com.k3k.unplat.utils.DateUtils;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.ServletUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("accapr")
public class AccountsApprovalController {
	
	private static final Log LOGGER = LogFactory.getLog(AccountsApprovalController.class);
	@Autowired
	private AccountService accountService;
	
	@RequestMapping(value="accountcenter", method = RequestMethod.GET)
	public ModelAndView accountCenter(HttpServletRequest request, ModelAndView mo) {
		String userid = request.getParameter("userid");
		LOGGER.info("UserID >> " + userid);
		mo.setViewName("admin/user/user_approval");
		mo.addObject("userid", userid);
		AccountsLogin filter = new AccountsLogin();
		filter.setUserId(userid);
		mo.addObject("userObj", accountService.findObject(filter));
		return mo;
	}	
	
	@RequestMapping(value="paginate", method=RequestMethod.GET)
	public ModelAndView paginate(ModelAndView mv, HttpServletRequest request, HttpServletResponse response){
		try {
			// Logs the title two ways, as ISO-8859-1 bytes reread as UTF-8 and as URL-decoded
			// text, while only the URL-decoded form goes to the view. A missing modalTitle throws
			// NullPointerException, which the catch below does not handle.
			LOGGER.info("[ModalTitle]  " + new String(request.getParameter("modalTitle").getBytes("ISO-8859-1"), "UTF-8")
					+ " " + URLDecoder.decode(request.getParameter("modalTitle"), "UTF-8")
					+ " " + request.getParameter("filterField")
					+ " " + request.getParameter("filterValue")
					);
			mv.setViewName("admin/user/user_appr/user_list");
			mv.addObject("modalTitle", URLDecoder.decode(request.getParameter("modalTitle"), "UTF-8"));
			mv.addObject("filterField", request.getParameter("filterField"));
			mv.addObject("filterValue", request.getParameter("filterValue"));
		} catch (UnsupportedEncodingException e) {
			LOGGER.error(e.getMessage(), e);
		}
		return mv;
	}
	
	@RequestMapping(value="paginate", method=RequestMethod.POST)
	public void paginate(Page<AccountsLogin> page, AccountsLogin filter, HttpServletRequest request, HttpServletResponse response){
		String regDateRange = filter.getRegDateRange();
		// The range is two dates joined by "&"; text without "&" makes dateStr[1] throw
		// ArrayIndexOutOfBoundsException.
		if(regDateRange!=null&&!regDateRange.equals("")){
			String[] dateStr = regDateRange.split("&");
			filter.setStartDate(dateStr[0].trim());
			// The end part is read as yyyy-MM-dd, and the date passed on is one day after it.
			filter.setEndDate(DateUtils.addDay(dateStr[1].trim(), "yyyy-MM-dd", 1));
		}
        int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
        int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
        // Same one-based page arithmetic as elsewhere: offset 50 with length 25 gives (50+25)/25 =
        // 3.
        page.setPage((startIndex + pageSize)/pageSize);
        page.setPageSize(Integer.parseInt(request.getParameter("iDisplayLength")));
		LOGGER.info("检索属性 >>> " + filter.getFilterField() + " " + filter.getFilterValue());
		LOGGER.info(filter.getUnid() + " " + filter.getChildunid() + " "+filter.getStartDate()+" "+filter.getEndDate());
		page = accountService.findPage(page, filter);
		Map<String, Object> ret = new HashMap<String, Object>();
        ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", page.getResults());
		ret.put("iTotalRecords", page.getTotalRows());
		ret.put("iTotalDisplayRecords", page.getTotalRows());
		ServletUtils.responseJson(response, ret);
	}
	
	@RequestMapping(value="lock", method=RequestMethod.POST)
	public void lock(String userid, HttpServletRequest request, HttpServletResponse response){
		LOGGER.info("[Lock] " + userid);
		AccountsLogin filter = new AccountsLogin();
		filter.setUserId(userid);
		AccountsLogin accObj = accountService.findObject(filter);
		// An unknown user id changes nothing yet still gets the succ reply.
		if(accObj!=null){
			LOGGER.info("[Lock] [Enable] " + accObj.getEnable());
			if(accObj.getEnable()){
				accObj.setEnable(false);				
			}else{
				accObj.setEnable(true);
			}
			try{
				accountService.updateAccountEnable(accObj);				
			}catch(Exception e){
				LOGGER.error(e.getMessage(), e);
				ServletUtils.responseJson(response, "{\"msg\":\"fail\"}");
				// Returning here keeps the succ reply below from being written after the fail
				// reply.
				return;
			}
		}
		ServletUtils.responseJson(response, "{\"msg\":\"succ\"}");
	}
	
	@RequestMapping(value="batchlock", method=RequestMethod.POST)
	public void batchLock(@RequestParam("useridArr[]") String[] useridArr,  HttpServletResponse response){
		List<AccountsLogin> accList = new ArrayList<AccountsLogin>();
		// The LinkedHashSet drops repeated ids while keeping their order, so each account is
		// loaded and flipped once; ids with no account are skipped.
		for(String userid : new LinkedHashSet<String>(Arrays.asList(useridArr))){
			AccountsLogin filter = new AccountsLogin();
			filter.setUserId(userid);
			AccountsLogin found = accountService.findObject(filter);
			if(found!=null){
				accList.add(found);
			}
		}
		for(AccountsLogin accObj : accList){
			// Each account flips on its own state, so a selection of two enabled and one disabled
			// ends as two disabled and one enabled.
			if(accObj.getEnable()){
				accObj.setEnable(false);	
			}else{
				accObj.setEnable(true);
			}
		}
		Map<String, Object> ret = new HashMap<String, Object>();
		try{
			// All found accounts go to one batch update; the message, operation succeeded or
			// failed, reports only whether that call threw.
			accountService.batchUpdateAccountEnable(accList);	
			ret.put("message", "操作成功！");
		}catch(Exception e){
			LOGGER.error(e.getMessage(), e);
			ret.put("message", "操作失败！");
		}
		ServletUtils.responseJson(response, ret);
	}
	
}
