/*
 * Manages the list of game server addresses through JSON endpoints used by an admin page. query
 * turns the grid's start offset and page length into a page number, fetches that page from
 * SlgServerService, and returns the rows with totals and the echoed sEcho token. save validates
 * the IP and port, asks the service whether the pair already exists, and adds it only when that
 * check returns 0. remove deletes a server by numeric id. The write endpoints answer with a result
 * code and message map.
 */
package com.k3k.unplat.controller;

import com.k3k.unplat.entity.SlgServer;
import com.k3k.unplat.service.SlgServerService;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.ServletUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
@RequestMapping("server")
public class SlgServerController {

	private static final Log LOGGER = LogFactory.getLog(SlgServerController.class);

	@Autowired
	private SlgServerService slgServerService;

	@RequestMapping(value = "list", method = RequestMethod.GET)
	public ModelAndView slgAccount() {
		ModelAndView mav = new ModelAndView();
		mav.setViewName("admin/sysmanage/slg_server");
		return mav;
	}

	@RequestMapping(value = "query", method = RequestMethod.POST)
	public void query(Page<SlgServer> page, HttpServletRequest request, HttpServletResponse response) {
		// The grid sends a zero-based row offset, and (offset + length) / length gives a one-based
		// page. For example, offset 20 with length 10 gives page 3.
		int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
		int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
		page.setPage((startIndex + pageSize) / pageSize);
		page.setPageSize(Integer.parseInt(request.getParameter("iDisplayLength")));
		page = slgServerService.findPage(page);
		Map<String, Object> ret = new HashMap<String, Object>();
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", page.getResults());
		ret.put("iTotalRecords", page.getTotalRows());
		// The same total fills both counts, because no separate filtered total is computed.
		ret.put("iTotalDisplayRecords", page.getTotalRows());

		ServletUtils.responseJson(response, ret);
	}

	@RequestMapping("save")
	public void save(@RequestBody SlgServer slgServer, HttpServletResponse response) {
		Map<String, Object> ret = new HashMap<String, Object>();
		try {
			// Validation order: a blank IP or port gives result 1, a malformed IP gives result 2,
			// then a port that is not all digits or lies outside 0 to 65535 also gives result 2.
			if (StringUtils.isBlank(slgServer.getIp()) || StringUtils.isBlank(slgServer.getPort())) {
				ret.put("result", 1);
				ret.put("message", "请填写完整信息！");
			} else if (!isIpv4(slgServer.getIp())) {
				ret.put("result", 2);
				ret.put("message", "请填写正确的IP地址！");
			} else if (!StringUtils.isNumeric(slgServer.getPort())
					|| Integer.valueOf(slgServer.getPort()) < 0 || Integer.valueOf(slgServer.getPort()) > 65535) {
				ret.put("result", 2);
				ret.put("message", "请填写正确的端口号！");
			} else {
				// A checkServer value of 0 lets the server be added; any other value reports it as
				// already existing, with result 3.
				int checkServer = slgServerService.checkServer(slgServer.getIp(), slgServer.getPort());
				if(checkServer == 0) {
					slgServerService.addServer(slgServer);
					ret.put("result", 0);
					ret.put("message", "操作成功！");
				}else {
					ret.put("result", 3);
					ret.put("message", "服务器已存在!");
				}
			}
		} catch (Exception e) {
			// A port made of digits but too long for an int makes Integer.valueOf throw, and that
			// ends up here as result 1.
			LOGGER.error(e.getMessage(), e);
			ret.put("result", 1);
			ret.put("message", "操作失败");
		}
		ServletUtils.responseJson(response, ret);
	}

	@RequestMapping("remove")
	public void remove(String id, HttpServletResponse response) {
		LOGGER.info("remove : " + id);

		Map<String, Object> ret = new HashMap<String, Object>();
		try {
			// A null or non-numeric id makes Integer.valueOf throw, which yields result 1.
			slgServerService.delServer(Integer.valueOf(id));

			ret.put("message", "操作成功！");
			ret.put("result", 0);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			ret.put("message", "操作失败！");
			ret.put("result", 1);
		}
		ServletUtils.responseJson(response, ret);
	}
	/**
	 * IPV4正则验证
	 */
	public static boolean isIpv4(String ipAddress) {
		// Accepts four dot-separated decimal octets without leading zeros. Each octet is 0 to 255,
		// except the first, which must be 1 to 255. So a first octet of 0, or any octet written
		// with a leading zero such as 01, is rejected.
		String ip = "^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\."
				+ "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\."
				+ "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\."
				+ "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$";
		Pattern pattern = Pattern.compile(ip);
		Matcher matcher = pattern.matcher(ipAddress);
		return matcher.matches();
	}

}
