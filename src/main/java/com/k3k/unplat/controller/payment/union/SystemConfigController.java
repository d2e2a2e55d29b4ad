/*
 * Spring MVC controller under /config for SystemConfig records, each holding a unionId, a union
 * name and a secret key. It serves the config page, lists every record as id/text pairs, deletes a
 * batch, checks whether a unionId is free, and creates or updates one record from request
 * parameters. Write handlers catch any exception, log it and return a Chinese success or failure
 * text under "message".
 */
package com.k3k.unplat.controller.payment.union;

import com.k3k.unplat.entity.union.SystemConfig;
import com.k3k.unplat.service.union.SystemConfigService;
import com.k3k.unplat.utils.ServletUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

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
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 系统配置Controller
 */
@Controller
@RequestMapping("/config")
public class SystemConfigController {
	private static final Log logger = LogFactory.getLog(SystemConfigController.class);
	@Autowired
	private SystemConfigService systemConfigService; 
	
	/**
	 * 配置页面
	 * @return
	 */
	@RequestMapping("sysconfig")
	public String sysConfig(){
		return "/system/sysconfig";
	}
	
	/**
	 * 查询配置列表
	 * @param request
	 * @param response
	 */
	@RequestMapping("findvalid")
	public void findValid(HttpServletRequest request,HttpServletResponse response){
		// Every config is listed. The unionId, not the record id, is the value sent back as "id".
		List<SystemConfig> retList = systemConfigService.findAll();
		JSONArray arr = new JSONArray();
		for (SystemConfig sc : retList) {
			JSONObject obj = new JSONObject();
			obj.put("id",sc.getUnionId());
			// The text is "name [unionId]", so name "A" with unionId "10" gives "A [10]".
			// String.valueOf makes a null name show as "null" instead of throwing.
			obj.put("text",new StringBuilder(String.valueOf(sc.getUnionName())).append(" [").append(sc.getUnionId()).append("]").toString());
			arr.add(obj);
		}
		
		ServletUtils.responseJson(response, arr);
	}
	
	/**
	 * The JSON array body binds to SystemConfig[], whose ids are logged at debug level, and the
	 * whole array goes to delete in one call.
	 */
	@RequestMapping("remove")
	@ResponseBody
	public void remove(@RequestBody SystemConfig[] configs,HttpServletRequest request,HttpServletResponse response) {
		for(SystemConfig c:configs)
			logger.debug(new StringBuilder("id : ").append(c.getId()).append(", unionId : ").append(c.getUnionId()).toString());
		Map<String,Object> retVal = new HashMap<String,Object>();
		try{
			systemConfigService.delete(configs);
			retVal.put("message", "删除成功！");
		}
		catch(Exception e){
			logger.error(e.getMessage(),e);
			retVal.put("message", "删除失败！");
		}
		ServletUtils.responseJson(response, retVal);
		
	}
	
	/**
	 * unionId唯一性检查
	 * @param request
	 * @param response
	 */
	@RequestMapping("isexist")
	public void isExist(HttpServletRequest request,HttpServletResponse response){
		String unionId = request.getParameter("unionId");
		String editMode = ServletUtils.getStringParameter(request, "editMode");
		
		logger.debug(new StringBuilder("unionId : ").append(unionId).append(", editMode : ").append(editMode).toString());
		// Edit mode is on only when the parameter is exactly "true". The answer is true when the
		// count is 0, meaning the unionId is free.
		int count = systemConfigService.findBy(unionId,editMode.equals("true"));
		ServletUtils.responseJson(response,count == 0);
	}
	
	@RequestMapping("save")
	public void save(HttpServletRequest request,HttpServletResponse response){
		String unionId = request.getParameter("unionId");
		String id = request.getParameter("id");
		logger.debug(new StringBuilder("unionId : ").append(unionId).append(", ")
								.append("unionName : ").append(request.getParameter("unionName"))
					.toString());
		Map<String,Object> retVal = new HashMap<String,Object>();
		try{
			//说明是新增
			if(StringUtils.isBlank(id)){
				// A blank id creates a new record with a random UUID, saved with the insert flag
				// true.
				SystemConfig config = new SystemConfig(UUID.randomUUID().toString());
				config.setUnionId(unionId);
				config.setUnionName(request.getParameter("unionName"));
				config.setSecretKey(request.getParameter("secretKey"));
				systemConfigService.saveOrUpdate(config,true);
			}
			else{
				// Otherwise the stored record is loaded by id, and its unionId, name and secret
				// key are overwritten with the request values. A parameter that is absent arrives
				// as null from getParameter.
				SystemConfig config = systemConfigService.findBy(id);
				config.setUnionId(unionId);
				config.setUnionName(request.getParameter("unionName"));
				config.setSecretKey(request.getParameter("secretKey"));
				systemConfigService.saveOrUpdate(config,false);
			}
			
			retVal.put("message", "保存成功！");
		}
		catch(Exception e){
			logger.error(e.getMessage(),e);
			retVal.put("message", "保存失败！");
		}
		
		ServletUtils.responseJson(response,retVal);
	}
}
