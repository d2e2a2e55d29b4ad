/*
 * Serves the robot admin page and a JSON endpoint that records robot assignments. robotView loads
 * the current totals from RobotService for the view. setRobot validates the submitted server, kind
 * and count, then checks the count against the available number from the same service before
 * storing it. Replies are a map with a numeric result code and a message, written out by
 * ServletUtils.responseJson.
 */
package com.k3k.unplat.controller;

import com.k3k.unplat.entity.Robot;
import com.k3k.unplat.service.RobotService;
import com.k3k.unplat.utils.ServletUtils;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("robot")
public class RobotController {

	private static final Log LOGGER = LogFactory.getLog(RobotController.class);
	@Autowired
	private RobotService robotService;

	@RequestMapping("view")
	public ModelAndView robotView() {
		ModelAndView mav = new ModelAndView();
		// Starts from an empty Robot so the view still receives an object when the service call
		// throws; in that case the error is only logged.
		Robot robot = new Robot();
		try {
			robot = robotService.getRobotInfo();
			LOGGER.info("总Robot数:" + robot.getAll() + "可用:" + robot.getNum());
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
		}

		mav.addObject("Robot", robot);
		mav.setViewName("admin/devcontext/robot");
		return mav;
	}

	/**
	 * 修改/添加 Robot登记信息
	 */
	@RequestMapping("set")
	public void setRobot(@RequestBody Robot robot, HttpServletResponse response) {
		Map<String, Object> ret = new HashMap<String, Object>();

		LOGGER.info("添加机器人: ServerID " + robot.getServerid() + "; KindID " + robot.getKindid() + "; Num:"
				+ robot.getNum());
		// Checks run in order and stop at the first failure: blank fields, then text that is not
		// all digits, then a count of zero. Each of these gives result 1 with its own message.
		if (StringUtils.isBlank(robot.getServerid()) || StringUtils.isBlank(robot.getKindid())
				|| StringUtils.isBlank(robot.getNum())) {
			ret.put("result", 1);
			ret.put("message", "请输入完整信息");
		} else if (!StringUtils.isNumeric(robot.getKindid()) || !StringUtils.isNumeric(robot.getServerid())
				|| !StringUtils.isNumeric(robot.getNum())) {
			ret.put("result", 1);
			ret.put("message", "请输入正确信息");
		} else if (Integer.valueOf(robot.getNum()) <= 0) {
			ret.put("result", 1);
			ret.put("message", "机器人数量必须大于0");
		} else {
			try {
				Robot info = robotService.getRobotInfo();
				// The requested count is compared with the available count (getNum of the
				// service's info). For example, 5 requested with 3 available gives result 2, and
				// nothing is stored.
				if (Integer.valueOf(robot.getNum()) > Integer.valueOf(info.getNum())) {
					ret.put("result", 2);
					ret.put("message", "操作失败,可用机器人不足");
				} else {
					robotService.setRobot(robot);
					ret.put("result", 0);
					ret.put("message", "操作成功");
				}
			} catch (Exception e) {
				// Any service failure during the lookup or the save becomes result 3.
				ret.put("result", 3);
				ret.put("message", "操作失败");
			}

		}

		ServletUtils.responseJson(response, ret);
	}

}
