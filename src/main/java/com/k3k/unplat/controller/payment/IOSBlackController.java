/*
 * Manages an iOS blacklist keyed by unique identifier, plus a read-only view of unique-identifier
 * records. The paged queries for both tables convert the table offset to a page number and reply
 * with an sEcho/aaData map. viewDetail lists every record for one identifier. Save only adds new
 * blacklist entries, stamping who added them and when, and remove deletes a batch of ids in one
 * service call.
 */
package com.k3k.unplat.controller.payment;

import com.k3k.unplat.entity.payment.IOSBlack;
import com.k3k.unplat.entity.payment.IOSUniqueIdentInfo;
import com.k3k.unplat.service.payment.IOSBlackService;
import com.k3k.unplat.service.payment.IOSUniqueIdentService;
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
import org.springframework.web.bind.annotation.RequestParam;

@Controller
@RequestMapping(value = "iosblack")
public class IOSBlackController {
	private static final Log LOGGER = LogFactory
			.getLog(IOSBlackController.class);
	@Autowired
	private IOSBlackService blackService;
	@Autowired
	private IOSUniqueIdentService uniqueIdentService;

	@RequestMapping(value = "topage")
	public String toPage() {
		return "admin/payment/iosblack";
	}

	@RequestMapping(value = "query")
	public void query(Page<IOSBlack> page, IOSBlack filter,
			HttpServletRequest request, HttpServletResponse response) {
		// The 1-based page is (offset + length) / length, so offset 50 with length 50 gives page
		// 2.
		int startIndex = Integer
				.parseInt(request.getParameter("iDisplayStart"));
		int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
		page.setPage((startIndex + pageSize) / pageSize);
		page.setPageSize(Integer
				.parseInt(request.getParameter("iDisplayLength")));
		// The filter is bound by Spring from the request and passed to the service along with the
		// page.
		LOGGER.info("UniqueIdentifier : " + filter.getUniqueIdentifier()
				+ ", IsBlack : " + filter.getIsblack());
		page = blackService.findPage(page, filter);
		Map<String, Object> ret = new HashMap<String, Object>();
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", page.getResults());
		ret.put("iTotalRecords", page.getTotalRows());
		ret.put("iTotalDisplayRecords", page.getTotalRows());
		ServletUtils.responseJson(response, ret);
	}

	@RequestMapping(value = "save")
	public void save(@RequestBody IOSBlack blackvo,
			HttpServletRequest request, HttpServletResponse response) {
		LOGGER.info("Save : " + blackvo.getUniqueIdentifier());
		Map<String, Object> ret = new HashMap<String, Object>();
		try {
			// Only new entries are stored: a non-blank id writes nothing and still returns
			// success, so existing entries cannot be edited through this endpoint.
			if (StringUtils.isBlank(blackvo.getId())) {
				// The adder is recorded as the current user's name in the form name[name].
				blackvo.setAdder(UserUtils.getCurrentUser().getUserName()
						+ "[" + UserUtils.getCurrentUser().getUserName() + "]");
				blackvo.setAddTime(new Date());
				blackService.insertOrUpdate(blackvo, true);
			}
			ret.put("message", "操作成功！");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			ret.put("message", "操作失败！");
		}
		ServletUtils.responseJson(response, ret);
	}

	@RequestMapping(value = "remove")
	public void remove(@RequestParam(value = "ids[]") String[] ids,
			HttpServletResponse response) {
		// builds a parenthesised, comma-separated id list
		String idStr = "(";
		for (String id : ids) {
			idStr += id + ",";
		}
		// Drops the trailing comma: ids a and b build "(a,b," and then become "(a,b)".
		idStr = idStr.substring(0, idStr.length() - 1);
		idStr += ")";
		LOGGER.info("remove ids : " + idStr);
		Map<String, Object> ret = new HashMap<String, Object>();
		try {
			blackService.deleteById(idStr);
			ret.put("message", "操作成功！");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			ret.put("message", "操作失败！");
		}
		ServletUtils.responseJson(response, ret);
	}

	@RequestMapping(value = "uniqueIdent")
	public void uniqueIdent(Page<IOSUniqueIdentInfo> page,
			HttpServletRequest request, HttpServletResponse response) {
		int startIndex = Integer
				.parseInt(request.getParameter("iDisplayStart"));
		int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
		// The same offset-to-page arithmetic as query, with no filter applied.
		page.setPage((startIndex + pageSize) / pageSize);
		page.setPageSize(Integer
				.parseInt(request.getParameter("iDisplayLength")));
		page = uniqueIdentService.findPage(page);
		Map<String, Object> ret = new HashMap<String, Object>();
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", page.getResults());
		ret.put("iTotalRecords", page.getTotalRows());
		ret.put("iTotalDisplayRecords", page.getTotalRows());
		ServletUtils.responseJson(response, ret);
	}

	@RequestMapping(value = "viewDetail")
	public void viewDetail(HttpServletRequest request,
			HttpServletResponse response) {
		// The identifier comes from unique_ident; the result list is not paged, so both totals
		// equal its size.
		String uniqueIdent = request.getParameter("unique_ident");
		List<IOSUniqueIdentInfo> list = uniqueIdentService
				.findByUniqueIdent(uniqueIdent);
		Map<String, Object> ret = new HashMap<String, Object>();
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", list);
		ret.put("iTotalRecords", list.size());
		ret.put("iTotalDisplayRecords", list.size());
		ServletUtils.responseJson(response, ret);
	}
}
