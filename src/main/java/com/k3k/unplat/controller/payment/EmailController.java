/*
 * Backs the admin mail pages under "mail": an initialisation call sends game, type and status
 * options, and query, save, details, remove and Excel upload calls work on Mail records through
 * MailService. Option lists are built as id/text JSON objects, and the grid query follows the
 * jQuery DataTables legacy paging protocol. Each reply is a JSON map written by
 * ServletUtils.responseJson; save and remove report failure as a message string, details as an
 * isSuccess flag, and upload with one flag per file.
 */
package com.k3k.unplat.controller.payment;

import com.k3k.unplat.common.EnumVar;
import com.k3k.unplat.entity.payment.Game;
import com.k3k.unplat.entity.payment.Mail;
import com.k3k.unplat.service.payment.GameService;
import com.k3k.unplat.service.payment.MailService;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.ServletUtils;
import com.k3k.unplat.utils.excel.ExcelReader;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Controller
@RequestMapping(value = "mail")
public class EmailController {
	private static final Log LOGGER = LogFactory.getLog(EmailController.class);
	@Autowired
	private MailService mailService;
	@Autowired
	private GameService gameService;
	@RequestMapping(value="mails")
	public String mails(){
		return "admin/webmgn/mails";
	}
	
	/**
	 * Builds the games, types and status lists in one reply; on failure only a failure message is
	 * sent.
	 */
	@RequestMapping("initpage")
	public void initpage(HttpServletResponse response){
		try{
			Map<String,Object> ret = new HashMap<String,Object>();
			List<Game> games = gameService.findAll();
			JSONArray arr = new JSONArray();
			for(Game g : games){
				JSONObject obj = new JSONObject();
				// A game's kindid is sent as the id, so a selected game maps back to the kindid
				// field of a Mail.
				obj.put("id", g.getKindid());
				obj.put("text", g.getGameText());
				
				arr.add(obj);
			}
			ret.put("games", arr);
			
			JSONArray types = new JSONArray();
			for(EnumVar.MailType mt : EnumVar.MailType.values()){
				JSONObject object = new JSONObject();
				object.put("id", mt.getKey());
				object.put("text", mt.getValue());
				
				types.add(object);
			}
			ret.put("types", types);
			
			JSONArray status = new JSONArray();
			for(EnumVar.MailStatus ms : EnumVar.MailStatus.values()){
				JSONObject obj = new JSONObject();
				obj.put("id", ms.getKey());
				obj.put("text", ms.getValue());
				
				status.add(obj);
			}
			ret.put("status", status);
			
			ServletUtils.responseJson(response, ret);
		}catch(Exception e){
			LOGGER.error(e.getMessage(),e);
			Map<String,Object> ret = new HashMap<String,Object>();
			ret.put("message", "操作失败！");
			ServletUtils.responseJson(response, ret);
		}
	}
	
	@RequestMapping("query")
	public void query(Page<Mail> page,Mail filter,HttpServletRequest request,HttpServletResponse response){
		int startIndex=Integer.parseInt(request.getParameter("iDisplayStart"));
		int pageSize=Integer.parseInt(request.getParameter("iDisplayLength"));
		// The offset becomes a 1-based page number, e.g. iDisplayStart 40 with iDisplayLength 20
		// gives 60 / 20 = 3; missing or non-numeric parameters make parseInt throw.
		page.setPage((startIndex+pageSize)/pageSize);
		page.setPageSize(Integer.parseInt(request.getParameter("iDisplayLength")));
		LOGGER.info("userid:"+filter.getUserid()+",kindid:"+filter.getKindid()+",state:"+filter.getState()+",type:"+filter.getType());
		page=mailService.findPage(page, filter);
		Map<String, Object> ret=new HashMap<String, Object>();
		// sEcho goes back unchanged, and both totals use totalRows, so the grid shows no separate
		// filtered count.
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", page.getResults());
		ret.put("iTotalRecords",page.getTotalRows());
		ret.put("iTotalDisplayRecords", page.getTotalRows());
		ServletUtils.responseJson(response, ret);
	}
	
