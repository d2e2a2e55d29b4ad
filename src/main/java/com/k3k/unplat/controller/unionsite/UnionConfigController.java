/*
 * Serves the admin screen for per-union settings. It renders the view with the server list,
 * returns pages of UnionConfig rows as a JSON table reply, and saves posted rows. Save looks up an
 * existing row by union id to choose insert or update, so this path keeps one row per union id.
 */
package com.k3k.unplat.controller.unionsite;

import com.k3k.unplat.entity.unionprofile.ServerList;
import com.k3k.unplat.entity.unionsite.UnionConfig;
import com.k3k.unplat.service.unionprofile.ServerListService;
import com.k3k.unplat.service.unionsite.UnionConfigService;
import com.k3k.unplat.utils.Page;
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
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("union/config")
public class UnionConfigController {
	private static final Log LOGGER = LogFactory.getLog(UnionConfigController.class);
	@Autowired
	private UnionConfigService unionConfigService;
	@Autowired
	private ServerListService serverListService;	
	@RequestMapping("page")
	public String page(HttpServletRequest request){
		List<ServerList> list = serverListService.findAll();
		request.setAttribute("cmdserverlist", list);
		return "admin/unsite/union_config";		
	}
	
	@RequestMapping("query")
	public void query(Page<UnionConfig> page, HttpServletRequest request, HttpServletResponse response) {
        int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
        int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
        // Turns the row offset into a one-based page number: offset 20 with length 10 gives
        // (20+10)/10 = 3. A missing or non-numeric parameter throws NumberFormatException, and a
        // length of 0 throws ArithmeticException, before any query runs.
        page.setPage((startIndex + pageSize)/pageSize);
        page.setPageSize(Integer.parseInt(request.getParameter("iDisplayLength")));
        
        Map<String, Object> ret = new HashMap<String, Object>();
        page = unionConfigService.findPage(page);
        // sEcho is copied back unchanged so the client can pair the reply with its request; both
        // totals get the same count because no separate filtered count is computed.
        ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", page.getResults());
		ret.put("iTotalRecords", page.getTotalRows());
		ret.put("iTotalDisplayRecords", page.getTotalRows());
		ServletUtils.responseJson(response, ret);
	}
	
	@RequestMapping("save")
	public void save(@RequestBody UnionConfig obj,  HttpServletResponse response) {
		Map<String, Object> ret = new HashMap<String, Object>();
		try {
    		
    		JSONObject json = JSONObject.fromObject(obj);
    		LOGGER.info("[union/management/add] " + json.toString()); 
    		UnionConfig existObj = unionConfigService.findByUnionId(obj.getUnionId());
    		// The insert flag is true only when no row exists for this union id; otherwise the
    		// posted object updates that row.
    		unionConfigService.insertOrUpdate(obj, existObj==null?true:false);
    		ret.put("code", 0);
    	} catch (Exception e) {
    		LOGGER.error(e.getMessage(), e);
    		// Any failure in lookup or write becomes code 1 instead of an error status; 0 means
    		// saved.
    		ret.put("code", 1);
    	}
		ServletUtils.responseJson(response, ret);
	}
}
