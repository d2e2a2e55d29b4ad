/*
 * Serves the admin screens for goods categories: a GET view preloaded with the top-level
 * categories, a POST paging query answered as JSON, and add and delete actions that reply with a
 * JSON object holding a result code and a message. Each action works through the injected
 * GoodscategoryService and writes its reply with ServletUtils.responseJson. The paging query turns
 * the client's row offset and row count into the 1-based page number that the Page object takes.
 */
package com.k3k.unplat.controller.webmg;

import com.k3k.unplat.entity.webmg.Goodscategory;
import com.k3k.unplat.service.webmg.GoodscategoryService;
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

@Controller
@RequestMapping("goodscategory")
public class GoodscategoryController {
	private static final Log LOGGER = LogFactory.getLog(GoodscategoryController.class);
	
	@Autowired
	private GoodscategoryService goodscategoryService;
	
	
	/**
	 * 显示商品类别列表
	 * @return
	 */
	@RequestMapping(value = "view",method = RequestMethod.GET)
	public ModelAndView matchlist(){
		ModelAndView mav = new ModelAndView();
		try{
			// If the service throws, the error is only logged and the view still renders, just
			// without the topcate attribute.
			List<Goodscategory> result = this.goodscategoryService.getTopGoodcategory();
			mav.addObject("topcate", result);
		}catch(Exception e){
			LOGGER.error(e.getMessage(),e);
		}
		mav.setViewName("admin/webmgn/goodcategory");
		return mav;
	}
	
	/**
	 * 查询并显示商品类别列表
	 * @param page
	 * @param filter
	 * @param request
	 * @param response
	 */
	@RequestMapping(value = "query", method = RequestMethod.POST)
	public void query(Page<Goodscategory> page, Goodscategory filter,
			HttpServletRequest request, HttpServletResponse response) {
		// Both parameters must be present and numeric. A missing one makes parseInt throw
		// NumberFormatException, and a length of 0 makes the division below throw
		// ArithmeticException.
		int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
		
		int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
		
		// Converts the row offset to a 1-based page: with iDisplayStart 20 and iDisplayLength 10,
		// (20 + 10) / 10 = 3, and any offset from 20 to 29 gives the same page.
		page.setPage((startIndex + pageSize) / pageSize);
		page.setPageSize(pageSize);
		page = goodscategoryService.findPage(page, filter);

		Map<String, Object> ret = new HashMap<String, Object>();
		LOGGER.info(new StringBuilder("Page Total Rows:").append(page.getTotalRows()).toString());
		// sEcho is returned unchanged so the client can pair this reply with its request. Both
		// total-count keys are set from the same getTotalRows value.
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", page.getResults());
		ret.put("iTotalRecords", page.getTotalRows());
		ret.put("iTotalDisplayRecords", page.getTotalRows());

		ServletUtils.responseJson(response, ret); 
		
	}
	
	/**
	 * 添加商品类别
	 * @param goodscategory
	 * @param response
	 */
	@RequestMapping(value="add")
	public void addGoodcategory(@RequestBody Goodscategory goodscategory,HttpServletResponse response){
		LOGGER.info(new StringBuilder("Add goodscategory : ").append(goodscategory.getGoodcatename()).append(";")
				.append(goodscategory.getTopcateid()).append(";").append(goodscategory.getSortid()).toString());
		Map<String,Object> ret = new HashMap<String, Object>();
		// A blank name (null, empty or whitespace) is rejected with result 1 before the service is
		// called. Otherwise 0 means the service returned normally and 1 means it threw, with the
		// error logged.
		if(StringUtils.isBlank(goodscategory.getGoodcatename())){
			ret.put("result", 1);
			ret.put("message","类别名称不能为空");
		}else{
			try{
				this.goodscategoryService.addGoodcategory(goodscategory);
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
	
	@RequestMapping(value="delete")
	public void deleteGoodcategory(HttpServletRequest request,HttpServletResponse response){
		// The id goes to the service as the raw parameter string, null if the parameter is absent;
		// the reply is 0 when deleteByID returns and 1 when it throws.
		String id = request.getParameter("id");
		LOGGER.info(new StringBuilder("DELETE GOODCATEGORY ID:").append(id).toString());
		Map<String,Object> ret = new HashMap<String,Object>();
		try{
			this.goodscategoryService.deleteByID(id);
			ret.put("result", 0);
			ret.put("message", "操作成功！");
		}catch(Exception e){
			LOGGER.error(e.getMessage(),e);
			ret.put("result", 1);
			ret.put("message", "操作失败");
		}
		ServletUtils.responseJson(response, ret);
	}
}
