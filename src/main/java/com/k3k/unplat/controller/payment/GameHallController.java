/*
 * Backs the game-hall admin page with a view name, a paged query, a full list and save/remove
 * endpoints, each delegating to GameHallService and writing JSON through ServletUtils. Save and
 * remove catch every exception and report the outcome only in a "message" field.
 */
package com.k3k.unplat.controller.payment;

import com.k3k.unplat.entity.payment.GameHallInfo;
import com.k3k.unplat.service.payment.GameHallService;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.ServletUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping(value = "hall")
public class GameHallController {
	private static final Log LOGGER = LogFactory
			.getLog(GameHallController.class);
	@Autowired
	private GameHallService gameHallService;

	@RequestMapping(value = "topage")
	public String toPage() {
		return "admin/gamemanage/gamehall";
	}

	@RequestMapping(value = "query")
	public void query(Page<GameHallInfo> page, HttpServletRequest request,
			HttpServletResponse response) {
		// Offset and length come from the table request and the page number is (offset + length) /
		// length, so offset 30 with length 15 gives page 3. A missing or non-numeric value makes
		// parseInt throw before the service is called.
		int startIndex = Integer
				.parseInt(request.getParameter("iDisplayStart"));
		int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
		page.setPage((startIndex + pageSize) / pageSize);
		page.setPageSize(Integer
				.parseInt(request.getParameter("iDisplayLength")));
		page = gameHallService.findPage(page);
		Map<String, Object> ret = new HashMap<String, Object>();
		// sEcho is echoed so the client can pair replies with requests; the total is used for both
		// the overall and the displayed count.
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", page.getResults());
		ret.put("iTotalRecords", page.getTotalRows());
		ret.put("iTotalDisplayRecords", page.getTotalRows());
		ServletUtils.responseJson(response, ret);
	}

	@RequestMapping(value = "listall")
	public void listall(HttpServletResponse response) {
		LOGGER.info("获取所有大厅游戏...");
		// Unlike the game list, halls are serialized as whole entities rather than reduced to
		// id/text pairs.
		List<GameHallInfo> ret = gameHallService.findAll();
		ServletUtils.responseJson(response, ret);
	}

	@RequestMapping(value = "save")
	public void save(@RequestBody GameHallInfo gamevo,
			HttpServletRequest request, HttpServletResponse response) {
		LOGGER.info("save GameHallInfo : " + gamevo.getGameName() + " "
				+ gamevo.getKindid() + " " + gamevo.gethUpdateUrl() + " "
				+ gamevo.gethVersion());
		Map<String, Object> ret = new HashMap<String, Object>();
		try {
			// Insert or update is chosen by hid, not by an id field: a blank hid inserts, anything
			// else updates.
			if (StringUtils.isBlank(gamevo.getHid())) {
				gameHallService.insertOrUpdate(gamevo, true);
			} else {
				gameHallService.insertOrUpdate(gamevo, false);
			}
			ret.put("message", "操作成功！");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			ret.put("message", "操作失败！");
		}
		ServletUtils.responseJson(response, ret);
	}

	@RequestMapping(value = "remove")
	public void remove(String hid, HttpServletResponse response) {
		// The hid is handed to the service as received; the caller learns the result only from the
		// message text.
		LOGGER.info("remove : " + hid);
		Map<String, Object> ret = new HashMap<String, Object>();
		try {
			gameHallService.delete(hid);
			ret.put("message", "操作成功！");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			ret.put("message", "操作失败！");
		}
		ServletUtils.responseJson(response, ret);
	}
}
