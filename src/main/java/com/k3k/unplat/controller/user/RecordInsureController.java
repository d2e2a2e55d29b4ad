/*
 * Serves the safe-box transaction record screen for a single game user. A GET renders the list
 * page pre-filtered on the requested user id. A POST answers that page's table with one page of
 * records as JSON: the date range and paging parameters become a filter and a Page,
 * RecordInsureService.findPage fills the Page, and the rows and total count are written back.
 */
package com.k3k.unplat.controller.user;

import com.k3k.unplat.entity.user.RecordInsure;
import com.k3k.unplat.service.user.RecordInsureService;
import com.k3k.unplat.utils.DateUtils;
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

/**
 * 保险柜交易记录(游戏用户的保险柜交易)
 */
@Controller
@RequestMapping(value = "userinsure")
public class RecordInsureController {

	private static final Log LOGGER = LogFactory.getLog(RecordInsureController.class);

	@Autowired
	private RecordInsureService recordInsureService;

	/** 
	 * 保险柜交易记录列表
	 * @param mv
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(value="paginate", method=RequestMethod.GET)
	public ModelAndView paginate(ModelAndView mv, HttpServletRequest request, HttpServletResponse response) {
		
	    // Filter field "3" and the userid parameter go to the view so the table starts filtered on
	    // that user; a missing userid gives a null filter value.
	    mv.setViewName("admin/user/user_appr/user_insure");
	    mv.addObject("filterField", "3");
	    mv.addObject("filterValue", request.getParameter("userid"));
		return mv;
	}

	/** 
	 * 保险柜交易记录表读取
	 * @param page
	 * @param filter
	 * @param request
	 * @param response
	 */
	@RequestMapping(value="paginate", method=RequestMethod.POST)
    public void paginate(Page<RecordInsure> page, RecordInsure filter,       
                         HttpServletRequest request, HttpServletResponse response) {
		
		// The range arrives as "start&end" and must contain '&' for the second part to exist; the
		// end is pushed one day later, so a range ending on day D is sent to the service ending on
		// D+1.
		String regDateRange = filter.getRegDateRange(); // 日期区间
        if (regDateRange != null && !regDateRange.equals("")) {
            String[] dateStr = regDateRange.split("&");
            filter.setStartDate(dateStr[0].trim());
            filter.setEndDate(DateUtils.addDay(dateStr[1].trim(), "yyyy-MM-dd", 1));
        }
		
        LOGGER.info(new StringBuilder("[Filter] ").append(filter.getFilterField())
        		.append(" ").append(filter.getFilterValue()).toString());
        LOGGER.info(new StringBuilder("[Filter] ").append(filter.getStartDate())
        		.append(" ").append(filter.getEndDate()).append(" ").append(filter.getKindId()).toString());
        
        int startIndex = Integer.parseInt(request
                .getParameter("iDisplayStart"));
        int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
        
        // Turns the table's zero-based row offset into a one-based page number: offset 20 with
        // length 10 gives (20+10)/10 = 3. Both parameters must be present integers and the length
        // must be non-zero.
        page.setPage((startIndex + pageSize) / pageSize);
        page.setPageSize(Integer.parseInt(request.getParameter("iDisplayLength")));
        page = recordInsureService.findPage(page, filter);

        LOGGER.info(new StringBuilder("[Result] ").append(page.getResults().size())
        		.append(" ").append(page.getTotalRows()).toString());
        
        // Keys follow the legacy DataTables server-side format: sEcho is echoed back unchanged,
        // and the one total serves as both the overall and the filtered count.
        Map<String, Object> ret = new HashMap<String, Object>();
        ret.put("sEcho", request.getParameter("sEcho"));
        ret.put("aaData", page.getResults());
        ret.put("iTotalRecords", page.getTotalRows());
        ret.put("iTotalDisplayRecords", page.getTotalRows());
        ServletUtils.responseJson(response, ret);
        return;
    }
}
