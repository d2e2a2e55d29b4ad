/*
 * Manages union root user accounts for the admin screen: query returns every user at once as a
 * JSON table reply, and save inserts or updates one user. Before writing, save replaces a supplied
 * password with its MD5 hex digest, or keeps the stored digest when the password is blank, so a
 * blank field on edit leaves the password unchanged.
 */
package com.k3k.unplat.controller.unionsite;

import com.k3k.unplat.entity.unionsite.UnionRootUser;
import com.k3k.unplat.service.unionsite.UnionRootUserService;
import com.k3k.unplat.utils.ServletUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("union/root/user")
public class UnionRootUserController {
	
	private static final Log LOGGER = LogFactory.getLog(UnionRootUserController.class);
	@Autowired
	private UnionRootUserService unionRootUserService;
	
	@RequestMapping("page")
	public String page(){
		return "admin/unsite/union_root_user";
	}
	
	@RequestMapping("query")
	public void query(HttpServletRequest request, HttpServletResponse response) {
        Map<String, Object> ret = new HashMap<String, Object>();
        List<UnionRootUser> list = unionRootUserService.findAll();
        ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", list);
		// The whole list is returned unpaged, so both totals are simply its size.
		ret.put("iTotalRecords", list.size());
		ret.put("iTotalDisplayRecords", list.size());
		ServletUtils.responseJson(response, ret);
	}
	
	@RequestMapping("save")
	public void save(@RequestBody UnionRootUser obj,  HttpServletResponse response) {
		Map<String, Object> ret = new HashMap<String, Object>();
		try {
    		JSONObject json = JSONObject.fromObject(obj);
    		// keep the plain password out of the log
    		json.remove("rootpass");
    		// A non-blank password is stored only as its MD5 hex digest.
    		if(StringUtils.isNotBlank(obj.getRootpass())){
    			obj.setRootpass(DigestUtils.md5Hex(obj.getRootpass()));
    		}else{
    			// With a blank password the stored digest is reused; if no user comes back for the
    			// id, as for a new user sent without a password, uru.getRootpass() throws and the
    			// reply is code 1.
    			UnionRootUser uru = unionRootUserService.findById(obj.getId());
    			obj.setRootpass(uru.getRootpass());
    		}
    		LOGGER.info("[union/management/add] " + json.toString()); 
    		// A null id means insert.
    		unionRootUserService.insertOrUpdate(obj, obj.getId()==null?true:false);
    		ret.put("code", 0);
    	} catch (Exception e) {
    		LOGGER.error(e.getMessage(), e);
    		ret.put("code", 1);
    	}
		ServletUtils.responseJson(response, ret);
	}
	
	
}
