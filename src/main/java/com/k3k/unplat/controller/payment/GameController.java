/*
 * Serves the game-management admin screen: it returns the page's view name, lists every game as
 * id/text pairs, answers paged table requests, and saves or deletes single games through
 * GameService. Each data endpoint writes JSON straight to the response through ServletUtils
 * instead of returning a view. Save and remove turn any exception into a failure message, so the
 * client always gets a reply.
 */
package com.k3k.unplat.controller.payment;

import com.k3k.unplat.entity.payment.Game;
import com.k3k.unplat.service.payment.GameService;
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
@RequestMapping(value = "games")
public class GameController {
	@Autowired
	private GameService gameService;
	private static final Log LOGGER = LogFactory.getLog(GameController.class);

	@RequestMapping(value = "gamepage")
	public String gamePage() {
		return "admin/gamemanage/games";
	}

	@RequestMapping(value = "listall")
	public void listall(HttpServletResponse response) {
		LOGGER.info("获取所有游戏...");
		List<Game> gameServiceList = gameService.findAll();
		JSONArray gameServiceJson = new JSONArray();
		// Each game becomes an object whose "id" is the kindid, not the entity id, and whose
		// "text" is the game text, a shape suited to select lists.
		for (Game game : gameServiceList) {
			JSONObject o = new JSONObject();
			o.put("id", game.getKindid());
			o.put("text", game.getGameText());
			gameServiceJson.add(o);
		}
		ServletUtils.responseJson(response, gameServiceJson);
	}

	@RequestMapping(value = "query")
	public void query(Page<Game> page, HttpServletRequest request,
			HttpServletResponse response) {
		// Turns the table's row offset into a 1-based page number: offset 20 with 10 rows gives
		// (20 + 10) / 10 = 3, offset 0 gives page 1, and offset 25 rounds down to page 3.
		int startIndex = Integer
				.parseInt(request.getParameter("iDisplayStart"));
		int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
		page.setPage((startIndex + pageSize) / pageSize);
		page.setPageSize(Integer
				.parseInt(request.getParameter("iDisplayLength")));
		page = gameService.findPage(page);
		Map<String, Object> ret = new HashMap<String, Object>();
		// sEcho goes back exactly as sent so the client can match this reply to its request; both
		// record counts carry the same total.
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", page.getResults());
		ret.put("iTotalRecords", page.getTotalRows());
		ret.put("iTotalDisplayRecords", page.getTotalRows());
		ServletUtils.responseJson(response, ret);
	}

	@RequestMapping(value = "save")
	public void save(@RequestBody Game gamevo, HttpServletRequest request,
			HttpServletResponse response) {
		LOGGER.info("save mail : " + gamevo.getGameText() + " "
				+ gamevo.getKindid() + " " + gamevo.getGameName());
		Map<String, Object> ret = new HashMap<String, Object>();
		try {
			// A blank id marks a new game, so the flag tells the service to insert; any other id
			// updates the existing row.
			if (StringUtils.isBlank(gamevo.getId())) {
				gameService.insertOrUpdate(gamevo, true);
			} else {
				gameService.insertOrUpdate(gamevo, false);
			}
			ret.put("message", "操作成功！");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			ret.put("message", "操作失败！");
		}
		ServletUtils.responseJson(response, ret);
	}

	@RequestMapping(value = "remove")
	public void remove(String id, HttpServletResponse response) {
		LOGGER.info("remove : " + id);
		Map<String, Object> ret = new HashMap<String, Object>();
		try {
			gameService.deleteById(id);
			ret.put("message", "操作成功！");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			ret.put("message", "操作失败！");
		}
		ServletUtils.responseJson(response, ret);
	}
}
