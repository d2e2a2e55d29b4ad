/*
 * Serves an admin page for room share records and the JSON endpoints behind it: a paged table
 * query, save, delete, open and close. Each data endpoint builds a HashMap reply and writes it
 * with ServletUtils.responseJson instead of returning a view. Save, delete, open and close report
 * result 0 on success, or 1 with a message on failure, so errors reach the caller as JSON rather
 * than as HTTP errors. Every record change goes through the injected RoomShareService.
 */
package com.k3k.unplat.controller.devcontext;

import com.k3k.unplat.entity.devcontext.RoomShare;
import com.k3k.unplat.service.devcontext.RoomShareService;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.ServletUtils;

import java.util.HashMap;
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
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("roomshare")
public class RoomShareController {

    private static final Log LOGGER = LogFactory.getLog(RoomShareController.class);

    @Autowired
    private RoomShareService roomShareService;

    @RequestMapping(value = "view")
    public ModelAndView view() {
        ModelAndView mav = new ModelAndView();
        // Only the template name is set, on an empty model; no records are loaded by this method.
        mav.setViewName("admin/devcontext/room_share");
        return mav;
    }

    @RequestMapping(value = "query", method = RequestMethod.POST)
    public void query(Page<RoomShare> page, RoomShare filter, HttpServletRequest request, HttpServletResponse response) {
        // The paging parameters are required: a missing or non-numeric value makes parseInt throw
        // NumberFormatException outside any try block, so no JSON reply is written.
        int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
        int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
        // Converts the row offset to a 1-based page number, assuming the offset is a multiple of
        // the length: offset 20 with length 10 gives (20 + 10) / 10 = 3, and offset 0 gives 1; a
        // length of 0 throws ArithmeticException.
        page.setPage((startIndex + pageSize) / pageSize);
        page.setPageSize(Integer.parseInt(request.getParameter("iDisplayLength")));
        // The Page returned by the service replaces the bound one and supplies both the rows and
        // the total count used below.
        page = roomShareService.findPage(filter, page);

        Map<String, Object> ret = new HashMap<String, Object>();
        // sEcho goes back unchanged, and both totals get the same count, so the client sees no
        // separate filtered total.
        ret.put("sEcho", request.getParameter("sEcho"));
        ret.put("aaData", page.getResults());
        ret.put("iTotalRecords", page.getTotalRows());
        ret.put("iTotalDisplayRecords", page.getTotalRows());
        ServletUtils.responseJson(response, ret);
    }

    @RequestMapping(value = "save")
    public void save(@RequestBody RoomShare roomShare, HttpServletResponse response) {
        LOGGER.info(
                new StringBuilder("Save Room Share : ").append(roomShare.getId()).append(";").append(roomShare.getChildId())
                        .append(";").append(roomShare.getUnionId()).append(";").append(roomShare.getTitle()).toString());
        Map<String, Object> ret = new HashMap<String, Object>();
        // Blank checks run first, so an empty id gets the incomplete-data message rather than the
        // parameter-error one; isNumeric then accepts digits only, so a sign, decimal point or
        // space is rejected.
        if (StringUtils.isBlank(roomShare.getTitle()) || StringUtils.isBlank(roomShare.getChildId()) || StringUtils.isBlank(roomShare.getUnionId())) {
            ret.put("result", 1);
            ret.put("message", "请填写完整信息");
        }
        else if (!StringUtils.isNumeric(roomShare.getChildId()) || !StringUtils.isNumeric(roomShare.getUnionId())) {
            ret.put("result", 1);
            ret.put("message", "参数错误");
        }
        else {
            try {
                // A positive id updates an existing row; an id of 0 or below inserts a new one.
                if (roomShare.getId() > 0) {
                    roomShareService.update(roomShare);
                } else {
                    roomShareService.insert(roomShare);
                }
                ret.put("result", 0);
                ret.put("message", "操作成功！");
            }
            catch (Exception e) {
                // Service exceptions are logged and turned into result 1, so the client still gets
                // a JSON reply.
                LOGGER.error(e.getMessage(), e);
                ret.put("result", 1);
                ret.put("message", "操作失败");
            }
        }
        ServletUtils.responseJson(response, ret);
    }

    @RequestMapping(value = "delete")
    public void delete(HttpServletRequest request, HttpServletResponse response) {
        String id = request.getParameter("id");
        LOGGER.info(new StringBuilder("DELETE ROOM SHARE ID:").append(id).toString());
        Map<String, Object> ret = new HashMap<String, Object>();
        try {
            // Parsing sits inside the try, so a missing or non-numeric id is reported as result 1
            // instead of escaping as an exception.
            roomShareService.delete(Integer.valueOf(id));
            ret.put("result", 0);
            ret.put("message", "操作成功！");

        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            ret.put("result", 1);
            ret.put("message", "操作失败");
        }
        ServletUtils.responseJson(response, ret);
    }

    @RequestMapping(value = "open")
    public void open(HttpServletRequest request, HttpServletResponse response) {
        String id = request.getParameter("id");
        String unionId = request.getParameter("unionId");
        String childId = request.getParameter("childId");

        // The three values are appended with no separator, so id 5, union 12 and child 3 are
        // logged as 5123.
        LOGGER.info(new StringBuilder("OPEN ROOM SHARE ID:").append(id).append(unionId).append(childId).toString());
        Map<String, Object> ret = new HashMap<String, Object>();
        try {
            // All three parameters are parsed before the service call, so one bad value stops the
            // whole open with result 1 and the service is not called.
            roomShareService.open(Integer.valueOf(id), Integer.valueOf(unionId), Integer.valueOf(childId));
            ret.put("result", 0);
            ret.put("message", "操作成功！");

        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            ret.put("result", 1);
            ret.put("message", "操作失败");
        }
        ServletUtils.responseJson(response, ret);
    }

    @RequestMapping(value = "close")
    public void close(HttpServletRequest request, HttpServletResponse response) {
        String id = request.getParameter("id");

        LOGGER.info(new StringBuilder("CLOSE ROOM SHARE ID:").append(id).toString());
        Map<String, Object> ret = new HashMap<String, Object>();
        try {
            // Closing needs only the record id; unlike open, no union or child id is read.
            roomShareService.closeByID(Integer.valueOf(id));
            ret.put("result", 0);
            ret.put("message", "操作成功！");

        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            ret.put("result", 1);
            ret.put("message", "操作失败");
        }
        ServletUtils.responseJson(response, ret);
    }


}
