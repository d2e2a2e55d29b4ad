/*
 * Spring MVC controller under the "admin" path that reads request parameters, passes them to
 * AdminService, and writes each result back as JSON through ServletUtils.responseJson. The one
 * exception is rabcList, which returns the level list view. queryRABC and editRABC pass their
 * parameters through without checks, and only queryUserRABC catches failures. rabcList puts a type
 * of "0" in the model when the request gives none.
 */
package com.k3k.unplat.controller.sysmanage;

import com.k3k.unplat.entity.system.Column;
import com.k3k.unplat.entity.system.UserType;
import com.k3k.unplat.service.sysmanage.AdminService;
import com.k3k.unplat.utils.ServletUtils;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

/**
 * 系统RABC权限
 */
@Controller
@RequestMapping("admin")
public class AdminController {

	private static final Log LOGGER = LogFactory.getLog(AdminController.class);

	@Autowired
	private AdminService adminService;

	/**
	 * 查询RABC权限
	 * 
	 * @param request
	 * @param response
	 */
	@RequestMapping("queryrabc")
	public void queryRABC(HttpServletRequest request,
			HttpServletResponse response) {
		// When the orderno parameter is absent, null is passed to adminService.queryRABC
		// unchanged.
		String oredrNo = request.getParameter("orderno");
		List<Column> list = adminService.queryRABC(oredrNo);

		ServletUtils.responseJson(response, list);
	}

	/**
	 * 查询某用户RABC权限
	 * 
	 * @param request
	 * @param response
	 */
	@RequestMapping("queryuserrabc")
	public void queryUserRABC(HttpServletRequest request,
			HttpServletResponse response) {
		String type = request.getParameter("type");
		// Any exception from the query or the JSON write is logged at error level, and the
		// response status is set to 500.
		try {
			List<UserType> userType = adminService.queryUserRABC(type);
			ServletUtils.responseJson(response, userType);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
	}

	/**
	 * 修改RABC权限
	 * 
	 * @param request
	 * @param response
	 */
	@RequestMapping("editrabc")
	public void editRABC(HttpServletRequest request,
			HttpServletResponse response) {
		String logId = "[editRABC]";
		String type = request.getParameter("type");
		String levelList = request.getParameter("levellist");
		LOGGER.info(logId + "  type:" + type + "  levellsit:" + levelList);
		// No response body is written, and any exception from the update is not caught here, so it
		// leaves the handler.
		adminService.upDataRABC(type, levelList);

	}

	// 跳到权限管理页面
	@RequestMapping("rabclist")
	public ModelAndView rabcList(ModelAndView mav, HttpServletRequest request) {
		LOGGER.info("点击了权限管理");
		// 获取参数
		String type = StringUtils.isNotBlank(request.getParameter("type")) ? request
				.getParameter("type") : "0";
		// 加载默认的数据
		mav.setViewName("admin/sysmanage/levelist");
		// type is "0" when the parameter is missing, empty or only whitespace, so both ?type= and
		// no parameter at all give "0".
		mav.addObject("type", type);
		return mav;
	}

}
