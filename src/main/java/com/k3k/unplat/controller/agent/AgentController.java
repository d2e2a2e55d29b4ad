/*
 * Admin endpoints for agents and their orders; every endpoint except the two page views answers
 * with a JSON map written by ServletUtils.responseJson. The list view also loads the props from
 * AgentService for its form. query and queryOrder translate grid offsets into page numbers and
 * pass a filter to AgentService or OrderService. save validates and registers a new agent with a
 * generated password, addcard hands a prop grant to the service, and setrate and setchannels
 * update an existing agent's pricing and channel settings. Write endpoints report result 0 on
 * success and nonzero codes for validation or service failures.
 */
package com.k3k.unplat.controller.agent;

import com.k3k.unplat.entity.agent.Agent;
import com.k3k.unplat.entity.agent.Order;
import com.k3k.unplat.entity.agent.Prop;
import com.k3k.unplat.service.agent.AgentService;
import com.k3k.unplat.service.agent.OrderService;
import com.k3k.unplat.utils.AgentUtils;
import com.k3k.unplat.utils.DateUtils;
import com.k3k.unplat.utils.MD5Utils;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.ServletUtils;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.RandomStringUtils;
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
@RequestMapping("agent")
public class AgentController {

	private static final Log LOGGER = LogFactory.getLog(AgentController.class);
	/**
	 * The pattern keeps at least one integer digit and exactly one decimal, so 3.14159 formats as
	 * 3.1.
	 */
	DecimalFormat df = new DecimalFormat("######0.0");

	@Autowired
	private AgentService agentService;
	@Autowired
	private OrderService orderService;

	@RequestMapping(value = "list", method = RequestMethod.GET)
	public ModelAndView agentList() {
		ModelAndView mav = new ModelAndView();
		try {
			// If loading the props fails, the view is still returned, just without the prop
			// attribute.
			List<Prop> prop = agentService.getCardList();
			mav.addObject("prop", prop);
		} catch (Exception e) {
			LOGGER.error(e);
		}
		mav.setViewName("admin/agent/agent");
		return mav;
	}

	@RequestMapping(value = "order", method = RequestMethod.GET)
	public ModelAndView orderList() {
		ModelAndView mav = new ModelAndView();

		mav.setViewName("admin/agent/order");
		return mav;
	}

	@RequestMapping(value = "query", method = RequestMethod.POST)
	public void query(Page<Agent> page, Agent filter, HttpServletRequest request, HttpServletResponse response) {
		int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
		int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
		// Converts the zero-based offset to a one-based page: with length 25, offset 0 gives page
		// 1 and offset 50 gives page 3.
		page.setPage((startIndex + pageSize) / pageSize);
		page.setPageSize(Integer.parseInt(request.getParameter("iDisplayLength")));
		
		LOGGER.info("StartIndex:" + startIndex +";PageSize:" + pageSize + "/" + page.getPageSize() + "Page:" + page.getPage());
		page = agentService.findPage(page, filter);
		Map<String, Object> ret = new HashMap<String, Object>();
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", page.getResults());
		ret.put("iTotalRecords", page.getTotalRows());
		ret.put("iTotalDisplayRecords", page.getTotalRows());

		ServletUtils.responseJson(response, ret);
	}

	@RequestMapping(value = "queryOrder", method = RequestMethod.POST)
	public void queryOrder(Page<Order> page, Order filter, HttpServletRequest request, HttpServletResponse response) {
		int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
		int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
		page.setPage((startIndex + pageSize) / pageSize);
		page.setPageSize(pageSize);
		
		LOGGER.info("Agent Order: KeyWord:" + filter.getKeyword() +";Sdate:" + filter.getSdate() + ";Edate:" + filter.getEdate());
		// An entered end date in yyyy-MM-dd form is moved one day later before the query, so the
		// bound passed to OrderService is the day after the one chosen.
		if(StringUtils.isNotBlank(filter.getEdate())) {
			filter.setEdate(DateUtils.addDay(filter.getEdate(), "yyyy-MM-dd", 1));
		}
		page = orderService.findPage(page, filter);
		Map<String, Object> ret = new HashMap<String, Object>();
		LOGGER.info("Page Total Rows:" + page.getTotalRows());
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", page.getResults());
		ret.put("iTotalRecords", page.getTotalRows());
		ret.put("iTotalDisplayRecords", page.getTotalRows());

		ServletUtils.responseJson(response, ret);
	}

