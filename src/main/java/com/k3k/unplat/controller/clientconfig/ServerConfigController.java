/*
 * Serves the admin page for server list entries and the JSON calls behind it. The page route
 * returns only a view name. The query route pages rows through ServerConfigService and answers
 * with a map shaped for a paging grid. Delete, update and insert pass request parameters to the
 * same service and send back its integer code through ServletUtils; no state is kept between
 * requests beyond the injected service.
 */
package com.k3k.unplat.controller.clientconfig;

import com.k3k.unplat.entity.unionprofile.ServerList;
import com.k3k.unplat.service.clientconfig.ServerConfigService;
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
@RequestMapping("serverconfig")
public class ServerConfigController {

	private static final Log LOGGER=LogFactory.getLog(ServerConfigController.class);
	
	
	@Autowired
	private ServerConfigService serverConfigService;
	
	/**
	 * 列表查询
	 * @param request
	 * @param response
	 */
	@RequestMapping("query")
	public void query(HttpServletRequest request,HttpServletResponse response){
		String logId="[serverlist/query]";
		// iDisplayStart holds the offset of the first row wanted; Integer.parseInt throws
		// NumberFormatException when it or iDisplayLength is missing or not numeric, so such a
		// request fails before the service is called.
		int iTotalRecords=Integer.parseInt(request.getParameter("iDisplayStart"));
		int iDisplayLength=Integer.parseInt(request.getParameter("iDisplayLength"));
		
		LOGGER.info(logId+"  iTotalRecords:"+iTotalRecords+"  iDisplayLength:"+iDisplayLength);
		
		List<ServerList> list=this.serverConfigService.query(iTotalRecords,iDisplayLength);
		int pageSize=this.serverConfigService.queryPageSize();
		
		Map<String,Object> ret=new HashMap<String,Object>();
		// sEcho is passed back exactly as received so the client can match this reply to the
		// request that asked for it.
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", list);
		// The one count from queryPageSize fills both totals, so the grid shows no filtered subset
		// apart from the whole.
		ret.put("iTotalRecords", pageSize);
		ret.put("iTotalDisplayRecords", pageSize);
		
		ServletUtils.responseJson(response, ret);
	}
	
	
	@RequestMapping("delete")
	public void delete(HttpServletRequest request,HttpServletResponse response){
		String logId="[serverlist/delete]";
		String id=request.getParameter("id");
		LOGGER.info(logId+"  id:"+id);
		
		int code=this.serverConfigService.delete(id);
		ServletUtils.responseJsonForCode(response, code);
	}
	
	/**
	 * 修改
	 * @param request
	 * @param response
	 */
	@RequestMapping("update")
	public void update(HttpServletRequest request,HttpServletResponse response){
		String logId="[serverlist/update]";
		String id=request.getParameter("id");
		String type=request.getParameter("type");
		// Parameter names differ in case (wanip against lanIP); the form must send exactly these
		// names or the values arrive as null.
		String wanIP=request.getParameter("wanip");
		String lanIP=request.getParameter("lanIP");
		String port=request.getParameter("port");
		// disable is the only field parsed here, so a missing or non-numeric value throws before
		// anything is logged or saved.
		int disable=Integer.parseInt(request.getParameter("disable"));
		
		LOGGER.info(logId+"  id:"+id+"   type:"+type+"   wanIP:"+wanIP+"  lanIP:"+lanIP+"  port:"+port+"   disable:"+disable);
		
		// The service's code is written back as JSON unchanged; this controller does not interpret
		// it.
		int code=this.serverConfigService.update(id, type, wanIP, lanIP, port, disable);
		
		ServletUtils.responseJsonForCode(response, code);
	}
	
	/**
	 * 添加服务器配置
	 * 
	 * @param request
	 * @param response
	 */
	@RequestMapping("insert")
	public void insert(HttpServletRequest request,HttpServletResponse response){
		String logId="[serverlist/insert]";
		String type=request.getParameter("type");
		String wanIP=request.getParameter("wanip");
		String lanIP=request.getParameter("lanIP");
		String port=request.getParameter("port");
		int disable=Integer.parseInt(request.getParameter("disable"));
		
		LOGGER.info(logId+"   type:"+type+"   wanIP:"+wanIP+"  lanIP:"+lanIP+"  port:"+port+"   disable:"+disable);
		
		int code=this.serverConfigService.insert(type, wanIP, lanIP, port, disable);
		
		ServletUtils.responseJsonForCode(response, code);
	}
	
	
	@RequestMapping("view")
	public String view(){
		
		return "admin/clientconfig/serverconfig";
	}
	
}
