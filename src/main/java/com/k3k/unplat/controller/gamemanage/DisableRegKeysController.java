/*
 * Manages a list of blocked registration keywords through DisableRegKeysService. One call returns
 * the whole list, and the others delete an entry by id or insert submitted text.
 */
package com.k3k.unplat.controller.gamemanage;

import com.k3k.unplat.entity.gamemanage.DisableKey;
import com.k3k.unplat.service.gamemanage.DisableRegKeysService;
import com.k3k.unplat.utils.ServletUtils;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping(value="disableregkeys")
public class DisableRegKeysController {
	private static final Log LOGGER = LogFactory.getLog(DisableRegKeysController.class);
	@Autowired
	private DisableRegKeysService	disableRegKeysService;
	
	@RequestMapping(value="query")
	public void query(HttpServletResponse response){
		// There is no paging here: the full list is serialized directly as the JSON body, not
		// wrapped in a map.
		List<DisableKey>	retList	= disableRegKeysService.query();
		ServletUtils.responseJson(response, retList);
	}
	
	@RequestMapping(value="delete")
	public void delete(HttpServletRequest request, HttpServletResponse response){
		// The id goes to the service as the raw string; nothing here parses or checks it.
		String id = request.getParameter("id");
		LOGGER.info("[disableregkeys/delete]"+"  id:"+id);
		int		code	= disableRegKeysService.delete(id);
		ServletUtils.responseJsonForCode(response, code);
	}
	
	
	@RequestMapping(value="insert")
	public void insert(HttpServletRequest request, HttpServletResponse response){
		String badKeys= request.getParameter("badkeys");
		// The code starts at 0 and stays there when badkeys is null, empty or whitespace only.
		// Blank input therefore skips the service, and the client still receives code 0.
		int		code	= 0;
		if(StringUtils.isNotBlank(badKeys)){
			code	= disableRegKeysService.insert(badKeys);
		}
		ServletUtils.responseJsonForCode(response, code);
	}
	
	@RequestMapping(value="view")
	public String view(){
		return "admin/gamemanage/disableregkeys";
	}
}
