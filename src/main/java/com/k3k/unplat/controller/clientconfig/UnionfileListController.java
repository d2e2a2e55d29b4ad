/*
 * Backs the admin page listing union file entries. query pages rows from UnionfileListService and
 * adds each row's union name from UnionNameService before replying in the grid format. delete and
 * insert forward a single id parameter and return the service's code as JSON, and view supplies
 * the cached union web config list to the page template.
 */
package com.k3k.unplat.controller.clientconfig;

import com.k3k.unplat.common.CacheMap;
import com.k3k.unplat.entity.clientconfig.UnionfileList;
import com.k3k.unplat.entity.unionsite.UnionWebConfig;
import com.k3k.unplat.service.clientconfig.UnionNameService;
import com.k3k.unplat.service.clientconfig.UnionfileListService;
import com.k3k.unplat.utils.ServletUtils;

import java.util.ArrayList;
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
@RequestMapping("unionfile")
public class UnionfileListController {

	private static final Log LOGGER=LogFactory.getLog(UnionfileListController.class);
	
	
	@Autowired
	private UnionfileListService unionfileListService;
	
	@Autowired
	private UnionNameService unionNameService; 
	
	/**
	 * 列表查询
	 * @param request
	 * @param response
	 */
	@RequestMapping("query")
	public void query(HttpServletRequest request,HttpServletResponse response){
		String logId="[unionfile/query]";
		// iDisplayStart holds the first row offset; a missing or non-numeric value here or in
		// iDisplayLength throws NumberFormatException.
		int iTotalRecords=Integer.parseInt(request.getParameter("iDisplayStart"));
		int iDisplayLength=Integer.parseInt(request.getParameter("iDisplayLength"));
		
		LOGGER.info(logId+"  iTotalRecords:"+iTotalRecords+"  iDisplayLength:"+iDisplayLength);
		
		List<UnionfileList> list=this.unionfileListService.query(iTotalRecords,iDisplayLength);
		int pageSize=this.unionfileListService.queryPageSize();
		
		List<UnionfileList> retList=new ArrayList<UnionfileList>();
		// Each row gets its union name through a separate lookup, so a page of n rows costs n name
		// queries; rows are modified in place and kept in their order.
		for(UnionfileList u:list){
			u.setUnionName(this.unionNameService.findUnionNameById(u.getUnionID()));
			retList.add(u);
		}
		
		Map<String,Object> ret=new HashMap<String,Object>();
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", retList);
		// Both totals use the one count from queryPageSize.
		ret.put("iTotalRecords", pageSize);
		ret.put("iTotalDisplayRecords", pageSize);
		
		ServletUtils.responseJson(response, ret);
	}
	
	
	/**
	 * 删除
	 * @param request
	 * @param response
	 */
	@RequestMapping("delete")
	public void delete(HttpServletRequest request,HttpServletResponse response){
		String logId="[unionfile/delete]";
		String id=request.getParameter("id");
		LOGGER.info(logId+"  id:"+id);
		
		int code=this.unionfileListService.delete(id);
		ServletUtils.responseJsonForCode(response, code);
	}
	
	/**
	 * 添加
	 * 
	 * @param request
	 * @param response
	 */
	@RequestMapping("insert")
	public void insert(HttpServletRequest request,HttpServletResponse response){
		String logId="[unionfile/insert]";
		String unionid=request.getParameter("unionid");
		
		LOGGER.info(logId+"  unionid:"+unionid);
		
		// unionid is forwarded as the raw string, neither parsed nor trimmed, and is not checked
		// here.
		int code=this.unionfileListService.insert(unionid);
		
		ServletUtils.responseJsonForCode(response, code);
	}
	
	@RequestMapping("view")
	public String view(HttpServletRequest request){
		// The cache entry is cast to a list with no check at this point; the same
		// CACHE_UNION_WEB_CONFIG key feeds the other admin pages.
		List<UnionWebConfig> unionwebconfig=(List<UnionWebConfig>) CacheMap.getCacheMap().get("CACHE_UNION_WEB_CONFIG");
		request.setAttribute("unionwebconfig", unionwebconfig);
		return "admin/clientconfig/unionfile";
	}
	
}
