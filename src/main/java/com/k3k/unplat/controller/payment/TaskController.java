/*
 * Backs the task admin page. initpage sends the game list and three enum-based option lists for
 * the form's selectors. query returns a page of tasks, save inserts or updates a task depending on
 * whether it has a taskid, and remove deletes a task by id. Each mutating call replies with a
 * single message string.
 */
package com.k3k.unplat.controller.payment;

import com.k3k.unplat.common.EnumVar;
import com.k3k.unplat.entity.payment.Game;
import com.k3k.unplat.entity.payment.Task;
import com.k3k.unplat.service.payment.GameService;
import com.k3k.unplat.service.payment.TaskService;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.ServletUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

@Controller
@RequestMapping({"task"})
public class TaskController
{
	private static final Log LOGGER = LogFactory.getLog(TaskController.class);

	@Autowired
	private TaskService taskService;

	@Autowired
	private GameService gameService;

	@RequestMapping({"tasklist"})
	public String taskList()
	{
		return "admin/webmgn/tasks";
	}

	@RequestMapping({"initpage"})
	public void initpage(HttpServletResponse response) {
		try {
			Map<String,Object> ret = new HashMap<>();
			List<Game> games = this.gameService.findAll();
			JSONArray gameServiceJson = new JSONArray();
			for (Game s : games) {
				JSONObject o = new JSONObject();
				o.put("id", s.getKindid());
				o.put("text", s.getGameText());
				gameServiceJson.add(o);
			}
			ret.put("games", gameServiceJson);

			JSONArray taskTypesJson = new JSONArray();
			for (EnumVar.TaskType tt : EnumVar.TaskType.values()) {
				JSONObject o1 = new JSONObject();
				o1.put("id", String.valueOf(tt.getKey()));
				o1.put("text", tt.getValue());
				taskTypesJson.add(o1);
			}
			ret.put("taskTypes", taskTypesJson);

			JSONArray taskPlayTypeJson = new JSONArray();
			for (EnumVar.TaskPlayType tpt : EnumVar.TaskPlayType.values()) {
				JSONObject o2 = new JSONObject();
				o2.put("id", String.valueOf(tpt.getKey()));
				o2.put("text", tpt.getValue());
				taskPlayTypeJson.add(o2);
			}
			ret.put("taskPlayTypes", taskPlayTypeJson);

			JSONArray taskTodo = new JSONArray();
			for (EnumVar.TaskTODO todo : EnumVar.TaskTODO.values()) {
				JSONObject o3 = new JSONObject();
				o3.put("id", String.valueOf(todo.getKey()));
				o3.put("text", todo.getValue());
				taskTodo.add(o3);
			}
			ret.put("taskTodos", taskTodo);
			ServletUtils.responseJson(response, ret);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
	}

	@RequestMapping({"query"})
	public void query(Page<Task> page, Task filter, HttpServletRequest request, HttpServletResponse response) {
		LOGGER.info(filter.getKindid());
		int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
		int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
		page.setPage((startIndex + pageSize) / pageSize);
		page.setPageSize(Integer.parseInt(request.getParameter("iDisplayLength")));

		page = this.taskService.findPage(page, filter);

		Map<String,Object> ret = new HashMap<>();
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", page.getResults());
		ret.put("iTotalRecords", page.getTotalRows());
		ret.put("iTotalDisplayRecords", page.getTotalRows());
		ServletUtils.responseJson(response, ret);
	}

	@RequestMapping({"save"})
	public void save(@RequestBody Task taskvo, HttpServletRequest request, HttpServletResponse response)
	{
		LOGGER.info(taskvo.getKindid() + " " + taskvo.getContent());

		Map<String,Object> ret = new HashMap<>();
		try {
			// A blank taskid means a new task, so true is passed; otherwise false is passed to
			// update the existing task.
			if (StringUtils.isBlank(taskvo.getTaskid()))
				this.taskService.insertOrUpdateTask(taskvo, true);
			else {
				this.taskService.insertOrUpdateTask(taskvo, false);
			}
			ret.put("message", "操作成功！");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			ret.put("message", "操作失败！");
		}
		ServletUtils.responseJson(response, ret);
	}

	@RequestMapping({"remove"})
	public void remove(String id, HttpServletResponse response) {
		LOGGER.info("remove : " + id);
		Map<String,Object> ret = new HashMap<>();
		try {
			this.taskService.deleteTaskById(id);
			ret.put("message", "操作成功！");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			ret.put("message", "操作失败！");
		}
		ServletUtils.responseJson(response, ret);
	}
}
