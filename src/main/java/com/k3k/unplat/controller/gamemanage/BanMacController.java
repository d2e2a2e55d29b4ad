/*
 * Maintains the banned MAC address list, with a paged search plus insert, update and delete, each
 * replying with JSON. Unlike the IP list, addresses go to BanMacService as plain text with no
 * derived number and come back without any annotation. The logged-in admin's name is attached to
 * every insert and update. Each insert, update and delete returns the service's int code through
 * responseJsonForCode.
 */
package com.k3k.unplat.controller.gamemanage;

import com.k3k.unplat.entity.gamemanage.BanMac;
import com.k3k.unplat.service.gamemanage.BanMacService;
import com.k3k.unplat.utils.ServletUtils;
import com.k3k.unplat.utils.UserUtils;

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
@RequestMapping(value="banmac")
public class BanMacController {
	private static final Log LOGGER = LogFactory.getLog(BanMacController.class);
	@Autowired
	private BanMacService	banMacService;

	@RequestMapping(value="query")
	public void query(HttpServletRequest request, HttpServletResponse response){
		String logId = "[mac/query]";
		// iDisplayStart gives the zero-based offset of the first row. parseInt throws if it or
		// iDisplayLength is absent or not numeric.
		int iTotalRecords= Integer.parseInt(request.getParameter("iDisplayStart"));
		int iDisplayLength= Integer.parseInt(request.getParameter("iDisplayLength"));	
		String	mac	= request.getParameter("mac");
		LOGGER.info(logId+"   mac:"+mac+"  iTotalRecords:"+iTotalRecords+"   iDisplayLength:"+iDisplayLength);
		
		List<BanMac>	retList	= banMacService.query(mac,iTotalRecords,iDisplayLength);
		// The same mac filter drives the count, and its result fills both total keys, so the
		// filtered and total counts always match in the reply.
		int		pageSize	= banMacService.queryPageSize(mac);
		Map<String,Object> ret = new HashMap<String,Object>();
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", retList);
		ret.put("iTotalRecords", pageSize);
	    ret.put("iTotalDisplayRecords", pageSize);
		ServletUtils.responseJson(response, ret);
	}
	
	@RequestMapping(value="delete")
	public void delete(HttpServletRequest request, HttpServletResponse response){
		String logId = "[mac/delete]";
		String id = request.getParameter("id");								//主键
		LOGGER.info(logId+"   id:"+id);
		
		int		code	= banMacService.delete(id);								
		
		ServletUtils.responseJsonForCode(response, code);
	}
	
	@RequestMapping(value="insert")
	public void insert(HttpServletRequest request, HttpServletResponse response){
		String logId = "[mac/insert]";
		String strMac = request.getParameter("strmac");							//添加的mac
		String reason = request.getParameter("reason");							//检查原因
		// The admin name comes from the current session user, not from a request parameter.
		String admin = UserUtils.getCurrentUser().getUserName();				//管理员
		
		LOGGER.info(logId+"   strMac:"+strMac+"  reason:"+reason+"   admin:"+admin);
		int		code	= banMacService.insert(strMac,reason,admin);			//插入表
		
		ServletUtils.responseJsonForCode(response, code);
	}
	
	@RequestMapping(value="update")
	public void update(HttpServletRequest request, HttpServletResponse response){
		String logId = "[mac/update]";
		String admin = UserUtils.getCurrentUser().getUserName();				//管理员
		String strMac = request.getParameter("strmac");							//添加的mac
		String id = request.getParameter("id");									//主键
		
		LOGGER.info(logId+"   id:"+id+"  admin:"+admin+"   strMac:"+strMac);
		// Only the id, the MAC text and the admin name reach the service; no reason parameter is
		// read on update.
		int		code	= banMacService.update(id,strMac,admin);						
						
		ServletUtils.responseJsonForCode(response, code);
	}

	
	@RequestMapping(value="view")
	public String view(){
		return "admin/gamemanage/banmac";
	}
}
