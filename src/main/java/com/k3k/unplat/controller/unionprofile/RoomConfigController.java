/*
 * Serves the room configuration admin page and its JSON endpoints: a paged listing, save, update
 * and delete, each delegating to RoomConfigService and writing its reply through
 * ServletUtils.responseJson rather than returning a view. The save, update and delete handlers
 * answer with a code (0 for success, 1 for failure) and a message, and turn any Exception into
 * code 1 after logging it.
 */
package com.k3k.unplat.controller.unionprofile;

import com.k3k.unplat.entity.unionprofile.RoomConfig;
import com.k3k.unplat.service.unionprofile.RoomConfigService;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.ServletUtils;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
@RequestMapping("room/config")
public class RoomConfigController {
	private static final Log LOGGER = LogFactory.getLog(RoomConfigController.class);

	@Autowired
	private RoomConfigService roomConfigService;

	@RequestMapping("page")
	public String page() {
		return "admin/devcontext/room_config";
	}

	@RequestMapping("query")
	public void query(Page<RoomConfig> page, HttpServletRequest request,
			HttpServletResponse response) {
		// Parsed with Integer.parseInt and with no try block in this handler, so a missing or
		// non-numeric value throws out of the handler instead of producing a JSON reply.
		int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
		int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
		// Turns a zero-based row offset into a one-based page number: offset 20 with length 10
		// gives (20 + 10) / 10 = 3. A length of 0 makes this division throw.
		page.setPage((startIndex + pageSize) / pageSize);
		page.setPageSize(Integer.parseInt(request.getParameter("iDisplayLength")));
		Map<String, Object> ret = new HashMap<>();
		// The return value is ignored; the reads below rely on findPage filling the results and
		// total rows into this same page object.
		roomConfigService.findPage(page);
		// sEcho goes back unchanged so the client can pair this reply with its request.
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", page.getResults());
		ret.put("iTotalRecords", page.getTotalRows());
		ret.put("iTotalDisplayRecords", page.getTotalRows());
		ServletUtils.responseJson(response, ret);
	}

	@RequestMapping(value = "save", method = RequestMethod.POST)
	public void add(@RequestBody RoomConfig conf, HttpServletRequest request, HttpServletResponse response) {
		Map<String, Object> ret = new HashMap<>();

		String prefix = "[room/config/save]";
		try {

			JSONObject confObj = JSONObject.fromObject(conf);
			LOGGER.info(prefix+" " + confObj.toString());
			// The true flag takes the insert path; update passes false to the same method.
			roomConfigService.insertOrUpdate(conf, true);

			ret.put("code", 0);
			ret.put("msg", "添加成功");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			ret.put("code", 1);
			ret.put("msg", "系统出错，请联系管理员");
		}

		LOGGER.info(prefix+" [response] " + ret.toString());
		ServletUtils.responseJson(response, ret);
	}

	@RequestMapping("update")
	public void update(@RequestBody RoomConfig conf, HttpServletResponse response) {
		Map<String, Object> ret = new HashMap<>();

		String prefix = "[room/config/update]";
		try {
			JSONObject confObj = JSONObject.fromObject(conf);
			LOGGER.info(prefix+" " + confObj.toString());
			// An unknown id is answered with code 1 and its own message before any write is
			// attempted.
			RoomConfig existObj = roomConfigService.findById(conf.getId());
			if (existObj == null) {
				ret.put("code", 1);
				ret.put("msg", "不存在编辑的记录");
				LOGGER.info(prefix+" [response] " + ret.toString());
				ServletUtils.responseJson(response, ret);
				// The reply is already written, so returning here keeps it from being written a
				// second time.
				return;
			}

			roomConfigService.insertOrUpdate(conf, false);

			ret.put("code", 0);
			ret.put("msg", "编辑成功");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			ret.put("code", 1);
			ret.put("msg", "系统出错，请联系管理员");
		}

		LOGGER.info(prefix+" [response] " + ret.toString());
		ServletUtils.responseJson(response, ret);
	}

	@RequestMapping("delete")
	public void delete(int id, HttpServletResponse response) {
		Map<String, Object> ret = new HashMap<>();
		try {
			LOGGER.info("[room/config/delete] [id] " + id);
	
			roomConfigService.delete(id);

			ret.put("code", 0);
			ret.put("msg", "删除成功");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			ret.put("code", 1);
			ret.put("msg", "系统出错，请联系管理员");
		}

		LOGGER.info("[room/config/delete] [response] " + ret.toString());
		ServletUtils.responseJson(response, ret);
	}
}
