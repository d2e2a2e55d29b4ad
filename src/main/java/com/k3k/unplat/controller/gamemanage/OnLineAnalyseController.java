/*
 * Renders the online analysis page. The unpaged result of OnLineAnalyseService.query is placed in
 * the request attribute list before the view name is returned.
 */
package com.k3k.unplat.controller.gamemanage;

import com.k3k.unplat.service.gamemanage.OnLineAnalyseService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping(value="onlineanaly")
public class OnLineAnalyseController {
	@Autowired
	private OnLineAnalyseService	onLineAnalyseService;
	
	@RequestMapping(value="view")
	public String view(HttpServletRequest request,HttpServletResponse response){
		request.setAttribute("list", onLineAnalyseService.query());
		return "admin/gamemanage/onlineanaly";
	}
}
