/*
 * Serves the console login page, handles the posted form and shows the index. A POST builds a
 * LoginInfo from the request and tries the Shiro login. It records the outcome as result 0 or 1
 * and stores the record through LoginInfoService whether the login succeeded or failed. It then
 * redirects to the index, or shows the login page again with the error.
 */
package com.k3k.unplat.controller;

import com.k3k.unplat.common.Constants;
import com.k3k.unplat.entity.LoginInfo;
import com.k3k.unplat.service.LoginInfoService;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

/**
 * 登录: the login page, the login through ShiroRealm (each attempt is recorded) and the menu.
 */
@Controller
public class LoginController {

	private static final Log LOGGER = LogFactory.getLog(LoginController.class);

	@Autowired
	private LoginInfoService loginInfoService;

	@RequestMapping(value = "login", method = RequestMethod.GET)
	public String loginPage() {
		return "login";
	}

	@RequestMapping(value = "login", method = RequestMethod.POST)
	public ModelAndView login(String username, String password, HttpServletRequest request) {
		LoginInfo info = new LoginInfo();
		info.setUsername(username);
		info.setTime(Constants.TIME_FORMAT.format(new Date()));
		info.setIp(request.getRemoteAddr());
		info.setHost(request.getServerName());
		ModelAndView mav = new ModelAndView();
		try {
			// Shiro signals a rejected login with AuthenticationException. Any other exception
			// skips both the catch and the insert below, so that attempt is not recorded.
			SecurityUtils.getSubject().login(new UsernamePasswordToken(username, password));
			info.setResult("0");
			info.setInfo("登录成功");
			mav.setViewName("redirect:/index");
		} catch (AuthenticationException e) {
			LOGGER.info("login failed: " + username);
			info.setResult("1");
			info.setInfo("用户名或密码错误");
			mav.setViewName("login");
			// One generic message covers both a wrong user name and a wrong password.
			mav.addObject("error", info.getInfo());
		}
		loginInfoService.insertLoginInfo(info);
		return mav;
	}

	@RequestMapping(value = { "", "index" })
	public String index() {
		return "index";
	}
}
