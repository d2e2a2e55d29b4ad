/*
 * Handles card batches for the admin screens: a bare view, a POST paging query of batch records
 * answered as JSON, an action that passes an active flag and an id to the service, and a save
 * action. Save validates a posted batch, records it, and then asks CardManagerUtil to create the
 * cards. The two injected helpers split the work: RecordCreatecardService stores and pages the
 * records, while only save uses CardManagerUtil. Every JSON reply is written with
 * ServletUtils.responseJson.
 */
package com.k3k.unplat.controller.webmg;

import com.k3k.unplat.entity.webmg.RecordCreatecard;
import com.k3k.unplat.service.webmg.RecordCreatecardService;
import com.k3k.unplat.utils.CardManagerUtil;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.ServletUtils;

import java.util.HashMap;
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
@RequestMapping("createcard")
public class RecordCreatecardController {
	
	private static final Log LOGGER = LogFactory.getLog(RecordCreatecardController.class);

	
	@Autowired
	private RecordCreatecardService recordCreatecardService;
	@Autowired
	private CardManagerUtil cardManagerUtil;
	
	@RequestMapping("view")
	public ModelAndView recordCreatecardlist(){
		ModelAndView mav = new ModelAndView();
		// The view carries no model data; its rows arrive only through the query action.
		mav.setViewName("admin/webmgn/cardserial");
		return mav;
	}
	
	
	@RequestMapping(value = "query", method = RequestMethod.POST)
	public void query(Page<RecordCreatecard> page, RecordCreatecard filter,
			HttpServletRequest request, HttpServletResponse response) {
		int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
		
		int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));

		// The row offset becomes a 1-based page: iDisplayStart 50 with iDisplayLength 50 gives (50
		// + 50) / 50 = 2. A length of 0 throws ArithmeticException.
		page.setPage((startIndex + pageSize) / pageSize);
		page.setPageSize(pageSize);
		
		page = this.recordCreatecardService.findPage(page, filter);
		
		Map<String,Object> ret = new HashMap<String, Object>();
		LOGGER.info(new StringBuilder("Page Total Rows:").append(page.getTotalRows()).toString());
		
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", page.getResults());
		ret.put("iTotalRecords", page.getTotalRows());
		ret.put("iTotalDisplayRecords", page.getTotalRows());
		ServletUtils.responseJson(response, ret);
	}
	
	
	@RequestMapping("active")
	public void active(HttpServletRequest request,HttpServletResponse response){
		String active = request.getParameter("active");
		String id = request.getParameter("id");
		LOGGER.info(new StringBuilder("CARD ACTIVE: ID ").append(id).append("; ACTIVE ").append(active).toString());
		
		Map<String ,Object> ret = new HashMap<String, Object>();
		try{
			// Both request values are handed over as raw strings, null when absent, and nothing
			// here checks what active contains. The reply is 0 if update returns and 1 if it
			// throws.
			this.recordCreatecardService.update(active, id);
			ret.put("result", 0);
			ret.put("message", "操作成功！");
		}catch(Exception e){
			LOGGER.error(e.getMessage(),e);
			ret.put("result", 1);
			ret.put("message", "操作失败");
		}
		ServletUtils.responseJson(response, ret);
	}
	
	@RequestMapping("save")
	public void save(@RequestBody RecordCreatecard recordCreatecard,HttpServletResponse response){
		
		Map<String,Object> ret = new HashMap<String, Object>();
		// These three stay empty strings, since nothing here assigns them before they are passed
		// to CreateCard.
		String simpYear = "";
		String simpMonth = "";
		String simipDay = "";
		// The batch is rejected with result 1 unless title and batch are non-blank, channelid and
		// unionid are non-zero, valuemoney is positive, and cardcount lies in 1 to 50000. For
		// example, a cardcount of 0 or 50001 fails.
		if(StringUtils.isBlank(recordCreatecard.getTitle()) ||
				StringUtils.isBlank(recordCreatecard.getBatch()) ||
				recordCreatecard.getChannelid() == 0 ||
				recordCreatecard.getValuemoney() <= 0 ||
				((recordCreatecard.getCardcount() <= 0 || recordCreatecard.getCardcount() > 50000) ||
				(recordCreatecard.getUnionid() == 0))){
			ret.put("result", 1);
			ret.put("message","请填写完整信息");
		}else{
			try{
				CardManagerUtil tool = cardManagerUtil;
				// The record is inserted before CreateCard runs. CreateCard's last argument is the
				// id read from the record after that insert.
				this.recordCreatecardService.insertRecord(recordCreatecard);
				Boolean res = tool.CreateCard(recordCreatecard.getBatch(), recordCreatecard.getCardcount(), recordCreatecard.getValuemoney(), recordCreatecard.getChannelid(), simpYear, simpMonth, simipDay, recordCreatecard.getUnionid(),recordCreatecard.getId());
				// The reply is result 0 when CreateCard returns true and 2 when it returns false;
				// the insert above is not undone here in either case.
				if(res){
					ret.put("result", 0);
					ret.put("message", "操作成功！");
				}else{
					ret.put("result", 2);
					ret.put("message", "发生错误，请联系开发人员");
				}
			}catch(Exception e){
				// An exception from either the insert or CreateCard gives result 1. A result 1
				// from this branch differs from a validation failure only in its message.
				LOGGER.error(e.getMessage(),e);
				ret.put("result", 1);
				ret.put("message", "发生错误，请联系开发人员");
			}
		}
		ServletUtils.responseJson(response, ret);
	}
	
}
