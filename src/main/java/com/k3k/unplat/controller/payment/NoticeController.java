/*
 * Serves admin endpoints for notices under the "notice" path. initpage lists the NoticeType enum
 * as id/text pairs, and notices returns the view name of the management page. query, save and
 * remove answer DataTables paging, upsert and delete requests as JSON through ServletUtils. Saving
 * a new notice first asks the service for the highest newscount within its kindid and assigns the
 * next number.
 */
package com.k3k.unplat.controller.payment;

import com.k3k.unplat.common.EnumVar;
import com.k3k.unplat.entity.payment.Notice;
import com.k3k.unplat.service.payment.NoticeService;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.ServletUtils;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("notice")
public class NoticeController
{
	private static final Log	LOGGER	= LogFactory.getLog(NoticeController.class);
	@Autowired
	private NoticeService		noticeService;
	
	@RequestMapping("initpage")
	public void initpage(HttpServletResponse response)
	{
		// Each NoticeType becomes an object whose id is its key as a string and whose text is its
		// value. On any failure the error is only logged and no response body is written.
		try
		{
			JSONArray Json = new JSONArray();
			for (EnumVar.NoticeType nt : EnumVar.NoticeType.values())
			{
				JSONObject o = new JSONObject();
				o.put("id", String.valueOf(nt.getKey()));
				o.put("text", nt.getValue());
				Json.add(o);
			}
			ServletUtils.responseJson(response, Json);
		}
		catch (Exception e)
		{
			LOGGER.error(e.getMessage(), e);
		}
	}
	
	@RequestMapping("notices")
	public String notices()
	{
		return "admin/webmgn/notices";
	}
	
	@RequestMapping("query")
	public void query(Page<Notice> page, Notice filter, HttpServletRequest request,
			HttpServletResponse response)
	{
		LOGGER.info("Filter > kindid:" + filter.getKindid() + ", type:" + filter.getType());
		int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
		// The same offset-to-page arithmetic as the news list applies. Offset 0 with length 25
		// gives page 1, and offset 50 gives page 3. A length of 0 divides by zero.
		int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
		// convert the DataTables row offset into a 1-based page number
		page.setPage((startIndex + pageSize) / pageSize);
		page.setPageSize(pageSize);
		page = noticeService.findPage(page, filter);
		
		// The map starts from the page's own grid map, and the DataTables keys added next replace
		// any entries with the same names.
		Map<String, Object> ret = page.toGridMap();
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", page.getResults());
		ret.put("iTotalRecords", page.getTotalRows());
		ret.put("iTotalDisplayRecords", page.getTotalRows());
		
		ServletUtils.responseJson(response, ret);
	}
	
	@RequestMapping("save")
	public void save(@RequestBody Notice notice, HttpServletResponse response)
	{
		LOGGER.info("Save Notice > kindid:" + notice.getKindid() + ", title:" + notice.getTitle() + ", id:" + notice.getId() + ", type:"
				+ notice.getType() + ", newscount:" + notice.getNewscount());
		Map<String, Object> ret = new HashMap<String, Object>();
		try
		{
			// A blank id marks a new notice. Its newscount becomes one more than the current
			// maximum for its kindid, for example 4 when the highest is 3, and insertOrUpdate
			// receives true. An existing id passes false and keeps whatever newscount the client
			// sent.
			if (StringUtils.isBlank(notice.getId()))
			{
				int maxCount = noticeService.findMaxCountByKindid(notice.getKindid());
				notice.setNewscount(maxCount + 1);
				noticeService.insertOrUpdate(notice, true);
			}
			else
			{
				noticeService.insertOrUpdate(notice, false);
			}
			ret.put("message", "操作成功！");
		}
		catch (Exception e)
		{
			LOGGER.error(e.getMessage(), e);
			ret.put("message", "操作失败！");
		}
		
		ServletUtils.responseJson(response, ret);
		
	}
	
	@RequestMapping("remove")
	public void remove(String id, HttpServletResponse response)
	{
		LOGGER.info("remove : " + id);
		Map<String, Object> ret = new HashMap<String, Object>();
		try
		{
			noticeService.deleteById(id);
			ret.put("message", "操作成功！");
		}
		catch (Exception e)
		{
			LOGGER.error(e.getMessage(), e);
			ret.put("message", "操作失败！");
		}
		ServletUtils.responseJson(response, ret);
	}
}
