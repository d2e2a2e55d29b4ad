/*
 * Backs the admin screens for union web settings and each union's bank payment record. query pages
 * UnionWebConfig rows into a JSON table reply, and save writes one, inserting when the posted
 * object has no id and updating otherwise. The bank endpoints work by union id: bQuery returns the
 * stored UnionBankPay, and bSave inserts when none exists for that id, else updates, so this path
 * keeps one record per union.
 */
package com.k3k.unplat.controller.unionsite;

import com.k3k.unplat.entity.unionsite.UnionBankPay;
import com.k3k.unplat.entity.unionsite.UnionWebConfig;
import com.k3k.unplat.service.unionsite.UnionBankPayService;
import com.k3k.unplat.service.unionsite.UnionWebConfigService;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.ServletUtils;

import java.util.HashMap;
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
@RequestMapping("union/management")
public class UnionManagementController {
	
	private static final Log LOGGER = LogFactory.getLog(UnionManagementController.class);	
	@Autowired
	private UnionWebConfigService unionWebConfigService;
	@Autowired
	private UnionBankPayService unionBankPayService;
	
	@RequestMapping("page")
	public String page(){
		return "admin/unsite/union_list";
	}
	
	@RequestMapping("query")
	public void query(Page<UnionWebConfig> page, HttpServletRequest request, HttpServletResponse response) {
        int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
        int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
        // Offset plus length divided by length gives a one-based page, e.g. offset 0 and length 25
        // give page 1; a length of 0 throws ArithmeticException.
        page.setPage((startIndex + pageSize)/pageSize);
        page.setPageSize(Integer.parseInt(request.getParameter("iDisplayLength")));
        
        Map<String, Object> ret = new HashMap<String, Object>();
        page = unionWebConfigService.findPage(page);
        ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", page.getResults());
		ret.put("iTotalRecords", page.getTotalRows());
		ret.put("iTotalDisplayRecords", page.getTotalRows());
		ServletUtils.responseJson(response, ret);
	}
	
	@RequestMapping("save")
	public void save(@RequestBody UnionWebConfig obj, HttpServletRequest request, HttpServletResponse response) {
		Map<String, Object> ret = new HashMap<String, Object>();
		try {
    		
    		JSONObject json = JSONObject.fromObject(obj);
    		// The two limit fields are logged separately after the JSON dump of the whole object.
    		LOGGER.info("[union/management/add] " + json.toString() + "\n" + obj.getRegcountlimit() + " " + obj.getReghourlimit()); 
    		// A null id marks a new record, so an edit must send the id back or it is inserted as
    		// a second row.
    		unionWebConfigService.insertOrUpdate(obj, obj.getId()==null?true:false);
    		ret.put("code", 0);
    	} catch (Exception e) {
    		LOGGER.error(e.getMessage(), e);
    		ret.put("code", 1);
    	}
		ServletUtils.responseJson(response, ret);
	}
	
	@RequestMapping("bank/query")
	public void bQuery(int unionid, HttpServletResponse response) {
		LOGGER.info("[union/managemenet/bank/query] " + unionid);
		UnionBankPay obj = unionBankPayService.findByUnid(unionid);
		// The entity itself is serialised as the reply, without the code wrapper the save
		// endpoints use.
		ServletUtils.responseJson(response, obj);
	}
	
	@RequestMapping("bank/save")
	public void bSave(@RequestBody UnionBankPay obj,  HttpServletResponse response) {
		Map<String, Object> ret = new HashMap<String, Object>();
		try {
    		UnionBankPay exist = unionBankPayService.findByUnid(obj.getUnionid());
    		// Insert only when no bank record is stored for this union id.
    		unionBankPayService.insertOrUpdate(obj, exist==null?true:false);
    		ret.put("code", 0);
    	} catch (Exception e) {
    		LOGGER.error(e.getMessage(), e);
    		// Errors are turned into code 1 so the client always gets a JSON body.
    		ret.put("code", 1);
    	}
		ServletUtils.responseJson(response, ret);
	}
}