	@RequestMapping("save")
	public void save(@RequestBody Agent agent, HttpServletResponse response) {
		LOGGER.info("Add Agent : " + agent.getName());
		Map<String, Object> ret = new HashMap<String, Object>();
		try {
			// Every text field must be non-blank and the province must differ from "0"; any
			// failure here gives result 1.
			if (StringUtils.isBlank(agent.getName()) || StringUtils.isBlank(agent.getPhonenum())
					|| StringUtils.isBlank(agent.getIdcard()) || StringUtils.isBlank(agent.getCity())
					|| "0".equals(agent.getProvince()) || StringUtils.isBlank(agent.getAllowcity())
					|| StringUtils.isBlank(agent.getChannels())) {
				ret.put("result", 1);
				ret.put("message", "请填写完整信息！");
			} else if (!"YES".equals(AgentUtils.IDCardValidate(agent.getIdcard()))
					|| !StringUtils.isNumeric(agent.getPhonenum()) || !AgentUtils.isMobiPhoneNum(agent.getPhonenum())) {
				// Reached when the ID card check does not return the string YES, or the phone
				// number is not all digits or fails AgentUtils.isMobiPhoneNum.
				ret.put("result", 2);
				ret.put("message", "请填写正确的身份证号与手机号！");
			} else {
				// each agent gets its own random initial password, shown once to the admin
				String initPwd = RandomStringUtils.random(8, 0, 0, true, true, null, new SecureRandom());
				// Only the MD5 hash from MD5Utils is kept on the agent; the plain text appears
				// only in the success message.
				agent.setPassword(MD5Utils.string2MD5(initPwd));
				LOGGER.info("Agent Password set");
				// The password is generated before the duplicate check, so a rejected phone number
				// simply discards it. A nonzero checkPhone gives result 3.
				int checkPhone = agentService.checkPhone(agent.getPhonenum());
				if (checkPhone == 0) {
					agentService.addAgent(agent);
					ret.put("result", 0);
					ret.put("message", "操作成功！初始密码：" + initPwd);
				} else {
					ret.put("result", 3);
					ret.put("message", "手机号重复!");
				}
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			ret.put("result", 1);
			ret.put("message", "操作失败");
		}
		ServletUtils.responseJson(response, ret);
	}

	@RequestMapping("addcard")
	public void addCard(@RequestBody Prop prop, HttpServletResponse response) {
		LOGGER.info("Add Prop : " + prop.getPhonenum() + ";" + prop.getProp_id() + ";" + prop.getProp_num());

		Map<String, Object> ret = new HashMap<String, Object>();

		// For both the prop id and the count, only an exact zero is rejected. Service failures
		// become result 1.
		if (prop.getProp_id() == 0) {
			ret.put("result", 1);
			ret.put("message", "请先选择分发道具！");
		} else if (prop.getProp_num() == 0) {
			ret.put("result", 1);
			ret.put("message", "数量不能为零！");
		} else {
			try {
				agentService.addCard(prop);
				ret.put("result", 0);
				ret.put("message", "操作成功！");
			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
				ret.put("result", 1);
				ret.put("message", "操作失败");
			}
		}

		ServletUtils.responseJson(response, ret);
	}

	@RequestMapping("setrate")
	public void setRate(@RequestBody Agent agent, HttpServletResponse response) {
		LOGGER.info("BEFORE Set Rate : " + agent.getPhonenum() + ";单价:" + agent.getPrice() + ";可否充值:" + agent.getPayable());

		Map<String, Object> ret = new HashMap<String, Object>();

		// Payable agents need a price whose remainder when dividing 60, truncated to an int, is 0.
		// For example, price 2 passes and gives rate 6.0 / 2 = 3.0, stored as the string "3.0".
		// Price 7 leaves a remainder of 4 and gets result 2.
		if (agent.getPayable() == 1) {
			if (new BigDecimal(60.0 % agent.getPrice().doubleValue()).intValue() == 0) {
				try {
					Double rate = 6.0 / agent.getPrice().doubleValue();
					LOGGER.info("New Rate:" + rate);

					agent.setRate(String.valueOf(rate));
					agentService.setRate(agent);
					ret.put("result", 0);
					ret.put("message", "操作成功！");
				} catch (Exception e) {
					LOGGER.error(e.getMessage(), e);
					ret.put("result", 1);
					ret.put("message", "操作失败");
				}
			} else {
				ret.put("result", 2);
				ret.put("message", "单价不合法,需能被60整除!");
			}

		} else {
			// Non-payable agents are saved with the submitted fields, and no rate is computed
			// here.
			try {
				agentService.setRate(agent);
				ret.put("result", 0);
				ret.put("message", "操作成功！");
			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
				ret.put("result", 1);
				ret.put("message", "操作失败");
			}
		}

		ServletUtils.responseJson(response, ret);
	}

	@RequestMapping("setchannels")
	public void setChannels(@RequestBody Agent agent, HttpServletResponse response) {
		LOGGER.info("BEFORE Set Channels : " + agent.getPhonenum() + ";" + agent.getChannels() + ";"
				+ agent.getAllowcity());

		Map<String, Object> ret = new HashMap<String, Object>();

		try {
			// Channels and allowed city come straight from the request body; nothing is validated
			// before the service call.
			agentService.setChannels(agent);
			ret.put("result", 0);
			ret.put("message", "操作成功！");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			ret.put("result", 1);
			ret.put("message", "操作失败");
		}

		ServletUtils.responseJson(response, ret);
	}

	/**
	 * Returns true when Double.parseDouble accepts the text. Only NumberFormatException is caught,
	 * so any other exception from the parse propagates.
	 */
	boolean isDouble(String str) {
		try {
			Double.parseDouble(str);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
