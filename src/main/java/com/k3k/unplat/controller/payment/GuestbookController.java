/*
 * Handles the guestbook admin screens: two paged queries filtered by a bound Guestbook object,
 * staff answers to entries, deletion of a list of ids, a count of entries with status 0, and a
 * per-user listing. Answering loads the stored entry first and copies only the answer onto it,
 * then stamps who answered, when, and the new status. Every endpoint writes JSON through
 * ServletUtils; save and remove report their outcome only in a "message" field.
 */
package com.k3k.unplat.controller.payment;

import com.k3k.unplat.common.EnumVar;
import com.k3k.unplat.entity.payment.Guestbook;
import com.k3k.unplat.service.payment.GuestbookService;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.ServletUtils;
import com.k3k.unplat.utils.UserUtils;

import java.util.Date;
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
@RequestMapping(value = "guestbook")
public class GuestbookController {
	private static final Log LOGGER = LogFactory
			.getLog(GuestbookController.class);
	@Autowired
	private GuestbookService guestbookService;

	@RequestMapping(value = "guestPage")
	public String guestPage() {
		return "admin/webmgn/guestbooks";
	}

	@RequestMapping(value = "query")
	public void query(Page<Guestbook> page, Guestbook filter,
			HttpServletRequest request, HttpServletResponse response) {
		// The 1-based page is (offset + length) / length, so offset 0 with length 25 gives page 1
		// and offset 50 gives page 3.
		int startIndex = Integer
				.parseInt(request.getParameter("iDisplayStart"));
		int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
		page.setPage((startIndex + pageSize) / pageSize);
		page.setPageSize(Integer
				.parseInt(request.getParameter("iDisplayLength")));
		// Spring binds the filter's fields from the same request parameters, so empty filter
		// fields are logged as they arrive before the query runs.
		LOGGER.info("Filter > userid:" + filter.getUserid() + ", kindid:"
				+ filter.getKindid() + ", startdate:" + filter.getStartDate()
				+ ", enddate:" + filter.getEndDate() + ", unid:"
				+ filter.getUnionid() + ", childunid:" + filter.getChildunid());
		page = guestbookService.findPage(page, filter);
		Map<String, Object> ret = new HashMap<String, Object>();
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", page.getResults());
		ret.put("iTotalRecords", page.getTotalRows());
		ret.put("iTotalDisplayRecords", page.getTotalRows());
		ServletUtils.responseJson(response, ret);
	}

	@RequestMapping(value = "query_pro")
	public void queryPro(Page<Guestbook> page, Guestbook filter,
			HttpServletResponse response) {
		LOGGER.info("[QueryPro] Filter > userid:" + filter.getUserid()
				+ ", kindid:" + filter.getKindid() + ",");
		// Unlike query, the page is used exactly as Spring bound it, and the reply is shaped by
		// page.toGridMap rather than the sEcho/aaData map.
		page = guestbookService.findPagePro(page, filter);
		ServletUtils.responseJson(response, page.toGridMap());
	}

	@RequestMapping(value = "simple")
	public String simple() {
		return "guestbook/simples";
	}

	@RequestMapping(value = "save")
	public void save(@RequestBody Guestbook bookvo,
			HttpServletRequest request, HttpServletResponse response) {
		LOGGER.info("save guestbook answer : " + bookvo.getAnswer() + ", id:"
				+ bookvo.getId());
		Map<String, Object> ret = new HashMap<String, Object>();
		try {
			// Only an existing entry can be answered: with a blank id nothing is written, yet the
			// success message is still returned. Loading the stored row first keeps its other
			// fields, so only answer, answerer, date and status change.
			if (!StringUtils.isBlank(bookvo.getId())) {
				Guestbook bookObj = guestbookService.findById(bookvo.getId());
				bookObj.setAnswer(bookvo.getAnswer());
				// Stores the current user's name in the form name[name].
				bookObj.setAnswercs(UserUtils.getCurrentUser().getUserName()
						+ "[" + UserUtils.getCurrentUser().getUserName() + "]");
				bookObj.setAnwserdate(new Date());
				// The status becomes the string form of the YES key; unreply counts entries whose
				// status is 0.
				bookObj.setStatus(String.valueOf(EnumVar.YesOrNo.YES.getKey()));
				guestbookService.insertOrUpdate(bookObj, false);
			}
			ret.put("message", "操作成功！");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			ret.put("message", "操作失败！");
		}
		ServletUtils.responseJson(response, ret);
	}

	@RequestMapping(value = "remove")
	public void remove(String ids, HttpServletResponse response) {
		// wraps the id list in parentheses for the service
		String idStr = "(" + ids;
		// For ids "3,7" the service receives "(3,7)"; the text inside is passed on unchanged, so
		// the client must already send a comma-separated list.
		idStr += ")";
		LOGGER.info("remove ids : " + idStr);
		Map<String, Object> ret = new HashMap<String, Object>();
		try {
			guestbookService.deleteById(idStr);
			ret.put("message", "操作成功！");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			ret.put("message", "操作失败！");
		}
		ServletUtils.responseJson(response, ret);
	}

	@RequestMapping(value = "unreply")
	public void unreply(HttpServletResponse response) {
		// Replies with a bare number rather than a map.
		int unreply = guestbookService.findCountByStatus(0);
		ServletUtils.responseJson(response, unreply);
	}

	@RequestMapping(value = "findbyuser")
	public void findbyuser(String userid, HttpServletRequest request,
			HttpServletResponse response) {
		try {
			// The list is not paged, so both totals equal its size. If anything throws, the error
			// is only logged and no response body is written.
			List<Guestbook> list = guestbookService.findByUserId(userid);
			LOGGER.info("userid : " + userid + ", list:" + list.size());
			Map<String, Object> ret = new HashMap<String, Object>();
			ret.put("sEcho", request.getParameter("sEcho"));
			ret.put("aaData", list);
			ret.put("iTotalRecords", list.size());
			ret.put("iTotalDisplayRecords", list.size());
			ServletUtils.responseJson(response, ret);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
	}
}
