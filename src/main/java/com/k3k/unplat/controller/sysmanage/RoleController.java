/*
 * Role controller mapped under "role". rolePage returns the role view, and query serves
 * DataTables-style server-side paging from request parameters. add, addmenu and remove delegate to
 * RoleService and report the outcome in a "message" JSON field. queryForAll reads every role page
 * by page and returns id/text pairs. Each write action catches any exception from the service,
 * logs it and still answers with a failure message rather than an error status.
 */
package com.k3k.unplat.controller.sysmanage;

import com.k3k.unplat.entity.system.Role;
import com.k3k.unplat.service.sysmanage.RoleService;
import com.k3k.unplat.utils.Page;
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
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("role")
public class RoleController {
	
	@Autowired
	private RoleService roleService;
	
	private static final  Log LOGGER =  LogFactory.getLog(RoleController.class);

	

	
	@RequestMapping("rolepage")
	public String rolePage(){
		
		return "admin/sysmanage/sys_role";
		
	}
	@RequestMapping("query")
	public void query(Page<Role> page ,HttpServletRequest request,HttpServletResponse response){
		
		// iDisplayStart and iDisplayLength are sent by the DataTables client, and a missing or
		// non-numeric value throws NumberFormatException here.
		int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
		int pageSize = Integer.parseInt(request.getParameter("iDisplayLength")); 
		
		// Turns a zero-based row offset into a one-based page number: start 20 with length 10
		// gives (20+10)/10 = 3. A length of 0 divides by zero.
		page.setPage((startIndex + pageSize) / pageSize);
		page.setPageSize(Integer.parseInt(request.getParameter("iDisplayLength")));
		page = roleService.findPage(page);
		Map<String, Object> ret = new HashMap<String, Object>();
		
		// sEcho is sent back unchanged so the client can match the reply to its request. Both
		// totals use the same count because no separate filtered count is made.
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", page.getResults());
		ret.put("iTotalRecords", page.getTotalRows());
		ret.put("iTotalDisplayRecords", page.getTotalRows());
		ServletUtils.responseJson(response, ret);
	}
	
	@RequestMapping("add")
	public void add(@RequestBody Role rolevo,HttpServletRequest request,HttpServletResponse response){
		LOGGER.info("save mail : "+rolevo.getRolename());
		
		Map<String, Object> ret = new HashMap<String, Object>();
		try {
			roleService.insert(rolevo);
			
			ret.put("message", "操作成功！");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			ret.put("message", "操作失败！");
		}
		
		ServletUtils.responseJson(response, ret);
	}
	/**
	 * The reslist size is logged outside the try block, so a failure there is not turned into a
	 * failure message.
	 */
	@RequestMapping("addmenu")
	public void addMenu(ArrayList<String> reslist,String id,HttpServletResponse response){
		LOGGER.info("roleid : "+id);
		LOGGER.info("reslist size : "+reslist.size());
		Map<String, Object> ret = new HashMap<String, Object>();
		try {
			roleService.insertMenu(reslist,id);
			
			ret.put("message", "操作成功！");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			ret.put("message", "操作失败！");
		}
		
		ServletUtils.responseJson(response, ret);
	}
	@RequestMapping("remove")
	public void remove(String id,HttpServletResponse response){
		LOGGER.info("remove : "+id);
		
		Map<String, Object> ret = new HashMap<String, Object>();
		try {
			roleService.deleteById(id);
			
			ret.put("message", "操作成功！");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			ret.put("message", "操作失败！");
		}
		
		ServletUtils.responseJson(response, ret);
	}
	@RequestMapping("queryForAll")
	public void queryForAll(HttpServletResponse response,Page<Role> page){
		// 取出所用角色信息
		List<Role> list = new ArrayList<Role>();
		// Roles are fetched page by page, 20 at a time, until every role has been collected.
		for (int p = 1; ; p++) {
			page.setPage(p);
			page.setPageSize(20);
			page = roleService.findPage(page);
			List<Role> results = page.getResults();
			list.addAll(results);
			// Stopping on an empty page ends the loop even if the total count is wrong. For
			// example, 45 roles are read as pages of 20, 20 and 5, and the loop stops at 45 >= 45.
			if (results.isEmpty() || list.size() >= page.getTotalRows()) {
				break;
			}
		}
		//取出集合，转换为指定的格式  返回前台 
		List<Role> retList = new ArrayList<Role>();
		for (int i = 0; i < list.size(); i++) {
			Role role = new Role();
			// Only roleid and rolename are copied, as id and text, into the new Role objects sent
			// to the client.
			role.setId(list.get(i).getRoleid());
			role.setText(list.get(i).getRolename());
			retList.add(role);
		}
		
		ServletUtils.responseJson(response, retList);
	}
}
