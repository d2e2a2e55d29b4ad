/*
 * Admin endpoints for IP blacklist entries under blackip: a paged DataTables query plus delete,
 * insert and update. Each passes raw request parameters straight to BlackIPService and answers
 * JSON carrying the service's code, with no parameter checks of its own.
 */
package com.k3k.unplat.controller.devcontext;

import com.k3k.unplat.entity.devcontext.BlackIP;
import com.k3k.unplat.service.devcontext.BlackIPService;
import com.k3k.unplat.utils.ServletUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("blackip")
public class BlackIpController {
	private static final Log LOGGER = LogFactory.getLog(BlackIpController.class);
	@Autowired
	private BlackIPService blackIPService;
	
	@RequestMapping(value="query")
	public void query(HttpServletRequest request,HttpServletResponse response){
		
		final String logId = "[blackip/query]";
		// The first service argument is the row offset taken from iDisplayStart. A missing or
		// non-numeric value throws NumberFormatException.
		int iTotalRecords = Integer.parseInt(request.getParameter("iDisplayStart"));
		int iDisplayLength = Integer.parseInt(request.getParameter("iDisplayLength"));
		LOGGER.info(logId + "  iTotalRecords:" + iTotalRecords + "   iDisplayLength:"+iDisplayLength);
		List<BlackIP> retList = blackIPService.query(iTotalRecords,iDisplayLength);
		// The one count fills both totals, and sEcho is returned unchanged so DataTables can pair
		// the reply with its request.
		int pageSize = blackIPService.queryPageSize();
		Map<String, Object> ret = new HashMap<String, Object>();
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", retList);
		ret.put("iTotalRecords", pageSize);
		ret.put("iTotalDisplayRecords", pageSize);
		ServletUtils.responseJson(response, ret);
		
	}
	
	@RequestMapping(value="delete")
	public void delete(HttpServletRequest request,HttpServletResponse response){
		
		final String logId = "[blackip/delete]";
		String id = request.getParameter("id");
		LOGGER.info(logId + "   id:"+id);
		// id is passed exactly as read, so a missing parameter reaches the service as null.
		int code = blackIPService.delete(id);
		JSONObject retJson = new JSONObject();
		retJson.put("code", code);
		ServletUtils.responseJson(response, retJson);
	}
	
	/**
	 * The update route is served by the method named insert, and the insert route by the one named
	 * update; the mapping, not the method name, decides which runs.
	 */
	@RequestMapping(value="update")
	public void insert(HttpServletRequest request,HttpServletResponse response){
		
		final String logId = "[blackip/update]";
		String id = request.getParameter("id");
		String groupId = request.getParameter("groupId");
		String blackip = request.getParameter("blackip");
		LOGGER.info(logId + "  id:"+id + "   groupId:"+groupId+"   blackip:"+blackip);
		// An update sends id together with groupId and blackip, whereas an insert sends only the
		// last two.
		int code = blackIPService.update(id,groupId,blackip);
		JSONObject retJson = new JSONObject();
		retJson.put("code", code);
		ServletUtils.responseJson(response, retJson);
		
	}
	
	@RequestMapping(value="insert")
	public void update(HttpServletRequest request,HttpServletResponse response){
		
		final String logId = "[blackip/insert]";
		String groupId = request.getParameter("groupId");
		String blackip = request.getParameter("blackip");
		LOGGER.info(logId + "   groupId:"+groupId+"  blackip:"+blackip);
		int code = blackIPService.insert(groupId,blackip);
		JSONObject retJson = new JSONObject();
		retJson.put("code", code);
		ServletUtils.responseJson(response, retJson);
		
	}
	
	@RequestMapping(value = "view")
	public String view() {
		return "admin/devcontext/blackip";
	}
}
