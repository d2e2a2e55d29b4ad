/*
 * Manages news categories for the admin screens: a view preloaded with the top-level categories, a
 * POST paging query answered as JSON, and delete and save actions that reply with a result code
 * and a message. Each action goes through the injected NewscateService, and the JSON replies are
 * written with ServletUtils.responseJson rather than through a view. Save takes a category posted
 * as a JSON request body and logs its catename, topid and id before checking it.
 */
package com.k3k.unplat.controller.webmg;

import com.k3k.unplat.entity.webmg.Newscate;
import com.k3k.unplat.service.webmg.NewscateService;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.ServletUtils;

import java.util.HashMap;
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
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

/**
 * 新闻类别管理Controller
 */
@Controller
@RequestMapping("newscate")
public class NewscateController {
	private static final Log LOGGER = LogFactory.getLog(NewscateController.class);
	
	@Autowired
	private NewscateService newscateService;
	
	/**
	 * No method is given in this mapping, so the view answers any HTTP method, unlike the GET-only
	 * views of the goods category and match controllers.
	 */
	@RequestMapping(value = "view")
	public ModelAndView newcatelist(){
		ModelAndView mav = new ModelAndView();
		try{
			// On failure the error is logged and the view renders without the cate attribute.
			List<Newscate> result = this.newscateService.getTopCate();
			mav.addObject("cate", result);
		}catch(Exception e){
			LOGGER.error(e.getMessage(),e);
		}
		mav.setViewName("admin/webmgn/newscate");
		
		return mav;
	}
	
	@RequestMapping(value = "query",method = RequestMethod.POST)
	public void query(Page<Newscate> page,Newscate filter,HttpServletRequest request,HttpServletResponse response){
		int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
		
		int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
		
		// The offset and length become a 1-based page number: iDisplayStart 30 with iDisplayLength
		// 15 gives (30 + 15) / 15 = 3. A missing or non-numeric parameter, or a length of 0,
		// throws before the service is reached.
		page.setPage((startIndex + pageSize) / pageSize);
		page.setPageSize(pageSize);
		page = this.newscateService.findPage(page, filter) ;
		
		Map<String,Object> ret = new HashMap<String,Object>();
		LOGGER.info(new StringBuilder("Page Total Rows:").append(page.getTotalRows()).toString());
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", page.getResults());
		ret.put("iTotalRecords", page.getTotalRows());
		ret.put("iTotalDisplayRecords", page.getTotalRows());
		
		ServletUtils.responseJson(response, ret);
	}
	
	/**
	 * 删除新闻类别
	 * @param request
	 * @param response
	 */
	@RequestMapping(value = "delete")
	public void delete(HttpServletRequest request,HttpServletResponse response){
		String id = request.getParameter("id");
		LOGGER.info(new StringBuilder("DELETE NEWCATE ID:").append(id).toString());
		Map<String,Object> ret = new HashMap<String,Object>();
		try{
			// The reply is result 0 when the service returns normally, and 1 with the error logged
			// when it throws. The id string is passed through unchanged, null if absent.
			this.newscateService.delete(id);
			ret.put("result", 0);
			ret.put("message", "操作成功！");
		}catch(Exception e){
			LOGGER.error(e.getMessage(),e);
			ret.put("result", 1);
			ret.put("message", "操作失败");
		}
		ServletUtils.responseJson(response, ret);
	}
	
	@RequestMapping(value = "save")
	public void save(@RequestBody Newscate newscate,HttpServletResponse response){
		LOGGER.info(new StringBuilder("Save Newscate : ").append(newscate.getCatename()).append(";")
				.append(newscate.getTopid()).append(";").append(newscate.getId()).toString());
		Map<String,Object> ret = new HashMap<String,Object>();
		// Only a blank catename is checked here; topid and id reach the service exactly as they
		// arrived in the body.
		if(StringUtils.isBlank(newscate.getCatename())){
			ret.put("result", 1);
			ret.put("message","类别名称不能为空");
		}else{
			try{
				// The controller reports 0 when save returns and 1, with the error logged, when it
				// throws.
				this.newscateService.save(newscate);
				ret.put("result", 0);
				ret.put("message", "操作成功！");
			}catch(Exception e){
				LOGGER.error(e.getMessage(),e);
				ret.put("result", 1);
				ret.put("message", "操作失败");
			}
		}
		ServletUtils.responseJson(response, ret);
	}
	
}
