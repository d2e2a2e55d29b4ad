/*
 * Backs the admin match screens: a GET view preloaded with the game list, a POST paging query
 * returned as JSON, and a detail lookup that flattens one match into a JSON map. The query and
 * detail actions delegate to the injected MatchService and write their replies through
 * ServletUtils.responseJson. The view returns a ModelAndView instead.
 */
package com.k3k.unplat.controller.webmg;

import com.k3k.unplat.entity.webmg.GameList;
import com.k3k.unplat.entity.webmg.MatchDetail;
import com.k3k.unplat.entity.webmg.MatchList;
import com.k3k.unplat.service.webmg.MatchService;
import com.k3k.unplat.utils.Page;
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
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("match")
public class MatchController {
	private static final Log LOGGER = LogFactory.getLog(MatchController.class);
	
	@Autowired
	private MatchService matchService;
	
	/**
	 * 显示比赛列表
	 * @return
	 */
	@RequestMapping(value="view",method=RequestMethod.GET)
	public ModelAndView matchlist(){
		ModelAndView mav = new ModelAndView();
		try{
			// On a service error only the log records it, and the page still renders without the
			// game attribute.
			List<GameList> game = this.matchService.gameLists();
			mav.addObject("game", game);
		}catch(Exception e){
			LOGGER.error(e.getMessage(),e);
		}
		mav.setViewName("admin/webmgn/matchlist");
		return mav;
	}
	
	@RequestMapping(value = "query", method = RequestMethod.POST)
	public void query(Page<MatchList> page, MatchList filter,
			HttpServletRequest request, HttpServletResponse response) {
		int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
		
		int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
		
		// This uses the same offset-to-page conversion as the other list queries: iDisplayStart 0
		// with iDisplayLength 25 gives (0 + 25) / 25 = page 1. A length of 0 throws
		// ArithmeticException.
		page.setPage((startIndex + pageSize) / pageSize);
		page.setPageSize(pageSize);
		page = matchService.findPage(page,filter);
		
		Map<String,Object> ret = new HashMap<String, Object>();
		LOGGER.info(new StringBuilder("Page Total Rows:").append(page.getTotalRows()).toString());
		// The reply carries the echoed sEcho, the page rows as aaData, and getTotalRows in both
		// count fields.
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", page.getResults());
		ret.put("iTotalRecords", page.getTotalRows());
		ret.put("iTotalDisplayRecords", page.getTotalRows());
		
		ServletUtils.responseJson(response, ret);
	}
	
	@RequestMapping(value="detail")
	public void queryDetail(HttpServletRequest request,HttpServletResponse response){
		String matchid = request.getParameter("matchid");
		LOGGER.info(new StringBuilder("Match Detail ID:").append(matchid).toString());
		// Unlike the other actions in these controllers, this one has no try/catch. Any exception
		// thrown here, including one from reading the result on the next line, leaves the method
		// without writing a JSON reply.
		MatchDetail result = matchService.matchDetails(matchid);
		LOGGER.info(new StringBuilder("Match Detail Title:").append(result.getTitle()).toString());
		Map<String,Object> ret = new HashMap<String, Object>();
		// Several keys differ from the getter names: starttime comes from getCstarttime, isactive
		// from getIsactived and matchType from getMatchTypes. Callers of this action see only
		// these key names.
		ret.put("title", result.getTitle());
		ret.put("date", result.getDate());
		ret.put("starttime", result.getCstarttime());
		ret.put("endtime", result.getCendtime());
		ret.put("signupnum", result.getSignupnum());
		ret.put("isactive", result.getIsactived());
		ret.put("needsignup", result.getNeedsignup());
		ret.put("signuptime", result.getCsignuptime());
		ret.put("isended", result.getIsended());
		ret.put("matchType", result.getMatchTypes());
		ServletUtils.responseJson(response, ret);
	}
	
}
