/*
 * A Spring MVC controller that lists, deletes, updates and inserts news or notice records through
 * XiNewsService, and maps the settings page to its view name. Each data endpoint reads plain
 * request parameters, makes one service call and writes JSON through ServletUtils.responseJson.
 * The list reply uses the DataTables legacy server-side keys (aaData, sEcho, iTotalRecords,
 * iTotalDisplayRecords). The three writing endpoints answer with the string "1" once the service
 * call returns. If the service throws, the exception leaves the method before any reply is
 * written.
 */
package com.k3k.unplat.controller.payment;

import com.k3k.unplat.entity.payment.News;
import com.k3k.unplat.service.payment.XiNewsService;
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
public class XiNewsController {
	private static final Log LOGGER = LogFactory.getLog(XiNewsController.class);
	@Autowired
	private XiNewsService xiNewsService;
	
	/**
	 * 查询公告列表
	 * @param request
	 * @param response
	 */
	@RequestMapping(value="xinews/query")
	public void query(HttpServletRequest request, HttpServletResponse response){
		// Despite its name, this variable holds iDisplayStart, the offset of the first row
		// requested. parseInt throws NumberFormatException if either paging parameter is missing
		// or not a number.
		int  iTotalRecords= Integer.parseInt(request.getParameter("iDisplayStart"));
		int iDisplayLength=Integer.parseInt(request.getParameter("iDisplayLength"));
		List<News> retList = xiNewsService.query(iTotalRecords,iDisplayLength);
		// The same service value fills both total fields below, so the client never sees a
		// filtered count that differs from the unfiltered one.
		int  pageSize = xiNewsService.getQueryPageSize();
		 Map<String, Object> ret = new HashMap<String, Object>();
		   ret.put("aaData", retList);
		   // sEcho is echoed back unchanged so the DataTables client can match this reply to its
		   // request.
		   ret.put("sEcho", request.getParameter("sEcho"));
		   ret.put("iTotalRecords", pageSize);
		   ret.put("iTotalDisplayRecords", pageSize);
		   ServletUtils.responseJson(response, ret);
	}
	
	/**
	 * 删除公告或公文
	 * @param request
	 * @param response
	 */
	@RequestMapping(value="xinews/delete")
	public void delete(HttpServletRequest request, HttpServletResponse response){
		String logId = "[xinews/delete]";
		String id = request.getParameter("id");
		LOGGER.info(logId + "  id:" + id);
		// The "1" reply is written only after this call returns.
		xiNewsService.delete(id);
		ServletUtils.responseJson(response,"1");
	}
	
	/**
	 * 修改或更新公告或公文
	 * @param request
	 * @param response
	 */
	@RequestMapping(value="xinews/update")
	public void update(HttpServletRequest request, HttpServletResponse response){
		String logId = "[xinews/update]";
		String id = request.getParameter("id");
		String title = request.getParameter("title");
		String synopsis = request.getParameter("synopsis");
		String content = request.getParameter("content");
		LOGGER.info(logId + "  id:" + id);
		xiNewsService.update(id, title, synopsis, content);
		ServletUtils.responseJson(response,"1");
	}
	
	/**
	 * 插入公告或公文
	 * @param request
	 * @param response
	 */
	@RequestMapping(value="xinews/inset")
	public void inset(HttpServletRequest request, HttpServletResponse response){
		String logId = "[xinews/inset]";
		String title = request.getParameter("title");
		String synopsis = request.getParameter("synopsis");
		String content = request.getParameter("content");
		String unid = request.getParameter("unid");
		String childunid = request.getParameter("childunid");
		// The full title, synopsis and content of every insert are written to the info log.
		LOGGER.info(logId + "  title:" + title + "  synopsis:" + synopsis + " content:" + content + "  unid:" +unid+"  childunid:" + childunid);
		xiNewsService.inset(title, synopsis, content, unid, childunid);
		ServletUtils.responseJson(response,"1");
	}
	
	/**
	 * 公告设置页面
	 * @return
	 */
	@RequestMapping(value="xiNewsList")
	public String xiNewsList(){
		return "admin/payment/xinews";
	}
}
