/*
 * Serves a paged, filtered account list as JSON for a table page, and also returns the view that
 * hosts that page. query parses the paging parameters and fetches one page from
 * AccountsMinusPointService. It then runs a separate total count with the same three filters and
 * writes both into one map.
 */
package com.k3k.unplat.controller.gamemanage;

import com.k3k.unplat.entity.gamemanage.ViewMinuspointaccounts;
import com.k3k.unplat.service.gamemanage.AccountsMinusPointService;
import com.k3k.unplat.utils.ServletUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping(value="accountsminus")
public class AccountsMinusPointController {
	private static final Log LOGGER = LogFactory.getLog(AccountsMinusPointController.class);
	@Autowired
	private AccountsMinusPointService	accountsMinusPointService;
	
	@RequestMapping(value="query")
	public void query(HttpServletRequest request, HttpServletResponse response){
		String logId = "[accountsminus/query]";
		// Despite its name, this holds the zero-based row offset read from iDisplayStart. parseInt
		// throws NumberFormatException if either paging parameter is missing or not a number.
		int iTotalRecords= Integer.parseInt(request.getParameter("iDisplayStart"));
		int iDisplayLength= Integer.parseInt(request.getParameter("iDisplayLength"));
		String userCate = request.getParameter("usercate");//用户类别
		String cate = request.getParameter("cate");//搜索类型
		String desc = request.getParameter("desc");//输入的用户id或用户名字
		LOGGER.info(logId+"  iTotalRecords:"+iTotalRecords+"  iDisplayLength:"+iDisplayLength+"  usercate:"+userCate+"  cate:"+cate+"  desc:"+desc);
		
		List<ViewMinuspointaccounts>	list	= accountsMinusPointService.query(userCate,cate,desc,iTotalRecords,iDisplayLength);
		// The count uses the same filters as the page query but no offset, so it is the full match
		// count. It fills both total keys, which makes the filtered and unfiltered totals equal.
		int		pageSize	= accountsMinusPointService.queryPageSize(userCate,cate,desc);
		Map<String,Object> ret = new HashMap<String,Object>();
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", list);
		ret.put("iTotalRecords", pageSize);
	    ret.put("iTotalDisplayRecords", pageSize);
		ServletUtils.responseJson(response, ret);
	}
	
	
	@RequestMapping(value="view")
	public String view(){
		return "admin/gamemanage/accountsmisnus";
	}
}
