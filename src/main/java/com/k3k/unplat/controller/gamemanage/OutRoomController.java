/*
 * Answers a paged, filtered table query over OutRoom records and serves the page that hosts it.
 * The query handler resolves paging, filter and date parameters, fetches one page from
 * OutRoomSerivce, and adds to each row an IP location suffix from IPUtils plus kind and room names
 * from the two lookup services. It then asks the same service for the total count under identical
 * filters and writes a JSON map whose keys follow the DataTables server-side format. The view
 * handler only exposes the cached game list to the template.
 */
package com.k3k.unplat.controller.gamemanage;

import com.k3k.unplat.common.CacheMap;
import com.k3k.unplat.entity.GameItem;
import com.k3k.unplat.entity.gamemanage.OutRoom;
import com.k3k.unplat.service.gamemanage.KindIDListService;
import com.k3k.unplat.service.gamemanage.OutRoomSerivce;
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

/**
 * @Description :房间流失玩家
 */
@Controller
@RequestMapping("outroom")
public class OutRoomController {



    private static final Log LOGGER = LogFactory.getLog(OutRoomController.class);
    @Autowired
    private OutRoomSerivce outRoomSerivce;
    @Autowired
    private KindIDListService kindIDListService;
    @Autowired
    private RoomListService roomListService;


    @RequestMapping("query")
    public void query(HttpServletRequest request, HttpServletResponse response) {
        String logId = "[outroom/query]";
        // The row offset is read from iDisplayStart and the page size from iDisplayLength; a
        // missing or non-numeric value makes Integer.parseInt throw NumberFormatException before
        // any query runs.
        int iTotalRecords = Integer.parseInt(request.getParameter("iDisplayStart"));
        int iDisplayLength = Integer.parseInt(request.getParameter("iDisplayLength"));

        String cate  = request.getParameter("cate");
        String  queryInfo = request.getParameter("queryInfo");
        String kindId = request.getParameter("kindId");
        // Blank or absent dates fall back to DateUtils.getPastDate(7) and getPastDate(-1), and the
        // resolved strings feed both the page query and the count query, so the total matches the
        // filtered rows.
        String sDate = StringUtils.isNotBlank(request.getParameter("sDate")) ? request.getParameter("sDate") : DateUtils.getPastDate(7);
        String eDate = StringUtils.isNotBlank(request.getParameter("eDate")) ? request.getParameter("eDate") : DateUtils.getPastDate(-1);
        String roomId = request.getParameter("roomId");
        String scoreCate = request.getParameter("scoreCate");
        String score = request.getParameter("score");

        LOGGER.info(logId + "  cate:" + cate + " queryInfo:" + queryInfo + "  kindid:" + kindId +"  sDate:" + sDate + "  eDate:" + eDate  + "  roomid:"+ roomId+ "  scoreCate:"+ scoreCate+ "  socre:" +score );
        List<OutRoom> list = outRoomSerivce.query(cate,queryInfo,kindId, sDate, eDate,roomId, score,scoreCate, iTotalRecords, iDisplayLength);
        List<OutRoom> retList = new ArrayList<>();

        for(OutRoom e : list) {
            JSONObject data = IPUtils.getIpInfo(e.getClientIP());
            String srtIP = e.getClientIP();
            // The location is appended only when the lookup yields a country, giving the form "IP
            // [country-province-city-isp]"; otherwise the bare IP is kept. Each row costs one IP
            // lookup plus two name lookups.
            if( data.getString("country") != null ){
                srtIP =  srtIP +  " [" + data.getString("country") + "-" + data.getString("province") + "-" + data.getString("city") + "-" + data.getString("isp") + "]";
            }

            e.setClientIP(srtIP);
            e.setKindName(kindIDListService.queryKindName(e.getKindID()));
            e.setRoomName(roomListService.queryRoomName(e.getServerID()));
            retList.add(e);
        }

        int pageSize = outRoomSerivce.queryPageSize(cate,queryInfo,kindId,sDate,eDate,roomId, score,scoreCate);

        Map<String, Object> ret = new HashMap<String, Object>();
        ret.put("sEcho", request.getParameter("sEcho"));
        ret.put("aaData", retList);
        // Both totals receive the same filtered count, and sEcho is returned as received so the
        // client can match the reply to its request.
        ret.put("iTotalRecords", pageSize);
        ret.put("iTotalDisplayRecords", pageSize);

        ServletUtils.responseJson(response, ret);
    }

    @RequestMapping("view")
    public String view(HttpServletRequest request) {

        List<GameItem> gameList = (List<GameItem>) CacheMap.getCacheMap().get("CACHE_GAME_ITEM");
        request.setAttribute("gamelist",gameList);
        return "admin/gamemanage/outroom";
    }
}
