/*
 * Backs the admin screens for managing promoted sites. It offers a list view, the union options, a
 * paged site query for a grid, save and remove, and every data call goes through the injected
 * SiteService. Most endpoints write JSON straight to the response through ServletUtils instead of
 * returning a view. The query endpoint turns the grid's row offset and row count into a page
 * number before calling the service. Save and remove catch any exception and answer with a failure
 * message, so the request itself does not fail.
 */
package com.k3k.unplat.controller.sem;

import com.k3k.unplat.common.EnumMapper;
import com.k3k.unplat.entity.sem.SiteVO;
import com.k3k.unplat.service.sem.SiteService;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.ServletUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("site")
public class SiteController {
	
	private static final Log LOGGER = LogFactory.getLog(SiteController.class);
	
	@Autowired
	private SiteService siteService;
	
	/**
	 * Returns only the view name and adds no model data.
	 */
	@RequestMapping("lst_site")
	public String listSite(HttpServletRequest request,HttpServletResponse response){
		
		return "admin/sem/site/sitescp";
	}
	
	@RequestMapping("initPage")
	public void init(HttpServletRequest request,HttpServletResponse response){
		// The union list from the service is serialized as-is into the JSON response body.
		List<EnumMapper> unions  = siteService.findAllUnions();
		ServletUtils.responseJson(response, unions);
	}
	
