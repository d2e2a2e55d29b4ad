/*
 * Backs an admin page of gift coupon log entries: the view handler returns the template, query
 * feeds a DataTables grid, and update credits one entry's score to a player. Update looks up the
 * entry, asks whether the player is in a game room, and only when the answer is 0 computes a new
 * score and calls the service's update. Replies are JSON, with result 0 for success, 2 for a
 * player in a room and 1 for any exception.
 */
package com.k3k.unplat.controller.webmg;

import com.k3k.unplat.entity.webmg.GiftCouponlog;
import com.k3k.unplat.service.webmg.GiftCouponlogService;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.ServletUtils;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping(value = "giftcouponlog")
public class GiftCouponlogController {
    private static final Log LOGGER = LogFactory.getLog(GiftCouponlogController.class);
    @Autowired
    private GiftCouponlogService giftCouponlogService;
    
    @RequestMapping(value = "view")
    public  ModelAndView giftCouponloglist() {
        ModelAndView mav = new ModelAndView();
        mav.setViewName("admin/webmgn/giftcouponlog");
        return mav;
    }
    
    @RequestMapping(value = "query",method = RequestMethod.POST)
    public void query(Page<GiftCouponlog> page, GiftCouponlog filter, HttpServletRequest request, HttpServletResponse response) {
        // Missing or non-integer paging values make parseInt throw, and a length of 0 fails in the
        // division below.
        int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
        int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
        // DataTables row offset -> 1-based page number
        page.setPage((startIndex + pageSize) / pageSize);
        page.setPageSize(pageSize);
        page = giftCouponlogService.findPage(page, filter);
        Map<String, Object> ret = new HashMap<String, Object>();
        LOGGER.info("Page Total Rows:" + page.getTotalRows());
        // sEcho is echoed back unchanged, and both totals take the same row count.
        ret.put("sEcho", request.getParameter("sEcho"));
        ret.put("aaData", page.getResults());
        ret.put("iTotalRecords", page.getTotalRows());
        ret.put("iTotalDisplayRecords", page.getTotalRows());
        ServletUtils.responseJson(response, ret);
    }
    @RequestMapping(value = "update")
    public void update(HttpServletRequest request, HttpServletResponse response) {
        String id = request.getParameter("id");
        String userid = request.getParameter("userid");
        LOGGER.info("UPDATE GIFTCOUPONLOG ID:" + id + "ISEFFECTIVE : 0" + " UserID:" + userid);
        Map<String, Object> ret = new HashMap<String, Object>();
        try {
            // The id must parse as an integer, or Integer.valueOf throws and the catch answers
            // result 1; if no entry comes back, getScore below throws and the result is also 1.
            GiftCouponlog item = giftCouponlogService.findByID(Integer.valueOf(id));
            int ifInGame = giftCouponlogService.ifInGame(userid);// 判断玩家是否正在游戏房间内
            LOGGER.info("IF IN GAME:" + ifInGame);
            // Only 0 lets the credit go ahead; any other value returns result 2 with nothing
            // changed, so the caller can tell a busy player from a failure.
            if (ifInGame == 0) {
                Long score = item.getScore();
                // newScore is the entry's score plus what getInsureScore returns for the user,
                // e.g. 500 + 1200 = 1700; that total, not the increment, goes to update with the
                // flag "0".
                Long newScore = score + giftCouponlogService.getInsureScore(userid);
                LOGGER.info("New Score:" + newScore);
                giftCouponlogService.update(id, "0", newScore, userid);// 更新兑奖信息及加分
                ret.put("result", 0);
                ret.put("message", "操作成功！");
            } else {
                ret.put("result", 2);
                ret.put("message", "操作失败,玩家在游戏房间内，请先通知玩家退出房间！");
            }
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            ret.put("result", 1);
            ret.put("message", "操作失败");
        }
        ServletUtils.responseJson(response, ret);
    }
    
}
