/*
 * Admin endpoints for payment channels. The query endpoint returns every channel from findAll in
 * DataTables shape, with both totals equal to the list size. The update endpoint checks the id,
 * calls the service, and turns the boolean result or any exception into a code/msg JSON reply. It
 * logs the id and the reply.
 */
package com.k3k.unplat.controller.payment.supers;

import com.k3k.unplat.entity.payment.Channels;
import com.k3k.unplat.service.payment.supers.PayChannelsService;
import com.k3k.unplat.utils.ServletUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 充值渠道设置
 */
@Controller
@RequestMapping(value = "pay/channel")
public class PayChannelController {

	private static final Log LOGGER = LogFactory.getLog(PayChannelController.class);

	@Autowired
	private PayChannelsService payChannelsService;
	
	/**
	 * 页面跳转
	 * @return
	 */
	@RequestMapping("page")
	public String page() {
		return "admin/payment/paychannels";
	}
	
	/**
	 * 查询全部数据
	 * @param request
	 * @param response
	 */
	@RequestMapping("query")
	public void query(HttpServletRequest request, HttpServletResponse response) {
		List<Channels> result = this.payChannelsService.findAll();
		Map<String, Object> ret = new HashMap<String, Object>();
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", result);
		ret.put("iTotalRecords", result.size());
		ret.put("iTotalDisplayRecords", result.size());
		ServletUtils.responseJson(response, ret);
	}
	
	/**
	 * 根据渠道ID更新渠道状态
	 * @param id
	 * @param request
	 * @param response
	 */
	@RequestMapping("update")
	public void update(String id, HttpServletRequest request, HttpServletResponse response) {
		final String prefix = "[pay/channel/update]";
		LOGGER.info(prefix + " [id] " + id);
		
		JSONObject ret = new JSONObject(); // 返回结果
		
		// isNumeric accepts digits only, so signs, blanks and decimals are rejected here with code
		// 1. A digit string too large for int still passes, and parseInt then throws; the catch
		// below turns that into the system-error reply.
		if (StringUtils.isBlank(id) || !StringUtils.isNumeric(id)) { // 参数错误
			ret.put("code", 1);
			ret.put("msg", "参数错误");
			LOGGER.info(prefix + " [response] " + ret.toString());
			ServletUtils.responseJson(response, ret);
			return;
		}
		try {
			// The service's boolean is the only success signal. If it returns false, the reply is
			// code 1 with the "operation failed" message rather than an error.
			boolean res = this.payChannelsService.update(Integer.parseInt(id));
			if (res) { // 操作成功
				ret.put("code", 0);
				ret.put("msg", "操作成功");
			} else { // 操作失败
				ret.put("code", 1);
				ret.put("msg", "操作失败，请联系管理员");
			}
		} catch (Exception e) { // 系统出错
			// Every failure path replies with code 1 and differs only in msg, so clients tell
			// failures apart by the message.
			ret.put("code", 1);
			ret.put("msg", "系统出错，请联系管理员");
			LOGGER.error(e.getMessage(), e);
		}
		LOGGER.info(prefix + " [response] " + ret.toString());
		ServletUtils.responseJson(response, ret);
	}
}
