/*
 * Backs the admin activity pages under "activities": an initialisation call sends the option lists
 * the page needs, and query, save and remove calls work on Activity records through
 * ActivityService. The option lists come from the game list and four EnumVar enums, each turned
 * into key/value pairs. Every JSON reply goes out through ServletUtils.responseJson; save and
 * remove report success or failure as a message string instead of an error status.
 */
package com.k3k.unplat.controller.payment;

import com.k3k.unplat.common.EnumVar;
import com.k3k.unplat.common.KeyAndValue;
import com.k3k.unplat.entity.payment.Activity;
import com.k3k.unplat.service.payment.ActivityService;
import com.k3k.unplat.service.payment.GameService;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.ServletUtils;

import java.util.ArrayList;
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

@Controller
@RequestMapping(value = "activities")
public class ActivitiesController {
	@Autowired
	private ActivityService activityService;
	@Autowired
	private GameService	 gameService;
	private static final Log LOGGER = LogFactory.getLog(ActivitiesController.class);
	
	@RequestMapping("initpage")
	public void initpage(HttpServletResponse response){
		try{
			Map<String,Object> ret = new HashMap<String,Object>();
			ret.put("games", gameService.findAll());
			
			List<KeyAndValue> types = new ArrayList<KeyAndValue>();
			for(EnumVar.ActivityType at : EnumVar.ActivityType.values()){
				KeyAndValue kv = new KeyAndValue();
				// Keys are turned into strings, so every list carries string keys whatever type
				// getKey returns.
				kv.setKey(String.valueOf(at.getKey()));
				kv.setValue(at.getValue());
				
				types.add(kv);
			}
			ret.put("types", types);
			
			List<KeyAndValue> status = new ArrayList<KeyAndValue>();
			for(EnumVar.ActivityStatus as : EnumVar.ActivityStatus.values()){
				KeyAndValue kv = new KeyAndValue();
				kv.setKey(String.valueOf(as.getKey()));
				kv.setValue(as.getValue());
				
				status.add(kv);
			}
			ret.put("status", status);
			
			List<KeyAndValue> todos = new ArrayList<KeyAndValue>();
			for(EnumVar.ActivityTODO atd : EnumVar.ActivityTODO.values()){
				KeyAndValue kv = new KeyAndValue();
				kv.setKey(String.valueOf(atd.getKey()));
				kv.setValue(atd.getValue());
				
				todos.add(kv);
			}
			ret.put("todos", todos);
			
			List<KeyAndValue> payTypes = new ArrayList<KeyAndValue>();
			for(EnumVar.ActivityPayType apt : EnumVar.ActivityPayType.values()){
				KeyAndValue kv = new KeyAndValue();
				kv.setKey(String.valueOf(apt.getKey()));
				kv.setValue(apt.getValue());
				
				payTypes.add(kv);
			}
			ret.put("payTypes", payTypes);
			
			ServletUtils.responseJson(response, ret);
		}catch(Exception e){
			// On any failure the reply holds only a failure message, with none of the lists.
			LOGGER.error(e.getMessage(),e);
			Map<String,Object> err = new HashMap<String,Object>();
			err.put("message", "操作失败！");
			ServletUtils.responseJson(response, err);
		}
	}
	
	@RequestMapping("actlist")
	public String actlist(){
		return "activities/activities";
	}
	
	@RequestMapping("query")
	public void query(Page<Activity> page,Activity filter,HttpServletRequest request,HttpServletResponse response){
		LOGGER.info("kindid : "+filter.getKindid());
		// findPage returns the page used for the reply, and toGridMap shapes it for the client
		// grid.
		page = activityService.findPage(page, filter);
		ServletUtils.responseJson(response, page.toGridMap());
	}
	
	@RequestMapping("save")
	public void save(@RequestBody Activity actvo,HttpServletRequest request,HttpServletResponse response){
		LOGGER.info(actvo.getPaycountcode() + " " + actvo.getPaycountnum()+" "+actvo.getPayfeecode()+" "+actvo.getPayfeenum());
		
		// Compare codes arrive as numeric strings and are swapped for the code of the matching
		// EnumVar.CompareCode; a non-numeric value makes parseInt throw before the try block, so
		// no JSON reply is written.
		if(StringUtils.isNotBlank(actvo.getPaycountcode())) {
			actvo.setPaycountcode(EnumVar.CompareCode.valueOf(Integer.parseInt(actvo.getPaycountcode())).getCode());
		}
		
		if(StringUtils.isNotBlank(actvo.getPayfeecode())) {
			actvo.setPayfeecode(EnumVar.CompareCode.valueOf(Integer.parseInt(actvo.getPayfeecode())).getCode());
		}
		
		Map<String,Object> ret = new HashMap<String,Object>();
		try{
			// A blank id marks a new activity and calls insertOrUpdate with true; any other id
			// updates with false.
			if(StringUtils.isBlank(actvo.getId())){
				activityService.insertOrUpdate(actvo,true);
			}else{
				activityService.insertOrUpdate(actvo,false);
			}
			
			ret.put("message", "操作成功！");
		}catch(Exception e){
			LOGGER.error(e.getMessage(),e);
			ret.put("message", "操作失败！");
		}
		
		ServletUtils.responseJson(response, ret);
	}
	
	@RequestMapping("remove")
	public void remove(String id,HttpServletResponse response){
		LOGGER.info("remove : "+id);
			
		Map<String,Object> ret = new HashMap<String,Object>();
		try{
			// Whether deleteById succeeded is judged only by whether it throws.
			activityService.deleteById(id);
			ret.put("message", "操作成功！");
		}catch(Exception e){
			LOGGER.error(e.getMessage(),e);
			ret.put("message", "操作失败！");
		}
		
		ServletUtils.responseJson(response, ret);
	}
}
