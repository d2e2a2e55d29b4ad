/*
 * Lists room-entry records for a chosen game as one paged JSON reply, filtered by search type,
 * user text and date range. Each row on the page is enriched before sending. The client IP gets
 * location text from IPUtils, and kind and room names are looked up from their ids through two
 * other services. The view fills the game selector from the shared CacheMap.
 */
package com.k3k.unplat.controller.gamemanage;

import com.k3k.unplat.common.CacheMap;
import com.k3k.unplat.entity.GameItem;
import com.k3k.unplat.entity.gamemanage.EnterRoom;
import com.k3k.unplat.service.gamemanage.EnterRoomService;
import com.k3k.unplat.service.gamemanage.KindIDListService;
import com.k3k.unplat.service.gamemanage.RoomListService;
import com.k3k.unplat.utils.DateUtils;
import com.k3k.unplat.utils.ServletUtils;
import com.k3k.unplat.utils.ip.IPUtils;

import java.util.ArrayList;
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

@Controller
@RequestMapping(value="enterroom")
public class EnterRoomController {
	private static final Log LOGGER = LogFactory.getLog(EnterRoomController.class);
	@Autowired
	private EnterRoomService enterRoomService;
	@Autowired
	private KindIDListService kindIDListService;
	@Autowired
	private RoomListService roomListService;
	
	@RequestMapping(value="query")
	public void query(HttpServletRequest request, HttpServletResponse response){
		String logId = "[enterroom/query]";
		// This is the zero-based offset of the first row, read from iDisplayStart. parseInt throws
		// on a missing or non-numeric value.
		int iTotalRecords= Integer.parseInt(request.getParameter("iDisplayStart"));
		int iDisplayLength= Integer.parseInt(request.getParameter("iDisplayLength"));
		String gameid = request.getParameter("gameid");								  //gameId
		String cate = request.getParameter("cate");									  //搜索类型
		String queryInfo = request.getParameter("queryinfo");						  //输入的用户id或用户名字
		// isNotBlank treats whitespace-only dates as absent. The start then falls back to
		// DateUtils.getPastDate(7) and the end to getPastDate(-1). The same resolved dates go to
		// both the page query and the count.
		String sDate = StringUtils.isNotBlank(request.getParameter("sDate")) ?  		  //输入得开始时间
				request.getParameter("sDate") : DateUtils.getPastDate(7);
		String eDate = StringUtils.isNotBlank(request.getParameter("eDate")) ?  		  //结束时间
				request.getParameter("eDate") : DateUtils.getPastDate(-1);
		
		LOGGER.info(logId+"  iTotalRecords:"+iTotalRecords+"   iDisplayLength:"+iDisplayLength+"  gameid:"+gameid
				+"  cate:"+cate+"  queryInfo:"+queryInfo+"  sDate:"+sDate+"  eDate:"+eDate);
		
		List<EnterRoom>	list	= enterRoomService.query(gameid, cate, queryInfo, sDate, eDate, iTotalRecords, iDisplayLength);
		List<EnterRoom> retList = new ArrayList<EnterRoom>();
		
		// The start and end millisecond stamps are logged, then their difference, to time the
		// enrichment loop. Each row makes three lookups, so the loop's cost grows with the page
		// length.
		long s = System.currentTimeMillis();
		LOGGER.info(logId + s);
		for (EnterRoom e : list) {
			JSONObject data = IPUtils.getIpInfo(e.getClientIP());
			String srtIP = e.getClientIP();
			// The location suffix is appended only when the lookup returns a country; otherwise
			// the bare address is kept.
			if(data.getString("country") != null) {
				srtIP += " [" + data.getString("country") + "-" 
						+ data.getString("province") + "-"
						+ data.getString("city") + "-"
						+ data.getString("isp") + "]";
			}
			e.setClientIP(srtIP);
			e.setKindName(kindIDListService.queryKindName(e.getKindID()));
			e.setRoomName(roomListService.queryRoomName(e.getServerID()));
			retList.add(e);
		}
		long e = System.currentTimeMillis();
		LOGGER.info(logId + e);
		
		LOGGER.info(logId + (e - s));
		
		// The count uses the same five filters as the page query, and its result fills both total
		// keys.
		int		pageSize	= enterRoomService.queryPageSize(gameid, cate, queryInfo, sDate, eDate);
		
		Map<String,Object> ret = new HashMap<String,Object>();
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", retList);
		ret.put("iTotalRecords", pageSize);
	    ret.put("iTotalDisplayRecords", pageSize);
		ServletUtils.responseJson(response, ret);
	}
	
	@SuppressWarnings("unchecked")
	@RequestMapping(value="view")
	public String view(HttpServletRequest request){
		// The cast relies on whatever is stored under CACHE_GAME_ITEM being a list of GameItem.
		List<GameItem> gameList = (List<GameItem>)CacheMap.getCacheMap().get("CACHE_GAME_ITEM");
		request.setAttribute("gamelist", gameList);
		return "admin/gamemanage/enterroom";
	}
}
