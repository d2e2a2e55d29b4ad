/*
 * Serves the prop-info admin view and its JSON endpoints through PropinfoService. query pages the
 * records and adds a footer row, approve applies an action for the logged-in user, and viewdetail
 * lists one user's detail rows for one game kind.
 */
package com.k3k.unplat.controller.payment;

import com.k3k.unplat.entity.LoginUserEntity;
import com.k3k.unplat.entity.payment.PropDetail;
import com.k3k.unplat.entity.payment.Propinfo;
import com.k3k.unplat.service.payment.PropinfoService;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.ServletUtils;
import com.k3k.unplat.utils.UserUtils;

import java.util.ArrayList;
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
@RequestMapping({"propinfo"})
public class PropinfoController
{
	private static final Log LOGGER = LogFactory.getLog(PropinfoController.class);

	@Autowired
	private PropinfoService propinfoService;

	@RequestMapping({"topage"})
	public String toPage()
	{
		return "admin/payment/propinfo";
	}

	// Works out the page number from the grid's offset the same way as the other grid queries,
	// starts from page.toGridMap() and then sets the grid keys explicitly. The footer puts its
	// label in the userId column and page.getRegCount() in the goodsMoney column. Any failure is
	// only logged, and no response is written.
	@RequestMapping({"query"})
	public void query(Page<Propinfo> page, Propinfo filter, HttpServletRequest request, HttpServletResponse response) {
		try {
			int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
			int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
			page.setPage((startIndex + pageSize) / pageSize);
			page.setPageSize(Integer.parseInt(request.getParameter("iDisplayLength")));

			page = this.propinfoService.findPage(page, filter);
			LOGGER.info("[propinfo page]" + page.getResults().size());
			Map<String,Object> ret = page.toGridMap();

			List<Propinfo> footer = new ArrayList<>();
			Propinfo f = new Propinfo();
			f.setUserId("总计");
			f.setGoodsMoney(String.valueOf(page.getRegCount()));
			footer.add(f);

			ret.put("sEcho", request.getParameter("sEcho"));
			ret.put("aaData", page.getResults());
			ret.put("iTotalRecords", page.getTotalRows());
			ret.put("iTotalDisplayRecords", page.getTotalRows());
			ret.put("footer", footer);
			ServletUtils.responseJson(response, ret);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
	}

	@RequestMapping({"approve"})
	public void approve(HttpServletRequest request, HttpServletResponse response)
	{
		String id = request.getParameter("id");
		String act = request.getParameter("act");
		String optionReason = request.getParameter("optionReason");
		LOGGER.info("[approve] [act] " + act + " [id] " + id);
		Map<String,Object> ret = new HashMap<>();
		try {
			LoginUserEntity currUser = UserUtils.getCurrentUser();
			this.propinfoService.approve(id, currUser, act, optionReason);
			ret.put("message", "操作成功");
		} catch (Exception e) {
			ret.put("message", "操作失败");
			LOGGER.error(e.getMessage(), e);
		}
		ServletUtils.responseJson(response, ret);
	}

	@RequestMapping({"viewdetail"})
	public void viewDetail(Propinfo filter, HttpServletRequest request, HttpServletResponse response)
	{
		String userid = filter.getUserId();
		String kindid = filter.getKindId();

		LOGGER.info("userid:" + userid + ", kindid:" + kindid);
		try {
			List<PropDetail> list = this.propinfoService.getDetail(userid, kindid);

			Map<String,Object> ret = new HashMap<>();
			ret.put("sEcho", request.getParameter("sEcho"));
			ret.put("aaData", list);
			ret.put("iTotalRecords", list.size());
			ret.put("iTotalDisplayRecords", list.size());
			ServletUtils.responseJson(response, ret);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
	}

	// Prints 10.0, the parsed value of "10.00" plus 0.0.
	public static void main(String[] args) {
		String i = "10.00";
		double total = 0.0D;
		System.out.println(Double.parseDouble(i) + total);
	}
}
