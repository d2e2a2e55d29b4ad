/*
 * Serves an unfiltered, paged listing of RecordGift rows as DataTables-style JSON, plus the view
 * that displays it; query fetches one page by offset and length, then the total count, and returns
 * both.
 */
package com.k3k.unplat.controller.gamemanage;

import com.k3k.unplat.entity.gamemanage.RecordGift;
import com.k3k.unplat.service.gamemanage.RecordGiftService;
import com.k3k.unplat.utils.ServletUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("recordgift")
public class RecordGiftController {

    private static final Log LOGGER = LogFactory.getLog(RecordGiftController.class);
    @Autowired
    private RecordGiftService recordGiftService;

    @RequestMapping("query")
    public void query(HttpServletRequest request, HttpServletResponse response) {

        String logId = "[recordgift/query]";
        // The offset from iDisplayStart is held in iTotalRecords; missing or non-numeric paging
        // parameters make parseInt throw before the service is called.
        int iTotalRecords = Integer.parseInt(request.getParameter("iDisplayStart"));
        int iDisplayLength = Integer.parseInt(request.getParameter("iDisplayLength"));
        LOGGER.info(logId + "  iTotalRecords:" + iTotalRecords + "   iDisplayLength:" + iDisplayLength);

        List<RecordGift> retList = recordGiftService.query(iTotalRecords, iDisplayLength);
        int pageSize = recordGiftService.queryPageSize();

        Map<String, Object> ret = new HashMap<String, Object>();

        ret.put("sEcho", request.getParameter("sEcho"));
        ret.put("aaData", retList);
        // The unfiltered count fills both iTotalRecords and iTotalDisplayRecords because no filter
        // narrows the set, and sEcho goes back unchanged.
        ret.put("iTotalRecords", pageSize);
        ret.put("iTotalDisplayRecords", pageSize);

        ServletUtils.responseJson(response, ret);
    }

    @RequestMapping("view")
    public String view() {
        return "admin/gamemanage/recordgift";
    }
}
