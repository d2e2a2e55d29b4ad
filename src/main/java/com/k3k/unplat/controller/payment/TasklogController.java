/*
 * Serves the task log view and a paged JSON query of task logs, filtered by the bound Tasklog
 * fields such as userid.
 */
package com.k3k.unplat.controller.payment;

import com.k3k.unplat.entity.payment.Tasklog;
import com.k3k.unplat.service.payment.TaskService;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.ServletUtils;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping({"tasklog"})
public class TasklogController
{
	private static final Log LOGGER = LogFactory.getLog(TasklogController.class);

	@Autowired
	private TaskService taskService;

	@RequestMapping({"logs"})
	public String logs()
	{
		return "tasks/tasklog";
	}

	@RequestMapping({"query"})
	public void query(Page<Tasklog> page, Tasklog filter, HttpServletResponse response) {
		LOGGER.info("Filter > userid:" + filter.getUserid());

		// The page is passed to the service just as Spring bound it, with no offset conversion
		// here, and the grid map it builds is returned.
		page = this.taskService.findLogPage(page, filter);
		ServletUtils.responseJson(response, page.toGridMap());
	}
}
