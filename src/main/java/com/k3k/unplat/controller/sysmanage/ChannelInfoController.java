/*
 * Channel controller mapped under "channel" that lists all channels, changes a user's channel, and
 * reports a user's channels, sending each answer as JSON through ServletUtils.responseJson. Only
 * editChannel checks its input. A blank userid returns code 0 with a message before the service is
 * called; otherwise the service's integer code is returned under "code". queryUserChannelList
 * turns the service's comma-joined string into an array.
 */
package com.k3k.unplat.controller.sysmanage;

import com.k3k.unplat.entity.system.ChannelInfo;
import com.k3k.unplat.service.sysmanage.ChannelInfoService;
import com.k3k.unplat.utils.ServletUtils;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("channel")
public class ChannelInfoController {
	private static final Log LOGGER = LogFactory
			.getLog(ChannelInfoController.class);

	@Autowired
	private ChannelInfoService channelInfoService;

	/**
	 * 查询所有渠道集合
	 * 
	 * @param response
	 */
	@RequestMapping("querylist")
	public void queryList(HttpServletResponse response) {
		List<ChannelInfo> retList = channelInfoService.queryList();

		ServletUtils.responseJson(response, retList);
	}

	/**
	 * 修改账号渠道
	 * @param request
	 * @param response
	 */
	@RequestMapping("editchannel")
	public void editChannel(HttpServletRequest request,
			HttpServletResponse response) {
		String channelid = request.getParameter("channelid");
		String userid = request.getParameter("userid");

		JSONObject retJson = new JSONObject();

		// Only userid is checked, so a blank or missing channelid still reaches
		// channelInfoService.editChannel.
		if (StringUtils.isBlank(userid)) {
			retJson.put("code", 0);
			retJson.put("msg", "缺少参数，请联系管理员");
			ServletUtils.responseJson(response, retJson);
			return;
		}

		int code = channelInfoService.editChannel(userid, channelid);
		retJson.put("code", code);

		ServletUtils.responseJson(response, retJson);
	}

	/**
	 * 查询账号所属渠道
	 * 
	 * @param request
	 * @param response
	 */
	@RequestMapping("queryuserchannel")
	public void queryUserChannelList(HttpServletRequest request,
			HttpServletResponse response) {
		String userid = request.getParameter("userid");
		String channels = channelInfoService.queryUserChannelList(userid);
		// The service returns the channels as one comma-separated string, so "3,7" is sent as
		// ["3","7"]. When it is blank, nothing is written and the response body stays empty.
		if (StringUtils.isNotBlank(channels)) {
			String[] arr = channels.split(",");
			ServletUtils.responseJson(response, arr);
		}
	}

}
