/*
 * System-user controller mapped under "sysmanage". index renders the login-user list, addSysUser
 * and delSysUser take JSON bodies and answer with a "message" field, and setUserRole answers with
 * the service's integer code. editSysUser builds the edit view by splitting every game channel
 * into those the given user holds a permission for and those they lack. It does this by matching
 * each UserPermission's gamechannelid against each channel id.
 */
package com.k3k.unplat.controller.sysmanage;

import com.k3k.unplat.dto.LoginUserDto;
import com.k3k.unplat.entity.GameChannelEntity;
import com.k3k.unplat.entity.LoginUserEntity;
import com.k3k.unplat.entity.UserPermission;
import com.k3k.unplat.service.sysmanage.GameChannelService;
import com.k3k.unplat.service.sysmanage.SystemUserService;
import com.k3k.unplat.utils.ServletUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("sysmanage")
public class SysUserController {
	
	private static final Log LOGGER = LogFactory.getLog(SysUserController.class);
	@Autowired
	private	SystemUserService	sysUserService;
	@Autowired
	private GameChannelService gameChannelService;
	
	@RequestMapping("sysusers")
	public ModelAndView index(HttpServletRequest request){
		ModelAndView mav = new ModelAndView();
		mav.setViewName("admin/sysmanage/loginusers");
		List<LoginUserDto> userlist = sysUserService.getSysuserList();
		mav.addObject("loginUserList",userlist);
		return	mav;
	}
	
	@RequestMapping("addSysUser")
	public void save(@RequestBody LoginUserEntity loginUserEntity,HttpServletRequest request,HttpServletResponse response){
		
		LOGGER.info(loginUserEntity.getUserName());
		
		Map<String, Object> ret = new HashMap<String, Object>();
		try {
			sysUserService.addSysuser(loginUserEntity);
			ret.put("message", "操作成功");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			ret.put("message", "操作失败");
		}
		
		ServletUtils.responseJson(response, ret);
	}
	
	@RequestMapping("delSysUser")
	public void delSysUser(@RequestBody HashMap<String,String> userinfo,HttpServletRequest request,HttpServletResponse response){
		Map<String, Object> ret = new HashMap<String, Object>();
		try{
			// A body without "userid" passes null to delSysUser, and any exception becomes the
			// failure message.
			String userid = userinfo.get("userid");
			sysUserService.delSysUser(userid);
			ret.put("message", "操作成功");
		}catch(Exception e){
			LOGGER.error(e.getMessage(), e);
			ret.put("message", "操作失败");
		}
		ServletUtils.responseJson(response, ret);
	}
	
	@RequestMapping("editSysUser")
	public ModelAndView editSysUser(Integer userid){
		ModelAndView mav = new ModelAndView();
		mav.setViewName("admin/sysmanage/edit_loginusers");
		
		// The login name and role name are fixed values and are not loaded for the given userid.
		String loginname="admin";
	    String rolename = "超级管理员";
		
		mav.addObject("loginname",loginname);
		mav.addObject("rolename", rolename);
		
		List<GameChannelEntity> gamechannellist = gameChannelService.getGameChannelList();
		List<GameChannelEntity> hasPermissionList = new ArrayList<GameChannelEntity>();
		List<GameChannelEntity> noPermissionList = new ArrayList<GameChannelEntity>();
		
		List<UserPermission> userPerList = gameChannelService.getUserPermissionList(userid);
		// 每个渠道只归入一个列表
		for (GameChannelEntity gcItem : gamechannellist) {
			// The flag stays false unless a permission matches this channel. The break stops at
			// the first match, so duplicate permissions do not add a channel twice.
			boolean hasPermission = false;
			for (UserPermission upItem : userPerList) {
				if(upItem.getGamechannelid()==gcItem.getId()){
					hasPermission = true;
					break;
				}
			}
			if(hasPermission){
				hasPermissionList.add(gcItem);
			}else{
				noPermissionList.add(gcItem);
			}
		}
	
		mav.addObject("hasPermissionList", hasPermissionList);
		mav.addObject("noPermissionList",noPermissionList);
		
		return	mav;
	}
	
	@SuppressWarnings("static-access")
	@RequestMapping("setUserRole")
	public void setUserRole(HttpServletRequest request,HttpServletResponse response){
		final String logId = "[sysmanage/setUserRole]";
		String userid = request.getParameter("userid");
		// The role id is read from the parameter spelled "roldid", so a client that sends "roleid"
		// leaves this null.
		String roleId = request.getParameter("roldid");
		LOGGER.info(logId+"   userid:"+userid+"  roldid:"+roleId);
		int code = sysUserService.setUserRole(userid,roleId);
		// The bare integer code from the service is written as the whole JSON body, not wrapped in
		// an object.
		ServletUtils.responseJson(response, code);
	}
}
