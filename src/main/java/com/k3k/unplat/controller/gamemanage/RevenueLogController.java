/*
 * Lists revenue day-log records for one game kind, labels each with its kind name and id, and
 * hands them to the revenue page together with the cached game list.
 */
package com.k3k.unplat.controller.gamemanage;

import com.k3k.unplat.common.CacheMap;
import com.k3k.unplat.entity.GameItem;
import com.k3k.unplat.entity.gamemanage.Recordrevenuedaylog;
import com.k3k.unplat.service.gamemanage.KindIDListService;
import com.k3k.unplat.service.gamemanage.RevenueLogService;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping(value = "revenue")
public class RevenueLogController {
	private static final Log LOGGER = LogFactory
			.getLog(RevenueLogController.class);

	@Autowired
	private RevenueLogService revenueLogService;

	@Autowired
	private KindIDListService kindIDListService;

	@RequestMapping(value = "view")
	public String view(HttpServletRequest request, HttpServletResponse response) {
		String logId = "[revenue/query]";
		// A blank or missing kindid becomes the string "0", and that value is both logged and
		// passed to RevenueLogService.query.
		String kindid = StringUtils.isNotBlank(request.getParameter("kindid")) ? request
				.getParameter("kindid") : "0";
		LOGGER.info(logId + "   kindid:" + kindid);
		List<GameItem> gameList = ((List<GameItem>) CacheMap.getCacheMap().get(
				"CACHE_GAME_ITEM"));

		List<Recordrevenuedaylog> revenueList = this.revenueLogService
				.query(kindid);

		List<Recordrevenuedaylog> retList = new ArrayList<Recordrevenuedaylog>();

		// Each record is labelled in place and then added to retList in the same order, so retList
		// holds the very objects the service returned.
		for (Recordrevenuedaylog e : revenueList) {
			String kindName = this.kindIDListService.queryKindName(e
					.getKindId());
			// Labels read name[id]: kind 5 with name X gives X[5], and a blank name gives the
			// unknown-game label with the same [5] suffix.
			e.setKindName(StringUtils.isNotBlank(kindName) ? kindName + "["
					+ e.getKindId() + "]" : "未知游戏[" + e.getKindId() + "]");

			retList.add(e);
		}

		request.setAttribute("listrevenue", retList);
		request.setAttribute("listgame", gameList);

		return "admin/gamemanage/revenue";
	}
}