	@RequestMapping("query")
	public void query(Page<SiteVO> page,HttpServletRequest request,HttpServletResponse response){
		// Each value in the servlet parameter map is a String[], so the cast holds and only the
		// first value of each parameter is logged.
		Map map = request.getParameterMap();
		Iterator it = map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry)it.next();
			LOGGER.info(entry.getKey()+" >>> "+((String [])entry.getValue())[0]);
		}
		// Both parameters must be present and numeric, or parseInt throws NumberFormatException.
		// An iDisplayLength of 0 makes the division on the next step throw ArithmeticException.
		int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
		int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
		// Converts a zero-based row offset to a one-based page number. Offset 0 with length 10
		// gives (0+10)/10 = 1, and offset 20 gives 3. An offset that is not a multiple of the
		// length rounds down, so offset 15 gives 2.
		page.setPage((startIndex + pageSize) / pageSize);
		// Parses iDisplayLength a second time; the value is the same as pageSize.
		page.setPageSize(Integer.parseInt(request.getParameter("iDisplayLength")));
		LOGGER.info(page.getStartIndex()+" "+page.getPageSize());
		// The page returned by the service replaces the argument, and its results and total rows
		// feed the reply.
		page = siteService.findPage(page);
		
		// Logs each returned row; getResults() must not be null here.
		for (int i = 0; i < page.getResults().size(); i++) {
			SiteVO s = (SiteVO)page.getResults().get(i);
			LOGGER.info(s.getSiteName()+" "+s.getSiteDomain());
		}
		// Echoes sEcho back unchanged. Both record counts get the same total because this endpoint
		// applies no filter beyond paging.
		Map ret = new HashMap();
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", page.getResults());
		ret.put("iTotalRecords", page.getTotalRows());
		ret.put("iTotalDisplayRecords", page.getTotalRows());
		ServletUtils.responseJson(response, ret);
	}
	
	@RequestMapping("save")
	public void save(@RequestBody SiteVO siteVO,HttpServletRequest request,HttpServletResponse response){
		LOGGER.info(siteVO.getAutoId()+" "+siteVO.getSiteName()+" "+siteVO.getSiteDomain()+" "+siteVO.getUnionId() +" "+siteVO.getStatisCode());
		Map<String,Object> ret = new HashMap<String,Object>();
		try {
			// Passes true to addOrUpdate when autoId is null, empty or whitespace, and false
			// otherwise.
			if(StringUtils.isBlank(siteVO.getAutoId())){
				siteService.addOrUpdate(siteVO, true);
			}else{
				siteService.addOrUpdate(siteVO, false);
			}
			// The success message is set only if addOrUpdate returned without throwing.
			ret.put("message", "操作成功");
		} catch (Exception e) {
			// Any exception is logged with its stack trace and turned into the failure message.
			LOGGER.error(e.getMessage(),e);
			ret.put("message", "操作失败");
		}
		
		ServletUtils.responseJson(response, ret);
	}
	/**
	 * A standalone entry point, not a request mapping, that prints a JavaScript snippet twice. The
	 * snippet defines a JSONP callback that stores the returned cookieValue for 60 * 10000 ms (ten
	 * minutes) and removes its script tag after 2000 ms. The callback also installs, once, an
	 * unload handler that sends the returned autoId. The snippet then requests the visit endpoint
	 * with the referrer, cookies, screen size, pixel ratio and page URL. An empty referrer is
	 * replaced by a fixed label.
	 */
	public static void main(String[] args) {
		System.out.println("window.jsonpCallback = function(data){" +
				"if(data.cookieValue!=''){ " +
				"var d = new Date();" +
				"d.setTime(d.getTime() + 60 * 10000);" +
				"var domain = document.domain;" +
				"document.cookie = 'K3KUSERSTATISTICKEY='+data.cookieValue+';expires='+d.toGMTString()+';path=/;domain='+domain; } " +
				"setTimeout(function() {if(document.getElementById('jsonpScript')){document.body.removeChild(document.getElementById('jsonpScript'));}}, 2000); " +
				"if(!document.getElementById('onbeforeunloadjs')){var o = document.createElement('script'); " +
				"o.setAttribute('type','text/javascript'); " +
				"o.setAttribute('id','onbeforeunloadjs'); " +
				"o.text = " +
				"\"window.onunload = window.onbeforeunload = function(){" +
				"var xmlhttp; " +
				"var ua = navigator.userAgent.toLowerCase(); " +
				"if(ua.indexOf('msie')>-1) { " +
				"xmlhttp = new XDomainRequest(); " +
				"}else{ " +
				"xmlhttp=new XMLHttpRequest(); " +
				"} " +
				"xmlhttp.open('GET','https://stats.example/xmlreq/unload?autoId='+\"+data.autoId+\",false);" +
				"xmlhttp.send(); }\"; " +
				"document.body.appendChild(o);" +
				"}}; " +
				"var fromurl = document.referrer; " +
				"if(fromurl == ''){ " +
				"fromurl = '直接输入网址'; " +
				"} " +
				"var screenWidth = window.screen.width;" +
				"var screenHeight = window.screen.height;" +
				"var devicePixel = window.devicePixelRatio;" +
				"var resolution = ((screenWidth*devicePixel) + '*' + (screenHeight*devicePixel));" +
				"var cookies = document.cookie;var localurl = window.location.href;" +
				"var scriptElement = document.createElement('script');" +
				"scriptElement.setAttribute('type','text/javascript');" +
				"scriptElement.setAttribute('id','jsonpScript');" +
				"scriptElement.setAttribute('src','https://stats.example/xmlreq/visit?callback=jsonpCallback&siteid=#siteId&fromurl='" +
				"+encodeURIComponent(escape(fromurl))+'&cookieVal='+encodeURIComponent(escape(cookies))+'" +
				"&screenWidth='+screenWidth+'" +
				"&screenHeight='+screenHeight+'" +
				"&devicePixel='+devicePixel+'" +
				"&localurl='+encodeURIComponent(escape(localurl)));" +
				"document.body.appendChild(scriptElement);");
		// Prints the same script as one literal, with its #siteId placeholder replaced by "1"; the
		// first print leaves the placeholder in place.
		System.out.println("window.jsonpCallback = function(data){if(data.cookieValue!=''){ var d = new Date();d.setTime(d.getTime() + 60 * 10000);var domain = document.domain;document.cookie = 'K3KUSERSTATISTICKEY='+data.cookieValue+';expires='+d.toGMTString()+';path=/;domain='+domain; } setTimeout(function() {if(document.getElementById('jsonpScript')){document.body.removeChild(document.getElementById('jsonpScript'));}}, 2000); if(!document.getElementById('onbeforeunloadjs')){var o = document.createElement('script'); o.setAttribute('type','text/javascript'); o.setAttribute('id','onbeforeunloadjs'); o.text = \"window.onunload = window.onbeforeunload = function(){var xmlhttp; var ua = navigator.userAgent.toLowerCase(); if(ua.indexOf('msie')>-1) { xmlhttp = new XDomainRequest(); }else{ xmlhttp=new XMLHttpRequest(); } xmlhttp.open('GET','https://stats.example/xmlreq/unload?autoId='+\"+data.autoId+\",false);xmlhttp.send(); }\"; document.body.appendChild(o);}}; var fromurl = document.referrer; if(fromurl == ''){ fromurl = '直接输入网址'; } var screenWidth = window.screen.width;var screenHeight = window.screen.height;var devicePixel = window.devicePixelRatio;var resolution = ((screenWidth*devicePixel) + '*' + (screenHeight*devicePixel));var cookies = document.cookie;var localurl = window.location.href;var scriptElement = document.createElement('script');scriptElement.setAttribute('type','text/javascript');scriptElement.setAttribute('id','jsonpScript');scriptElement.setAttribute('src','https://stats.example/xmlreq/visit?callback=jsonpCallback&siteid=#siteId&fromurl='+encodeURIComponent(escape(fromurl))+'&cookieVal='+encodeURIComponent(escape(cookies))+'&screenWidth='+screenWidth+'&screenHeight='+screenHeight+'&devicePixel='+devicePixel+'&localurl='+encodeURIComponent(escape(localurl)));document.body.appendChild(scriptElement);".replace("#siteId", "1"));
	}
	
	@RequestMapping("remove")
	public void remove(HttpServletRequest request ,HttpServletResponse response){
		Map<String,Object> ret = new HashMap<String,Object>();
		try {
			// Any exception from reading autoId or from delete yields the failure message rather
			// than an error response.
			siteService.delete(ServletUtils.getStringParameter(request, "autoId"));
			ret.put("message", "操作成功");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(),e);
			ret.put("message", "操作失败");
		}
		ServletUtils.responseJson(response, ret);
	}

}