	@RequestMapping("save")
	public void save(@RequestBody Mail mailvo,HttpServletRequest request,HttpServletResponse response){
		LOGGER.info("save mail : "+mailvo.getContent()+" "+mailvo.getKindid()+" "+mailvo.getUserid());
		Map<String,Object> ret = new HashMap<String,Object>();
		try{
			// A blank mailid means a new mail, which is stamped with the current time and isget
			// set to the NO key before insert.
			if(StringUtils.isBlank(mailvo.getMailid())){
				mailvo.setCollectdate(new Date());
				mailvo.setIsget(String.valueOf(EnumVar.YesOrNo.NO.getKey()));
				mailService.insertOrUpdate(mailvo,true);
			}else{
				// 获取已有邮件信息
				Mail exist = mailService.findByMailid(mailvo.getMailid());
				// An edit keeps the stored collectdate and isget rather than the submitted ones;
				// if findByMailid returns null, the dereference throws and the failure message is
				// sent.
				mailvo.setCollectdate(exist.getCollectdate());
				mailvo.setIsget(exist.getIsget());
				mailService.insertOrUpdate(mailvo,false);
			}
			
			ret.put("message", "操作成功！");
		}catch(Exception e){
			LOGGER.error(e.getMessage(),e);
			ret.put("message", "操作失败！");
		}
		
		ServletUtils.responseJson(response, ret);
	}
	
	@RequestMapping("details")
	public void details(String id,HttpServletResponse response){
		Map<String,Object> ret = new HashMap<String,Object>();
		try{
			// The rows from findPropByMailId go back as dataList, with isSuccess sent as the
			// string "true" or "false".
			ret.put("dataList", mailService.findPropByMailId(id));
			ret.put("isSuccess", "true");
		}catch(Exception e){
			LOGGER.error(e.getMessage(),e);
			ret.put("isSuccess", "false");
		}
		
		ServletUtils.responseJson(response, ret);
	}
	
	@RequestMapping("remove")
	public void remove(String id,HttpServletResponse response){
		LOGGER.info("remove : "+id);
			
		Map<String,Object> ret = new HashMap<String,Object>();
		try{
			mailService.deleteById(id);
			ret.put("message", "操作成功！");
		}catch(Exception e){
			LOGGER.error(e.getMessage(),e);
			ret.put("message", "操作失败！");
		}
		
		ServletUtils.responseJson(response, ret);
	}
	@RequestMapping("upload")
	public void upload(HttpServletRequest request,HttpServletResponse response){
		// The cast needs a multipart request, and any other request throws ClassCastException
		// before any reply is written.
		MultipartHttpServletRequest multipartRequest = (MultipartHttpServletRequest)request;
		Map<String,MultipartFile> fileMap = multipartRequest.getFileMap();
		
		Map<String, Object> retMap = new HashMap<String, Object>();
		
		// Each uploaded file is read and batch-inserted on its own, so one bad file does not stop
		// the others; the results are keyed by original filename, so two files with the same name
		// share one key and the later result wins.
		for(Map.Entry<String, MultipartFile> entry : fileMap.entrySet()){
			LOGGER.info(entry.getKey()+" "+entry.getValue().getOriginalFilename());
			MultipartFile file = entry.getValue();
			InputStream is = null;
			try{
				is = file.getInputStream();
				ExcelReader reader = new ExcelReader();
				List<Mail> list = reader.getDatas(is);
				mailService.batchInsert(list);
				retMap.put(file.getOriginalFilename()+"_isSuccess", true);
			}catch(Exception e){
				LOGGER.error(e.getMessage(),e);
				retMap.put(file.getOriginalFilename()+"_isSuccess", false);
			}finally{
				// The stream is closed in finally on both paths, and a failure to close is only
				// logged.
				if(is != null){
					try{
						is.close();
					}catch(IOException e){
						LOGGER.error(e.getMessage(),e);
					}
				}
			}
		}
		ServletUtils.responseJson(response, retMap);
	}
}
